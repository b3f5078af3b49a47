package com.qc.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssociateTest {

	@Test
	public void saveMarksBusyUntilClear() {
		assertFalse(Associate.isDoing("10.0.0.1", "member"));
		Associate.save("10.0.0.1", "member");
		assertTrue(Associate.isDoing("10.0.0.1", "member"));
		assertFalse(Associate.isDoing("10.0.0.1", "other"));
		assertFalse(Associate.isDoing("10.0.0.2", "member"));
		Associate.clear("10.0.0.1", "member");
		assertFalse(Associate.isDoing("10.0.0.1", "member"));
	}

	@Test
	public void nullIpIsBusy() {
		assertTrue(Associate.isDoing(null, "member"));
	}

	@Test
	public void exceptIpsAreNeverMarkedNorReported() {
		Associate.save("10.0.1.1", "login", " 10.0.1.1 ");
		assertFalse(Associate.isDoing("10.0.1.1", "login"));
		Associate.save("10.0.1.2", "login");
		assertFalse(Associate.isDoing("10.0.1.2", "login", "10.0.1.2"));
		assertTrue(Associate.isDoing("10.0.1.2", "login", "10.0.1.9"));
		Associate.clear("10.0.1.2", "login", "10.0.1.2");
		assertTrue(Associate.isDoing("10.0.1.2", "login"));
		Associate.clear("10.0.1.2", "login");
	}

	@Test
	public void timerKeepsLiveEntriesAndExceptionDropsAll() {
		for (int i = 0; i < 25; i++)
			Associate.save("10.0.2." + i, "code");
		for (int i = 1; i < 25; i++)
			Associate.clear("10.0.2." + i, "code");
		Associate.timer();
		assertTrue(Associate.isDoing("10.0.2.0", "code"));
		Associate.save("10.0.2.1", "code");
		assertTrue(Associate.isDoing("10.0.2.1", "code"));
		Associate.exception();
		assertFalse(Associate.isDoing("10.0.2.0", "code"));
		assertFalse(Associate.isDoing("10.0.2.1", "code"));
	}
}

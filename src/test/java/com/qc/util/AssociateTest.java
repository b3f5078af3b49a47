/*
 * Checks Associate's busy marks, which are keyed by address and key together: save sets a mark,
 * isDoing reports it and clear removes it. The marks live in static state shared by every test, so
 * each test keeps to its own address range and key to stay independent of run order. Trailing
 * address arguments act as exemptions, timer thins out the marks and exception drops them all.
 */
package com.qc.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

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
		// A null address counts as busy even though nothing was saved for it.
		assertTrue(Associate.isDoing(null, "member"));
	}

	@Test
	public void exceptIpsAreNeverMarkedNorReported() {
		// The exempt address carries surrounding spaces and still matches, so this save marks
		// nothing.
		Associate.save("10.0.1.1", "login", " 10.0.1.1 ");
		assertFalse(Associate.isDoing("10.0.1.1", "login"));
		Associate.save("10.0.1.2", "login");
		assertFalse(Associate.isDoing("10.0.1.2", "login", "10.0.1.2"));
		assertTrue(Associate.isDoing("10.0.1.2", "login", "10.0.1.9"));
		// Listing the address as exempt makes clear leave the mark, which the next line confirms;
		// the plain clear after it is what resets the mark.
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
		// Of 25 saved entries, 24 were cleared, so timer must keep the one that is still live.
		Associate.timer();
		assertTrue(Associate.isDoing("10.0.2.0", "code"));
		Associate.save("10.0.2.1", "code");
		assertTrue(Associate.isDoing("10.0.2.1", "code"));
		Associate.exception();
		assertFalse(Associate.isDoing("10.0.2.0", "code"));
		assertFalse(Associate.isDoing("10.0.2.1", "code"));
	}

	@Test
	public void clearPassesAnEntrySavedWithANullIp() {
		// A mark under a null address sits beside the real one; clear must get past it and still
		// remove 10.0.3.1.
		Associate.save(null, "nullip");
		Associate.save("10.0.3.1", "nullip");
		Associate.clear("10.0.3.1", "nullip");
		assertFalse(Associate.isDoing("10.0.3.1", "nullip"));
		Associate.clear(null, "nullip");
	}

	@Test
	public void isDoingWhileOtherThreadsSaveAndClear() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<?>> runs = new ArrayList<Future<?>>();
		for (int t = 0; t < 4; t++) {
			final String ip = "10.0.4." + t;
			runs.add(pool.submit(() -> {
				for (int i = 0; i < 20000; i++) {
					Associate.save(ip, "race");
					assertTrue(Associate.isDoing(ip, "race"));
					Associate.clear(ip, "race");
					assertFalse(Associate.isDoing("10.0.4.9", "race"));
				}
			}));
		}
		// get rethrows an assertion failure from a worker thread, so a failed check inside the
		// pool fails the test.
		for (Future<?> run : runs)
			run.get();
		pool.shutdown();
	}
}

/*
 * Checks DateFormate's helpers for yyyy-MM-dd HH:mm:ss, yyyy-MM-dd and their 年月日 forms, the
 * helpers that take any pattern, the is_ checks, and repeated use from several threads. Every date
 * is compared after a round trip through the same helpers, so results do not depend on the
 * machine's time zone.
 */
package com.qc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class DateFormateTest {

	@Test
	public void formatsAndParsesTheFixedPatterns() {
		Date date = DateFormate.getDate("2020-01-02 03:04:05");
		assertEquals("2020-01-02 03:04:05", DateFormate.getDateFormate(date.getTime()));
		assertEquals("2020-01-02", DateFormate.getDateFormateNoTime(date));
		assertEquals("2020年01月02日 03:04:05", DateFormate.getDateFormateCH(date));
		assertEquals("2020年01月02日", DateFormate.getDateFormateNoTimeCH(date.getTime()));
		assertEquals(date, DateFormate.getDateCH("2020年01月02日 03:04:05"));
		assertEquals(DateFormate.getDateNoTime("2020-01-02"), DateFormate.getDateNoTimeCH("2020年01月02日"));
		assertEquals(date.getTime(), DateFormate.getDateLong("2020-01-02 03:04:05"));
		// Text in another layout gives null instead of throwing.
		assertNull(DateFormate.getDate("2020/01/02"));
	}

	@Test
	public void anyPattern() {
		// Fields missing from the pattern default, so 03:04 formats back as 03:04:00.
		Date date = DateFormate.getAnyDate("dd.MM.yyyy HH:mm", "02.01.2020 03:04");
		assertEquals("2020-01-02 03:04:00", DateFormate.getDateFormate(date));
		assertEquals("2020/01/02", DateFormate.getAnyFormate("yyyy/MM/dd", date));
		assertEquals(date.getTime(), DateFormate.getAnyDateLong("dd.MM.yyyy HH:mm", "02.01.2020 03:04"));
	}

	@Test
	public void checks() {
		assertTrue(DateFormate.is_yyyy_MM_dd_HH_mm_ss("2020-01-02 03:04:05"));
		assertFalse(DateFormate.is_yyyy_MM_dd_HH_mm_ss("2020-01-02"));
		assertTrue(DateFormate.is_yyyy_MM_dd("2020-01-02"));
		assertFalse(DateFormate.is_yyyy_MM_dd("02.01.2020"));
		// Trailing time text is rejected, so the whole string has to match the pattern.
		assertFalse(DateFormate.is_yyyy_MM_dd("2020-01-02 03:04:05"));
		// Month 13 is refused rather than rolled into the next year.
		assertFalse(DateFormate.is_yyyy_MM_dd("2020-13-02"));
		assertTrue(DateFormate.is_yyyy_MM_dd_HH_mm_ss_CH("2020年01月02日 03:04:05"));
		assertFalse(DateFormate.is_yyyy_MM_dd_CH("2020-01-02"));
		assertTrue(DateFormate.is_Formate("MM/yyyy", "01/2020"));
		assertFalse(DateFormate.is_Formate("MM/yyyy", "Jan 2020"));
	}

	@Test
	public void fixedPatternsFromManyThreads() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<?>> runs = new ArrayList<Future<?>>();
		// Each thread round-trips its own day (2020-01-01 to 2020-04-04) 5000 times; interference
		// between concurrent calls would surface as a different day.
		for (int t = 1; t <= 4; t++) {
			final String day = "2020-0" + t + "-0" + t;
			runs.add(pool.submit(() -> {
				for (int i = 0; i < 5000; i++)
					assertEquals(day, DateFormate.getDateFormateNoTime(DateFormate.getDateNoTime(day)));
			}));
		}
		for (Future<?> run : runs)
			run.get();
		pool.shutdown();
	}
}

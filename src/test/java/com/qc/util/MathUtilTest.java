/*
 * Checks MathUtil's rounding to n decimals, both as a double and as padded text, and its parse
 * checks with their result holders.
 */
package com.qc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathUtilTest {

	@Test
	public void roundsHalfAwayFromZero() {
		assertEquals(3.14, MathUtil.toAny(2, 3.14159), 0);
		assertEquals(3.142, MathUtil.toAny(3, 3.14159), 0);
		assertEquals(1.0, MathUtil.toAny(0, 0.5), 0);
		// -2.5 becomes -3, so halves round away from zero, unlike Math.round, which gives -2.
		assertEquals(-3.0, MathUtil.toAny(0, -2.5), 0);
		assertEquals(-2.0, MathUtil.toAny(0, -2.4), 0);
	}

	@Test
	public void toAnyStringPadsToNDecimals() {
		assertEquals("1.50", MathUtil.toAnyString(2, 1.5));
		assertEquals("2.000", MathUtil.toAnyString(3, 2));
		assertEquals("3.14", MathUtil.toAnyString(2, 3.14159));
		// With 0 decimals the same rounding applies and no decimal point is printed.
		assertEquals("3", MathUtil.toAnyString(0, 2.5));
	}

	@Test
	public void checks() {
		assertTrue(MathUtil.isDouble("1.5"));
		assertFalse(MathUtil.isDouble("1.5a"));
		assertTrue(MathUtil.isInteger("-12"));
		assertFalse(MathUtil.isInteger("1.5"));
		MathUtil.IsInt in = MathUtil.isToInteger("42");
		assertTrue(in.is);
		assertEquals(42, in.value);
		in = MathUtil.isToInteger("x");
		// On failed parsing the holder reports false and keeps value 0.
		assertFalse(in.is);
		assertEquals(0, in.value);
		MathUtil.IsDouble dou = MathUtil.isToDouble("2.5");
		assertTrue(dou.is);
		assertEquals(2.5, dou.value, 0);
		assertFalse(MathUtil.isToDouble("x").is);
	}
}

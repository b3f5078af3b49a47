/*
 * Checks Orders.getOrders: "1" gives asc and "2" gives desc; other directions, a null Od, or no Od
 * at all are skipped, leaving empty text.
 */
package com.qc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.qc.util.Orders.Od;

public class OrdersTest {

	@Test
	public void ascDescAndSkipped() {
		assertEquals("order by a asc,c desc ",
				Orders.getOrders(Od.getOd("a", "1"), Od.getOd("b", "3"), Od.getOd("c", "2"), Od.getOd("d", 1)));
	}

	@Test
	public void noUsableOdGivesEmptyText() {
		assertEquals("", Orders.getOrders(Od.getOd("a", null), null));
		assertEquals("", Orders.getOrders());
	}
}

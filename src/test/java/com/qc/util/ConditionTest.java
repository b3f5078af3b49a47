/*
 * Checks how Condition.getConditions turns Con items into a Cs holding where-clause text and a
 * parameter map. Each usable item adds "and field op :name ", with the name derived from the
 * field, while unusable values add nothing. Also covers getConIfNull, inSupportForInt, and Cs's
 * update and initOrder.
 */
package com.qc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.Test;

import com.qc.util.Condition.Con;
import com.qc.util.Condition.Cs;
import com.qc.util.enums.E;

public class ConditionTest {

	@Test
	public void buildsWhereTextWithParams() {
		Cs cs = Condition.getConditions(Con.getCon("u.name", E.EQ, "bob"), Con.getCon("age", E.GE, 18));
		// The dot in u.name becomes an underscore in the parameter name, and every clause ends
		// with a space so the next one can follow directly.
		assertEquals("and u.name=:u_name and age>=:age ", cs.getConditions());
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("u_name", "bob");
		expected.put("age", 18);
		assertEquals(expected, cs.getParams());
	}

	@Test
	public void everyKind() {
		Map<String, Object> range = new HashMap<String, Object>();
		range.put("start", 1);
		range.put("end", 9);
		Cs cs = Condition.getConditions(Con.getCon("a", E.GT, 1), Con.getCon("b", E.LT, 2),
				Con.getCon("c", E.LE, 3), Con.getCon("t.id", E.IN, Arrays.asList(4, 5)),
				Con.getCon("s", E.IN, new LinkedHashSet<Object>(Arrays.asList("x", "y"))),
				Con.getCon("d", E.BETWEEN, Arrays.asList(6, 7)), Con.getCon("m", E.BETWEEN, range),
				Con.getCon("`u`.name", E.LIKE, "ab"));
		// IN takes a List or Set, and BETWEEN takes a two-item list or a map with start and end;
		// each element gets the parameter name plus a number from 1. Backquotes are dropped from
		// the name, so `u`.name gives u_name.
		assertEquals("and a>:a and b<:b and c<=:c and t.id in (:t_id1,:t_id2) and s in (:s1,:s2) "
				+ "and d between :d1 and :d2 and m between :m1 and :m2 and `u`.name like :u_name ",
				cs.getConditions());
		Map<String, Object> p = cs.getParams();
		// The LIKE value is wrapped in % on both sides, so "ab" is stored as "%ab%".
		assertEquals(Arrays.asList(4, 5, "x", "y", 6, 7, 1, 9, "%ab%"), Arrays.asList(p.get("t_id1"),
				p.get("t_id2"), p.get("s1"), p.get("s2"), p.get("d1"), p.get("d2"), p.get("m1"), p.get("m2"),
				p.get("u_name")));
	}

	@Test
	public void unusableValuesAddNoFilter() {
		// Blank text, null, an empty collection, a BETWEEN pair with a blank member or a missing
		// end, and IN or BETWEEN given plain text each drop their condition entirely.
		Cs cs = Condition.getConditions(Con.getCon("a", E.EQ, " "), Con.getCon("b", E.LIKE, null),
				Con.getCon("c", E.IN, Collections.emptyList()), Con.getCon("d", E.BETWEEN, Arrays.asList(1, "")),
				Con.getCon("e", E.BETWEEN, Collections.singletonMap("start", 1)), Con.getCon("f", E.IN, "x"),
				Con.getCon("g", E.BETWEEN, "1,2"));
		assertEquals("", cs.getConditions());
		assertTrue(cs.getParams().isEmpty());
	}

	@Test
	public void takenParameterNameGetsAFreshOne() {
		Cs cs = Condition.getConditions(Con.getCon("age", E.GE, 18), Con.getCon("age", E.LE, 60));
		assertEquals(2, cs.getParams().size());
		// The second age clause cannot reuse :age, so the test strips the known prefix to read
		// whatever name was generated and checks that it carries 60.
		String second = cs.getConditions().replace("and age>=:age and age<=:", "").trim();
		assertNotEquals("age", second);
		assertEquals(60, cs.getParams().get(second));
	}

	@Test
	public void getConIfNullFallsBackToItsDefault() {
		// The value "" is blank, so the default 1 is used; when both the value and the default are
		// blank, no Con is made at all.
		Cs cs = Condition.getConditions(Con.getConIfNull("state", E.EQ, "", 1));
		assertEquals("and state=:state ", cs.getConditions());
		assertEquals(1, cs.getParams().get("state"));
		assertNull(Con.getConIfNull("state", E.EQ, null, " "));
	}

	@Test
	public void inSupportForIntGivesTheIntsOnlyForBlankText() {
		// The ints come back as an ordered set only when the text is blank; any other text gives
		// null.
		assertEquals(new LinkedHashSet<Object>(Arrays.asList(1, 2)), Condition.inSupportForInt(" ", 1, 2));
		assertNull(Condition.inSupportForInt("3", 1, 2));
	}

	@Test
	public void csUpdateAndInitOrder() {
		Cs cs = Condition.getConditions(Con.getCon("a", E.EQ, 1));
		// update replaces a field chosen by name (conditions, params or orderSql); the name
		// "other" changes none of the three, as the asserts show.
		cs.update("conditions", "and b=:b ");
		cs.update("params", Collections.singletonMap("b", (Object) 2));
		cs.update("orderSql", "order by b ");
		cs.update("other", "x");
		assertEquals("and b=:b ", cs.getConditions());
		assertEquals(Collections.singletonMap("b", 2), cs.getParams());
		assertEquals("order by b ", cs.getOrderSql());
		// initOrder rebuilds orderSql from Od items, where "2" means descending.
		cs.initOrder(Orders.Od.getOd("b", "2"));
		assertEquals("order by b desc ", cs.getOrderSql());
	}
}

/*
 * Checks Table's mapping of bean properties to column names and ReturnTypes, its id handling, the
 * Tables registry, and ReturnType lookup from type text.
 */
package com.qc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.qc.util.enums.ReturnType;

public class TableTest {

	private static Table user() {
		Table t = Table.init("com.example.User", "t_user", true);
		t.addColumn("id", ReturnType.CLASSINT, "user_id");
		t.addColumn("name", ReturnType.STRING, "user_name");
		// A prebuilt Column can be added as well as name, type and column arguments.
		t.addColumn(Table.Column.init("born", ReturnType.UTILDATE, "born_at"));
		t.setIdName("id");
		return t;
	}

	@Test
	public void mapsColumns() {
		Table t = user();
		assertEquals(3, t.getCount());
		assertEquals("user_name", t.getColName("name"));
		assertEquals("born", t.getProName("born_at"));
		assertEquals(ReturnType.UTILDATE, t.getType("born"));
		// getColumn indexes from 0 in order of addition, so 2 is the third column, born.
		assertEquals("born_at", t.getColumn(2).getColName());
		assertEquals(Arrays.asList("id", "name", "born"), t.getProNames());
		// The NoId lists omit whichever property setIdName named.
		assertEquals(Arrays.asList("name", "born"), t.getProNamesNoId());
		assertEquals(Arrays.asList("user_id", "user_name", "born_at"), t.getColNames());
		assertEquals(Arrays.asList("user_name", "born_at"), t.getColNamesNoId());
		assertNull(t.getColName("age"));
	}

	@Test
	public void namesBuiltAtRunTimeFindTheirColumn() {
		Table t = user();
		// Names built at run time must still match, so lookups compare by equality, not identity.
		assertEquals("name", t.getProName(new String("user_name")));
		assertEquals("user_name", t.getColName(new StringBuilder("na").append("me").toString()));
		assertEquals(ReturnType.STRING, t.getType(new String("name")));
		assertNull(t.getProName(new String("age")));
	}

	@Test
	public void emptyOrOnlyIdGivesNullLists() {
		Table t = Table.init("com.example.Tag", "t_tag", false);
		// With no columns, or with only the id, the lists are null rather than empty.
		assertNull(t.getColumns());
		assertNull(t.getColNames());
		t.addColumn("id", ReturnType.INT, "id");
		t.setIdName("id");
		assertNull(t.getProNamesNoId());
		assertNull(t.getColNamesNoId());
	}

	@Test
	public void tablesRegistryAndReturnType() {
		Table t = user();
		Map<Class, Table> map = new HashMap<Class, Table>();
		map.put(String.class, t);
		Tables.init(map);
		// A later init with an empty map leaves the earlier registration in place, so t is still
		// found and the size stays 1.
		Tables.init(Collections.<Class, Table>emptyMap());
		assertSame(t, Tables.getTable(String.class));
		assertEquals(1, Tables.getSize());
		assertEquals(ReturnType.INT, ReturnType.getType("int"));
		// Integer.class.toString() is "class java.lang.Integer", which maps to CLASSINT; an
		// unknown class name falls back to DEFAULT.
		assertEquals(ReturnType.CLASSINT, ReturnType.getType(Integer.class.toString()));
		assertEquals(ReturnType.DEFAULT, ReturnType.getType("class java.math.BigDecimal"));
	}
}

/*
 * Keeps one static class-to-Table map: the first init call fixes it, later calls do nothing, and
 * getTable or getSize need init to have run.
 */
package com.qc.util;

public class Tables {

	private static java.util.Map<Class, Table> map = null;

	private Tables() {}
	
	public static void init(java.util.Map<Class, Table> tables) {
		if (map == null)
			if (tables!=null&&tables.size() >= 1)
				map = tables;
			else
				map = new java.util.HashMap<Class, Table>();
	}

	public static Table getTable(Class clas) {
		return map.get(clas);
	}

	public static int getSize() {
		return map.size();
	}
}

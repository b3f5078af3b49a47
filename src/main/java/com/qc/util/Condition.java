/*
 * Builds the tail of a named-parameter where clause from a list of Con filters, together with the
 * map that binds each placeholder. getConditions walks the usable Con items in order and hands
 * each one to Simple, IN, BETWEEN or LIKE, chosen by its operator. Every helper writes an "and
 * ..." fragment with ":param" placeholders and puts the values into one shared map, using quchong
 * so that no name is reused. Cs carries the joined condition text, the order text made by Orders,
 * and that map.
 */
package com.qc.util;

import com.qc.util.enums.E;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Condition {

	/**
	 * @explain 将多个查询条件以and连接，并把条件字符串和对应的参数放入返回的Cs中
	 * @param cs
	 * @return
	 */
	public static Cs getConditions(Con... cs) {
		Cs css = new Cs();
		css.condition = getConditions(css.params, cs);
		return css;
	}
	/**
	 * Fragments are joined with a single space and keep their leading "and", so the text starts
	 * with "and" and ends with a space, which fits after an existing condition. If no Con items
	 * are passed, this prints the stack trace and returns null.
	 */
	public static String getConditions(Map<String, Object> params, Con... cs) {
		try {
			if (cs == null || cs.length < 1) {
				throw new Exception("getConditions(Con... cs)" + "方法没有传入有效的参数！");
			} else {
				StringBuffer str = new StringBuffer("");
				for (Con c : cs) {
					// usable is false when getCon received a null or blank value, so that field adds
					// no filter.
					if (c.usable) {
						E e = c.e;
						String name = c.name;
						Object values = c.value;
						String result = "";
						// Any operator without a case here falls to default and adds nothing.
						switch (e) {
						case EQ:
							result = Simple(name, e, values, params);
							break;
						case IN:
							result = IN(name, e, values, params);
							break;
						case BETWEEN:
							result = BETWEEN(name, e, values, params);
							break;
						case GT:
							result = Simple(name, e, values, params);
							break;
						case GE:
							result = Simple(name, e, values, params);
							break;
						case LT:
							result = Simple(name, e, values, params);
							break;
						case LE:
							result = Simple(name, e, values, params);
							break;
						case LIKE:
							result = LIKE(name, e, values, params);
							break;
						default:
							break;
						}
						// IN and BETWEEN return "" for empty or malformed values, and such a
						// fragment is dropped so that no bare space is left.
						if (!"".equals(result)) {
							str.append(result + " ");
						}
					}

				}
				return str.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Starts with empty condition text, null order text and an empty HashMap;
	 * getConditions(Con...) fills this map in place.
	 */
	public static class Cs {
		private String condition = "";
		private String orderSql = null;
		private Map<String, Object> params = new HashMap<String, Object>();

		@SuppressWarnings("unchecked")
		public void update(String name, Object value) {
			try {
				if (name == null) {
					throw new Exception("使用Cs的update方法的name参数不能为空！");
				} else {
					if (name.equals("conditions")) {
						this.condition = value == null ? "" : value.toString();
					} else if (name.equals("orderSql")) {
						this.orderSql = value == null ? "" : value.toString();
					} else if (name.equals("params")) {
						if (value != null) {
							this.params = (Map<String, Object>) value;
						}
					} else {
						throw new Exception("使用Cs的update方法的name参数不合法！name参数只能是：conditions,orderSql,params");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public String getConditions() {
			return condition;
		}
		public String getOrderSql() {
			return orderSql;
		}
		public Map<String, Object> getParams() {
			return params;
		}
		/**
		 * Overwrites orderSql with the text from Orders.getOrders, which is "" when no Od yields
		 * an order term.
		 */
		public void initOrder(Orders.Od... ods) {
			String order = Orders.getOrders(ods);
			this.orderSql = order;
		}
	}

	/**
	 * A non-blank intStr gives null; a null or blank one gives a set of the given values, with
	 * duplicates collapsed.
	 */
	public static Set<Object> inSupportForInt(String intStr, Object... ints) {
		if(intStr!=null&&!intStr.trim().equals("")) {
			return null;
		}else {
			Set<Object> set=new HashSet<Object>();
			for(int i=0;i<ints.length;i++) {
				set.add(ints[i]);
			}
			return set;
		}
		
	}

	/**
	 * The constructor is private, so instances come only from getCon or getConIfNull, and usable
	 * is true only after a name, an operator and a non-blank value have been set.
	 */
	public static class Con {
		private String name;
		private E e;
		private Object value;
		private boolean usable = false;
		private Con() {
			
		}
		/**
		 * @explain 
		 * 				
		 * 				使用此方法参数一定不能传入null值，否则不会用这个字段作为筛选
		 * @param name
		 * @param e
		 * @param value
		 * @return
		 */
		public static Con getCon(String name, E e, Object value) {
			Con con = new Con();
			// A value whose toString trims to empty, such as "  ", counts as missing and yields a
			// Con with no name and usable left false.
			if (value == null || value.toString().trim().equals("")) {
				return con;
			} else {
				con.name = name;
				con.e = e;
				con.value = value;
				con.usable = true;
				return con;
			}
		}

		/**
		 * @explain 
		 * 				当value的值不符合要求的时候就会使用ifNullValue的值，但是ifNullValue不可以
		 * 传入null,空字符串，空白字符串
		 * 
		 * @param name
		 * @param e
		 * @param value
		 * @param ifNullValue
		 * @return
		 */
		public static Con getConIfNull(String name, E e, Object value, Object ifNullValue) {
			try {
				Con con = new Con();
				// When value and ifNullValue are both blank, this prints the stack trace and
				// returns null instead of a Con.
				if (value == null || value.toString().trim().equals("")) {
					if (ifNullValue == null || ifNullValue.toString().trim().equals("")) {
						throw new Exception("使用getConIfNull方法要保证ifNullValue不为空！");
					} else {
						con.value = ifNullValue;
					}
				} else {
					con.value = value;
				}
				con.name = name;
				con.e = e;
				con.usable = true;
				return con;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			return null;

		}

	}

	// 参数名已被占用时，改用UUID的后12位作为新的参数名
	private static String quchong(String paramName, Map<String, Object> params) {
		// A key bound to null counts as free, because only get() == null is tested.
		if (params.get(paramName) == null) {
			return paramName;
		} else {
			paramName = UUID.randomUUID().toString().substring(24);
			return quchong(paramName, params);
		}

	}

	/**
	 * No spaces are added around the operator text, so name "u.age" gives "and u.age" + getType()
	 * + ":u_age" and binds the value under u_age.
	 */
	private static String Simple(String name, E e, Object values, Map<String, Object> params) {
		String paramName = quchong(zhuan(name), params);
		String result = "and " + name + e.getType() + ":" + paramName;
		params.put(paramName, values);
		return result;
	}

	/**
	 * Placeholders are the column name plus a 1-based index: name "id" with list [3, 5] gives "and
	 * id " + getType() + " (:id1,:id2)" and binds id1=3 and id2=5. A Set is bound in its
	 * iterator's order, and a value that is neither List nor Set, or is empty, gives "".
	 */
	private static String IN(String name, E e, Object values, Map<String, Object> params) {
		int n = 0;
		StringBuffer str = new StringBuffer();
		if (values instanceof List) {
			@SuppressWarnings("rawtypes")
			List list = (List) values;
			if (list != null) {
				n = list.size();
			}
			if (n < 1) {
				return "";
			} else if (n > 0) {
				str.append(name + " " + e.getType() + " (");
				for (int i = 1; i <= n; i++) {
					String paramName = quchong(zhuan(name + i), params);
					str.append(":" + paramName);
					params.put(paramName, list.get(i - 1));
					if (i != n) {
						str.append(",");
					}
				}
				if (str.lastIndexOf("(") == str.length() - 1) {
					return "";
				}
				str.append(")");
			}

		} else if (values instanceof Set) {
			@SuppressWarnings("rawtypes")
			Set set = (Set) values;
			if (set != null) {
				n = set.size();
			}
			if (n < 1) {
				return "";
			} else if (n > 0) {
				str.append(name + " " + e.getType() + " (");
				Iterator it = set.iterator();
				for (int i = 1; i <= n; i++) {
					String paramName = quchong(zhuan(name + i), params);
					str.append(":" + paramName);
					params.put(paramName, it.next());
					if (i != n) {
						str.append(",");
					}
				}
				if (str.lastIndexOf("(") == str.length() - 1) {
					return "";
				}
				str.append(")");
			}
		} else {
			return "";
		}
		return "and " + str.toString();
	}

	private static String BETWEEN(String name, E e, Object values, Map<String, Object> params) {
		// Both names are reserved through quchong before the values are checked, but nothing is
		// put into params unless the pair is valid, so a rejected BETWEEN leaves the map
		// unchanged.
		String paramName1 = quchong(zhuan(name + 1), params);
		String paramName2 = quchong(zhuan(name + 2), params);
		String result = "and " + name + " " + e.getType() + " :" + paramName1 + " and :" + paramName2;
		// A List must hold exactly two non-blank items; a Map must have exactly two entries, keyed
		// "start" and "end", both non-blank.
		if (values instanceof List) {
			@SuppressWarnings("rawtypes")
			List list = (List) values;
			if (list.size() != 2 || list.get(0) == null || list.get(0).toString().trim().equals("")
					|| list.get(1) == null || list.get(1).toString().trim().equals("")) {
				return "";
			}
			params.put(paramName1, list.get(0));
			params.put(paramName2, list.get(1));
		} else if (values instanceof Map) {
			@SuppressWarnings("rawtypes")
			Map map = (Map) values;
			if (map.size() != 2 || map.get("start") == null || map.get("start").toString().trim().equals("")
					|| map.get("end") == null || map.get("end").toString().trim().equals("")) {
				return "";
			}
			params.put(paramName1, map.get("start"));
			params.put(paramName2, map.get("end"));
		} else {
			return "";
		}
		return result;
	}

	private static String LIKE(String name, E e, Object values, Map<String, Object> params) {
		String paramName = quchong(zhuan(name), params);
		String result = "and " + name + " " + e.getType() + " :" + paramName;
		// The value is wrapped on both sides, so "abc" binds as "%abc%" and matches text that
		// contains it anywhere.
		String va = ("%" + values + "%");
		params.put(paramName, va);
		return result;

	}

	/**
	 * Turns a column reference into a placeholder name, for example "`t`.`name`" becomes "t_name".
	 */
	private static String zhuan(String name) {
		return name.replace(".", "_").replace("`", "");
	}
}

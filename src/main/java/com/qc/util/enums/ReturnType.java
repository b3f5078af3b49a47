/*
 * Field types, each named by the text Class.toString() gives for that type, such as "int" or
 * "class java.lang.Integer"; getType maps such text back to a constant.
 */
package com.qc.util.enums;

/**
 * 对象的返回类型
 */
public enum ReturnType {

	INT("int") ,
	CLASSINT("class java.lang.Integer"), 
	DOUBLE("double"),
	CLASSDOUBLE("class java.lang.Double"),
	BOOLEAN("boolean"), 
	CLASSBOOLEAN("class java.lang.Boolean"),
	LONG("long"), 
	CLASSLONG("class java.lang.Long"),
	SHORT("short"),
	CLASSSHORT("class java.lang.Short"), 
	CHAR("char"), 
	CLASSCHAR("class java.lang.Character"),
	BYTE("byte"), 
	CLASSBYTE("class java.lang.Byte"),
	FLOAT("float"),
	CLASSFLOAT("class java.lang.Float"),
	STRING("class java.lang.String"),

	UTILDATE("class java.util.Date"),
	SQLDATE("class java.sql.Date"),
	SQLTIME("class java.sql.Timestamp"),

	/**
	 * Built by the no-argument constructor, so its name stays null.
	 */
	DEFAULT;

	private String name;

	private ReturnType(String name) {
		this.name = name;
	}

	private ReturnType() {
	}

	private String getName() {
		return name;
	}

	/**
	 * 利用Java对象的name与枚举类型中的name对比获取ReturnType类型
	 * @param className
	 * @return 返回指定的单枚举类型，找不到则返回DEFAULT
	 */
	public static ReturnType getType(String className) {
		ReturnType[] types = ReturnType.values();
		for (ReturnType type : types) {
			// DEFAULT is skipped because its null name would make equals throw; it serves only as
			// the fallback.
			if (type == ReturnType.DEFAULT)
				continue;
			if (type.getName().equals(className))
				return type;
		}
		return ReturnType.DEFAULT;
	}
}

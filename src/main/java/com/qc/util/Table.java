package com.qc.util;

import com.qc.util.enums.ReturnType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 
 * 对应java对象中列与数据库表列的映射。
 * 利用初始化方法开始进行新建一个Table对象，并同时将所有的映射信息利用addColumn方法插入，
 * 利用Tables.init(Map<Class,Table> table)方法来初始化表映射关系，然后调用接口完成;
 * 
 * @see com.qc.util.Tables
 */
public class Table {

	private String className;// 类的全名，全路径；
	private String tableName;// 类对应的数据库表;
	private String id;// 主键id在Java类中的属性名，没有则为空；
	private boolean select;// 判断对象属性单词全称是否能在数据库表中查询到相同的内容，如果是的话，则select=true;
	private Column[] columns;// 列数组
	private int n = 0;// 记录Table对象中列属性的个数
	private final int add = 1;// 列数组扩充的周期;
	private final int begin = 0;// 开始下标;

	/**
	 * 创建一个Table的封装对象，具有多个映射的clos的属性
	 * 
	 * @param className
	 *            类对应的全路径
	 * @param tableName
	 *            对应的表名称
	 * @param select
	 *            是否有select指定
	 * @return Table 返回封装好的自身对象
	 */
	public static Table init(String className, String tableName, boolean select) {
		Table table = new Table();
		table.className = className;
		table.tableName = tableName;
		table.select = select;
		// Starts with an empty array; addColumn grows it as columns arrive, so columns is never
		// null after init.
		table.columns = new Column[table.begin];
		return table;
	}

	private Table() {
	}

	/**
	 * 添加作为id的列的名称
	 * 
	 * @param idName
	 *            列的名称
	 */
	public void setIdName(String idName) {
		this.id = idName;
	}

	/**
	 * 获得id的名称，即java对象属性当中的id，会出现没有被字段修饰的情况，此时为null
	 * 
	 * @return String 返回id的属性名称
	 */
	public String getIdName() {
		return id;
	}

	/**
	 * 获取Table封装表当中对象的全类名称
	 * 
	 * @return
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * 获取Table封装类当中的class对应的表名称
	 * 
	 * @return String 类名称
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * 判断类中类属性全令的单词，是否出现在数据库表当中，如果是的话，就可以指定查找某一列的属性了。否则都是模糊查询的情况
	 * 
	 * @return boolean true开启查询属性
	 */
	public boolean isSelect() {
		return select;
	}

	/**
	 * 增加Java对象中属性与数据库表列的对应
	 * 
	 * @param proName
	 *            Java类中的属性名称
	 * @param type
	 *            属性的类型
	 * @param colName
	 *            数据库表中的列的名称
	 */
	public void addColumn(String proName, ReturnType type, String colName) {
		Column column = Column.init(proName, type, colName);
		addColumn(column);
	}

	/**
	 * 添加一个映射信息
	 * 
	 * @param column
	 *            映射信息的封装对象
	 */
	public void addColumn(Column column) {
		// The array grows by exactly add (one) slot when full, so n always equals columns.length
		// afterwards; adding the 4th column copies the 3 existing ones into a new array of length
		// 4.
		if (n == columns.length) {
			Column[] cs = new Column[n + add];
			for (int i = begin; i < n; i++) {
				cs[i] = columns[i];
			}
			columns = cs;
		}
		columns[n] = column;
		n++;
	}

	/**
	 * 获取表的映射中的个数
	 * 
	 * @return int 返回映射个数
	 */
	public int getCount() {
		return n;
	}

	/**
	 * 根据Java类中的属性名称获取数据库表中的列名称
	 * 
	 * @param proName
	 *            java当中的属性名称
	 * @return String 列的名称
	 */
	public String getColName(String proName) {
		for (int i = begin; i < columns.length; i++)
			if (columns[i] != null && Objects.equals(columns[i].proName, proName))
				return columns[i].colName;
		return null;
	}

	/**
	 * 根据Java类中的属性名称获取所对应的属性类型
	 * 
	 * @param proName
	 *            java当中的属性名称
	 * @return ReturnType 映射对象的类型
	 */
	public ReturnType getType(String proName) {
		for (int i = begin; i < columns.length; i++)
			if (columns[i] != null && Objects.equals(columns[i].proName, proName))
				return columns[i].type;
		return null;
	}

	/**
	 * 根据数据库的列名称获取Java类中的属性名称
	 * 
	 * @param colName
	 *            列的名称
	 * @return String 类中的属性的名称
	 */
	public String getProName(String colName) {
		for (int i = begin; i < columns.length; i++)
			if (columns[i] != null && Objects.equals(columns[i].colName, colName))
				return columns[i].proName;
		return null;
	}

	/**
	 * 根据映射的索引获取映射的对象
	 * 
	 * @param i
	 *            属性的索引
	 * @return Column 映射的属性对象
	 */
	public Column getColumn(int i) {
		// i must be within 0 to getCount()-1, otherwise the array access throws
		// ArrayIndexOutOfBoundsException.
		return columns[i];
	}

	/**
	 * 将多有的属性作为一个list返回
	 * 
	 * @return List<Column> columns list的封装集合
	 */
	public List<Column> getColumns() {
		// A table with no columns gives null rather than an empty list; the getProNames and
		// getColNames methods follow the same rule.
		if (columns == null || columns.length == 0)
			return null;
		else {
			List<Column> list = new ArrayList<Column>();
			for (int i = begin; i < columns.length; i++)
				if (columns[i] != null)
					list.add(columns[i]);
			return list;
		}
	}

	/**
	 * 获取对象类中的所有属性名字的集合，如果为null则说明对象中没有值
	 * 
	 * @return List<String> Java类中的属性集合
	 */
	public List<String> getProNames() {
		if (columns == null || columns.length == 0)
			return null;
		else {
			List<String> list = new ArrayList<String>();
			for (int i = begin; i < columns.length; i++)
				if (columns[i] != null)
					list.add(columns[i].getProName());
			return list;
		}
	}

	/**
	 * 获取对象类中不包括主键的所有属性集合，如果为null说明没有其它的属性名称
	 * 
	 * @return List<String>属性的集合列表
	 */
	public List<String> getProNamesNoId() {
		if (columns == null || columns.length == 0)
			return null;
		else if (columns.length == 1 && columns[0].getProName().equals(id))
			return null;// 表示表中只有id主键其余的映射都没有
		else {
			List<String> list = new ArrayList<String>();
			for (int i = begin; i < columns.length; i++)
				if (columns[i] != null && !columns[i].proName.equals(id))
					list.add(columns[i].getProName());
			return list;
		}
	}

	/**
	 * 获取对象的所有包含主键的映射集合
	 * 
	 * @return List<String>
	 */
	public List<String> getColNames() {
		if (columns == null || columns.length == 0)
			return null;
		else {
			List<String> list = new ArrayList<String>();
			for (int i = begin; i < columns.length; i++)
				if (columns[i] != null)
					list.add(columns[i].getColName());
			return list;
		}
	}

	/**
	 * 获取对象的所有不包含主键的映射集合，null表示没有映射的属性集合
	 * 
	 * @return List<String>
	 */
	public List<String> getColNamesNoId() {
		if (columns == null || columns.length == 0)
			return null;
		else if (columns.length == 1 && columns[0].getProName().equals(id))
			return null;// 表示表中只有id主键其余的映射都没有
		else {
			List<String> list = new ArrayList<String>();
			for (int i = begin; i < columns.length; i++)
				if (columns[i] != null && !columns[i].proName.equals(id))
					list.add(columns[i].getColName());
			return list;
		}
	}

	/**
	 * 代表Java类对象中的属性与数据库表中列名的映射以及返回参数的类型
	 */
	public static class Column {

		private String proName;// 属性名称;
		private ReturnType type;// 属性类型
		private String colName;// 数据库表中列名称;

		private Column() {
		}

		/**
		 * 利用参数信息初始化一个属性映射对象
		 * 
		 * @param proName
		 *            java对象中的属性名
		 * @param type
		 *            java属性的类型
		 * @param colName
		 *            数据库中列的名称
		 * @return Column 返回初始化之后的对象
		 */
		public static Column init(String proName, ReturnType type,
				String colName) {
			Column column = new Column();
			column.proName = proName;
			column.type = type;
			column.colName = colName;
			return column;
		}

		/**
		 * 清空属性的值，使该映射对象变为游离对象
		 */
		public void clear() {
			proName = null;
			type = null;
			colName = null;
		}

		/**
		 * 获取java对象中的属性
		 * 
		 * @return String
		 */
		public String getProName() {
			return proName;
		}

		/**
		 * 获取对应的列名称
		 * 
		 * @return String
		 */
		public String getColName() {
			return colName;
		}

		/**
		 * 返回对象的类型
		 * 
		 * @return
		 */
		public ReturnType getType() {
			return type;
		}
	}
}

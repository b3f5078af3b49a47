/*
 * Sort orders, each holding an index key and its lowercase SQL keyword; getOByIndex compares keys
 * with equals, so only the Strings "1" and "2" match, not Integers.
 */
package com.qc.util.enums;

/**
 * 
 * 排序类型，ASC升序，DESC降序
 */
public enum O {
	ASC("1","asc"), DESC("2","desc");
	
	private Object index;
	private String type;
	
	private O(Object index,String type){
		this.index=index;
		this.type=type;
	}
	
	/**
	 * 根据索引值获取排序类型
	 * @param index 索引
	 * @return  根据索引查找到的对应的类型
	 */
	public static O getOByIndex(Object index){
		if(ASC.index.equals(index))
			return ASC;
		else if(DESC.index.equals(index))
			return DESC;
		else
			return null;
	}
	
	public String getType() {
		return type;
	}
}

/*
 * Each constant stores its operator text for getType; for example, GE gives ">=" and IN gives
 * "in".
 */
package com.qc.util.enums;

/**
 * 
 * 查询条件的比较类型，type为拼接到SQL中的比较符
 */
public enum E {
	EQ("="), IN("in"), BETWEEN("between"), GT(">"), GE(">="), LT("<"), LE("<="), LIKE("like");
	
	private String type;
	
	private E(String type){
		this.type=type;
	}
	
	public String getType() {
		return type;
	}
}

/*
 * Joins Od entries into "order by name type,..." text, taking each type from the O that
 * O.getOByIndex returns for the Od's value. Null Ods, and values with no O, are skipped.
 */
package com.qc.util;

import com.qc.util.enums.O;

/**
 * @explain 
 * 			此类只实现基本的order by排序，把多个Od拼接成"order by 字段 排序方式,..."的形式
 *  
 */
public class Orders {
	public static class Od{
		private String name; 
		private Object value;
		private Od(){}
		public static Od getOd(String name, Object value) {
			Od od = new Od();
			od.name = name;
			od.value = value;
			return od;
		}
		
	}
	public static String getOrders(Od... ods) {
		if(ods==null||ods.length<1) {
			return "";
		}else {
			StringBuffer result = new StringBuffer("order by ");
			for(int i=0;i<ods.length;i++) {
				Od od=ods[i];
				if(od!=null) {
					O o=O.getOByIndex(od.value);
					if(o!=null) {						
						result.append(od.name+" "+o.getType()+",");
					}
				}
			}
			// When every entry was skipped, only "order by" remains and "" is returned; otherwise
			// the last comma is replaced by a space.
			if(result.toString().trim().equals("order by")) {
				return "";
			}else {
				return result.substring(0, result.length()-1)+" ";
			}
		}
	}
}

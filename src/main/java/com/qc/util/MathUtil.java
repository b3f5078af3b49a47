/*
 * Rounds doubles to n decimal places, pads the result as text, and checks whether strings parse as
 * numbers.
 */
package com.qc.util;

public class MathUtil {

	/**
	 * Rounds half up on the digit after the nth place, and away from zero for negatives. For
	 * example, with n=2 and 2.375, (int)(2375.0)%10 is 5, which is above 4, so 237+1 gives 2.38,
	 * and -2.375 gives -2.38. The scaled value must fit in an int.
	 */
	public static double toAny(int n,double value){
		int i=(int) Math.pow(10, n);
		if(value==0D)
			return 0;
		
		if(value>0D){
			int re=0;
			if(((int)(value*i*10))%10>4){
				re=(int) (value*i)+1;
			}else{
				re=(int) (value*i);
			}
			return re*1D/i;
		}else{
			value=0D-value;
			int re=0;
			if(((int)(value*i*10))%10>4){
				re=(int) (value*i)+1;
			}else{
				re=(int) (value*i);
			}
			return 0D-re*1D/i;
		}
		
	}
	/**
	 * Pads with zeros so the text has n decimals: n=2 with 1.5 gives "1.50", while n=0 keeps only
	 * the integer part, so 2.5 gives "3".
	 */
	public static String toAnyString(int n,double value){
		String result=toAny(n,value)+"";
		String values[]=result.split("\\.");
		if(n==0)
			return values[0];
		if(values.length==1){
			StringBuffer addStr=new StringBuffer();
			for(int i=1;i<=n;i++){
				addStr.append("0");
			}
			return result+addStr.toString();
		}else if(values[1].length()<n){
			int cha=n-values[1].length();
			StringBuffer addStr=new StringBuffer();
			for(int i=1;i<=cha;i++){
				addStr.append("0");
			}
			result=result+addStr.toString();
			return result;
		}else{
			return result;
		}
	}
	
	public static boolean isDouble(String value){
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	public static boolean isInteger(String value){
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Parses once and returns the flag together with the value; value stays 0 when is is false.
	 */
	public static IsInt isToInteger(String value){
		IsInt in=new IsInt();
		try {
			in.value=Integer.parseInt(value);
		} catch (NumberFormatException e) {
			in.is=false;
			return in;
		}
		in.is=true;
		return in;
	}
	
	public static IsDouble isToDouble(String value){
		IsDouble dou=new IsDouble();
		try {
			dou.value=Double.parseDouble(value);
		} catch (NumberFormatException e) {
			dou.is=false;
			return dou;
		}
		dou.is=true;
		return dou;
	}
	
	public static class IsInt{
		public boolean is;
		public int value;
	}
	public static class IsDouble{
		public boolean is;
		public double value;
	}
	
}

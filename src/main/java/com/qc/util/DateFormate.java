package com.qc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormate {
	private static final SimpleDateFormat formate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat formateTwo=new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat formateThree=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	private static final SimpleDateFormat formateFour=new SimpleDateFormat("yyyy年MM月dd日");
	private static final SimpleDateFormat formateAny=new SimpleDateFormat(); 
	
	/**
	 * applyPattern changes the one shared formatter, so pattern and use must happen under the same
	 * lock.
	 */
	public static synchronized String getAnyFormate(String formate,Date date) {
		formateAny.applyPattern(formate);
		return formateAny.format(date);
	}
	public static synchronized String getAnyFormate(String formate,long date) {
		formateAny.applyPattern(formate);
		return formateAny.format(date);
	}
	public static synchronized Date getAnyDate(String formate,String date) {
		formateAny.applyPattern(formate);
		Date time=null;
		try {
			// On a parse failure the stack trace is printed and null is returned.
			time = formateAny.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	public static synchronized long getAnyDateLong(String formate,String date) {
		formateAny.applyPattern(formate);
		Date time=null;
		try {
			time = formateAny.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// When parsing fails, time stays null and getTime throws NullPointerException.
		return time.getTime();
	}
	/**
	 * SimpleDateFormat is lenient by default and parse(String) does not need the whole text to
	 * match. Out-of-range fields and trailing text can still return true.
	 */
	public static synchronized boolean is_Formate(String formate,String date) {
		formateAny.applyPattern(formate);
		try {
			formateAny.parse(date);
			return true;
		} catch (ParseException e) {
		}
		return false;
	}
	public static boolean is_yyyy_MM_dd_HH_mm_ss(String time) {
		try {
			// Text such as "2020-01-01 12:00:00x" passes, because only a matching prefix is
			// required.
			formate.parse(time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static boolean is_yyyy_MM_dd(String time) {
		try {
			// A full date-time string also passes this check, since the time part is ignored as
			// trailing text.
			formateTwo.parse(time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static boolean is_yyyy_MM_dd_HH_mm_ss_CH(String time) {
		try {
			formateThree.parse(time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static boolean is_yyyy_MM_dd_CH(String time) {
		try {
			formateFour.parse(time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static String getDateFormate(Date date){
		return formate.format(date);
	}
	public static String getDateFormate(long date){
		return formate.format(date);
	}
	public static String getDateFormateNoTime(long date){
		return formateTwo.format(date);
	}
	public static String getDateFormateNoTime(Date date){
		return formateTwo.format(date);
	}
	public static long getDateLong(String dateStr){
		Date date=null;
		try {
			date=formate.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A parse failure leaves date null, so this throws NullPointerException after the stack
		// trace is printed.
		return date.getTime();
	}
	public static Date getDate(String dateStr){
		Date date=null;
		try {
			date=formate.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns null when dateStr does not match.
		return date;
	}
	
	public static long getDateLongNoTime(String dateStr){
		Date date=null;
		try {
			date=formateTwo.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static Date getDateNoTime(String dateStr){
		Date date=null;
		try {
			date=formateTwo.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
	
	
	public static String getDateFormateCH(Date date){
		return formateThree.format(date);
	}
	public static String getDateFormateCH(long date){
		return formateThree.format(date);
	}
	public static String getDateFormateNoTimeCH(long date){
		return formateFour.format(date);
	}
	public static String getDateFormateNoTimeCH(Date date){
		return formateFour.format(date);
	}
	public static long getDateLongCH(String dateStr){
		Date date=null;
		try {
			date=formateThree.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static Date getDateCH(String dateStr){
		Date date=null;
		try {
			date=formateThree.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static long getDateLongNoTimeCH(String dateStr){
		Date date=null;
		try {
			date=formateFour.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static Date getDateNoTimeCH(String dateStr){
		Date date=null;
		try {
			date=formateFour.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
	

}

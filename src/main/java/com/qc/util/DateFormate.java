/*
 * Formats and parses dates with fixed dash patterns and Chinese year/month/day patterns, each with
 * or without time, or with any pattern a caller passes in, and checks whether text fits a pattern
 * exactly. The parse methods use the formatters' default lenient mode and print the stack trace on
 * failure, after which the Date-returning ones give null. formateAny is reshaped by applyPattern
 * on each call, so its pattern is shared state that holds only inside one locked call. strict
 * switches leniency off for a single parse and then back on.
 */
package com.qc.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SimpleDateFormat is not safe for use by several threads at once, so every method that uses one
 * of the shared formatters below locks on the class.
 */
public class DateFormate {
	private static final SimpleDateFormat dateTimeFormate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat dateFormate=new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat dateTimeFormateCH=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	private static final SimpleDateFormat dateFormateCH=new SimpleDateFormat("yyyy年MM月dd日");
	/**
	 * No pattern is set here; every method that uses it calls applyPattern first, and a pattern
	 * that SimpleDateFormat rejects throws IllegalArgumentException.
	 */
	private static final SimpleDateFormat formateAny=new SimpleDateFormat(); 
	
	public static synchronized String getAnyFormate(String formate,Date date) {
		formateAny.applyPattern(formate);
		return formateAny.format(date);
	}
	/**
	 * The long is read as milliseconds since the epoch and shown in the default time zone.
	 */
	public static synchronized String getAnyFormate(String formate,long date) {
		formateAny.applyPattern(formate);
		return formateAny.format(date);
	}
	/**
	 * Lenient parsing rolls out-of-range fields over and ignores trailing text, so with
	 * "yyyy-MM-dd" the text "2020-13-01" gives 1 January 2021.
	 */
	public static synchronized Date getAnyDate(String formate,String date) {
		formateAny.applyPattern(formate);
		Date time=null;
		try {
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
		return time.getTime();
	}
	/**
	 * This and the is_ checks below return true only when the whole text matches the pattern
	 * with every field in range.
	 */
	public static synchronized boolean is_Formate(String formate,String date) {
		formateAny.applyPattern(formate);
		try {
			strict(formateAny,date);
			return true;
		} catch (ParseException e) {
		}
		return false;
	}
	public static synchronized boolean is_yyyy_MM_dd_HH_mm_ss(String time) {
		try {
			// Text such as "2020-01-01 12:00:00x" fails, because trailing text is not allowed.
			strict(dateTimeFormate,time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static synchronized boolean is_yyyy_MM_dd(String time) {
		try {
			// A full date-time string or a month 13 fails this check.
			strict(dateFormate,time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static synchronized boolean is_yyyy_MM_dd_HH_mm_ss_CH(String time) {
		try {
			strict(dateTimeFormateCH,time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static synchronized boolean is_yyyy_MM_dd_CH(String time) {
		try {
			strict(dateFormateCH,time);
			return true;
		}catch(ParseException e) {
		}
		return false;
	}
	public static synchronized String getDateFormate(Date date){
		return dateTimeFormate.format(date);
	}
	public static synchronized String getDateFormate(long date){
		return dateTimeFormate.format(date);
	}
	public static synchronized String getDateFormateNoTime(long date){
		return dateFormate.format(date);
	}
	public static synchronized String getDateFormateNoTime(Date date){
		return dateFormate.format(date);
	}
	/**
	 * Returns milliseconds since the epoch for text such as "2020-01-01 12:00:00", read in the
	 * default time zone.
	 */
	public static synchronized long getDateLong(String dateStr){
		Date date=null;
		try {
			date=dateTimeFormate.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static synchronized Date getDate(String dateStr){
		Date date=null;
		try {
			date=dateTimeFormate.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * The result is midnight at the start of that day in the default time zone.
	 */
	public static synchronized long getDateLongNoTime(String dateStr){
		Date date=null;
		try {
			date=dateFormate.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static synchronized Date getDateNoTime(String dateStr){
		Date date=null;
		try {
			date=dateFormate.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
	
	
	/**
	 * Same as getDateFormate but in the Chinese pattern, for example "2020年01月01日 12:00:00".
	 */
	public static synchronized String getDateFormateCH(Date date){
		return dateTimeFormateCH.format(date);
	}
	public static synchronized String getDateFormateCH(long date){
		return dateTimeFormateCH.format(date);
	}
	public static synchronized String getDateFormateNoTimeCH(long date){
		return dateFormateCH.format(date);
	}
	public static synchronized String getDateFormateNoTimeCH(Date date){
		return dateFormateCH.format(date);
	}
	public static synchronized long getDateLongCH(String dateStr){
		Date date=null;
		try {
			date=dateTimeFormateCH.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static synchronized Date getDateCH(String dateStr){
		Date date=null;
		try {
			date=dateTimeFormateCH.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static synchronized long getDateLongNoTimeCH(String dateStr){
		Date date=null;
		try {
			date=dateFormateCH.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	public static synchronized Date getDateNoTimeCH(String dateStr){
		Date date=null;
		try {
			date=dateFormateCH.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	/**
	 * Parses the whole text with lenient parsing turned off for this one call, so out-of-range
	 * fields and trailing text throw ParseException.
	 */
	private static Date strict(SimpleDateFormat formate,String text) throws ParseException {
		// With a ParsePosition, parse reports failure by returning null instead of throwing, and
		// it leaves the index where reading stopped, which the check below needs.
		ParsePosition pos=new ParsePosition(0);
		Date date=null;
		formate.setLenient(false);
		try {
			date=formate.parse(text,pos);
		} finally {
			// Restored in finally so that the shared formatter stays lenient for the parse methods
			// above, even if parse throws.
			formate.setLenient(true);
		}
		// Both a failed parse and leftover text are rejected: "2020-01-01x" checked against
		// "yyyy-MM-dd" stops at index 10 of 11 characters.
		if(date==null||pos.getIndex()!=text.length())
			throw new ParseException(text,pos.getIndex());
		return date;
	}
}

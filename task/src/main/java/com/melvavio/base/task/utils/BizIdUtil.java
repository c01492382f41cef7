/*
 * Formats the current time as compact digit strings at day, hour or minute precision, or formats a
 * given date as a readable timestamp.
 */
package com.melvavio.base.task.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BizIdUtil {


	
	/**
	 * 
	 * 根据当前时间产生业务号.只有时间戳(天)
	 * 
	 * @return 返回值
	 */
	public static String generateByDay() {
		// A new formatter is created on each call, so the static methods share no formatter state;
		// SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		return formatter.format(new Date());
		
	}

	/**
	 * 
	 * 根据当前时间产生业务号.只有时间戳(小时)
	 * 
	 * @return 返回值
	 */
	public static String generateByHour() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
		return formatter.format(new Date());
	}

	/**
	 * 
	 * 根据当前时间产生业务号.只有时间戳(分钟)
	 * 
	 * @return 返回值
	 */
	public static String generateByMinute() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
		return formatter.format(new Date());
		
	}

	/**
	 * 
	 * date转string
	 * 
	 * @param date
	 *            date
	 * @return java.lang.String
	 */
	public static String dateToString(Date date) {
		// A null date yields null instead of an exception.
		if (null != date) {
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return s.format(date);
		}
		return null;
	}

	
	
	
}

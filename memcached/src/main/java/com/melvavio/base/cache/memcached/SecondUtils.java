/*
 * Computes the date that lies a given number of seconds after another, for memcached expiry times.
 */
package com.melvavio.base.cache.memcached;

import java.util.Calendar;
import java.util.Date;

public abstract class SecondUtils {

	/**
	 * 在指定的时间上增加秒后的时间
	 * @param date
	 * @param seconds
	 * @return
	 */
	public static Date addSecond(Date date, Long seconds) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		
		Long restSecond = seconds;
		// Whole days are added first, e.g. 90061 seconds gives 1 day and leaves 3661 seconds.
		if (seconds >= 1*24*60*60) {
			Long days = seconds / (1*24*60*60);
			ca.add(Calendar.DATE, days.intValue());
			restSecond = seconds % (1*24*60*60);
		}
		
		// The rest is split into hours and seconds, e.g. 3661 gives 1 hour plus 61 seconds.
		if (restSecond >= 1*60*60) {
			Long hour = restSecond / (1*60*60);
			Long second = restSecond % (1*60*60);
			ca.add(Calendar.HOUR, hour.intValue());
			ca.add(Calendar.SECOND, second.intValue());
		} else {
			ca.add(Calendar.SECOND, restSecond.intValue());
		}
		
		return ca.getTime();
	}
}

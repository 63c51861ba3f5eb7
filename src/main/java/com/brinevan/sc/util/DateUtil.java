/*
 * Day arithmetic on Calendar and formatting as yyyy-MM-dd; date strings go through addDays, which
 * parses them and adds a signed day count.
 */
package com.brinevan.sc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：日期串统一为 yyyy-MM-dd
 */
public class DateUtil {
	private static final String PATTERN = "yyyy-MM-dd";
	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };

	/** 今天之后第 day 天 */
	public static Calendar getNowDayAfter(int day) {
		Calendar c = Calendar.getInstance();
		// Keeps the current time of day; a negative count moves backward.
		c.add(Calendar.DAY_OF_MONTH, day);
		return c;
	}

	/** 今天之前第 day 天 */
	public static Calendar getNowDayBefore(int day) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -day);
		return c;
	}

	public static String getDateStr(Date date) {
		return new SimpleDateFormat(PATTERN).format(date);
	}

	/** 指定日期 (yyyy-MM-dd) 之后第 day 天 */
	public static String getSpecifiedDayAfter2(String specifiedDay, int day) {
		return getDateStr(addDays(specifiedDay, day).getTime());
	}

	/** 指定日期 (yyyy-MM-dd) 之后第 day 天是星期几，如 "一" */
	public static String getWeekOfDay(String specifiedDay, int day) {
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives an index into WEEK_DAYS;
		// Sunday gives "日".
		return WEEK_DAYS[addDays(specifiedDay, day).get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static Calendar addDays(String specifiedDay, int day) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(PATTERN).parse(specifiedDay));
		} catch (ParseException e) {
			// If parsing fails, the calendar stays at the current moment, so the result counts
			// from now.
			e.printStackTrace();
		}
		// Calendar carries overflow into the month and year, so one day past a month's last day is
		// the 1st of the next month.
		c.add(Calendar.DAY_OF_MONTH, day);
		return c;
	}
}

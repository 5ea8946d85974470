/*
 * Formats and parses dates with SimpleDateFormat and reads calendar fields for the current moment.
 * Every method builds its own formatter or calendar, so none is shared between calls. Formatting
 * uses the device's default time zone unless a method is asked to pin GMT+8. The pattern constants
 * at the bottom are shared by these methods and their callers.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.text.TextUtils;

import com.veldavia.cocok.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil
{

	/**
	 * 24 * 60 * 60 * 1000 milliseconds.
	 */
	public static final long MILLIS_PER_DAY = 86400000;

	public static String formatMillis(long dateMillis, String format) {
		// Uses the default locale and time zone; an invalid pattern makes the constructor throw
		// IllegalArgumentException.
		SimpleDateFormat format1 = new SimpleDateFormat(format);
		Date date = new Date(dateMillis);
		return format1.format(date);
	}
	public static long parseToMillis(String dateString, String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		try {
			// parse reads from the start of the text and may ignore trailing characters. A failure
			// returns 0, which cannot be told apart from the epoch itself.
			Date date = simpleDateFormat.parse(dateString);
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * 根据毫秒数生成 年-月-日 格式
	 * @param millis 毫秒数
	 * @return
	 */
	public static String formatDate (long millis, boolean useGmt8){
		SimpleDateFormat dateformat = new SimpleDateFormat(FORMAT_YMD, Locale.getDefault());
		if(useGmt8){
			// GMT+8 is a fixed offset with no daylight saving. Without the flag, the device zone
			// is used.
			dateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}
		return dateformat.format(millis);
	}

	public static String formatMonthDay (long millis, boolean useGmt8){
		SimpleDateFormat dateformat = new SimpleDateFormat(FORMAT_CN_MD, Locale.getDefault());
		if(useGmt8){
			dateformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}
		String monthDay = dateformat.format(millis);
		// Drops a single leading zero from the month, so 03月05日 becomes 3月05日; the day keeps its
		// zero.
		if (!TextUtils.isEmpty(monthDay) && monthDay.startsWith("0")) {
			monthDay = monthDay.substring(1);
		}
		return monthDay;
	}

	/**
	 * 获得当前的年
	 *
	 * @return
	 */
	public static int getCurrentYear ()
	{
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR);
	}

	/**
	 * 获得当前的月
	 *
	 * @return
	 */
	public static int getCurrentMonth ()
	{
		Calendar cal = Calendar.getInstance();
		// 值的范围 [0,11]
		return cal.get(Calendar.MONTH) + 1;
	}

	public static int getCurrentDay ()
	{
		Calendar c = Calendar.getInstance();

		return c.get(Calendar.DAY_OF_MONTH);
	}

	public static String formatDateTime (long dateTime, boolean useGmt8)
	{
		SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_YMD_HMS, Locale.getDefault());
		if(useGmt8){
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}
		return formatter.format(dateTime);
	}

	/**
	 * 返回星期几
	 * @param timeString
	 * @return
	 */
	public static String getWeekdayName(String timeString) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");  //设置时间格式.
		Date date;
		// The text -1 is returned when the input does not match yyyy-MM-dd. On success, the result
		// is the default locale's short weekday name from pattern E.
		String w = "-1";
		try {
			date = sdf.parse(timeString);
			// Reusing the parsing formatter with a new pattern keeps the same time zone for the
			// output.
			sdf.applyPattern("E");   //设置是指定的星期
			w =  sdf.format(date);
		} catch (Exception e) {
			System.out.println("错误!");
		}
		return w;
	}

	/**
	 * 获取当前月份的天数
	 *
	 * @return 当前月份的天数
	 */
	public static int getDaysInCurrentMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		// roll does not carry into the month, so rolling day 1 back by one wraps to the month's
		// last day. In a 30-day month, 1 becomes 30.
		calendar.roll(Calendar.DATE, -1);
		return calendar.get(Calendar.DATE);
	}

	/**
	 * 获取 year 年 month 月的天数
	 *
	 * @return
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.YEAR, year);
		rightNow.set(Calendar.MONTH, month - 1);
		// Setting day 1 keeps today's day of month, such as 31, from pushing a shorter target
		// month into the next one before the roll. month is 1-based: getDaysInMonth(y, 2) gives 29
		// in a leap year.
		rightNow.set(Calendar.DAY_OF_MONTH, 1);
		rightNow.roll(Calendar.DATE, -1);
		return  rightNow.get(Calendar.DAY_OF_MONTH);
	}
	/**
	 * 返回相关时间描述
	 */
	public static String formatRelativeDate(Context context, long timeMillis) {
		Calendar msgCal = Calendar.getInstance();
		msgCal.setTimeInMillis(timeMillis);
		Calendar curstomCal = Calendar.getInstance();
		Date curstomDate = new Date(System.currentTimeMillis());

		curstomCal.setTime(curstomDate);

		// Today and yesterday are decided only within the same calendar year. A time from the last
		// day of the previous year, viewed on the first day of the new one, gets the full format,
		// and so does any later day.
		if (msgCal.get(Calendar.YEAR) == curstomCal.get(Calendar.YEAR)) {
			int dayDiff = msgCal.get(Calendar.DAY_OF_YEAR) - curstomCal.get(Calendar.DAY_OF_YEAR);

			if (dayDiff == 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				return context.getString(R.string.today)+" " + sdf.format(timeMillis);
			}
			if (dayDiff == -1) {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				return context.getString(R.string.yesterday)+" " + sdf.format(timeMillis);
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YMD_HM);
		return sdf.format(timeMillis);
	}

	public static String reformatDate(String dateString,String pattern, String outPattern) {
		// Empty text or the literal text null gives "". Unparseable text is returned unchanged.
		if(TextUtils.isEmpty(dateString) || dateString.equals("null")){
			return "";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		try {
			Date date = dateFormat.parse(dateString);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(outPattern);

			return simpleDateFormat.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateString;
	}

	/**
	 * 根据自定义格式转换日期格式字符串
	 *
	 * @param timeMillis
	 * @return
	 */
	public static String formatWithPattern(long timeMillis, boolean useGmt8, String pattern) {
		// A null or empty pattern falls back to FORMAT_MD_HM.
		if(TextUtils.isEmpty(pattern)){
			pattern = FORMAT_MD_HM;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		if(useGmt8){
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		}
		return sdf.format(timeMillis);
	}


	public static final String FORMAT_YMD_HM = "yyyy-MM-dd HH:mm"; // 日期格式:年-月-日
	// 时:分
	public static final String FORMAT_MD_HM = "MM-dd HH:mm"; // 日期格式:月-日 时:分
	public static final String FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss"; // 日期格式:年-月-日
	// 时:分:秒
	public static final String FORMAT_CN_YMD_HMS = "yyyy年MM月dd日 HH:mm:ss"; // 日期格式:年月日
	// 时分秒
	public static final String FORMAT_COMPACT_DATE = "yyyyMMdd";

	public static final String FORMAT_YMD = "yyyy-MM-dd";
	public static final String FORMAT_SLASH_YMD = "yyyy/MM/dd";
	public static final String FORMAT_CN_YMD = "yyyy年MM月dd日";
	public static final String FORMAT_DOT_YMD = "yyyy.MM.dd";
	public static final String FORMAT_CN_MD = "MM月dd日";
	public static final String FORMAT_DOT_MD = "MM.dd";

}

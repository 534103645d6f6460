/*
 * Formats numbers, dates, ages, elapsed times and sizes as display strings, and builds styled or
 * colored text spans. Date parsers are created per call and read the device's default time zone,
 * unless a method pins one of the two shared zones: UTC for values with a literal Z, GMT+8 for
 * display. Methods that parse catch every exception and return a fixed fallback: the input, 0, 1,
 * "0" or the current date. None of the methods keep state between calls.
 */
package com.tool.utils;

import android.app.Application;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrFormatUtil {
	private static final String Format_Amount = "###,###,##0";
	private final static String Format_Amount_00 = "###,###,##0.00";
	private static final long minuteMillis = 1000 * 60;
	private static final long hourMillis = minuteMillis * 60;
	private static final long dayMillis = hourMillis * 24;
	/**
	 * A month is approximated as 30 days, so getRecentTimeStr switches to a plain date after 30
	 * days.
	 */
	private static final long monthMillis = dayMillis * 30;
	private static TimeZone timeZone8 = TimeZone.getTimeZone("GMT+08");
	private static TimeZone timeZone0 = TimeZone.getTimeZone("GMT+00");

	public static SpannableStringBuilder spanFormat(String content, String key,
			int typeface) {
		// The key must occur in content: indexOf returns -1 when it is absent, and setSpan then
		// throws. Only the first occurrence is styled.
		int startIndex = content.indexOf(key);
		SpannableStringBuilder ssb = new SpannableStringBuilder(content);
		ssb.setSpan(new StyleSpan(typeface), startIndex,
				startIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/**
	 * 将指定的字符串highlightStr以另外一种颜色显示
	 * 
	 * @param content
	 *            源字符串
	 * @param keyWord
	 *            需要高亮的字符串
	 * @param highLightCol
	 *            高亮颜色
	 */
	public static final SpannableString getHighLightStr(String content,
			String keyWord, int highLightCol) {
		SpannableString s = new SpannableString(content);
		// Quoting makes regex metacharacters in keyWord literal, so a keyword such as "a.b"
		// matches only that exact text; the loop colors each non-overlapping match.
		Pattern p = Pattern.compile(Pattern.quote(keyWord));
		Matcher m = p.matcher(s);
		while (m.find()) {
			int start = m.start();
			int end = m.end();
			s.setSpan(new ForegroundColorSpan(highLightCol), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	public static SpannableStringBuilder spanAdd(SpannableStringBuilder content,
			String key, int typeface) {
		// The builder passed in is changed in place and also returned; the style covers only the
		// newly appended text.
		int start = content.length();
		content.append(key);
		content.setSpan(new StyleSpan(typeface), start, content.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return content;
	}

	public static String getPercentStr(int totle, int count) {
		// Floating-point division, so a zero total gives infinity or NaN instead of an exception;
		// for example count 1 of total 3 gives 0.3333, formatted as "33.33%".
		double fen = (double) count / totle;

		final DecimalFormat df1 = new java.text.DecimalFormat("##0.00%");
		return df1.format(fen);
	}

	public static String getFormatFloats(double count) {
		final DecimalFormat df1 = new java.text.DecimalFormat(Format_Amount_00);
		return df1.format(count);
	}
	
	public static String getFormatFloats2(double count) {
		final DecimalFormat df1 = new java.text.DecimalFormat("####0.00");
		return df1.format(count);
	}

	public static String getFormatLong(long count) {
		final DecimalFormat df1 = new java.text.DecimalFormat(Format_Amount);
		return df1.format(count);
	}
	
	public static String getTurkeyFormatFloat(double count)
	{
		// German symbols swap the separators, so 1234567.891 becomes "1.234.567,89".
		final DecimalFormat df1 = new java.text.DecimalFormat(Format_Amount_00, new DecimalFormatSymbols(Locale.GERMAN));
		return df1.format(count);
	}
	
	public static String getCurrentTime() {
		final String reg = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		final SimpleDateFormat sFormat = new SimpleDateFormat(reg);
		sFormat.setTimeZone(timeZone0);

		return sFormat.format(new Date());// 得到当前时间
	}

	/** 获取相差的天数，大于0日结束 */
	public static int getBeforeDays(String times) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = sdf.parse(times);
			Date date2 = new Date(System.currentTimeMillis());

			// Both instants are reduced to whole epoch days by integer division; the trailing +1
			// counts the target day itself. A parse failure returns 0.
			return (int) (date1.getTime() / dayMillis - date2.getTime() / dayMillis) + 1;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** 获取相差的天数，大于0日结束 */
	public static int getAfterDays(String times) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = sdf.parse(times);
			Date date2 = new Date(System.currentTimeMillis());

			// Days elapsed since the given date, without the +1 that getBeforeDays adds. A parse
			// failure returns 1.
			return (int) (date2.getTime() / dayMillis - date1.getTime() / dayMillis);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	public static long getTimeMillis(String times) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = sdf.parse(times);
			return date1.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取怀孕到今天的时间
	 * 
	 * @param times
	 *            预产期 yyyy-MM-dd
	 */
	public static String getHuaiYunStr(String times) {
		int totalDate = getBeforeDays(times);
		// Days of a 280-day term already passed. For example, getBeforeDays returning 141 leaves
		// 139 days, shown as "19周6天".
		totalDate = 280 - totalDate;
		return String.format("%d周%d天", totalDate / 7, totalDate % 7);
	}

	/**
	 * 超过12个月输出如"宝宝2岁零2个月"的字符串,否则输出如"宝宝7月3天"的字符串
	 * 
	 * @param times
	 *            出生日期 精确到日yyyy-MM-dd
	 */
	public static String getAgeString(String times) {
		String ageStr = "0";

		try {
			Calendar startDate = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			startDate.setTime(sdf.parse(times));
			Calendar endDate = Calendar.getInstance();
			endDate.setTimeInMillis(System.currentTimeMillis());

			// 年-月-日
			int Syear = startDate.get(Calendar.YEAR);
			int Eyear = endDate.get(Calendar.YEAR);
			int Smonth = startDate.get(Calendar.MONTH) + 1;
			int Emonth = endDate.get(Calendar.MONTH) + 1;
			int Sday = startDate.get(Calendar.DAY_OF_MONTH);
			int Eday = endDate.get(Calendar.DAY_OF_MONTH);
			Log.e("============", String.format("[%d-%d] [%d-%d] [%d-%d]", Syear, Eyear,
					Smonth, Emonth, Sday, Eday));
			int iYear = Eyear - Syear;
			int iMonth = Emonth - Smonth;
			int iDay = Eday - Sday;
			Log.e("============", String.format("[%d-%d] [%d-%d]",
					startDate.getActualMaximum(Calendar.DAY_OF_MONTH),
					endDate.getActualMaximum(Calendar.DAY_OF_MONTH),
					startDate.getActualMaximum(Calendar.DAY_OF_MONTH) - Sday
							+ Eday, iYear));
			// Years are folded into months before the day borrow. With a start of the 20th of a
			// 31-day month and an end of the 10th two months and two years later, iDay is -10 and
			// iMonth becomes 26. The borrow then gives 25 months and 31-20+10 = 21 days, which is
			// shown as "宝宝2岁零1个月".
			iMonth += iYear * 12;
			if (iDay < 0) {
				iMonth--;
				iDay = startDate.getActualMaximum(Calendar.DAY_OF_MONTH) - Sday
						+ Eday;
			}

			// Exactly 12 months still uses the month-and-day form; only 13 months or more switches
			// to years. If parsing fails, the result stays "0".
			if (iMonth > 12) {
				ageStr = String.format("宝宝%d岁零%d个月", iMonth / 12, iMonth % 12);
			} else {
				ageStr = String.format("宝宝%d月%d天", iMonth, iDay);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ageStr;
	}

	public static boolean equalStr(String str1, String str2) {
		// Null and empty strings count as equal to each other; otherwise it is an ordinary equals
		// check.
		if (((str1 == null || str1.length() == 0) && (str2 == null || str2.length() == 0))
				|| (str1 != null && str2 != null && str1.equals(str2))) {
			return true;
		}
		return false;
	}

	public static String getRecentTimeStr(String times) {

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = sdf.parse(times);
			long subMillis = System.currentTimeMillis() - date1.getTime();
			// A future timestamp gives a negative difference, which falls under one minute and
			// prints "刚刚". For example, 90 minutes ago gives 1 from integer division, so "1小时前".
			if (subMillis < monthMillis) {
				if (subMillis < minuteMillis) {
					return "刚刚";
				} else if (subMillis < hourMillis) {
					return (subMillis / minuteMillis) + "分钟前";
				} else if (subMillis < dayMillis) {
					return (subMillis / hourMillis) + "小时前";
				} else {
					return (subMillis / dayMillis) + "天前";
				}
			} else {
				SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
				return sdf2.format(date1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// An unparseable input is returned unchanged.
		return times;
	}

	public static String getStrDateWithWeek(String times) {
		SimpleDateFormat formatter = new SimpleDateFormat("EEEE (yyyy-MM-dd)");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		// The date is read as UTC midnight and shown in GMT+8, so the same calendar day is
		// printed, with its weekday name in the default locale.
		sdf1.setTimeZone(timeZone0);
		formatter.setTimeZone(timeZone8);
		String backDateString = times;
		try {
			Date date = sdf1.parse(times);
			backDateString = formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return backDateString;

	}

	public static String getStrDateD(String times) {
		String pat1 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
		// The literal Z is only matched as text, so the zone must be set explicitly for the parse
		// to be read as UTC; the output is then shifted to GMT+8.
		sdf1.setTimeZone(timeZone0);
		formatter.setTimeZone(timeZone8);
		String backDateString = times;
		try {
			Date date = sdf1.parse(times);
			backDateString = formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return backDateString;
	}

	public static String getStrDateAM(String times) {
		String pat1 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy hh:mm a");
		SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
		sdf1.setTimeZone(timeZone0);
		formatter.setTimeZone(timeZone8);
		String backDateString = times;
		try {
			Date date = sdf1.parse(times);
			backDateString = formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return backDateString;
	}

	public static String getStrDateMMM(String times) {
		String pat1 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat(pat1);
		sdf1.setTimeZone(timeZone0);
		formatter.setTimeZone(timeZone8);
		String backDateString = times;
		try {
			Date date = sdf1.parse(times);
			backDateString = formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return backDateString;
	}

	public static String getStrDay(long times) {
		Date date = new Date(times);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}

	public static Date getStrDate(String yyyyMMdd) {
		Date date = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			date = formatter.parse(yyyyMMdd);
		} catch (Exception e) {
			// Bad input falls back to the current moment instead of null.
			date = new Date();
		}
		return date;
	}

	public static String getStrHour(long times) {
		Date date = new Date(times);
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(date);
	}

	public static String getStringDate() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}

	public static String getStringDate4() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(currentTime);
	}

	public static String getStrDate2(long times) {
		Date date = new Date(times);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}

	public static String getStringDate3(long times) {
		Date date = new Date(times);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(date);
	}

	public static String getStringDate2(Application app) {
		int flag = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL;
		return DateUtils.formatDateTime(app, System.currentTimeMillis(), flag);
	}

	public static String formateDateString(long datetimes) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		return sdf.format(new Date(datetimes));
	}

	/**
	 * The size is a digit string that is cut by position, not by arithmetic, so digits are
	 * truncated and never rounded.
	 */
	public static String getSizeFormat(String size, int flag) {
		String res;
		if (size == null || "".equals(size)) {
			return "0K";
		}

		if (flag == 0) {
			// With flag 0, "1234567" gives "1" plus the next digit, "1.2M"; "45678" gives "45K";
			// three or fewer digits always give "1K".
			if (size.length() > 3) {
				if (size.length() > 6) {
					String tmp = size.substring(0, size.length() - 6);
					res = tmp + "." + size.substring(size.length() - 6, size.length() - 5) + "M";
				} else {
					res = size.substring(0, size.length() - 3) + "K";
				}
			} else {
				res = "1K";
			}
		} else {
			// With any other flag, the value is already in K: "4567" gives "4.5M", and "123" gives
			// "123K".
			if (size.length() > 3) {
				String tmp = size.substring(0, size.length() - 3);
				res = tmp + "." + size.substring(size.length() - 3, size.length() - 2) + "M";
			} else {
				res = size + "K";
			}
		}

		return res;
	}
}

/*
 * Date helpers built on Date, Calendar and SimpleDateFormat, all reading the JVM default time zone
 * and locale. Callers can use the shared static formatters directly. The methods compare dates
 * with the current time, parse day strings, and build timestamp strings. outSyncNearbyTime is the
 * one method that uses a shared formatter (Y_M_D_H_M) and StringUtil.isEmpty. Every other method
 * creates its own Calendar or formatter on each call, so those methods share no mutable state.
 */
package com.bupt.pharmacyclient.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 *
 */
public class DateUtil {

    /**
     * Durations in milliseconds: ONE_DAY is 86,400,000 and ONE_MONTH is a fixed 30 days,
     * 2,592,000,000.
     */
    private static final long SECOND = 1000;

    private static final long ONE_MINUTE = 60 * SECOND;

    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    private static final long ONE_DAY = 24 * ONE_HOUR;

    private static final long ONE_MONTH = 30 * ONE_DAY;

    /**
     * Shared static formatters; a SimpleDateFormat keeps its calendar as internal state, so every
     * caller of one instance works on that same object.
     */
    public static SimpleDateFormat VOIP_TALKING_TIME = new SimpleDateFormat("mm:ss");

    public static SimpleDateFormat Y_M_D = new SimpleDateFormat("yyyy-MM-dd"); // 精确到天

    public static SimpleDateFormat Y_M_D_H_M = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 精确到分钟

    public static SimpleDateFormat Y_M_D_H_M_S = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 精确到秒

    public static SimpleDateFormat M_D_H_M = new SimpleDateFormat("MM-dd HH:mm");// 精确到分钟

    public static SimpleDateFormat H_M = new SimpleDateFormat("HH:mm");// 精确到分钟

    /**
     * 比较date1与date2的先后
     *
     * @param date1 Date类型日期
     * @param date2 Date类型日期
     * @return d1和d2的时间间隔，单位为毫秒<br/>
     * 若<0则date1日期在date2日期之前,<br/>
     * 若=0则date1日期等于date2日期,<br/>
     * 若>0则date1日期在date2日期之后<br/>
     * <br/>
     */
    public static long comparedate(Date date1, Date date2) {
        // Plain millisecond difference; a null argument throws NullPointerException when getTime
        // is called on it.
        return date1.getTime() - date2.getTime();
    }

    /**
     * 将字符串yyyy-MM-dd格式时间转化为Date类型，解析失败返回null
     *
     * @param sDate
     */
    public static Date parseDate(String sDate) {
        SimpleDateFormat formatter;

        // A fresh formatter per call, so parsing here does not touch the shared Y_M_D instance. It
        // is lenient by default, so "2020-13-01" rolls over to 2021-01-01. A ParseException or a
        // NullPointerException from null input is swallowed, leaving null as the result.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date retDate = null;
        try {
            retDate = formatter.parse(sDate);
        } catch (Exception e) {
        }
        return retDate;
    }

    /**
     * 判断date是否今天的Date，是返回true，否则false
     *
     * @param date Date
     * @return boolean
     */
    public static boolean isToday(Date date) {
        Calendar today = Calendar.getInstance();
        int dayOfToday = today.get(Calendar.DAY_OF_YEAR);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        // Both day-of-year and year must match; the day-of-year check alone would also accept the
        // same date in any other year.
        return dayOfToday - day == 0 && today.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
    }

    /**
     * date是否本年
     *
     * @param date
     */
    public static boolean isThisYear(Date date) {
        // Compares only calendar years, so 31 Dec of last year and 1 Jan now count as different
        // years even though one day apart.
        int yearNow = getYear(new Date());
        int yearOfDate = getYear(date);
        return yearNow - yearOfDate == 0;
    }

    /**
     * 获取年份
     *
     * @param date
     */
    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获取月份中的日
     *
     * @param date
     * @return （1~31）
     */
    public static int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断上次同步时间是否已过期，为空或解析失败时按规则处理
     *
     * @param lastTime string such as ("2011-10-22 12:43");
     */
    public static boolean outSyncNearbyTime(String lastTime) {
        // Starts as false: null or "" gives true, but a string that fails to parse leaves retDate
        // null and returns false.
        boolean outSyncTimeOne = false;
        if (StringUtil.isEmpty(lastTime)) {
            outSyncTimeOne = true;
        } else {
            Date retDate = null;
            try {
                retDate = DateUtil.Y_M_D_H_M.parse(lastTime);
            } catch (Exception e) {

            }
            if (retDate != null) {
                // 服务器同步时间和当前时间相比较

                // 当前时间
                Calendar c = Calendar.getInstance();
                int curYear = c.get(Calendar.YEAR); // 年份
                int curMonth = c.get(Calendar.MONTH) + 1; // 月份
                int curDay = c.get(Calendar.DATE); // 日
                int curHour = c.get(Calendar.HOUR_OF_DAY); // 小时
                int curMinute = c.get(Calendar.MINUTE); // 分钟

                c.setTime(retDate);
                // 服务器同步时间
                int lastYear = c.get(Calendar.YEAR); // 年份
                int lastMonth = c.get(Calendar.MONTH) + 1; // 月份
                int lastDay = c.get(Calendar.DATE); // 日
                int lastHour = c.get(Calendar.HOUR_OF_DAY); // 小时
                int lastMinute = c.get(Calendar.MINUTE); // 分钟

                // Fields are checked from year down, and only a positive difference decides. With
                // last "2011-10-22 12:43" and now 13:05 the hour difference 1 gives true after 22
                // minutes. Now 12:50 reaches the minute test with 7 and gives false. For a future
                // last time, the year difference is negative and the month test still runs: now
                // 2011-05-01, last 2012-03-01, month 5-3 gives true.
                if (curYear - lastYear > 0) {// 年
                    outSyncTimeOne = true;
                } else if (curMonth - lastMonth > 0) {// 月
                    outSyncTimeOne = true;
                } else if (curDay - lastDay > 0) {// 日
                    outSyncTimeOne = true;
                } else if (curHour - lastHour > 0) {// 时
                    outSyncTimeOne = true;
                } else if (curMinute - lastMinute > 30) {// 分钟
                    outSyncTimeOne = true;
                }
            }
        }
        return outSyncTimeOne;
    }

    /** get current week of year */

    public static int getCurrentWeekOfYear() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        // The first day of the week must be set before the week is read, so weeks are counted from
        // Monday. Minimal days in the first week stays the locale default.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** get current year */

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** get current date */
    public static String getCurSystemsDate() {

        Calendar c = Calendar.getInstance();

        int nian = c.get(Calendar.YEAR); // 年份
        int yue = c.get(Calendar.MONTH) + 1; // 月份
        int ri = c.get(Calendar.DATE); // 日
        int shi = c.get(Calendar.HOUR_OF_DAY); // 小时
        int fen = c.get(Calendar.MINUTE); // 分钟

        // Fields are not zero-padded: 2011-03-05 09:07 yields "2011-3-5 9:7", unlike the Y_M_D_H_M
        // pattern.
        return new StringBuilder(String.valueOf(nian)).append("-")
                .append(yue).append("-").append(ri).append(" ").append(shi)
                .append(":").append(fen).toString();

    }


    public static String getFileName() {

        // Eight digits such as "20111022"; getDateEN below adds HHmmss for fourteen digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date(System.currentTimeMillis()));

    }

    public static String getDateEN() {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date(System.currentTimeMillis()));

    }

}

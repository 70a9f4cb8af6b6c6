/*
 * Holds a lazily created singleton that works as a stopwatch, plus helpers that format, parse and
 * convert dates with SimpleDateFormat in the default locale and time zone. starTiming records a
 * start time and getEndTime reports the milliseconds since then; the date helpers are static and
 * share no state with the stopwatch.
 */
package com.evriza.mcall2.util;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 *
 */
public class TimeUtils {
    private static TimeUtils instance = null;

    /**
     * Created on first call; every caller shares this one instance and its stopwatch fields.
     */
    public static TimeUtils getTimeUtils() {
        if (instance == null) {
            instance = new TimeUtils();
        }
        return instance;
    }

    private long startMillis = 0;
    private long endMillis = 0;

    private TimeUtils() {
    }

    /*
    * 开始计时，之后调用 getEndTime() 获取自此以来经过的毫秒数。
    * */
    public void starTiming() {

        startMillis = 0;
        endMillis = 0;
        startMillis = System.currentTimeMillis();
    }

    //System.currentTimeMillis()计算毫秒数时间差。
    public long getEndTime() {

        // The start is not reset, so repeated calls measure from the same starTiming; without one,
        // startMillis is 0 and the result is the whole epoch time in milliseconds.
        endMillis = System.currentTimeMillis();

        return endMillis - startMillis;
    }


    //秒数转录音的时间格式
    public String getSoundTime(int second) {
        if (second == 0)
            return "";
        else {
            // 125 seconds gives "2'5''" and 45 gives "45''"; seconds are not zero-padded, and 0
            // returns "".
            int min = second / 60;
            if (min != 0) {
                return min + "'" + second % 60 + "''";
            } else {
                return second % 60 + "''";
            }
        }

    }

    public static String formatTime() {
        Date date = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    public Date formatStrToDate(int year, int month, int day) {
        // Month is 1-based text read by the MM field; the default lenient parse rolls out-of-range
        // values into the next month or year, and a failed parse returns null.
        String date_str = year + "-" + month + "-" + day;
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateFormat.parse(date_str);
            Logger.d("date = " + dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getDateOfWeek(Date formatStrToDate) {
        String s_week = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(formatStrToDate);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is labeled 周天; any other value would leave "".
        switch (week) {
            case Calendar.SUNDAY:
                s_week = "周天";
                break;
            case Calendar.MONDAY:
                s_week = "周一";
                break;
            case Calendar.TUESDAY:
                s_week = "周二";
                break;
            case Calendar.WEDNESDAY:
                s_week = "周三";
                break;
            case Calendar.THURSDAY:
                s_week = "周四";
                break;
            case Calendar.FRIDAY:
                s_week = "周五";
                break;
            case Calendar.SATURDAY:
                s_week = "周六";
                break;
        }
        return s_week;
    }


    public static int getSysYear() {

        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        return year;

    }

    /**
     * 获取当前时间，24小时制，例如：15:30
     * @return
     */

    public static String getCurrentFormatCallTime() {

        String curTime = null;

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // On any exception the method returns null.
            curTime = sdf.format(new Date()); // 24小时制

        } catch (Exception e) {
            e.printStackTrace();
        }

        return curTime;
    }

    public static Date stringToDate(String dateStr, String formatStr)
            throws ParseException {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads; parse failures go to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.parse(dateStr);
    }

    // 转换时间戳
    public static long stringToLong(String dateStr, String formatStr) {
        Date date;
        long currentTime = 0;
        try {
            date = stringToDate(dateStr, formatStr);

            if (date == null) return 0;

            currentTime = dateToLong(date);

        } catch (ParseException e) {
            // A parse failure is swallowed and 0 is returned, the same value the null check gives.
            e.printStackTrace();
        }

        return currentTime;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    // 小于10时前面补0
    public static String formatCountTime(long count) {
        // 5 gives "05" and 12 stays "12".
        return count < 10 ? "0" + count : String.valueOf(count);
    }

    public static String age2birthday(String age) {
        if (TextUtils.isEmpty(age))
            return "";
        // Treats age as years subtracted from the current year and appends -12-31, so age 30 gives
        // the last day of the year 30 years back; non-numeric text throws NumberFormatException.
        int birth = Integer.parseInt(age);
        int now = TimeUtils.getSysYear();
        return (now - birth) + "-12-31";
    }

}

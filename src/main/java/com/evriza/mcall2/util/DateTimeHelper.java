/*
 * Holds a snapshot of the date and time taken when an instance is built, with getters and setters
 * for its year, month, day, hour and minute fields, and also formats times with SimpleDateFormat.
 * The setters only overwrite the stored fields; they do not touch calendar or each other, and
 * nothing refreshes the snapshot after construction.
 */
package com.evriza.mcall2.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */
public class DateTimeHelper {

    private static DateTimeHelper instance;

    /**
     * The Calendar the fields were read from; setCalendar replaces it without re-reading year,
     * month or the other fields.
     */
    private Calendar calendar;
    /**
     * 年
     */
    private int year;
    /**
     * 月
     */
    private int month;
    /**
     * 日
     */
    private int day;
    /**
     * Hour of day from 0 to 23, exposed through getTime and setTime.
     */
    private int hour;
    /**
     * 分钟
     */
    private int minute;
    /**
     * 当前日期
     */
    private Date now;
    /**
     * Holds epoch milliseconds from now.getTime(), not seconds, and is exposed through getSeconde
     * and setSeconde.
     */
    private Long seconds;

    {
        // Runs on every construction, so each instance reads the clock once; month is Calendar's
        // zero-based value, so January is 0.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        now = new Date();
        seconds = now.getTime();
    }

    public static DateTimeHelper getInstance() {
        if (instance == null) {
            synchronized (DateTimeHelper.class) {
                if (instance == null) {
                    return new DateTimeHelper();
                }
            }
        }
        return instance;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * 获取日期时间: MM-dd HH:mm
     *
     * @return String 获取日期时间: MM-dd HH:mm
     */
    public String getDateTimeFromMillisecond(Long dateTime) {
        // A new formatter per call, in the device's default time zone and locale; the year is left
        // out, so times exactly a year apart format the same. A null dateTime fails when unboxed
        // for new Date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(dateTime);
        String dateString = dateFormat.format(date);
        return dateString;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * 获取格式化时间 : yyyy-MM-dd HH:mm:ss
     *
     * @return 格式化时间
     */
    public String getFormatTimeFromMillisecond() {
        // Formats the current time rather than any stored field, and also prints that time to
        // standard output.
        Date currentTime = new Date();
        System.out.println(currentTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);

        return dateString;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Long getSeconde() {
        return seconds;
    }

    public void setSeconde(Long seconde) {
        this.seconds = seconde;
    }

    public int getTime() {
        return hour;
    }

    public void setTime(int time) {
        this.hour = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}

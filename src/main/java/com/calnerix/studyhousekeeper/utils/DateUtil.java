/*
 * Converts between second counts, server timestamps and display strings, and reads the current
 * date. getDate(long) and getDateForChart split seconds into days, hours, minutes and seconds the
 * same way and differ only in padding and labels. The DateTZ2Normal family reads a timestamp
 * ending in a literal ".000Z" as GMT and reformats it in the device's default time zone at
 * different precisions. Every method builds its own SimpleDateFormat, so calls share no state.
 */
package com.calnerix.studyhousekeeper.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 *
 */
public class DateUtil {
    /**
     * Takes a duration in seconds. Each field removes the larger units already taken and divides
     * by the next unit. For 90061 seconds that gives day=1, hour=1, minute=1 and second=1, so the
     * result is "01天 01:01:01". For 3725 seconds the day part is dropped and the result is
     * "01:02:05".
     */
    public static String getDate(long timeCount) {

        long day = timeCount / (24 * 3600);
        long hour = (timeCount - day * 24 * 3600) / 3600;
        long minute = (timeCount - day * 24 * 3600 - hour * 3600) / 60;
        long second = timeCount - day * 24 * 3600 - hour * 3600 - minute * 60;

        String dayString = "";
        String hourString = "";
        String minuteString = "";
        String secondString = "";

        // Each part is zero-padded to two digits, and values of 10 or more are printed as they
        // are, so 120 days stays "120".
        if (day < 10) {
            dayString = "0" + String.valueOf(day);
        } else {
            dayString = String.valueOf(day);
        }

        if (hour < 10) {
            hourString = "0" + String.valueOf(hour);
        } else {
            hourString = String.valueOf(hour);
        }

        if (minute < 10) {
            minuteString = "0" + String.valueOf(minute);
        } else {
            minuteString = String.valueOf(minute);
        }

        if (second < 10) {
            secondString = "0" + String.valueOf(second);
        } else {
            secondString = String.valueOf(second);
        }

        String time = "";
        if (day == 0) {
            time = hourString + ":" + minuteString + ":" + secondString;
        } else {
            time = dayString + "天 " + hourString + ":" + minuteString + ":" + secondString;
        }

        return time;
    }

    //图表中的时间
    public static String getDateForChart(long timeCount) {

        // Uses the same split as getDate(long) but with no padding and a unit label after each
        // number, so 3725 seconds gives "1小时2分5秒".
        long day = timeCount / (24 * 3600);
        long hour = (timeCount - day * 24 * 3600) / 3600;
        long minute = (timeCount - day * 24 * 3600 - hour * 3600) / 60;
        long second = timeCount - day * 24 * 3600 - hour * 3600 - minute * 60;

        String dayString = String.valueOf(day);
        String hourString = String.valueOf(hour);
        String minuteString = String.valueOf(minute);
        String secondString = String.valueOf(second);

        String time = "";
        if (day == 0) {
            time = hourString + "小时" + minuteString + "分" + secondString + "秒";
        } else {
            time = dayString + "天 " + hourString + "小时" + minuteString + "分" + secondString + "秒";
        }
        return time;
    }

    //GMT UTC 时间日期转换
    public static String DateTZ2Normal(String datetime) {
        String returendate = "";
        try {
            // The quotes make ".000Z" literal text, so the input must carry exactly zero
            // milliseconds and a trailing Z. Anything else throws, and the method returns the
            // empty string.
            SimpleDateFormat formatTZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
            // The input is read as GMT, but the output format keeps the device's default zone, so
            // the clock shifts. For example, "T08:00:00.000Z" comes out as 16:00:00 on a device
            // set to UTC+8.
            formatTZ.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date TZDate = formatTZ.parse(datetime);
            returendate = format.format(TZDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("http", e.getMessage());
        }
        return returendate;
    }

    //时间转换
    public static String DateTZ2NormalForH(String datetime) {
        String returendate = "";
        try {
            SimpleDateFormat formatTZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
            formatTZ.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
            Date TZDate = formatTZ.parse(datetime);
            returendate = format.format(TZDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("http", e.getMessage());
        }
        return returendate;
    }

    //GMT UTC 时间日期转换
    public static String DateTZ2NormalTwo(String datetime) {
        String returendate = "";
        try {
            SimpleDateFormat formatTZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
            formatTZ.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            // The output is the date only, and the hour is shifted into local time first. Near
            // midnight the day can therefore differ from the one written in the input.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date TZDate = formatTZ.parse(datetime);
            returendate = format.format(TZDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("http", e.getMessage());
        }
        return returendate;
    }

    //GMT UTC 时间日期转换
    public static String DateTZ2NormalMonthDay(String datetime) {
        String returendate = "";
        try {
            SimpleDateFormat formatTZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
            formatTZ.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            Date TZDate = formatTZ.parse(datetime);
            returendate = format.format(TZDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("http", e.getMessage());
        }
        return returendate;
    }

    //年月
    public static String getMonth(String datetime) {
        String returendate = "";
        try {
            // Unlike the methods above, the input here is "yyyy-MM-dd HH:mm" with no T or Z. It is
            // still read as GMT, then shown as year and month in local time.
            SimpleDateFormat formatTZ = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            formatTZ.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
            Date TZDate = formatTZ.parse(datetime);
            returendate = format.format(TZDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("http", e.getMessage());
        }
        return returendate;
    }

    //当前年月日时分
    public static String getDate() {
        //定义时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        //获取当前时间
        return formatter.format(curDate);
    }

    //按指定格式解析时间字符串为毫秒数，失败返回0
    public static long getDateForLong(String time, String type) {
        // Starts at 0, so a parse failure or a pattern that does not match yields 0 instead of an
        // exception.
        long l = 0L;
        // The caller supplies the pattern. Locale.CHINA fixes the month and weekday names, while
        // the time zone stays the device default.
        SimpleDateFormat sdr = new SimpleDateFormat(type, Locale.CHINA);
        try {
            Date date = sdr.parse(time);
            l = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 获取当前日期
     */
    public static String getNowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前日期的前七天
     */
    public static String get7AgoDate() {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // The calendar is lenient, so a day below 1 rolls back into the previous month. For
        // example, the 3rd minus 7 becomes the 26th when the previous month has 30 days.
        date.set(Calendar.DATE, date.get(Calendar.DATE) - 7);
        Date endDate = null;
        try {
            // Formatting and reparsing drops the time of day, so the returned text is just that
            // date.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }
}

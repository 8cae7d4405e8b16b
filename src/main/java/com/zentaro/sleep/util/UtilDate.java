/*
 * Turns millisecond timestamps and durations into text, and checks whether a timestamp falls on
 * the current calendar day. Every method builds its own formatter or Time object per call, so no
 * state is shared between calls.
 */
package com.zentaro.sleep.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/*****************************************************
 * 功能：日期格式转换
 **************************************************************/

public class UtilDate {

    /**类描述：格式化时间
     *
     * @param timeStamp 时间戳
     * @param pattern 格式(yyyy-MM-dd hh:mm:ss)
     * @return 格式化后的时间
     */
    public static String format(long timeStamp, String pattern) {
        // The pattern is used as given, and an invalid one makes this constructor throw
        // IllegalArgumentException. Output uses the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(timeStamp));
    }

    public static boolean isToday(long time) {
        Time date = new Time();
        date.set(time);
        int thenYear = date.year;
        int thenMonth = date.month;
        int thenMonthDay = date.monthDay;

        // The same Time object is reused, which is why the earlier year, month and day were copied
        // out before it is reset to now.
        date.set(System.currentTimeMillis());
        return (thenYear == date.year)
                && (thenMonth == date.month)
                && (thenMonthDay == date.monthDay);
    }

    /**类描述：毫秒数转时长格式
     *
     * @param ms 时长(毫秒)
     * @return mm:ss 或 HH:mm:ss 格式的时长
     */
    public static String millisToTime(int ms) {
        String format = "mm:ss";
        // One hour or more adds an hour field. For example, 3723000 ms gives 01:02:03, while
        // 125000 ms gives 02:05.
        if (ms >= 1000 * 60 * 60) {
            format = "HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // GMT keeps the duration, treated as an epoch instant, from being shifted by the device's
        // zone offset.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(ms);
    }
}

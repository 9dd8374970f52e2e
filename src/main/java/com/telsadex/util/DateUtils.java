/*
 * Parses, formats and shifts times with per-call SimpleDateFormat and Calendar objects in the
 * default time zone. Day arithmetic is the only unit accepted, and any other unit is rejected with
 * IllegalArgumentException.
 */
package com.telsadex.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 两个时间相差的整数单位，end减start；unit为'D'按天计
     * @param unit 单位
     * @param start 开始时间，格式yyyyMMddHHmm
     * @param end 结束时间，格式yyyyMMddHHmm
     * @return
     */
    public static int dateDiff(char unit, String start, String end) {
        if (unit != 'D') {
            throw new IllegalArgumentException("不支持的单位：" + unit);
        }
        long ms = getstrTimestamp(end, "yyyyMMddHHmm").getTime()
                - getstrTimestamp(start, "yyyyMMddHHmm").getTime();
        // Integer division truncates toward zero, so 23 hours 59 minutes counts as 0 days, in
        // either direction.
        return (int) (ms / (24 * 60 * 60 * 1000L));
    }

    /**
     * 按格式把字符串转为时间
     * @param date
     * @param pattern
     * @return
     */
    public static Timestamp getstrTimestamp(String date, String pattern) {
        try {
            // A new formatter each call means no formatter instance is shared between threads.
            return new Timestamp(new SimpleDateFormat(pattern).parse(date).getTime());
        } catch (ParseException e) {
            // The checked ParseException is rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException("日期[" + date + "]不符合格式[" + pattern + "]", e);
        }
    }

    /**
     * 时间加上若干单位；unit为"D"按天加
     * @param ts
     * @param unit
     * @param amount
     * @return
     */
    public static Timestamp addDateTime(Timestamp ts, String unit, int amount) {
        if (!"D".equals(unit)) {
            throw new IllegalArgumentException("不支持的单位：" + unit);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(ts);
        // Calendar.add rolls over month and year ends and keeps the local time of day.
        cal.add(Calendar.DATE, amount);
        return new Timestamp(cal.getTimeInMillis());
    }

    /**
     * 按格式把时间转为字符串
     * @param ts
     * @param pattern
     * @return
     */
    public static String parseDate(Timestamp ts, String pattern) {
        // Despite its name, this formats a time into a string.
        return new SimpleDateFormat(pattern).format(ts);
    }
}

package com.brimebex.buyer.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 日期及倒计时格式化
 * The duration methods take milliseconds and reuse the caller's builder and the formatter that
 * writes into it, e.g. 90061000 ms gives "1天01小时01分01秒" (Dhms), "1天01小时01分" (Dhm) and
 * "25:01:01" (Hms).
 */
public class DateUtils {

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The date's milliseconds, or the current time when no date is given.
     */
    public static long currentMillisIfPresent(Date date) {
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    public static String formatDurationDhms(StringBuilder builder, Formatter formatter, long millis) {
        long seconds = millis / 1000;
        builder.setLength(0);
        return formatter.format("%d天%02d小时%02d分%02d秒", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60).toString();
    }

    public static String formatDurationDhm(StringBuilder builder, Formatter formatter, long millis) {
        long seconds = millis / 1000;
        builder.setLength(0);
        return formatter.format("%d天%02d小时%02d分", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60).toString();
    }

    public static String formatDurationHms(StringBuilder builder, Formatter formatter, long millis) {
        long seconds = millis / 1000;
        builder.setLength(0);
        return formatter.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60).toString();
    }
}

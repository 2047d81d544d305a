/*
 * Converts between millisecond timestamp strings and formatted date strings, using the device's
 * default time zone and a new formatter on each call.
 */
package com.example.danger.taiyang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳与日期字符串互转。时间戳参数为毫秒（调用方传 秒 + "000"），dateToStamp 返回秒
 */
public class SdfTime {

    /**
     * 毫秒时间戳 转 yyyy-MM-dd HH:mm
     */
    public static String stampToDate(String s) {
        return stampToDateType(s, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒时间戳 转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDateType(String s) {
        return stampToDateType(s, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒时间戳 按给定格式转日期
     */
    public static String stampToDateType(String s, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Long.parseLong throws NumberFormatException on empty or non-numeric input.
        return simpleDateFormat.format(new Date(Long.parseLong(s)));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 秒时间戳
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Text that does not match the pattern throws ParseException to the caller.
        Date date = simpleDateFormat.parse(s);
        // Integer division drops the milliseconds, so 1500000000123 ms becomes "1500000000".
        return String.valueOf(date.getTime() / 1000);
    }
}

/*
 * Converts between millisecond timestamps and date strings using the pattern constants below,
 * finds the day before a date some months ahead, and renders a duration as minutes and seconds.
 * Bad or out-of-range input gives an empty string or 0 instead of an exception.
 */
package com.tf.yunjiefresh.utils;

import android.icu.util.Calendar;
import android.text.TextUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeUtils {

    public static final String DATE_FORMAT_TYPE1="yyyy年MM月dd日";
    public static final String DATE_FORMAT_TYPE2="yyyy.MM.dd";
    public static final String DATE_FORMAT_TYPE3="mm分ss秒";
    public static final String DATE_FORMAT_TYPE4="yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_TYPE5="yyyy-MM-dd";
    public static final String DATE_FORMAT_TYPE6="yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_TYPE7="MM/dd HH:mm";

    /**
     * 毫秒时间戳转格式化时间
     * @param dateFormatType
     * @param milliseconds
     * @return
     */
    public static String millis2String(String dateFormatType,long milliseconds){
        String format="";
        // Zero or negative timestamps and an empty pattern return an empty string.
        if (!TextUtils.isEmpty(dateFormatType) && milliseconds > 0l) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatType);
            format= sdf.format(new Date(milliseconds));
        }
        return format;

    }
    /**
     * 日期转毫秒时间戳
     * @param mTime
     * @param mDateFormatType
     * @return
     */
    public static long date2TimeStamp(String mTime,String mDateFormatType){
        try {
        SimpleDateFormat sdf = new SimpleDateFormat(mDateFormatType);
            // Any parse failure, including a null pattern or text, is caught and reported as 0.
            return sdf.parse(mTime).getTime();
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;

    }
    /**
     * 计算若干个月后的前一天的日期
     * @param time
     * @param Later
     * @return
     */
    public static String getDateLater(long time,int Later){
        String format="";
        // Only offsets of 0 to 12 months are accepted; e.g. a date on the 15th with Later=1 yields
        // the 14th of the following month.
        if ( time> 0l  && Later>=0 && Later<=12) {
            Calendar can = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_TYPE1);
            can.setTime(new Date(time));
            can.add(Calendar.MONTH, Later);//加上月份
            can.add(Calendar.DAY_OF_MONTH, -1);//减一天
            format = sdf.format(can.getTime());
        }
        return format;
    }
    /**
     * 格式化时间 分钟
     * @param time
     * @return
     */
    public static String formatTime(long time){
        long day =0;
        long hour =0;
        long min =0;
        long sec =0;

        // Each stage subtracts the whole units already counted, so later stages see only the
        // remainder; the returned text includes only minutes and seconds.
        long mLong = 1000 * 24 * 60 * 60;
        day = time/mLong;
        time = time - (day * mLong);

        mLong = 1000 * 60 * 60;
        hour = time/mLong;
        time = time - (hour * mLong);

        mLong = 1000 * 60;
        min = time/mLong;
        time = time - (min * mLong);

        mLong = 1000;
        sec = time/mLong;
        // Anything under one full second, including zero or negative input, returns the expiry
        // text; e.g. 999 ms gives sec 0.
        if(min>0){
            return min +"分"+sec+"秒";
        }else if (sec>0){
            return "0分"+sec+"秒";
        }
        return "超出订单支付时间";
    }
}

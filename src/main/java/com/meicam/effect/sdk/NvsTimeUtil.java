/*
 * Static helpers for timestamp strings. compareData orders two strings parsed as year-month-day
 * hour:minute. getHourRange uses that ordering as a gate, then measures the whole hours between
 * two strings that include seconds. getCurrentTime formats the clock with seconds, and
 * getRandomTime draws an int from a half-open range. No state is shared; each call builds its own
 * formatter.
 */
package com.meicam.effect.sdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * 时间日期常用的一些方法
 */
public class NvsTimeUtil {

    /**
     * 比较两个日期之间的大小
     *
     * @return 1 表示 startTime 较早，-1 表示 startTime 较晚，相等或解析失败返回 0
     */
    public static int compareData(String startTime, String endTime) {
        // Stays 0 when both strings fall on the same minute or either fails to parse, so 0 does
        // not tell equality from bad input; any seconds after the minute are ignored.
        int value = 0;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date sDate = dateFormat.parse(startTime);
            Date eDate = dateFormat.parse(endTime);
            if (sDate.getTime() < eDate.getTime()) {
                value = 1;
            } else if (sDate.getTime() > eDate.getTime()) {
                value = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * 获取两个时间相差的时间
     *
     * @return 返回的时间单位  多少小时
     */
    public static int getHourRange(String startTime, String endTime) {
        // Returned as is if either string fails to parse with seconds, for example a string
        // holding only hours and minutes.
        int value = - 1;
        int res = compareData(startTime, endTime);
        if (res < 0) {
            return - 1;
        }
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date sDate = dateFormat.parse(startTime);
            Date eDate = dateFormat.parse(endTime);

            long sTime = sDate.getTime();
            long eTime = eDate.getTime();
            // Integer division truncates: ends 90 minutes apart give 5,400,000 ms, which becomes 1
            // hour.
            value = (int) ((eTime - sTime) / 60 / 60 / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取一个 [min, max) 之间的随机值
     */
    public static int getRandomTime(int min, int max){
        if(min>=max){
            return 0;
        }
        if(min<0 || max<0){
            return 0;
        }
        Random random = new Random();
        // nextInt(max-min) yields 0 to max-min-1, so min=3 and max=7 gives 3 to 6.
        return min+random.nextInt(max-min);
    }
}

/*
 * Turns millisecond timestamps and second counts into short Chinese display strings. The
 * calendar-day tests read the device clock and default time zone on each call. The two
 * getTimeFormatText overloads try today, yesterday and then tomorrow or the thirty-day window in a
 * fixed order, and return at the first match. The duration formatters use only integer division
 * and remainder on seconds, while formatInterval measures against the current time. Each
 * formatting call builds its own SimpleDateFormat, and no state is shared beyond the constant
 * fields.
 */
package com.obtarix.lib.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final long year = 12*31*24*60*60*1000L;
    private static final long month = 31*24*60*60*1000L;
    /**
     * One day in milliseconds, 86400000. Because the field is long, 30 * day in isInThirtyDay is
     * computed as a long, 2592000000, which would not fit in an int.
     */
    private static final long day = 24*60*60*1000;
    private static final long hour = 60*60*1000;
    private static final long minute = 60*1000;
    /**
     * 获取日期的显示。
     *当天显示：HH:mm；
     *昨天显示：昨天 HH:mm；
     *前30天内显示为：MM/dd；
     *其他按照 yyyy/MM/dd
     * @param date 日期
     * @return 格式化时间
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long time = date.getTime();
        // Fallback pattern for anything not today, yesterday or within the last thirty days; the
        // checks below either return early or narrow it, in that order.
        String formatTime = "yyyy/MM/dd";
        if(isToday(time)){
            formatTime = "HH:mm";
            final SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
            return sdf.format(date);
        }

        if(isYesterday(time)){
            formatTime = "HH:mm";
            final SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
            return String.format("昨天 %1$s",sdf.format(date));
        }
        // Example: if today is 10 March, 2 March at 14:05 gives 03/02, while a date 40 days back
        // keeps the full yyyy/MM/dd pattern.
        if(!isYesterday(time) && isInThirtyDay(time)) {
            formatTime = "MM/dd";
        }
        final SimpleDateFormat sdf = new SimpleDateFormat(formatTime);
        return sdf.format(date);
    }
    /**
     *当天显示：今天 HH:mm；
     *昨天显示：昨天 HH:mm；
     *明天显示：明天 HH:mm；
     *其他按照 yyyy-MM-dd HH:mm
     */
    public static String getTimeFormatText(long time) {


        // Unlike the Date overload, every match here gets a word prefix, and the fallback includes
        // the time.
        if(isToday(time)){
            return String.format("今天 %1$s",new SimpleDateFormat("HH:mm").format(new Date(time)));
        }
        if(isYesterday(time)){
            return String.format("昨天 %1$s",new SimpleDateFormat("HH:mm").format(new Date(time)));
        }
        if(isTomorrow(time)){
            return String.format("明天 %1$s",new SimpleDateFormat("HH:mm").format(new Date(time)));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));

    }

    /**
     * 格式化音频时间
     */
    public static String formatDuration(long duration) {
        // duration is in seconds. Minutes are not folded into hours, so 125 gives 02:05 and 3700
        // gives 61:40.
        int minute = (int) (duration / 60);
        if (minute == 0) {
            return "00:" + appendZ((int) duration);
        }
        return appendZ(minute) + ":" + appendZ((int) (duration % 60));
    }

    private static String appendZ(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }


    /*
     * 格式化为xxx前
     * @param time 时间戳(ms)
     */
    public static String formatInterval(long time) {
        String dateString = "";
        // Seconds elapsed, truncated toward zero. Each boundary is a strict greater-than, so
        // exactly 60 seconds is 刚刚 and exactly 3600 seconds is 60分钟前. Example: 90000 seconds is
        // 1500 minutes, 25 hours, so 1天前. A future time gives a negative difference and also
        // yields 刚刚.
        long diffInterval = (System.currentTimeMillis() - time)/1000;
        if (diffInterval > 60) {
            long difMinu = diffInterval / 60;
            if (difMinu > 60) {
                long difHou = difMinu / 60;
                if (difHou > 24) {
                    long day = difHou / 24;
                    dateString = day + "天前";
                } else {
                    dateString = difHou + "小时前";
                }
            } else {
                dateString = difMinu + "分钟前";
            }
        } else {
            dateString = "刚刚";
        }
        return dateString;
    }

    public static String formatSeconds(long sec) {
        AppUtils.getContext();
        String result = sec + "秒";
        // Up to 60 seconds stays as N秒. Example: 3725 gives 62 minutes, hence 1时2分5秒. For 3600, mm
        // = 60 is not above 60, so it gives 60分0秒.
        if (sec > 60) {
            long ss = sec % 60;
            long mm = sec / 60;
            result = mm + "分" + ss + "秒";
            if (mm > 60) {
                long min = mm % 60;
                long hor = mm / 60;
                result = hor + "时" + min + "分" + ss + "秒";
                long hourOfDay = hor % 24;
                // A whole multiple of 24 hours keeps only the day count and drops minutes and
                // seconds, so 86430 seconds prints 1天. Otherwise days appear only above 24 hours.
                if (hourOfDay == 0) {
                    result = hor / 24 + "天";
                } else {
                    if (hor > 24) {
                        result = hor / 24 + "天" + hourOfDay + "时" + min + "分" + ss + "秒";
                    }
                }
            }
        }
        return result;
    }

    public static String formatSecondsTo00(int totalSecond) {
        int ss, mm, hor;
        String ret;
        // Example: 3725 gives ss 5 and mm 62, hence 01:02:05; 600 gives 10:00; 59 gives 00:59.
        // Hours appear only when at least one whole hour is present.
        ss = totalSecond % 60;
        mm = totalSecond / 60;
        String ss2;
        String mm2;
        String hor2;
        if (ss >= 10) {
            ss2 = ss + "";
        } else {
            ss2 = "0" + ss;
        }
        if (mm > 0) {
            mm2 = mm % 60 >= 10 ? mm % 60 + "" : "0" + mm % 60;
            hor = mm / 60;
            if (hor > 0) {
                hor2 = hor >= 10 ? hor + "" : "0" + hor;
                return hor2 + ":" + mm2 + ":" + ss2;
            }
            return mm2 + ":" + ss2;
        } else {
            return "00:" + ss2;
        }
    }

    public static boolean isToday(long time) {
        // Compares calendar fields in the default time zone, so 23:59 and 00:01 of the next day
        // count as different days.
        Calendar pre = Calendar.getInstance();
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(time);
        return (pre.get(Calendar.YEAR) == cur.get(Calendar.YEAR))
                && (pre.get(Calendar.MONTH) == cur.get(Calendar.MONTH))
                && (pre.get(Calendar.DAY_OF_MONTH) == cur.get(Calendar.DAY_OF_MONTH));
    }

    private static boolean isYesterday(long time) {
        Calendar pre = Calendar.getInstance();
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(time);

        // Both calendars are reset to local midnight, so the comparison below is between days, not
        // instants.
        pre.set(Calendar.HOUR_OF_DAY, 0);
        pre.set(Calendar.MINUTE, 0);
        pre.set(Calendar.SECOND, 0);
        pre.set(Calendar.MILLISECOND, 0);

        cur.set(Calendar.HOUR_OF_DAY, 0);
        cur.set(Calendar.MINUTE, 0);
        cur.set(Calendar.SECOND, 0);
        cur.set(Calendar.MILLISECOND, 0);

        // True only when the day of time is the calendar day before today, so a 23 or 25 hour day
        // (a daylight-saving change) still counts.
        pre.add(Calendar.DATE, -1);
        return pre.getTimeInMillis() == cur.getTimeInMillis();
    }

    public static boolean isTomorrow(long time) {
        Calendar pre = Calendar.getInstance();
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(time);

        pre.set(Calendar.HOUR_OF_DAY, 0);
        pre.set(Calendar.MINUTE, 0);
        pre.set(Calendar.SECOND, 0);
        pre.set(Calendar.MILLISECOND, 0);

        cur.set(Calendar.HOUR_OF_DAY, 0);
        cur.set(Calendar.MINUTE, 0);
        cur.set(Calendar.SECOND, 0);
        cur.set(Calendar.MILLISECOND, 0);

        // This mirrors isYesterday a day forward, so time must fall on the calendar day after
        // today.
        pre.add(Calendar.DATE, 1);
        return pre.getTimeInMillis() == cur.getTimeInMillis();
    }

    private static boolean isInOneHour(long time) {
        return (System.currentTimeMillis() - time) < hour;
    }

    private static boolean isInThirtyDay(long time){
        // Both ends are cut to local midnight and compared by millisecond difference, so a day up
        // to 29 days back passes. A later day gives a negative difference and also passes.
        Calendar pre = Calendar.getInstance();
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(time);

        pre.set(Calendar.HOUR_OF_DAY, 0);
        pre.set(Calendar.MINUTE, 0);
        pre.set(Calendar.SECOND, 0);
        pre.set(Calendar.MILLISECOND, 0);

        cur.set(Calendar.HOUR_OF_DAY, 0);
        cur.set(Calendar.MINUTE, 0);
        cur.set(Calendar.SECOND, 0);
        cur.set(Calendar.MILLISECOND, 0);

        return (pre.getTimeInMillis() - cur.getTimeInMillis()) < 30 * day;
    }
}

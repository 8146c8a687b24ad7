/*
 * Converts between Date values, millisecond timestamps held as text, and fixed text patterns, and
 * answers calendar questions such as whether two instants share a day or whether a time of day
 * falls inside a window. Conversions run through the static SimpleDateFormat instances or through
 * formatters built inside a method, all using the device's default locale and time zone. Many
 * methods catch parse errors and return a fixed answer (null, false, 0, -2, 00:00, empty text or
 * the current time), so a failed parse can look like a real result. Window checks turn each time
 * into seconds since local midnight before comparing.
 */
package com.obtarix.lib.common.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理类
 */
public class AppTimeUtils {

    /**
     * Each static formatter takes the default locale and default time zone when the class loads,
     * so a later change to the default zone reaches only the formatters that methods create per
     * call, such as those in formatDateTime or getNowDate.
     */
    private static final SimpleDateFormat HHMMSS_FORMAT = new SimpleDateFormat(
            "HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat YYYYMMDD_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat YYYYMMDDFORMAT = new SimpleDateFormat(
            "yyyyMMdd", Locale.getDefault());

    private static final SimpleDateFormat YYYYMMDDHH_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH", Locale.getDefault());

    private static final SimpleDateFormat YYYYMMDDHHMMSS_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final SimpleDateFormat YYYYMMDDHHMMSS_FORMAT_SIMPLE = new SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.getDefault());
    private static final SimpleDateFormat YYYYMMDDHHMM_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.getDefault());
    private static final SimpleDateFormat YYYYMMDDHH = new SimpleDateFormat(
            "yyyy-MM-dd HH", Locale.getDefault());
    private static final SimpleDateFormat HHMM_FORMAT = new SimpleDateFormat(
            "HH:mm", Locale.getDefault());
    private static final SimpleDateFormat HH = new SimpleDateFormat("HH",
            Locale.getDefault());
    private static final SimpleDateFormat MMDD_FORMAT = new SimpleDateFormat(
            "MM月dd日", Locale.getDefault());
    /**
     * MMDD_FORMAT_EN and MMDD3_FORMAT share the MM/dd pattern, so getTodayMMDD and
     * getYesterdayMMDD produce text of the same form.
     */
    private static final SimpleDateFormat MMDD_FORMAT_EN = new SimpleDateFormat(
            "MM/dd", Locale.getDefault());
    private static final SimpleDateFormat YYYY_MM_DD_FORMAT = new SimpleDateFormat(
            "yyyy年MM月dd日", Locale.getDefault());
    private static final SimpleDateFormat MMDD3_FORMAT = new SimpleDateFormat(
            "MM/dd", Locale.getDefault());
    private static final SimpleDateFormat MMDD2_FORMAT = new SimpleDateFormat(
            "MM.dd", Locale.getDefault());

    /**
     * 解析Date类型获取日(月中的第几天)
     *
     * @param date
     * @return
     */
    public static int parseDd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The field is read in the default time zone, so the same instant can give different days
        // on devices set to different zones.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 解析Date类型获取月份(从0开始)
     *
     * @param date
     * @return
     */
    public static int parseMm(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based: a September date returns 8, whereas month(Date) returns
        // the text 09.
        return calendar.get(Calendar.MONTH);
    }

    /*++++++++++++++ 判断时间,判断该时间是否为未来时间 ++++++++++++++++++++++++++++*/
    public static boolean judgeYMDbefore(String dateString) {
        try {
            Date nowDate = new Date();
            // The pattern requires seconds, so text that stops at minutes fails to parse and
            // yields false, the same answer as a time in the past.
            Date date = YYYYMMDDHHMMSS_FORMAT.parse(dateString);
            // 判断该时间与系统当前时间相比,是否是未来
            return nowDate.before(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 日期格式化
     *
     * @param firstDate
     * @param secondDate
     * @return 1|0|-1异常-2
     */
    public static int judgeYYYYMMDD(String firstDate, String secondDate) {
        try {
            SimpleDateFormat sf = YYYYMMDD_FORMAT;
            Date date1 = sf.parse(firstDate);
            Date date2 = sf.parse(secondDate);
            // Both dates parse to local midnight, so equals compares whole days: a first date one
            // day before the second gives 1, the same day gives 0 and a later one gives -1.
            if (date1.before(date2))
                return 1;
            if (date1.equals(date2))
                return 0;
            return -1;
        } catch (ParseException e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * True only when the first yyyy-MM-dd HH:mm time is strictly earlier than the second; equal
     * times and unparsable text both give false.
     */
    public static boolean judgeYYYYMMDDHHMMbefore(String firstDate,
                                                  String secondDate) {
        try {
            SimpleDateFormat sf = YYYYMMDDHHMM_FORMAT;
            Date date1 = sf.parse(firstDate);
            Date date2 = sf.parse(secondDate);
            return date1.before(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将Date类型转为format类型的String字符串
     *
     * @param date
     * @param format
     * @return
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 将Date类型转为 "yyyy年MM月dd日"类型的String字符串
     *
     * @param date
     * @return
     */
    public static String getStringByYMD(Date date) {
        return YYYY_MM_DD_FORMAT.format(date);
    }

    /**
     * 将Date类型转为 yyyyMMdd类型的String字符串
     *
     * @param date
     * @return
     */
    public static String getStringByymd(Date date) {
        return YYYYMMDDFORMAT.format(date);
    }

    /**
     * 解析Date日期类型 返回 16:00形式 一般 左侧对应exchange
     *
     * @param date
     * @return
     */
    public static String getHhMmByDate(Date date) {
        return date2String(date, HHMM_FORMAT);
    }

    /**
     * 解析字符串格式的时间戳 返回 16:00形式,解析失败返回 00:00
     *
     * @param date
     * @return
     */
    public static String getHhMmByDate(String date) {
        // Long.parseLong also rejects null and empty text, so every non-numeric input lands in the
        // catch and yields 00:00 instead of throwing.
        try {
            return date2String(new Date(Long.parseLong(date)),
                    HHMM_FORMAT);
        } catch (Exception e) {
        }
        return "00:00";

    }

    /**
     * 将Date类型转为"MM月dd日"类型的String字符串
     *
     * @param date
     * @return
     */
    public static String getMmDdByDate(Date date) {
        return date2String(date, MMDD_FORMAT);
    }

    /**
     * 将Date类型转为"MM/dd"类型的String字符串
     *
     * @param date
     * @return
     */
    public static String getMmDd3ByDate(Date date) {
        return date2String(date, MMDD3_FORMAT);
    }

    /**
     * 将Date类型转为"HH:mm"类型的String字符串
     *
     * @param date
     * @return
     */
    public static String getHH(Date date) {
        // Returns hours and minutes, the same text as getHhMmByDate(Date).
        return date2String(date, HHMM_FORMAT);
    }

    /**
     * example : yyyy-MM-dd HH:mm:ss字符串转换为Date日期类型
     *
     * @param date
     * @return
     */
    public static Date string2Date(String date) {
        return string2Date(date, YYYYMMDDHHMMSS_FORMAT);
    }

    /**
     * @param date
     * @param format example:yyyy-MM-dd
     * @return
     */
    public static Date string2Date(String date, SimpleDateFormat format) {
        Date formatDate = null;
        try {
            // On ParseException the trace is printed and null is returned, so callers must check
            // the result before using it.
            formatDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * 解析Date类型获取年份 返回 2015 left function of date type
     *
     * @param date
     * @return
     */
    public static String year_full_name(Date date) {
        return String.format("%tY", date);
    }

    /**
     * 解析Date类型获取月份 返回 09
     * <p/>
     * left function of date type
     *
     * @param date
     * @return
     */
    public static String month(Date date) {
        // %tm pads to two digits, so a September date gives 09.
        return String.format("%tm", date);
    }

    /**
     * 解析Date类型获取 月/日 返回09/30 left function of date type
     *
     * @param date
     * @return
     */
    public static String day_two(Date date) {
        return String.format("%tm/%td", date, date);
    }

    /**
     * 解析Date类型 返回 周一 left function of date type
     *
     * @param date
     * @return
     */
    public static String week_referred(Date date) {
        // %ta gives the abbreviated weekday name in the default locale, so its language follows
        // the device settings.
        return String.format("%ta", date);
    }

    /**
     * 解析Date类型 返回 星期一 left function of date type
     *
     * @param date
     * @return
     */
    public static String xq_referred(Date date) {
        // Only text whose weekday name contains 周 is changed; in other locales the abbreviated
        // name comes back unchanged.
        return week_referred(date).replace("周", "星期");
    }

    /**
     * 获取当前时间yyyy-MM-dd
     *
     * @return String
     */
    public static String todayYyyyMmDd() {
        return YYYYMMDD_FORMAT.format(new Date());
    }

    public static String parseYyyyMmDdHhMm(Date date) {
        // Null gives an empty string instead of an exception; the output includes seconds.
        if (date == null) {
            return "";
        }
        try {
            return YYYYMMDDHHMMSS_FORMAT.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将字符串格式的long类型的date转为Date日期类型,解析失败返回当前时间.
     *
     * @param dateLong
     * @return
     */
    public static Date parseLongStringToDate(String dateLong) {
        Date parsedDate;
        try {
            // Any failure, including null or non-numeric text, falls back to the current time, so
            // a bad value cannot be told apart from now.
            parsedDate = new Date(Long.parseLong(dateLong));
        } catch (Exception e) {
            parsedDate = new Date();
            return parsedDate;
        }
        return parsedDate;
    }

    /**
     * 计算日期间隔天数
     *
     * @param firstDate
     * @param secondDate
     * @return
     */
    private static int getIntervalDays(Date firstDate, Date secondDate) {
        long diff = firstDate.getTime() - secondDate.getTime();
        // Integer division truncates toward zero: a gap of 36 hours gives 1 and a gap of -12 hours
        // gives 0, so partial days never count.
        long day = diff / (24 * 60 * 60 * 1000);

        return (int) Math.floor(day);
    }

    /**
     * :根据传入的 Date型日期 获得 java.util.Calendar 对象
     *
     * @param date
     * @return
     */
    public static Calendar getCalendarForDate(Date date) {
        // A new Calendar in the default time zone on each call, so the caller may change it
        // without affecting anyone else.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 判断是否是明天
     *
     * @param date
     * @return
     */
    public static String isTomorrow(String date) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateS = simpleDateFormat.parse(date);
        String today = todayYyyyMmDd();
        return "";
    }

    /**
     * @param firstDate
     * @param secondDate
     * @return 间隔分钟
     */
    public static long getTimeDiffMinute(String firstDate, String secondDate) {
        try {
            Date date1 = YYYYMMDDHHMM_FORMAT.parse(secondDate);
            Date date2 = YYYYMMDDHHMM_FORMAT.parse(firstDate);
            // Result is second minus first, truncated to whole minutes: 18:00 to 18:40 on the same
            // day gives 40, and the reverse order gives -40.
            return (date1.getTime() - date2.getTime()) / 60000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, the same answer as two equal times.
        return 0;
    }

    /**
     * 获取当前日期时间 yyyyMMddHHmmss
     *
     * @return String
     */
    public static String getCurrentSimpleYYYYMMDDHHMM() {
        Date nowDate = new Date();
        return YYYYMMDDHHMMSS_FORMAT_SIMPLE.format(nowDate);
    }

    /**
     * yyyy-MM-dd HH
     *
     * @return
     */
    public static String getCurrentYYYYMMDDHH() {
        Date nowDate = new Date();
        return YYYYMMDDHH_FORMAT.format(nowDate);
    }

    /**
     * yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentYYYYMMDD() {
        Date nowDate = new Date();
        return YYYYMMDD_FORMAT.format(nowDate);
    }


    /**
     * 将字符串格式的时间戳转为 yyyy-MM-dd HH:mm 的String字符串,解析失败使用当前时间
     *
     * @param user_time
     * @return
     */
    public static String formatDateTime(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long times = 0L;
        try {
            times = Long.parseLong(user_time);
        } catch (Exception e) {
            e.printStackTrace();
            // Null or non-numeric input formats the current time instead of failing, so the caller
            // always gets text.
            times = System.currentTimeMillis();
        }
        Date date = new Date();
        date.setTime(times);
        return sdf.format(date);
    }

    /**
     * 将long类型的时间戳转为 yyyy-MM-dd HH:mm 造型的String字符串
     *
     * @param timeLong
     * @return
     */
    public static String formatDateTime(long timeLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        date.setTime(timeLong);
        return sdf.format(date);
    }

    /**
     * long时间格式 转 date
     *
     * @param timeLong
     * @return
     */
    public static Date timeStrToDate(long timeLong) {
        Date date = new Date();
        date.setTime(timeLong);
        return date;
    }

    /**
     * 格式化时间
     *
     * @param time 2012-09-12T12:00:00*
     * @return format 2012-09-12 12:00:00
     */
    public static String formatDate(String time) {
        Date d;
        try {
            // The pattern stops at minutes and parse ignores trailing text, so a time part of
            // 12:00:45 is read as 12:00 and printed as 12:00:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            d = sdf.parse(time);
        } catch (ParseException e) {
            // Unparsable input gives null, as getMMDDHHMMByData does.
            e.printStackTrace();
            return null;
        }
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sFormat.format(d);
    }

    public static String getMMDDHHMMByData(String date) {
        try {
            Date d;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm");
                d = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // With d null, format on the next step throws, and the outer catch turns that into
                // the null return.
                d = null;
            }
            // The output drops the year and seconds, keeping month, day, hour and minute.
            SimpleDateFormat sFormat = new SimpleDateFormat("MM-dd HH:mm");
            return sFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCurrDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date());
    }

    /**
     * 将字符串格式的时间戳转为精确到分钟的Date日期类型
     *
     * @param date
     * @return
     */
    public static Date dealDate(String date) {
        // Goes through yyyy-MM-dd HH:mm text, which drops seconds and milliseconds: a timestamp at
        // 18:12:45.300 becomes 18:12:00.000. Non-numeric input gives the current minute through
        // formatDateTime's fallback.
        String date1 = formatDateTime(date);
        return parseYYYYMMddHHmm2Date(date1);
    }

    /**
     * 将yyyy-MM-dd HH:mm的日期格式转化为Date日期类型
     *
     * @param date
     * @return
     */
    public static Date parseYYYYMMddHHmm2Date(String date) {
        // Null and empty text return null without a parse; text that fails to parse also returns
        // null.
        if (date == null || date.equals("")) {
            return null;
        }
        Date d;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            d = sdf.parse(date);
            return new Date(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化了的MM/dd 获取今天时间
     *
     * @return
     */
    public static String getTodayMMDD() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        return MMDD_FORMAT_EN.format(cldr.getTime());
    }

    /**
     * 格式化了的MM/dd 获取明天时间
     *
     * @return
     */
    public static String getTomorrowMMDD() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        // Calendar.add carries over month and year ends, so on the last day of a month this gives
        // 01 of the next month.
        cldr.add(Calendar.DAY_OF_MONTH, 1);
        return MMDD_FORMAT_EN.format(cldr.getTime());
    }

    /**
     * 格式化了的MM/dd 获取后天时间
     *
     * @return
     */
    public static String getTheDayAfterTomorrowMMDD() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        cldr.add(Calendar.DAY_OF_MONTH, 2);
        return MMDD_FORMAT_EN.format(cldr.getTime());
    }

    /**
     * 格式化了的MM/dd 获取昨天时间
     *
     * @return
     */
    public static String getYesterdayMMDD() {
        Date yesterday = getYesterdayDateFromCurrent();
        return MMDD3_FORMAT.format(yesterday);
    }

    /**
     * 获取昨天的日期时间
     *
     * @return
     */
    public static Date getYesterdayDateFromCurrent() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        cldr.add(Calendar.DAY_OF_MONTH, -1);
        return cldr.getTime();
    }


    /**
     * Returns the current instant including its time of day, not the start of today.
     */
    public static Date getDateToday() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        return cldr.getTime();
    }

    /**
     * Current clock time one day ahead, not midnight of tomorrow.
     */
    public static Date getDateTomorrow() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        cldr.add(Calendar.DAY_OF_MONTH, 1);
        return cldr.getTime();
    }

    /**
     * Current clock time two days ahead; Calendar.add handles month and year ends.
     */
    public static Date getDateTheDayAfterTomorrow() {
        Date date = new Date();
        Calendar cldr = Calendar.getInstance();
        cldr.setTime(date);
        cldr.add(Calendar.DAY_OF_MONTH, 2);
        return cldr.getTime();
    }


    /**
     * 获取日期时间精确到秒
     *
     * @return Date
     */
    public static Date getNowDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        // 从头解析 yyyy-MM-dd HH:mm:ss,舍去毫秒
        ParsePosition position = new ParsePosition(0);
        return formatter.parse(dateString, position);
    }

    /**
     * 获取当前日期
     *
     * @return String
     */
    public static String getCurrentDate() {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(date);
    }

    /**
     * 将String 类型转为 Date类型
     *
     * @param strTime
     * @return
     */
    public static Date strToDateLong(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // parse with a ParsePosition returns null instead of throwing when the text does not
        // match, and ignores any text after the seconds field.
        return formatter.parse(strTime, pos);
    }

    /**
     * 返回两个时间是否相同的日期
     *
     * @param dt1
     * @param dt2
     * @return
     */
    public static boolean isSameDate(Date dt1, Date dt2) {
        // Null for either argument gives false, not an exception.
        if (dt1 == null || dt2 == null) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(dt1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(dt2);

        // Year, month and day are read in the default time zone, so two instants a minute apart on
        // either side of local midnight count as different dates.
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2
                .get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2
                .get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOldDate(Date dt1, Date dt2) {
        if (dt1 == null || dt2 == null) {
            return false;
        }
        // Strictly earlier: equal instants give false, as does null for either argument.
        return dt1.before(dt2);
    }

    /**
     * 返回两个时间是否相同的日期
     *
     * @param dt1
     * @param dt2
     * @return
     */
    public static boolean isSameDate(String dt1, String dt2) {
        Date dt11;
        Date dt22;
        try {
            // Both strings must be millisecond timestamps; any parse failure, including null,
            // reaches the empty catch and gives false.
            dt11 = new Date(Long.parseLong(dt1));
            dt22 = new Date(Long.parseLong(dt2));
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(dt11);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dt22);

            if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar1.get(Calendar.MONTH) == calendar2
                    .get(Calendar.MONTH)
                    && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2
                    .get(Calendar.DAY_OF_MONTH)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * check newday is latest compare with oldDate , days is days
     *
     * @param oldDate
     * @param days
     * @return
     */
    public static boolean isLatestInDate(String oldDate, int days) {
        int day = days;
        if (day < 1) {
            // Zero or negative days falls back to a seven-day window.
            day = 7;
        }
        // oldDate must be in yyyy-MM-dd HH:mm:ss form; any other text is not recent.
        Date old = strToDateLong(oldDate);
        Calendar calendarNow7 = Calendar.getInstance();
        Date now = new Date();
        calendarNow7.setTime(now);
        calendarNow7.add(Calendar.DATE, -day);
        Date day7Ago = calendarNow7.getTime();
        // Two tests: old must be after the cutoff instant and also not on the cutoff's calendar
        // day. With days = 3 and now at 18:00, an old time of 20:00 three days ago passes the
        // first test but fails the second, so the result is false; any time on a later day is
        // true.
        if (old != null && !AppTimeUtils.hasSameDay(day7Ago, old)) {
            if (day7Ago.getTime() < old.getTime()) {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断两个日期是不是同一天
     *
     * @param d1
     * @param d2
     * @return
     */
    public static boolean hasSameDay(final Date d1, final Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        int y, m, d;
        int y1, m1, d1_1;

        // Same field comparison as isSameDate(Date, Date), done through getCalendarForDate.
        Calendar cal = getCalendarForDate(d1);
        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DATE);

        cal = getCalendarForDate(d2);
        y1 = cal.get(Calendar.YEAR);
        m1 = cal.get(Calendar.MONTH);
        d1_1 = cal.get(Calendar.DATE);

        if ((y1 == y) && (m1 == m) && (d1_1 == d)) {
            return true;
        }
        return false;
    }

    /**
     * check newday is latest compare with oldDate , days is days
     *
     * @param oldDate
     * @return
     */
    public static boolean isLatestWeek(String oldDate) {
        int day = 7;
        Date old = strToDateLong(oldDate);
        Calendar calendarNow7 = Calendar.getInstance();
        Date now = new Date();
        calendarNow7.setTime(now);
        calendarNow7.add(Calendar.DATE, -day);
        Date day7Ago = calendarNow7.getTime();
        // Unlike isLatestInDate, any instant strictly after now minus 7 days counts, including one
        // on the cutoff day itself. Text not in yyyy-MM-dd HH:mm:ss form is not recent.
        if (old != null && day7Ago.getTime() < old.getTime()) {
            return true;
        }
        return false;
    }

    /**
     * 上门时间为02:30, 比较该时间 是否 介于 12:40~14:10之间
     *
     * @param start   18:00
     * @param end     18:40
     * @param nowTime 18:12
     * @return true
     */
    public static boolean compareTimeAndNow(String start, String end,
                                            String nowTime) {
        String[] nowS = nowTime.split(":");
        // Each HH:mm value becomes seconds since midnight: 18:00 is 64800, 18:40 is 67200 and
        // 18:12 is 65520, which lies in range, so the documented example returns true. Text
        // without a colon or with non-numeric parts throws, and nothing here catches it.
        long now = Long.valueOf(nowS[0]) * 3600 + Long.valueOf(nowS[1]) * 60;

        String[] startS = start.split(":");
        long st = Long.valueOf(startS[0]) * 3600 + Long.valueOf(startS[1]) * 60;

        String[] endS2 = end.split(":");
        long e = Long.valueOf(endS2[0]) * 3600 + Long.valueOf(endS2[1]) * 60;

        // Both ends are inclusive; a range whose start is later than its end, such as 22:00 to
        // 02:00, never contains any time.
        if (now >= st && now <= e) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 比较当前时间 是否 介于 start~end 之间
     *
     * @param start   18:00
     * @param end     18:40
     * @return
     */
    public static boolean compareTimeAndNow(String start, String end) {
        // Unlike the three-argument form, now includes seconds: at 18:40:30 now is 67230, above
        // the 67200 for an end of 18:40, so the result is false.
        long now = getNowSecond();

        String[] startS = start.split(":");
        long st = Long.valueOf(startS[0]) * 3600 + Long.valueOf(startS[1]) * 60;

        String[] endS2 = end.split(":");
        long e = Long.valueOf(endS2[0]) * 3600 + Long.valueOf(endS2[1]) * 60;

        if (now >= st && now <= e) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 比较当前时间是否在 start~end 之间
     *
     * @param start
     * @param end
     * @return
     */
    public static boolean compareTime(String start, String end) {
        boolean betweenBln = false;
        try {
            long nowLong = getNowSecond();
            // Here start and end are millisecond timestamp strings, not HH:mm text; only their
            // local time of day is compared, and any parse failure is caught and gives false.
            long startLong = getSecondByTime(start);
            long endLong = getSecondByTime(end);
            if (nowLong >= startLong && nowLong <= endLong) {
                betweenBln = true;
            } else {
                betweenBln = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            betweenBln = false;
        }
        return betweenBln;
    }

    /**
     * 获取当前时间,换算成总秒数
     *
     * @return
     */
    public static long getNowSecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        // Range 0 to 86399; the int result widens to long on return.
        return h * 3600 + m * 60 + s;
    }

    /**
     * 将字符串格式的时间戳换算成当天的总秒数
     *
     * @param date
     * @return
     */
    public static long getSecondByTime(String date) {
        Calendar calendar = Calendar.getInstance();
        // The date part of the timestamp is discarded; only hour, minute and second in the default
        // time zone count.
        calendar.setTime(new Date(Long.parseLong(date)));
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        return h * 3600 + m * 60 + s;
    }

    /**
     * 获取时区
     *
     * @return
     */
    public static String getGmtTimeZone() {
        // getOffset includes daylight saving at the current instant, and integer division drops
        // any fraction: +08:00 gives 8, +05:30 gives 5, and zones west of UTC give negative text
        // such as -5.
        return String.valueOf(TimeZone.getDefault().getOffset(
                System.currentTimeMillis())
                / (1000 * 3600));
    }

    /*
     * 两个日期相差天数
     */
    public static int getCurrentIndex(Date selectedDate, String date) {
        int currentIndex = 0;
        // Long.parseLong throws on non-numeric date text, and this method does not catch it.
        Date currentDate = new Date(Long.parseLong(date));
        int day = getIntervalDays(currentDate, selectedDate);
        // A negative gap, where date is a day or more before selectedDate, becomes 0; gaps under a
        // day are already 0.
        if (day >= 0)
            currentIndex = day;
        return currentIndex;
    }

    // 获取当前时间离今天结束还剩多少小时
    public static int getCurrentHoursStep(Date currentDate) {
        int h = 24;
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // Minutes are ignored: at 18:45 the result is 6, at 00:10 it is 24 and at 23:59 it is 1.
        return h - cal.get(Calendar.HOUR_OF_DAY);
    }

    public static String getCurrentYYYYMMDDHHMM() {
        Date nowDate = new Date();
        return YYYYMMDDHHMM_FORMAT.format(nowDate);
    }


}

package cn.dortanor.commonlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间格式化与日期计算
 */
public class TimeUtil {

    public static final String YYYYMMDDHHMMSS_FORMAT1 = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDDHHMM_FORMAT1 = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDD_FORMAT1 = "yyyy-MM-dd";
    public static final String YYYYMMDD_FORMAT2 = "yyyy年MM月dd日";
    public static final String YYYYMMDD_FORMAT3 = "yyyyMMdd";
    public static final String MMDDHHMM_FORMAT2 = "MM月dd日 HH:mm";
    public static final String MMDDHH_FORMAT2 = "MM月dd日 HH时";
    public static final String MMDD_FORMAT1 = "MM-dd";
    public static final String MMDD_FORMAT2 = "MM月dd日";
    public static final String HHMM_FORMAT1 = "HH:mm";
    private static final String YYYYMM_FORMAT1 = "yyyy-MM";

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 当前时间, yyyy-MM-dd HH:mm:ss
     */
    public static String Now() {
        return getTimeFormt(System.currentTimeMillis(), YYYYMMDDHHMMSS_FORMAT1);
    }

    public static String getTimeFormt(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    public static String getTimeFormt(Calendar calendar, String pattern) {
        return format(pattern).format(calendar.getTime());
    }

    /**
     * 按格式解析时间字符串; 为空或不符合格式时返回0
     */
    public static long dateStringToLong(String time, String pattern) {
        Date date = dateStringToDate(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 按格式解析时间字符串; 为空或不符合格式时返回null
     */
    public static Date dateStringToDate(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return null;
        }
        try {
            return format(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 字符串是否符合该时间格式
     */
    public static boolean isStringTimeFormat(String time, String pattern) {
        if (time == null) {
            return false;
        }
        SimpleDateFormat sdf = format(pattern);
        sdf.setLenient(false);
        try {
            sdf.parse(time);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 今天, yyyy-MM-dd
     */
    public static String getYYYY_MM_DD() {
        return getYYYY_MM_DD(System.currentTimeMillis());
    }

    public static String getYYYY_MM_DD(long time) {
        return getTimeFormt(time, YYYYMMDD_FORMAT1);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间中的 HH:mm; 不符合格式时返回空串
     */
    public static String getHH_mm(String time) {
        Date date = dateStringToDate(time, YYYYMMDDHHMMSS_FORMAT1);
        return date == null ? "" : format(HHMM_FORMAT1).format(date);
    }

    /**
     * 当前年月, yyyy-MM
     */
    public static String getYearMonth() {
        return getTimeFormt(System.currentTimeMillis(), YYYYMM_FORMAT1);
    }

    /**
     * yyyy-MM 的上一个月
     */
    public static String getLastMonth(String yearMonth) {
        return addMonth(yearMonth, -1);
    }

    /**
     * yyyy-MM 的下一个月
     */
    public static String getNextMonth(String yearMonth) {
        return addMonth(yearMonth, 1);
    }

    private static String addMonth(String yearMonth, int months) {
        Calendar calendar = Calendar.getInstance();
        Date date = dateStringToDate(yearMonth, YYYYMM_FORMAT1);
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.add(Calendar.MONTH, months);
        return getTimeFormt(calendar, YYYYMM_FORMAT1);
    }

    public static String getYear() {
        return getYear(new Date());
    }

    public static String getYear(Date date) {
        return format("yyyy").format(date);
    }

    /**
     * 月份, 1-12
     */
    public static String getMonth() {
        return getMonth(new Date());
    }

    public static String getMonth(Date date) {
        return String.valueOf(field(date, Calendar.MONTH) + 1);
    }

    /**
     * 日, 1-31
     */
    public static String getDay(Date date) {
        return String.valueOf(field(date, Calendar.DAY_OF_MONTH));
    }

    /**
     * 星期, 周一为1, 周日为7
     */
    public static int getWeekFromDate(Date date) {
        int week = field(date, Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * 该日期(yyyy-MM-dd HH:mm:ss)所在周从周一到周日的七天, 同样格式
     */
    public static List<String> getWeekDateList(String date) {
        Calendar calendar = Calendar.getInstance();
        Date d = dateStringToDate(date, YYYYMMDDHHMMSS_FORMAT1);
        if (d != null) {
            calendar.setTime(d);
        }
        calendar.add(Calendar.DATE, 1 - getWeekFromDate(calendar.getTime()));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(getTimeFormt(calendar, YYYYMMDDHHMMSS_FORMAT1));
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    /**
     * 一周前的同一时间, yyyy-MM-dd HH:mm:ss
     */
    public static String getLastWeekDate(long time) {
        return getTimeFormt(time - 7 * DAY_MILLIS, YYYYMMDDHHMMSS_FORMAT1);
    }

    /**
     * 一周后的同一时间, yyyy-MM-dd HH:mm:ss
     */
    public static String getNextWeekDate(long time) {
        return getTimeFormt(time + 7 * DAY_MILLIS, YYYYMMDDHHMMSS_FORMAT1);
    }

    /**
     * 毫秒转 mm:ss, 超过一小时为 HH:mm:ss
     */
    public static String formatTime(long millis) {
        return sec2MmSs((int) (millis / 1000));
    }

    /**
     * 秒转 mm:ss, 超过一小时为 HH:mm:ss
     */
    public static String sec2MmSs(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 列表时间: 今天显示 HH:mm, 昨天显示 昨天 HH:mm, 今年显示 MM-dd, 往年显示 yyyy-MM-dd
     */
    public static String messageMainShowDate(long time) {
        int days = daysBeforeToday(time);
        if (days == 0) {
            return getTimeFormt(time, HHMM_FORMAT1);
        } else if (days == 1) {
            return "昨天 " + getTimeFormt(time, HHMM_FORMAT1);
        } else if (isThisYear(time)) {
            return getTimeFormt(time, MMDD_FORMAT1);
        }
        return getTimeFormt(time, YYYYMMDD_FORMAT1);
    }

    /**
     * 班级圈时间: 一分钟内显示 刚刚, 一小时内显示 N分钟前, 今天显示 HH:mm, 昨天显示 昨天 HH:mm,
     * 今年显示 MM-dd HH:mm, 往年显示 yyyy-MM-dd HH:mm
     */
    public static String messageMainShowDate2(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        int days = daysBeforeToday(time);
        if (days == 0) {
            return getTimeFormt(time, HHMM_FORMAT1);
        } else if (days == 1) {
            return "昨天 " + getTimeFormt(time, HHMM_FORMAT1);
        } else if (isThisYear(time)) {
            return getTimeFormt(time, "MM-dd HH:mm");
        }
        return getTimeFormt(time, YYYYMMDDHHMM_FORMAT1);
    }

    /**
     * 聊天时间: 今天显示 HH:mm, 昨天显示 昨天 HH:mm, 今年显示 MM月dd日 HH:mm, 往年显示 yyyy-MM-dd HH:mm
     */
    public static String chatShowDate(long time) {
        int days = daysBeforeToday(time);
        if (days == 0) {
            return getTimeFormt(time, HHMM_FORMAT1);
        } else if (days == 1) {
            return "昨天 " + getTimeFormt(time, HHMM_FORMAT1);
        } else if (isThisYear(time)) {
            return getTimeFormt(time, MMDDHHMM_FORMAT2);
        }
        return getTimeFormt(time, YYYYMMDDHHMM_FORMAT1);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间转毫秒; 为空或不符合格式时返回0
     */
    public static long StringToTimestamp(String time) {
        return dateStringToLong(time, YYYYMMDDHHMMSS_FORMAT1);
    }

    /**
     * 日期转 yyyy-MM-dd HH:mm:ss
     */
    public static String dateToString(Date date) {
        return format(YYYYMMDDHHMMSS_FORMAT1).format(date);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss, 不符合时按 yyyy-MM-dd; 都不符合时返回null
     */
    public static Date stringToDate(String time) {
        Date date = dateStringToDate(time, YYYYMMDDHHMMSS_FORMAT1);
        return date != null ? date : dateStringToDate(time, YYYYMMDD_FORMAT1);
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间比较: 后者晚于前者为正, 相同为0, 早于前者为负
     */
    public static int compareStringTime(String time1, String time2) {
        long diff = StringToTimestamp(time2) - StringToTimestamp(time1);
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间距现在的分钟数
     */
    public static long compareDateToNowMinute(String time) throws ParseException {
        Date date = format(YYYYMMDDHHMMSS_FORMAT1).parse(time);
        return (System.currentTimeMillis() - date.getTime()) / (60 * 1000L);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间距现在是否已满 minutes 分钟; 不符合格式时算作已过期
     */
    public static boolean bIsOverTime(String time, int minutes) {
        try {
            return compareDateToNowMinute(time) >= minutes;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * yyyy-MM 的下一个月
     */
    public static String getNestMonth(String yearMonth) {
        return getNextMonth(yearMonth);
    }

    /**
     * 通知时间(yyyy-MM-dd HH:mm:ss): 今天显示 HH:mm, 昨天显示 昨天 HH:mm, 今年显示 MM-dd HH:mm,
     * 往年显示 yyyy-MM-dd HH:mm; 不符合格式时原样返回
     */
    public static String noticeShowDate(String time) {
        Date date = dateStringToDate(time, YYYYMMDDHHMMSS_FORMAT1);
        if (date == null) {
            return time == null ? "" : time;
        }
        long millis = date.getTime();
        int days = daysBeforeToday(millis);
        if (days == 0) {
            return getTimeFormt(millis, HHMM_FORMAT1);
        } else if (days == 1) {
            return "昨天 " + getTimeFormt(millis, HHMM_FORMAT1);
        } else if (isThisYear(millis)) {
            return getTimeFormt(millis, "MM-dd HH:mm");
        }
        return getTimeFormt(millis, YYYYMMDDHHMM_FORMAT1);
    }

    /**
     * 列表时间, 按毫秒时间 time 显示(同 messageMainShowDate(long)); date 为同一时间的字符串
     */
    public static String messageMainShowDate(String date, long time) {
        return messageMainShowDate(time);
    }

    /**
     * 相对今天的自然日天数: 今天为0, 昨天为1, 将来为负
     */
    private static int daysBeforeToday(long time) {
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        startOfDay(day);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static boolean isThisYear(long time) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) == year;
    }
}

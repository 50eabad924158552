/*
 * Date helpers built on java.util.Calendar, all static. They report today's day, month and year,
 * give month lengths, and sum or count days and months ahead of now or of a given calendar. They
 * also lay out a month as a week grid and count whole calendar days between two dates.
 * getDaysInMonth is the shared core that getFlowMonthDays and currentMonthRemainDays call.
 */
package cn.dortanor.commonlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    /**
     * The three cached fields are read once, when the class initializes. They keep that date for
     * the life of the process. The month is zero-based, as Calendar.MONTH is.
     */
    private static int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private static int monthOfYear = Calendar.getInstance().get(Calendar.MONTH);

    private static int curYear = Calendar.getInstance().get(Calendar.YEAR);

    public static int getDayOfMonth() {
        return dayOfMonth;
    }

    public static int getMonthOfYear() {
        return monthOfYear;
    }

    public static int getCurYear() {
        return curYear;
    }

    // 获取当月天数
    public static int getDaysInMonth(int month, int year) {

        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (year % 4 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * 计算接下来几个月的总天数
     */
    public static int getFlowMonthDays(int monthCount) {
        int flowmnthdays = 0;

        // Starts at next month, not the current one. Called in November with monthCount 2, it adds
        // December (31) and January of the next year (31), giving 62. A monthCount of 0 or less
        // returns 0.
        for (int i = 0; i < monthCount; i++) {
            Calendar calendar = Calendar.getInstance();
            // A fresh instance on each pass adds 1+i months to today. Calendar clamps the day, so
            // from the 31st the month still lands where expected.
            calendar.add(Calendar.MONTH, 1+i);
            flowmnthdays += getDaysInMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        }
        return flowmnthdays;
    }

    /**
     * 当月剩余天数
     */
    public static int currentMonthRemainDays() {
        Calendar calendar = Calendar.getInstance();
        // Counts today as well. On the 30th of a 30-day month the result is 30 - 30 + 1 = 1.
        return getDaysInMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)) - calendar.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * Returns how many month boundaries are crossed by a span of tag_days days that starts on the
     * given date. The caller's Calendar is cloned, so it is left unchanged.
     */
    public static int throughMonth(Calendar year_yue, int tag_days) {
        Calendar curCalendar = (Calendar) year_yue.clone();
        int currentMonth = curCalendar.get(Calendar.MONTH);
        int currentYear = curCalendar.get(Calendar.YEAR);
        // tag_days 包括当前日期在内，所以只往后加 tag_days - 1 天
        curCalendar.add(Calendar.DATE, tag_days - 1);
        int targetMonth = curCalendar.get(Calendar.MONTH);
        // Year difference times 12 plus the month difference handles spans that cross a year. From
        // 30 December, tag_days 5 ends on 3 January: (1 * 12) + (0 - 11) = 1.
        return ((curCalendar.get(Calendar.YEAR) - currentYear) * 12) + (targetMonth - currentMonth);
    }

    // 按星期排列当月日期
    // 返回日期数字数组，月初之前的位置为空串
    public static String[] getDaysOfMonth(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int startDay = cal.get(Calendar.DAY_OF_WEEK);
        int startIndex;
        if (startDay == Calendar.SUNDAY) {
            // Array length is the day count plus the leading blanks. A 30-day month that starts on
            // Tuesday (3) gets 30 + 2 = 32 slots.
            startIndex = days + 0;
        } else {
            startIndex = days + startDay - 1;
        }

        String[] dayNumbers = new String[startIndex];

        int start;
        if (startDay > 1) {
            // This fills indices 0..startDay-1 with blanks. The next loop starts at start - 1, so
            // it overwrites the last blank with "1". For Tuesday, indices 0 and 1 stay "" and
            // index 2 holds "1".
            for (start = 0; start < startDay + 0; start++) {
                dayNumbers[start] = "";
            }
        } else {
            // A month that starts on Sunday has no blanks. start = 1 makes the fill loop begin at
            // index 0.
            start = 1;
        }

        int index = 1;
        for (int i = start - 1; i < dayNumbers.length; i++) {
            dayNumbers[i] = index + "";
            index++;

        }
        return dayNumbers;
    }

    /**
     * 生成日期串
     *
     * @param mCalendar 参考日历
     * @param day       天
     * @return 按 TimeUtil.YYYYMMDD_FORMAT1 格式化的日期
     */
    public static String calendarClone(Calendar mCalendar, int day) {
        // The reference calendar is cloned, so the caller's month is kept. With the default
        // lenient Calendar, a day past month end rolls into the next month.
        Calendar cal = (Calendar) mCalendar.clone();
        cal.set(Calendar.DAY_OF_MONTH, day);
        return TimeUtil.getTimeFormt(cal, TimeUtil.YYYYMMDD_FORMAT1);
    }

    /**
     * 计算日期相差天数
     *
     * @param dateStart 起始
     * @param dateEnd   结束
     * @return
     * @throws ParseException
     */
    public static int daysBetween(Date dateStart, Date dateEnd)
            throws ParseException {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back drops the time of day. Only calendar dates are
        // compared.
        Date startDate = myFormatter.parse(myFormatter.format(dateStart));
        Date endDate = myFormatter.parse(myFormatter.format(dateEnd));
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // Adding the zone and DST offsets moves both instants onto local wall-clock time. The
        // whole-day division then does not lose a day across a DST change.
        long time1 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        cal.setTime(endDate);
        long time2 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // A long difference beyond int range makes Integer.parseInt throw NumberFormatException. A
        // negative result means dateEnd is before dateStart.
        return Integer.parseInt(String.valueOf(between_days));
    }

}

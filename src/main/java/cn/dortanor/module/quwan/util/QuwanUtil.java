/*
 * Builds the day cells for a month grid whose first column is Sunday. getDaysOfMonth pads the
 * start with blank cells, then fills one QzDay per date. Each date is marked by whether it falls
 * in the bookable window of qzDaysNum days and whether it matches the "#"-separated selected date.
 */
package cn.dortanor.module.quwan.util;

import cn.dortanor.commonlib.util.CalendarUtils;
import cn.dortanor.module.quwan.bean.QzDay;

import java.util.ArrayList;
import java.util.Calendar;

public class QuwanUtil {


    /**
     * 获取该月的数据
     *
     * @param calendar       所在月份
     * @param qzDaysNum      有效天数
     * @param selectedString 已选择的时间
     * @return 该月的日期列表
     */
    public static ArrayList<QzDay> getDaysOfMonth(Calendar calendar, int qzDaysNum, String selectedString) {
        String[] selectedDate = null;
        // A null selectedString leaves selectedDate null, so no cell is marked selected.
        if (selectedString != null && selectedString.split("#") != null) {
            selectedDate = selectedString.split("#");
        }
        // Works on a copy set to the 1st, so the caller's calendar keeps its date.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天

        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Calendar numbers Sunday as 1, so weakDay - 1 blank cells come before the 1st.
        int weakDay = day.get(Calendar.DAY_OF_WEEK);

        int layoutSize = 0;
        ArrayList<QzDay> qzDays = new ArrayList<>();

        if (weakDay == 1) {
            layoutSize = days + 0;
        } else {
            // Example: a 30-day month starting on Tuesday (3) needs 32 cells, with the 1st at
            // index 2.
            layoutSize = days + weakDay - 1;
        }
        //初始化该月的占位数据
        for (int i = 0; i < layoutSize; i++) {
            qzDays.add(new QzDay("", "", QzDay.DayType.NOT_ENABLE, false));
        }
        //先循环一次，算出所要替换的列表位置
        int t = 1;
        if (weakDay > 1) {
            for (int i = 0; i < weakDay + 0; i++) {
                qzDays.set(i, new QzDay("", "", QzDay.DayType.NOT_ENABLE, false));//如果不是，第一天位置不是星期一
            }
            t = weakDay;
        }
        int k = 1;
        // Runs once per date, filling index t-1 to the end with k = 1..days.
        for (int num = t - 1; num < qzDays.size(); num++) {
            QzDay.DayType dayType;
            // In the current month the window starts today: with today the 10th and qzDaysNum 3,
            // day 10 is TODAY and days 11 and 12 are ENABLE. In other months the first qzDaysNum
            // days are enabled.
            if (day.get(Calendar.YEAR) == CalendarUtils.getCurYear() && day.get(Calendar.MONTH) == CalendarUtils.getMonthOfYear()) {
                //如果是当前月
                if (k >= CalendarUtils.getDayOfMonth() && k < CalendarUtils.getDayOfMonth() + qzDaysNum) {
                    dayType = QzDay.DayType.ENABLE;
                    if (k == CalendarUtils.getDayOfMonth()) {
                        dayType = QzDay.DayType.TODAY;
                    }
                } else {
                    dayType = QzDay.DayType.NOT_ENABLE;
                }
            } else {
                //不是当前月
                if(k <= qzDaysNum) {
                    dayType = QzDay.DayType.ENABLE;
                } else {
                    dayType = QzDay.DayType.NOT_ENABLE;
                }
            }
            boolean hasSelected = false;

            // A selection needs exactly three parts: year, 1-based month and day. A non-numeric
            // part makes Integer.valueOf throw NumberFormatException.
            if(selectedDate != null && selectedDate.length == 3){            //存在选中时间
                if(Integer.valueOf(selectedDate[0]) == day.get(Calendar.YEAR) && Integer.valueOf(selectedDate[1]) == day.get(Calendar.MONTH) + 1
                        && Integer.valueOf(selectedDate[2]) == k){                          //如果是选中的日期
                    hasSelected = true;
                }
            }

            // k is post-incremented here, so the next cell gets the next date.
            qzDays.set(num, new QzDay(k + "", CalendarUtils.calendarClone(calendar, k++), dayType, hasSelected));
        }
        return qzDays;
    }


}

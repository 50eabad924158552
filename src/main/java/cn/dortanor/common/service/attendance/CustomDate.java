/*
 * Holds a calendar day as year, month (1 to 12) and day fields, plus week, selected and
 * isCheckCard, which no code here sets. The three-argument constructor pulls a month just outside
 * 1 to 12 into the neighbouring year, and equality compares only year, month and day.
 */
package cn.dortanor.common.service.attendance;

import java.io.Serializable;
import java.util.Calendar;

public class CustomDate implements Serializable{
    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;
    public int week;
    public int selected;
    public int isCheckCard;

    public CustomDate(int year, int month, int day) {
        // Any month above 12 becomes January of the next year and any below 1 becomes December of
        // the year before, so month 13 of 2023 gives 2024-1-1 for day 1; the day is never checked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar counts months from 0, so one is added to keep the field in 1 to 12.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }


    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }


    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof CustomDate){
            CustomDate customDate = (CustomDate)o;
            return (this.year == customDate.year && this.month == customDate.month && this.day == customDate.day);
        }
        return super.equals(o);
    }
}

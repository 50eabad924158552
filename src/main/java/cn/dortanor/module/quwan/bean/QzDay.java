/*
 * One cell of a calendar: the day text shown, its date key, a DayType and whether it is the
 * selected date. Only type has a setter, so a cell's type can move between TODAY, ENABLE and
 * NOT_ENABLE after creation while its name, date and selection stay fixed.
 */
package cn.dortanor.module.quwan.bean;

/**
 * 日历中的一天：name为显示的日，date为日期键（空串为占位格）
 */
public class QzDay {

    public enum DayType {
        TODAY, ENABLE, NOT_ENABLE
    }

    private String name;
    private String date;
    private DayType type;
    private boolean ordered;//是否为选中的日期

    public QzDay(String name, String date, DayType type, boolean ordered) {
        this.name = name;
        this.date = date;
        this.type = type;
        this.ordered = ordered;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public DayType getType() {
        return type;
    }

    public void setType(DayType type) {
        this.type = type;
    }

    public boolean isOrdered() {
        return ordered;
    }
}

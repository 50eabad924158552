/*
 * Wraps a list of QzSkuCalendar entries; the field has no access modifier, so code in the same
 * package can reach it without the accessors.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class QzSkuCalendarData extends Data {
    List<QzSkuCalendar> dataList;

    public List<QzSkuCalendar> getDataList() {
        return dataList;
    }

    public void setDataList(List<QzSkuCalendar> dataList) {
        this.dataList = dataList;
    }
}

package cn.dortanor.ybt.quxue.bean;

import cn.dortanor.ybt.base.BaseEntity;

import java.util.List;

public class QzSkuCalendarResult extends BaseEntity{
    
    /**
     * This field is package-private; from outside the package use getDataList, which returns null
     * until set.
     */
    List<QzSkuCalendar> dataList;

    public List<QzSkuCalendar> getDataList() {
        return dataList;
    }

    public void setDataList(List<QzSkuCalendar> dataList) {
        this.dataList = dataList;
    }
}

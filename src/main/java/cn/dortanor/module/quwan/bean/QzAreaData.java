/*
 * Wraps a list of QzArea records in a Data subclass; the list is stored and returned as given, and
 * is null until set.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class QzAreaData extends Data {
    private List<QzArea> areaList;

    public List<QzArea> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<QzArea> areaList) {
        this.areaList = areaList;
    }
}

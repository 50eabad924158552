/*
 * Wraps a list of QzClassify items in a Data subclass, storing and returning the list reference
 * unchanged.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class QzClassifyData extends Data {
    private List<QzClassify> dataList;

    public List<QzClassify> getDataList() {
        return dataList;
    }

    public void setDataList(List<QzClassify> dataList) {
        this.dataList = dataList;
    }
}

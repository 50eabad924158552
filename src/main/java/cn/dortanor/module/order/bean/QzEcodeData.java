/*
 * Wraps a page of voucher groups in resultList on top of Data. The list stays null until set.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

/**
 * 券码
 */

public class QzEcodeData extends Data {

    private List<QzEcode> resultList;

    public List<QzEcode> getResultList() {
        return resultList;
    }

    public void setResultList(List<QzEcode> resultList) {
        this.resultList = resultList;
    }
}

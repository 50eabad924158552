/*
 * Wraps a list of RefundReason items under resultList, stored and returned as the same reference
 * without copying.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class RefundReasonData extends Data {
    private List<RefundReason> resultList;

    public List<RefundReason> getResultList() {
        return resultList;
    }

    public void setResultList(List<RefundReason> resultList) {
        this.resultList = resultList;
    }
}

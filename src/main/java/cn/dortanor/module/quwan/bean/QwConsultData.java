/*
 * Response payload carrying one page of QwConsult items in resultList, null until setResultList
 * assigns it.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class QwConsultData extends Data{
    private List<QwConsult> resultList;

    public List<QwConsult> getResultList() {
        return resultList;
    }

    public void setResultList(List<QwConsult> resultList) {
        this.resultList = resultList;
    }
}

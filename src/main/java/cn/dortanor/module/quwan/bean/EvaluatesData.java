/*
 * Response payload carrying one page of Evaluates in resultList; the list is null until
 * setResultList is called.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

/**
 * 评价列表
 */
public class EvaluatesData extends Data{
    private List<Evaluates> resultList;

    public List<Evaluates> getResultList() {
        return resultList;
    }

    public void setResultList(List<Evaluates> resultList) {
        this.resultList = resultList;
    }
}

/*
 * Response payload carrying one page of favourite entries as QuXueMyCare items, null until
 * setResultList assigns it.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class QwFavorData extends Data{
    private List<QuXueMyCare> resultList;

    public List<QuXueMyCare> getResultList() {
        return resultList;
    }

    public void setResultList(List<QuXueMyCare> resultList) {
        this.resultList = resultList;
    }
}

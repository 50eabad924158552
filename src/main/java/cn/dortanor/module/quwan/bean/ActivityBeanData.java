/*
 * Response payload holding one page of activity list items in resultList, which stays null until
 * set.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class ActivityBeanData extends Data {
    private List<ActivityListBean> resultList;

    public List<ActivityListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ActivityListBean> resultList) {
        this.resultList = resultList;
    }
}

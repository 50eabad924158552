/*
 * Wraps a list of SearchRecommend entries in a Data subclass, storing and returning the list
 * reference as given.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

import java.util.List;

public class SearchRecommendData extends Data {

    private List<SearchRecommend> dataList;

    public List<SearchRecommend> getDataList() {
        return dataList;
    }

    public void setDataList(List<SearchRecommend> dataList) {
        this.dataList = dataList;
    }
}

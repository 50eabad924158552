/*
 * Wraps one Recommend as a list item of type 5, the highest item type among this package's
 * entities; only the constructor sets it.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import cn.dortanor.common.service.classzone.bean.Recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CZRecommendMsgEntity implements MultiItemEntity {
    Recommend recommend;

    public CZRecommendMsgEntity(Recommend recommend) {
        this.recommend = recommend;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}

/*
 * A multi-type list item holding a single activity bean, reporting type 3 so each activity gets
 * its own row in the list.
 */
package cn.dortanor.ybt.ui.main.bean;

import cn.dortanor.ybt.quxue.bean.ActivityListBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QuwanActEntity implements MultiItemEntity {

    ActivityListBean actBean;

    public QuwanActEntity(ActivityListBean actBean) {
        this.actBean = actBean;
    }

    public ActivityListBean getActBean() {
        return actBean;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

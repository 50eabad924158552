/*
 * List row of item type 3 for when there is no data, carrying only the int resId.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CZNotDataEntity implements MultiItemEntity {
    int resId;

    public CZNotDataEntity(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

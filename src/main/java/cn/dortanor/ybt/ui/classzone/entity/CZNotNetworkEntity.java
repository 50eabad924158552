/*
 * List row of item type 4 with the same shape as the no-data row: one int resId fixed at
 * construction.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CZNotNetworkEntity implements MultiItemEntity {
    int resId;

    public CZNotNetworkEntity(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}

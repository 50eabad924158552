/*
 * A stateless divider row; every instance reports TYPE_ITEM_DIVIDER, so the adapter draws it with
 * its divider layout.
 */
package cn.dortanor.common.service.bean;

import cn.dortanor.common.service.AdapterCommon;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdapterLine implements MultiItemEntity {

    @Override
    public int getItemType() {
        return AdapterCommon.TYPE_ITEM_DIVIDER;
    }
}

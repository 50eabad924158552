/*
 * A "see more" list entry; the constructor's type is returned as the adapter item type, so one
 * class can serve rows of different kinds.
 */
package cn.dortanor.common.service.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * “查看更多”条目，type 同时作为 adapter 的条目类型
 */
public class ItemMore implements MultiItemEntity {

    private String title;
    private int type;

    public ItemMore(int type, String title) {
        this.title = title;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

/*
 * A section header row that always reports TYPE_TITLE to the adapter. Its own type field, one of
 * the four constants 0 to 3, tells which section it heads.
 */
package cn.dortanor.common.service.bean;

import cn.dortanor.common.service.AdapterCommon;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AdapterTitle implements MultiItemEntity {

    public static final int TYPE_SQUARE = 0;
    public static final int TYPE_QUWAN = TYPE_SQUARE+1;
    public static final int TYPE_WEKE_FREE = TYPE_SQUARE+2;
    public static final int TYPE_WEKE = TYPE_SQUARE+3;


    private int type;
    /**
     * Defaults to true, so the one-argument constructor shows the "more" option; pass false to
     * hide it.
     */
    private boolean isShowMore = true;

    public AdapterTitle(int type) {
        this.type = type;
    }

    public AdapterTitle(int type, boolean isShowMore) {
        this.type = type;
        this.isShowMore = isShowMore;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return AdapterCommon.TYPE_TITLE;
    }
}

/*
 * A section-title row for a multi-type list. It carries a section code (square, quwan, free weke
 * or weke) and a flag that says whether a "more" link is shown.
 */
package cn.dortanor.ybt.ui.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class QinziTitleEntity implements MultiItemEntity {

    public static final int TYPE_SQUARE = 0;

    public static final int TYPE_QUWAN = 1;

    public static final int TYPE_WEKE_FREE = 2;

    public static final int TYPE_WEKE = 3;

    private int type;

    /**
     * Defaults to true, so the one-argument constructor always shows the link.
     */
    private boolean isShowMore = true;

    public QinziTitleEntity(int type) {
        this.type = type;
    }

    public QinziTitleEntity(int type, boolean isShowMore) {
        this.type = type;
        this.isShowMore = isShowMore;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns 0 for every section; the section itself is told apart through getType, not the item
     * type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

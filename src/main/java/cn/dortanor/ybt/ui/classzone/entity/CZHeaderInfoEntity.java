/*
 * Header row marker for a multi-type list, carrying no data; its item type is 0.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CZHeaderInfoEntity  implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}

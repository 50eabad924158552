/*
 * A content-free multi-type list item whose only role is to report type 100, used for a plain
 * separator row.
 */
package cn.dortanor.ybt.ui.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NormalLineEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 100;
    }
}

/*
 * Wraps one ClasszoneMessage as a list item of type 2; unlike the offline wrapper, its message can
 * be replaced after construction.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CZMsgEntity implements MultiItemEntity {
     ClasszoneMessage message;

    public CZMsgEntity(ClasszoneMessage message) {
        this.message = message;
    }

    public void setMessage(ClasszoneMessage message) {
        this.message = message;
    }

    public ClasszoneMessage getMessage() {
        return message;
    }


    @Override
    public int getItemType() {
        // The adapter chooses this row's layout from this value.
        return 2;
    }
}

/*
 * Wraps a ClasszoneMessage as a list item of type 1; the message is fixed at construction, as
 * there is no setter.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CZOfflineMsgEntity implements MultiItemEntity {
     ClasszoneMessage message;

    public CZOfflineMsgEntity(ClasszoneMessage message) {
        this.message = message;
    }

    public ClasszoneMessage getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

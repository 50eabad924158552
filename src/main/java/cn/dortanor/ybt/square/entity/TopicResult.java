/*
 * Result wrapper carrying a single Topic as its data, on top of BaseEntity.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

public class TopicResult extends BaseEntity {
    private Topic data;

    public Topic getData() {
        return data;
    }

    public void setData(Topic data) {
        this.data = data;
    }
}

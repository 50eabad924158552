/*
 * Result wrapper that adds a list of TopicRemind entries as data to the fields inherited from
 * BaseEntity.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

import java.util.List;

public class TopicRemindResult extends BaseEntity {
    private List<TopicRemind> data;

    public List<TopicRemind> getData() {
        return data;
    }

    public void setData(List<TopicRemind> data) {
        this.data = data;
    }
}

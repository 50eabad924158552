package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 列表条目(聊天消息、收藏)的公共父类, 可放入 Intent 传递.
 */
public class Entity implements Serializable {
    private static final long serialVersionUID = 1L;

}

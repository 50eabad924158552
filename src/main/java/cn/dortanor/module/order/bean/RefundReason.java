/*
 * Holds one refund reason as an id and its display text, read through getters only.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 退款原因
 */
public class RefundReason extends BaseBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}

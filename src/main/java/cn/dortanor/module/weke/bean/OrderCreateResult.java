/*
 * Carries an order-creation result: the ordersn string and an int isBuy, exposed through getters
 * only.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class OrderCreateResult extends BaseBean {

    private String ordersn;
    private int isBuy;

    public String getOrdersn() {
        return ordersn;
    }

    public int getIsBuy() {
        return isBuy;
    }
}

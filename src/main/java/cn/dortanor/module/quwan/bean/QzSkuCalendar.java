/*
 * Holds one calendar entry for a SKU: a date kept as a string, a price as a double and an int
 * count, each passed through plain accessors.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class QzSkuCalendar extends BaseBean {

    /**
     * Stored as given; nothing here parses or checks the date format.
     */
    private String skuDate;
    private double skuPrice;

    private int currentAmount;

    public String getSkuDate() {
        return skuDate;
    }

    public void setSkuDate(String skuDate) {
        this.skuDate = skuDate;
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
    }
}

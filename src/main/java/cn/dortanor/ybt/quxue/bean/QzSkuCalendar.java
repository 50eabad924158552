/*
 * One sku calendar day: a date string, a price and an amount, kept in private fields behind a
 * getter and setter each.
 */
package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;

public class QzSkuCalendar implements Serializable{
    private String skuDate;
    private double skuPrice;
    /**
     * An int, so it reads 0 when never set, and the price likewise reads 0.0.
     */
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

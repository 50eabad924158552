/*
 * Holds one SKU entry: id, name, description, attribute strings, counts as ints, and list and sale
 * prices as doubles, each exposed through plain accessors with no validation.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class QxSkus extends BaseBean {

    private int amount;
    private String attributes;
    private String attributesName;
    /**
     * Read back unchanged by getCurrentAmount; no method here ties it to amount or updates either
     * count.
     */
    private int currentAmount;
    private String descript;
    private double price;
    private double salePrice;
    private String skuId;
    private String skuName;

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAttributesName(String attributesName) {
        this.attributesName = attributesName;
    }

    /**
     * This int overload widens its argument to double before storing it, so setPrice(5) leaves
     * price at 5.0; an int argument selects this version and a double selects the other, and both
     * write the same field.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getAmount() {
        return amount;
    }

    public String getAttributesName() {
        return attributesName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAttributes() {
        return attributes;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public String getDescript() {
        return descript;
    }

    public String getSkuId() {
        return skuId;
    }
}

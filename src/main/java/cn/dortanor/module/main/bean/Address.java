/*
 * Holds one delivery address: its id, province, area and subarea ids, a display area name, street
 * text, recipient name and phone, and a default flag. All of these are read-only.
 */
package cn.dortanor.module.main.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 收货地址, isdefault 为 1 时是默认地址
 */
public class Address extends BaseBean {
    private String id;
    private String provinceId;
    private String areaId;
    private String subareaId;
    private String areaName;
    private String address;
    private String name;
    private String telephone;
    /**
     * Stored as an int rather than a boolean, so an address that has no value for it holds 0.
     */
    private int isdefault;

    public String getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getSubareaId() {
        return subareaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getIsdefault() {
        return isdefault;
    }
}

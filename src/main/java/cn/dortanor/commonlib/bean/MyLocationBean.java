/*
 * Mutable location holder with latitude and longitude as doubles and an address string.
 * Coordinates default to 0.0 until set, and this class cannot tell that apart from a real position
 * at zero.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 位置信息: 经纬度与地址
 */
public class MyLocationBean extends BaseBean {

    private double latitude;
    private double longitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

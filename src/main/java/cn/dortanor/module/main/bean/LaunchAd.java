/*
 * Holds one splash ad: image address, link address and link type, and the start and end times of
 * its display window, exposed only through getters.
 */
package cn.dortanor.module.main.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 闪屏广告, startdate/enddate 为毫秒时间戳; linktype 为 3 时在首页内打开 linkurl
 */
public class LaunchAd extends BaseBean {
    private String imgurl;
    private String linkurl;
    private int linktype;
    private long startdate;
    private long enddate;

    public String getImgurl() {
        return imgurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public int getLinktype() {
        return linktype;
    }

    public long getStartdate() {
        return startdate;
    }

    public long getEnddate() {
        return enddate;
    }
}

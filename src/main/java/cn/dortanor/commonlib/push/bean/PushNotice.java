/*
 * Read-only notice push: sender uid, title and the int flag showKaiTong. It provides getters only
 * and is Serializable.
 */
package cn.dortanor.commonlib.push.bean;

import java.io.Serializable;

/**
 * 通知推送
 */
public class PushNotice implements Serializable {

    private String fromUid;
    private String title;
    private int showKaiTong;

    public String getFromUid() {
        return fromUid;
    }

    public String getTitle() {
        return title;
    }

    public int getShowKaiTong() {
        return showKaiTong;
    }
}

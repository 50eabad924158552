/*
 * Plain serializable record of four public string fields that describe one push setting; it holds
 * no logic.
 */
package cn.dortanor.ybt.activity.qunchat.bean;

import java.io.Serializable;

public class PushSetGetBean implements Serializable {
    public String pushType;
    public String objectId;
    public String id;
    public String accountId;
}

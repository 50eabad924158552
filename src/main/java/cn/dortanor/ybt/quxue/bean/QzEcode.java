/*
 * Groups the codes of one order with its activity id and name, order id and expiry time.
 */
package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;
import java.util.List;

public class QzEcode implements Serializable{
    public String activityId;
    public String activityName;
    public String orderId;
    public String expireTime;
    public List<QzEcodeInfo> codeList;
}

/*
 * Gson target for a push payload; time defaults to the creation moment in epoch milliseconds, as a
 * string.
 */
package cn.dortanor.ybt.push.db;

import java.io.Serializable;

public class PushTableBean implements Serializable {
    public String pushType;
    public String channel;//推送通道
    public String time = String.valueOf(System.currentTimeMillis());;
    public String pId;
}

/*
 * Holds the same push fields as ClasszonePushBean, partly in snake_case, as public fields without
 * accessors or Serializable.
 */
package cn.dortanor.ybt.ui.classzone.entity;

public class ClasszonePushRemind {
    public int unit_id;
    public int q_id;
    public int msgId;
    public int replyId;
    public int zanId;
    public int isRemind;
    public long create_date;
    public int album_id;
    public String msgType;
    public int push_account_id;
    public String pushContent;
}

/*
 * A flat public-field push record with no nested command: a push id, a type code, the creation
 * date as text, the message content and a title.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

public class  PushFirstParentsBean extends BaseBean{
    /** serialVersionUID  */
    private static final long serialVersionUID = 4969376266560003834L;
    
    public String pId;
    /** 推送的消息类型  0：公众号，1：群组，5：系统消息 */
    public String pushType;

    /** 创建日期(long型时间) */
    public String createdate;
    
    public String pContent;  //消息内容
    
    public String title; //标题
    

}

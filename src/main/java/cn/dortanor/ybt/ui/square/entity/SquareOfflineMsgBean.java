package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.bean.FileBean;

import java.io.Serializable;
import java.util.List;

public class SquareOfflineMsgBean implements Serializable{
	public String qid;
    public String topicId;
    public String msgId;
    public String msgType;
    public String content;
    public String topicName;
    /**
     * Upload progress for a queued post. state uses the same codes as TopicMessage.state.
     */
    public int progress;
    public int state;//0.等待发送，1发送中,2.发送失败
    public List<FileBean> files;//图片上传文件
}

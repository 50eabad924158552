package cn.dortanor.ybt.ui.classzone.entity;

import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneMessageXmlHandler;

import java.io.Serializable;
import java.util.List;

public class ClasszoneMsgMessage implements Serializable{

	private static final long serialVersionUID = 5568923929830784877L;
	public int qId;
	public int msgId;
	public String content;
	public String topicId;
	public String topicName;
	public List<ClasszoneMessageXmlHandler.ItemStruct> shares;

	public int creatorId;
	public String personName;
	public String createdate;
	public int zanNum;
	public int viewNum;
	public int commentNum;
	public List<FileBean> files;
	/**
	 * This tempid is separate from ClasszoneMessage.tempid. Ordering and equality there read only
	 * the outer tempid and msg.msgId.
	 */
	public String tempid;
	public String MsgType;
	public ClasszoneMsgVideo msgVideo;
	public CzWeekRank rank;

	public int jxlxUserId;

	public int jxlxUserType;





}

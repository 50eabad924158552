/*
 * Holds one message with its replies, zans and display extras, and defines ordering and equality
 * for it.
 */
package cn.dortanor.ybt.ui.classzone.entity;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ClasszoneMessage implements Serializable,Comparable<ClasszoneMessage> {

	private static final long serialVersionUID = 6173435481826108797L;
	public int state = 0;
	public String qid;
	public ClasszoneMsgMessage msg;
	public List<ClasszoneMsgCommentary> replies;
	public List<ClasszoneMsgApproval> zans;

	public String u_headportait;
	public WeekRankMsg rankmsg;
	public String tempid;
	public int isClassTeacher;
	public boolean smsCheck;

	public int selectedAlbumId;

	public int progress;

	public String topicId;
	public String topicName;

	public int jxlxUserType;

	public int  msgId;

    // Newest first: sorts descending by msgId plus the optional tempid offset
    @Override
    public int compareTo(ClasszoneMessage o) {
        // The key adds tempid, parsed as a number, to msg.msgId: msgId 10 with tempid "0.5" gives
        // 10.5, with no tempid 10.0; msg must be non-null and tempid numeric or this throws.
        double thisMsgId=tempid==null?(msg.msgId+0f):(msg.msgId+Double.parseDouble(tempid));
        double arg0MsgId=o.tempid==null?(o.msg.msgId+0f):(o.msg.msgId+Double.parseDouble(o.tempid));
        BigDecimal thisMsgIdDecimal=new BigDecimal(thisMsgId);
        BigDecimal arg0MsgIdDecimal=new BigDecimal(arg0MsgId);
        // Comparing the other key to this one puts 10.5 before 10.0.
        return arg0MsgIdDecimal.compareTo(thisMsgIdDecimal);
    }

    @Override
    public boolean equals(Object obj) {
        ClasszoneMessage arg0=(ClasszoneMessage)obj;
        // Both tempids set: equal when the strings match, whatever msgId is; neither set: equal
        // when msg.msgId matches; only one set: never equal.
        if(arg0.tempid!=null&&tempid!=null){
            return arg0.tempid.equals(tempid);
        }else if(arg0.tempid==null&&tempid==null){
            return arg0.msg.msgId==msg.msgId;
        }else{
            return false;
        }
    }
}

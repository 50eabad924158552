package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClasszoneMsgApproval implements Serializable{
 
	private static final long serialVersionUID = -8683700942139084873L;
	public int	zanId;
	public int qId;
	public int msgId;
	public int creatorId;
	public String personName;
	public int status;
	public String createdate;
	public int jxlxUserId;

	public int jxlxUserType;

	@Override
	public boolean equals(Object anObject) {
		if(anObject==null){
		    return  false;
        }
		// Likes match on qId, creatorId and msgId only, so records that differ just in zanId or
		// status are equal. Other types fall back to identity.
		if(anObject instanceof ClasszoneMsgApproval){
			ClasszoneMsgApproval anObjectZan=(ClasszoneMsgApproval)anObject;
			return (qId==anObjectZan.qId && anObjectZan.creatorId==creatorId && msgId==anObjectZan.msgId);
		}else{
			return super.equals(anObject);
		}
	}
	


}

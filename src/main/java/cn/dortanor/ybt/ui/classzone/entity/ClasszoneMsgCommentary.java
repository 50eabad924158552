/*
 * Holds one reply to a message; equality, hashing and ordering all rest on replyId alone.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClasszoneMsgCommentary implements Serializable, Comparable<ClasszoneMsgCommentary> {

	private static final long serialVersionUID = -1802737699909838910L;
	public int replyId;
	public int qId;
	public int msgId;
	public int parentId;
	public int creatorId;
	public String personName;
	public int toCreatorId;
	public String toPersonName;
	public String content;
	public String createdate;
	public int jxlxUserId;


	public int jxlxUserType;

	public long localId;

	@Override
	public boolean equals(Object obj) {
		if(obj==null){
		    return  false;
		}
		// Two replies with the same replyId are equal even if their other fields differ; a
		// non-reply object falls back to Object identity.
		if(obj instanceof ClasszoneMsgCommentary){
			ClasszoneMsgCommentary anObjectReplies=(ClasszoneMsgCommentary)obj;
			return anObjectReplies.replyId==replyId;
		}else{
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return replyId;
	}

	@Override
	public int compareTo(ClasszoneMsgCommentary o) {
		// Ascending by replyId, so 3 sorts before 7.
		return Integer.valueOf(replyId).compareTo(o.replyId);
	}
}

/*
 * Holds one reply on a class-zone post, identified by replyId alone. Sorting, equality and hashing
 * all use that single int, so sets and sorted lists treat two objects with the same replyId as the
 * same reply, whatever their content.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 功能：评论
 **/
public class ClasszoneMsgCommentary extends BaseBean implements Comparable<ClasszoneMsgCommentary>{

	private static final long serialVersionUID = -1802737699909838910L;
	private String content;
	private String createdate;
	private int creatorId;
	private int jxlxUserId;
	private int jxlxUserType;
	private String msgId;
	private int parentId;
	private String personName;
	private int qId;
	/**
	 * Defaults to 0, so replies whose replyId was never set are all equal to each other.
	 */
	private int replyId;
	private int toCreatorId;
	private String toPersonName;
	private long localId;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public int getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	public int getJxlxUserId() {
		return jxlxUserId;
	}
	public void setJxlxUserId(int jxlxUserId) {
		this.jxlxUserId = jxlxUserId;
	}
	public int getJxlxUserType() {
		return jxlxUserType;
	}
	public void setJxlxUserType(int jxlxUserType) {
		this.jxlxUserType = jxlxUserType;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public int getqId() {
		return qId;
	}
	public void setqId(int qId) {
		this.qId = qId;
	}
	public int getReplyId() {
		return replyId;
	}
	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}
	public int getToCreatorId() {
		return toCreatorId;
	}
	public void setToCreatorId(int toCreatorId) {
		this.toCreatorId = toCreatorId;
	}
	public String getToPersonName() {
		return toPersonName;
	}
	public void setToPersonName(String toPersonName) {
		this.toPersonName = toPersonName;
	}
	public long getLocalId() {
		return localId;
	}
	public void setLocalId(long localId) {
		this.localId = localId;
	}
	@Override
	public int compareTo(ClasszoneMsgCommentary another) {
		// Sorts ascending by replyId; for example, 7 against 12 gives a negative result.
		// Integer.compareTo avoids the overflow that subtracting ids of opposite sign near the int
		// limits could cause.
		return Integer.valueOf(replyId).compareTo(another.replyId);
	}

	@Override
	public boolean equals(Object o) {
		if(o==null){
			return false;
		}
		if(o instanceof ClasszoneMsgCommentary){
			ClasszoneMsgCommentary con= (ClasszoneMsgCommentary) o;
			// Only replyId is compared; content, names and msgId are ignored.
			return this.replyId==con.replyId;
		}else{
			// Objects of other types fall back to BaseBean's equals.
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		// Consistent with equals for objects of this type: equal replyIds give equal hashes.
		return replyId;
	}
}

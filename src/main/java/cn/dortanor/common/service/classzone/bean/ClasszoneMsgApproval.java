/*
 * Serializable like record on a message, carrying its ids, the creator's name, a status, a date
 * string and a user id and type, with some fields given setters only and others getters too. Its
 * overridden equals compares content rather than identity, so List lookups such as contains,
 * indexOf or remove find a matching like even in a different instance.
 */
package cn.dortanor.common.service.classzone.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ClasszoneMsgApproval implements Serializable{
 
	private static final long serialVersionUID = -8683700942139084873L;
	public String zanId;
	public String qId;
	public String msgId;
	public String creatorId;
	public String personName;
	public int status;
	public String createdate;
	public String jxlxUserId;

	public int jxlxUserType;

	@Override
	public boolean equals(Object anObject) {
		// A null argument is never equal, which also keeps the field comparisons below from
		// reading a null object.
		if(anObject==null){
		    return  false;
        }
		// Likes match on qId, creatorId and msgId only, so records that differ just in zanId or
		// status are equal. Other types fall back to identity.
		if(anObject instanceof ClasszoneMsgApproval){
			ClasszoneMsgApproval anObjectZan=(ClasszoneMsgApproval)anObject;
			// TextUtils.equals treats two nulls as equal, so two fresh instances with all three
			// fields unset compare equal to each other.
			return (TextUtils.equals(qId, anObjectZan.qId) && TextUtils.equals(anObjectZan.creatorId, creatorId) && TextUtils.equals(msgId, anObjectZan.msgId));
		}else{
			// Object.equals is identity, and an object of another type cannot be this instance, so
			// this branch yields false.
			return super.equals(anObject);
		}
	}
	

	public String getZanId() {
		return zanId;
	}

	public void setZanId(String zanId) {
		this.zanId = zanId;
	}

	public void setqId(String qId) {
		this.qId = qId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setJxlxUserId(String jxlxUserId) {
		this.jxlxUserId = jxlxUserId;
	}

	public void setJxlxUserType(int jxlxUserType) {
		this.jxlxUserType = jxlxUserType;
	}
}

/*
 * Holds one favorited message: its id and owning account id, the source account's type, name,
 * image URL and id, a time, the message content, type, parameter and resource id, a public-account
 * id, and an optional single article. Each field is public and also has a plain getter and setter.
 * It extends Entity, and its fixed serialVersionUID keeps serialized instances readable after
 * changes to the class, as long as the fields stay compatible.
 */
package cn.dortanor.ybt.ui.user.adapter;

import cn.dortanor.ybt.bean.Entity;
import cn.dortanor.ybt.ui.user.bean.FavorArticle;

public class FavorItemBean extends Entity {
	private static final long serialVersionUID = 5907302837440457503L;
	public String id;
	public String accountId;
	public String msgSrcAccountType;
	public String msgSrcAccountName;
	public String msgSrcXxtName;
	public String msgSrcAccountImgUrl;
	public String msgSrcAccountId;
	public String doneTime;
	public String msgParam;
	public String msgContent;
	public String msgType;
	public String msgResourceId;

	public String mpId;//公共消息体公共号id

	public FavorArticle article;//单图文消息


	/**
	 * Getters and setters only read or assign the field; code that writes the public fields
	 * directly bypasses them with the same effect.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getMsgSrcAccountType() {
		return msgSrcAccountType;
	}

	public void setMsgSrcAccountType(String msgSrcAccountType) {
		this.msgSrcAccountType = msgSrcAccountType;
	}

	public String getMsgSrcAccountName() {
		return msgSrcAccountName;
	}

	public void setMsgSrcAccountName(String msgSrcAccountName) {
		this.msgSrcAccountName = msgSrcAccountName;
	}

	public String getMsgSrcXxtName() {
		return msgSrcXxtName;
	}

	public void setMsgSrcXxtName(String msgSrcXxtName) {
		this.msgSrcXxtName = msgSrcXxtName;
	}

	public String getMsgSrcAccountImgUrl() {
		return msgSrcAccountImgUrl;
	}

	public void setMsgSrcAccountImgUrl(String msgSrcAccountImgUrl) {
		this.msgSrcAccountImgUrl = msgSrcAccountImgUrl;
	}

	public String getMsgSrcAccountId() {
		return msgSrcAccountId;
	}

	public void setMsgSrcAccountId(String msgSrcAccountId) {
		this.msgSrcAccountId = msgSrcAccountId;
	}

	public String getDoneTime() {
		return doneTime;
	}

	public void setDoneTime(String doneTime) {
		this.doneTime = doneTime;
	}

	public String getMsgParam() {
		return msgParam;
	}

	public void setMsgParam(String msgParam) {
		this.msgParam = msgParam;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getMsgResourceId() {
		return msgResourceId;
	}

	public void setMsgResourceId(String msgResourceId) {
		this.msgResourceId = msgResourceId;
	}

	public String getMpId() {
		return mpId;
	}

	public void setMpId(String mpId) {
		this.mpId = mpId;
	}

	public FavorArticle getArticle() {
		return article;
	}

	public void setArticle(FavorArticle article) {
		this.article = article;
	}

}

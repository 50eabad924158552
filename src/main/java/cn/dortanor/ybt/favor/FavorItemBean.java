/*
 * A data holder for one favourited message, exposed both as public fields and through get/set
 * pairs. FavorListItem reads msgType to pick the row class and the forwarding form ("1" text, "2"
 * voice, "3" image, "4" video, "6" article, anything else default). It reads msgSrcAccountType to
 * decide how the sender is shown. For forwarding, msgParam is used as the voice length for type
 * "2", msgResourceId becomes the file path for types "2" and "3", and article supplies the
 * forwarded content for type "6".
 */
package cn.dortanor.ybt.favor;

import cn.dortanor.ybt.bean.Entity;

public class FavorItemBean extends Entity {

	/**
	 * Fixed so that serialized instances keep matching this class across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 5907302837440457503L;

	/**
	 * 收藏 的ID
	 */
	public String	id ;

	/**
	 * 账户的ID
	 */
	public String	accountId ;

	/**
	 * 消息发送者的类型
	 */
	public String	msgSrcAccountType ;

	/**
	 * 消息发送者的姓名
	 */
	public String	msgSrcAccountName ;

	/**
	 * 消息发送者的名称
	 */
	public String	msgSrcXxtName ;

	/**
	 * 消息发送者的头像
	 */
	public String	msgSrcAccountImgUrl ;

	/**
	 * 消息发送者的ID
	 */
	public String	msgSrcAccountId ;

	/**
	 * 消息发送的时间
	 */
	public String	doneTime ;

	/**
	 * 消息内容扩展字段
	 */
	public String	msgParam ;

	/**
	 * 消息内容
	 */
	public String	msgContent ;

	/**
	 * 消息类型
	 */
	public String	msgType ;

	/**
	 * 多媒体消息的id
	 */
	public String	msgResourceId ;

	/**
	 * 消息扩展字段
	 */
	public String mpId;

	/**
	 * 如果是多图文，包含多图文的一篇文章的数据
	 */
	public FavorArticle article;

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

	/**
	 * fillContent treats "1" to "5" specially; any other value shows msgSrcAccountName if it is
	 * not null.
	 */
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

	/**
	 * When forwarding a voice favourite, this is passed on as the voice length; every other type
	 * sends "0".
	 */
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

	/**
	 * Callers compare this with string literals such as "1".equals(...), so a null type selects
	 * the default row instead of throwing.
	 */
	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * Appended to "/ajax/getFile.do?fileId=" to build the content path for voice and image
	 * forwards.
	 */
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

	/**
	 * Read only for type "6"; if it is null, the forwarded message carries no transmit content.
	 */
	public FavorArticle getArticle() {
		return article;
	}

	public void setArticle(FavorArticle article) {
		this.article = article;
	}

}

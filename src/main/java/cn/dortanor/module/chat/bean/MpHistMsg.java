/*
 * Holds one MpHistMsg record as a bean with mostly snake_case fields, a list of MpInfo articles
 * and a push state. It implements MultiItemEntity so a multi-type list adapter can choose a row
 * layout from getItemType. getItemType maps msg_type onto one of the two constants. The rest is
 * plain getters and setters with no validation.
 */
package cn.dortanor.module.chat.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.bean.MpInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MpHistMsg extends BaseBean implements MultiItemEntity {
	/**
	 * These are the row type values returned by getItemType, not values stored in msg_type.
	 */
	public static final int TYPE_NEWS = 21;
	public static final int TYPE_NEWS_M = 22;
	private String mpmsg_id;
	private String mp_id;
	private String xmlcontent;
	private String item_id;
	private String createdate;
	private String issuedate;
	private String content;
	private int grade;
	/**
	 * msg_type defaults to 0 when never set, which getItemType turns into TYPE_NEWS_M.
	 */
	private int msg_type;
	private int state;
	private String author_id;
	private String typeStr;
	private int pushstate; //推送状态
	/**
	 * articles stays null until it is set, so readers must handle a null list as well as an empty
	 * one.
	 */
	private List<MpInfo> articles;

	public List<MpInfo> getArticles() {
		return articles;
	}

	public void setArticles(List<MpInfo> articles) {
		this.articles = articles;
	}

	public String getMpmsg_id() {
		return mpmsg_id;
	}

	public void setMpmsg_id(String mpmsg_id) {
		this.mpmsg_id = mpmsg_id;
	}

	public String getMp_id() {
		return mp_id;
	}

	public void setMp_id(String mp_id) {
		this.mp_id = mp_id;
	}

	public String getXmlcontent() {
		return xmlcontent;
	}

	public void setXmlcontent(String xmlcontent) {
		this.xmlcontent = xmlcontent;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getIssuedate() {
		return issuedate;
	}

	public void setIssuedate(String issuedate) {
		this.issuedate = issuedate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public int getPushstate() {
		return pushstate;
	}

	public void setPushstate(int pushstate) {
		this.pushstate = pushstate;
	}

	/**
	 * Only msg_type 1 maps to TYPE_NEWS (21). Any other value, such as 0 or 2, maps to TYPE_NEWS_M
	 * (22).
	 */
	@Override
	public int getItemType() {
		return msg_type == 1 ? TYPE_NEWS : TYPE_NEWS_M;
	}
}

/*
 * Carries the state of one outgoing notice: content, recipients, file ids to upload and server
 * message ids, plus a status whose changes are reported to an ISendNoticeInterface listener.
 * Status reads and writes go through a one-permit semaphore, and the listener is called only after
 * that permit is released. A retry counter decides which DOING and FAIL changes reach the
 * listener.
 */
package cn.dortanor.ybt.ui.notice.bean;

import android.content.Context;

import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class SendNoticeTask {

	
	public String XXTMsgId;
	public String YBTMsgId;
	public String SendToXXTContent;//上传xxt的消息内容
	private Status taskStatus = Status.READY;
	private Context ctx;
	private int sendSer=0;
	private ArrayList<String> fileIds;
	/**
	 * With one permit this acts as a mutex that is not reentrant, so code holding it must not call
	 * getTaskStatus or setTaskStatus.
	 */
	public Semaphore semp=new Semaphore(1);
	private List<String> needUpList;
	/**
	 * Copied from config_repeatNum when the task is built. Changing that static later affects only
	 * new tasks, yet setTaskStatus still compares repeat against the current value.
	 */
	public int repeat=config_repeatNum;
	public static int config_repeatNum = 2;
	public int type = 0;

	private long voiceLength = 0;

	/*** 是否是转发消息.*/
	public boolean bIsTransmitMsg = false;

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(final String msgContent) {
		this.msgContent = msgContent;
	}

	private String msgContent;
	/**
	 * UPLOADSUCCESS and UPLOADFAIL are separate from SUCCESS and FAIL; setTaskStatus filters only
	 * FAIL by repeat.
	 */
	public enum Status{
		READY,UPLOADSUCCESS,UPLOADFAIL,DOING,SUCCESS,FAIL;
	}
	/**
	 * 上传成员变量
	 */
	private int msgType;
	private String singName;
	public String orgId;
	private int msgSrcType;
	private String sourceId;
	private List<PhoneBookGroupBean> phoneBook;
	private String ErrorMsg;
	Object tag;//用于存储任务动态生成的页面GroupBean
	
	//在界面上直接用来显示的群组名
	public String showGroupName;
	
	/**
	 * 设置网络任务进展的接口
	 */
	private ISendNoticeInterface from;
	
	public ISendNoticeInterface getFrom() {
		return from;
	}

	public void setFrom(ISendNoticeInterface from) {
		this.from = from;
	}

	/**
	 * The listener must be set before any status change that notifies, since from is called
	 * without a null check.
	 */
	public void setTaskStatus(Status taskStatus) {
		try {
			semp.acquire();
			this.taskStatus = taskStatus;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}finally{
			semp.release();
		}
		/**状态改变，通知页面改变*/
		if (taskStatus == Status.DOING) {
			
			// Example with config_repeatNum 2: DOING notifies while repeat is 2 and stays silent
			// at 1 or 0. FAIL notifies only when repeat is 0 or below. READY, UPLOADSUCCESS,
			// UPLOADFAIL and SUCCESS always notify.
			if(repeat == config_repeatNum)
			from.onTaskStatusChanged(this);
			
		} else if (taskStatus != Status.FAIL) {
			
			from.onTaskStatusChanged(this);
			
		}else if (taskStatus == Status.FAIL && repeat <= 0) {
			
			from.onTaskStatusChanged(this);
		}
		
	}
	
	public Status getTaskStatus() {
		try {
			semp.acquire();
			return taskStatus;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}finally{
			semp.release();
		}
		// Reached only when the wait for the permit is interrupted, so callers can receive null.
		return null;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	/**
	 * @return the ctx  
	 */
	public Context getCtx() {
		return ctx;
	}

	/**
	 * @param ctx
	 *            the ctx to set
	 */
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}


	/**
	 * @return the singName
	 */
	public String getSingName() {
		return singName;
	}

	/**
	 * @param singName
	 *            the singName to set
	 */
	public void setSingName(String singName) {
		this.singName = singName;
	}

	/**
	 * @return the msgType
	 */
	public int getMsgType() {
		return msgType;
	}

	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * @return the msgSrcType
	 */
	public int getMsgSrcType() {
		return msgSrcType;
	}

	/**
	 * @param msgSrcType
	 *            the msgSrcType to set
	 */
	public void setMsgSrcType(int msgSrcType) {
		this.msgSrcType = msgSrcType;
	}


	/**
	 * @return the needUpList
	 */
	public List<String> getNeedUpList() {
		return needUpList;
	}

	/**
	 * @param needUpList the needUpList to set
	 */
	public void setNeedUpList(List<String> needUpList) {
		this.needUpList = needUpList;
	}
	
	/**
	 * Creates the list on first use, so with a null needUpList the first call leaves a one-element
	 * list.
	 */
	public void addNeedUpList(String needUp){
		if(null==needUpList ){
			needUpList=new ArrayList<String>();
		}
		needUpList.add(needUp);
	}

	/**
	 * @return the sendSer
	 */
	public int getSendSer() {
		return sendSer;
	}

	/**
	 * @param sendSer the sendSer to set
	 */
	public void setSendSer(int sendSer) {
		this.sendSer = sendSer;
	}


	/**
	 * @return the fileIds
	 */
	public ArrayList<String> getFileIds() {
		return fileIds;
	}

	/**
	 * @param fileIds the fileIds to set
	 */
	public void setFileIds(ArrayList<String> fileIds) {
		this.fileIds = fileIds;
	}
	
	public void addFileIds(String fileId){
		if(null==fileIds){
			fileIds=new ArrayList<String>();
		}
		fileIds.add(fileId);
	}

	/**
	 * setFileIds stores the caller's list itself, so removeAll here also empties that list before
	 * the field is set to null. A later addFileIds starts a fresh list.
	 */
	public void resetfileIds(){
		if(null!=fileIds){
			fileIds.removeAll(fileIds);
			fileIds=null;
		}
	}
	/**
	 * @return the phoneBook
	 */
	public List<PhoneBookGroupBean> getPhoneBook() {
		return phoneBook;
	}

	/**
	 * @param phoneBook the phoneBook to set
	 */
	public void setPhoneBook(List<PhoneBookGroupBean> phoneBook) {
		this.phoneBook = phoneBook;
	}

	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return ErrorMsg;
	}

	/**
	 * @param errorMsg the errorMsg to set
	 */
	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}

	public long getVoiceLength() {
		return voiceLength;
	}

	public void setVoiceLength(long voiceLength) {
		this.voiceLength = voiceLength;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	private String sendTime;
	
	/**
	 * @return the sendTime
	 */
	public String getSendTime() {
		return sendTime;
	}

	/**
	 * @param sendTime the sendTime to set
	 */
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	public String getShowGroupName() {
		return showGroupName;
	}

	public void setShowGroupName(String showGroupName) {
		this.showGroupName = showGroupName;
	}
}

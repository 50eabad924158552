package cn.dortanor.ybt.ui.notice.bean;

import android.content.Context;

import cn.dortanor.ybt.ui.notice.utils.INoticeInterface;

import java.util.HashMap;

/**
 * One notice load or save job. TaskId is one of the constants above, and status changes are
 * reported to from.
 */
public class NoticeTask {
	/***获取通知，数据库*/
	public static final  int GetNoticeFromDb=1;
	/***获取通知，网络*/
	public static final int GetNoticeFromNet=2;
	/***获取下一页通知，数据库*/
	public static final int GetNextNoticeFromDb=3;
	/***获取下一页通知，网络*/
	public static final int GetNextNoticeFromNet=4;
	/***插入通知到数据库*/
	public static final int SetNoticeToDb=5;
	/***获取发送消息，数据库*/
	public static final int GetSendNoticeFromDb=6;
	/***获取发送消息，网络*/
	public static final int GetSendNoticeFromNet=7;
	/***插入发送消息到数据库*/
	public static final int SetSendNoticeToDb=8;
	private int TaskId;
	private HashMap taskParams;
	private Context ctx;
	private INoticeInterface from;
	public int repeat = 2;
	private Object tag;
	private Status taskStatus = Status.READY;
	
	public static enum Status {
		READY, DOING, SUCCESS, FAIL;
	}
	/**
	 * @return the taskId
	 */
	public int getTaskId() {
		return TaskId;
	}
	/**
	 * @param taskId the taskId to set
	 */
	public void setTaskId(int taskId) {
		TaskId = taskId;
	}
	/**
	 * @return the taskParams
	 */
	public HashMap getTaskParams() {
		return taskParams;
	}
	/**
	 * @param taskParams the taskParams to set
	 */
	public void setTaskParams(HashMap taskParams) {
		this.taskParams = taskParams;
	}
	/**
	 * @return the ctx
	 */
	public Context getCtx() {
		return ctx;
	}
	/**
	 * @param ctx the ctx to set
	 */
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
	/**
	 * @return the from
	 */
	public INoticeInterface getFrom() {
		return from;
	}
	/**
	 * @param from the from to set
	 */
	public void setFrom(INoticeInterface from) {
		this.from = from;
	}
	
	
	/**
	 * @return the taskStatus
	 */
	public Status getTaskStatus() {
		return taskStatus;
	}
	/**
	 * @param taskStatus the taskStatus to set
	 */
	public void setTaskStatus(Status taskStatus) {
		this.taskStatus = taskStatus;
		from.onTaskStatusChanged(this);
	}
	
	/**
	 * @return the tag
	 */
	public Object getTag() {
		return tag;
	}
	/**
	 * @param tag the tag to set
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}

}

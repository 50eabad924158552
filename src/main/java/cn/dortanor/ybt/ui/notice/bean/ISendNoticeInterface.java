/*
 * Callback that receives a SendNoticeTask whenever that task reports a status change.
 */
package cn.dortanor.ybt.ui.notice.bean;

public interface ISendNoticeInterface{
	public void onTaskStatusChanged(SendNoticeTask task);
}

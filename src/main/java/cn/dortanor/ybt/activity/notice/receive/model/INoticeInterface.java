/*
 * Callback that a notice task's source implements to learn of status changes and results.
 */
package cn.dortanor.ybt.activity.notice.receive.model;

public interface INoticeInterface {
    public abstract void onTaskStatusChanged(NoticeTask task);
    public abstract void handleNotice(NoticeTask task, Object... objects);
}

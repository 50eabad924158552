package cn.dortanor.ybt.ui.notice.utils;

import cn.dortanor.ybt.ui.notice.bean.NoticeTask;

/**
 * 通知模块的公共接口
 */

public interface INoticeInterface {
    /**
     * 任务状态改变的回调接口
     * @param noticeTask
     */
    public void onTaskStatusChanged(NoticeTask noticeTask);

    /**
     * 处理订阅的通知
     * @param noticeTask
     * @param objects 供参考
     */
    public void handleNotice(NoticeTask noticeTask, Object ...objects);
}

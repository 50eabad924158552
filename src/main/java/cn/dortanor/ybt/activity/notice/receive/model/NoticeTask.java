/*
 * Describes one unit of work for the notice service: a type id, a parameter map, the
 * INoticeInterface to report to, a retry budget and a status. The service's worker reads the
 * status to decide whether to run, retry or drop the task. Every status change is pushed to the
 * callback.
 */
package cn.dortanor.ybt.activity.notice.receive.model;

import android.content.Context;

import java.util.HashMap;

public class NoticeTask {

    /*
     *  @Task id数据说明：
     *      @GetNoticeFromDb：直接从数据库读取数据
     *          @taskparams: HashMap参数
     *              1）fromId（Integer）：读取ID段的开始ID（注意，方向是降序）
     *              2）pageSize:读取多少条数据
     *          @return：List<NoticeItemBean>
     *      @GetNoticeFromNet:从网络中获取公告
     *          @taskparams: HashMap参数
     *              1）fromId（Integer）：读取ID段的开始ID
     *              2）pageSize:读取多少条数据
     *              3）direction:读取方向
     *          @return：List<NoticeItemBean>
     *      @SetNoticeToDb：把公告数据持久化到数据库中
     *          @taskparams: HashMap参数
     *              1）noticeList:要写入的公告列表
     *          @return:"ok"
     *      @GetSendNoticeFromDb：直接从数据库获取发送公告
     *      @GetSendNoticeFromNet:从网络获取某一页发送公告
     *      @SetSendNoticeToDb：把某一批公告写入到本地数据库
     *          @return:"ok"
     *
     */
    public static final int GetNoticeFromDb=1;
    public static final int GetNoticeFromNet=2;
    public static final int GetNextNoticeFromDb=3;
    public static final int GetNextNoticeFromNet=4;
    public static final int SetNoticeToDb=5;
    public static final int GetSendNoticeFromDb=6;
    public static final int GetSendNoticeFromNet=7;
    public static final int SetSendNoticeToDb=8;


    private int TaskId;
    private HashMap taskParams;
    private Context ctx;
    private INoticeInterface from;
    /**
     * Attempts left. Network and read tasks spend one per attempt, so the default of 2 allows one
     * retry after a FAIL.
     */
    public int repeat=2;
    /**
     * A new task starts READY, so the worker runs it on its first pass after queuing.
     */
    private Status taskStatus= Status.READY;
    private Object tag;

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        this.TaskId = taskId;
    }

    public HashMap getTaskParams() {
        return taskParams;
    }

    public void setTaskParams(HashMap taskParams) {
        this.taskParams = taskParams;
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }


    public INoticeInterface getFrom() {
        return from;
    }

    public void setFrom(INoticeInterface from) {
        this.from = from;
    }

    public enum Status {
        READY, DOING, SUCCESS, FAIL
    }

    public Status getTaskStatus() {
        return taskStatus;
    }

    /**
     * Calls from.onTaskStatusChanged on every change, so setFrom must be called before the task is
     * queued or any status is set.
     */
    public void setTaskStatus(Status taskStatus) {
        this.taskStatus = taskStatus;
        from.onTaskStatusChanged(this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

/*
 * An Android started service runs notice tasks, for received and sent notices, from a static queue
 * on a background thread. Callers enqueue a NoticeTask with newTask, and onStartCommand starts a
 * worker that polls the queue every 200 ms. The worker runs READY tasks, and FAIL tasks with
 * repeats left, through doTask, and it drops tasks that succeeded or ran out of repeats. Database
 * tasks read or write local tables and report straight back through the task's INoticeInterface.
 * Network tasks send a request tagged with the task and finish in onSuccessResult or onFailResult,
 * which also advance the last-seen ids kept in LastFlushNoticeId_Table.
 */
package cn.dortanor.ybt.activity.notice.receive.model;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.notice.network.YBT_GetNoticeListRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetNoticeListResult;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_GetReceiveNoticeResult;
import cn.dortanor.ybt.db.LastFlushNoticeId_Table;
import cn.dortanor.ybt.db.ReceiveNotice_Table;
import cn.dortanor.ybt.db.SendNotice_Table;
import cn.dortanor.ybt.log.YBTLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class NoticeModel extends Service implements ResultInterface, Runnable {

    /**
     * Static queue shared by newTask callers and the one worker thread started in onStartCommand.
     * Tasks leave it only after run sees SUCCESS, or FAIL with no repeats left.
     */
    private static ArrayList<NoticeTask> allTask = new ArrayList<NoticeTask>();

    /**
     * Only appends under the queue's lock. The worker picks the task up on a later pass, as long
     * as isRun is set.
     */
    public static void newTask(NoticeTask task) {
        synchronized (allTask) {
            allTask.add(task);
        }
    }

    /**
     * Held statically so that a new service instance can see whether a worker from an earlier
     * instance is still alive.
     */
    private static Thread worker;

    public static class MsgObj {
        NoticeTask task;
        Object result;
    }

    /**
     * Call ids given to the requests and matched in onSuccessResult, so that a receive-list
     * response (1) can be told from a sent-list response (2).
     */
    public final int GETLISTID = 1;
    public final int GETSENDLISTID = 2;

    /**
     * Copies the org id, message id, sender account and content of each response entry into a
     * bean. Returns null if the result, its datas or its data list is null, and an empty list for
     * an empty data array.
     */
    public List<NoticeItemBean> initReceiveNoticeFromNetFormatToDbFormat(YBT_GetReceiveNoticeResult result){
        List<NoticeItemBean> listret=null;
        if(result!=null && result.datas!=null && result.datas.data!=null){
            listret=new ArrayList<NoticeItemBean>();
            for(YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct data:result.datas.data){
                NoticeItemBean item=new NoticeItemBean();
                item.orgId=data.orgId;
                item.NoticeMsgId=data.notifyMsgId;
                item.sendAccountId=data.sendAccountId;
                item.content=data.msgContent;
                listret.add(item);
            }
        }
        return listret;
    }

    /**
     * Same conversion for sent notices, but with no sender account. The string message id is
     * parsed with Integer.valueOf, so "57" becomes 57 and a non-numeric id throws
     * NumberFormatException.
     */
    public List<NoticeItemBean> initSendNoticeFromNetFormatToDbFormat(YBT_GetNoticeListResult result){
        List<NoticeItemBean> listret=null;
        if(result!=null && result.datas!=null && result.datas.resultDatas!=null){
            listret=new ArrayList<NoticeItemBean>();
            for(YBT_GetNoticeListResult.GetNoticeList_Notice data:result.datas.resultDatas){
                NoticeItemBean item=new NoticeItemBean();
                item.orgId=data.orgId;
                item.NoticeMsgId=Integer.valueOf(data.notifyMsgId);
                item.content=data.msgContent;
                listret.add(item);
            }
        }
        return listret;
    }

    //按任务类型执行任务，结果回调给任务来源
    public void doTask(NoticeTask task) {
        if (task == null) {
            return;
        }
        switch (task.getTaskId()) {
            case NoticeTask.GetNoticeFromDb:
                task.setTaskStatus(NoticeTask.Status.DOING);
                task.repeat--;
                HashMap param = task.getTaskParams();
                // The params must hold Integer values under fromId and pageSize. A missing key
                // makes the unboxing throw NullPointerException.
                int beginId = (Integer) param.get("fromId");
                int pageSize = (Integer) param.get("pageSize");
                List<NoticeItemBean> noticelist = getReceiveNoticeListFromDb(beginId, pageSize);
                task.getFrom().handleNotice(task, noticelist);
                task.setTaskStatus(NoticeTask.Status.SUCCESS);
                break;
            case NoticeTask.GetNoticeFromNet:
                task.setTaskStatus(NoticeTask.Status.DOING);
                // Each network attempt spends one repeat. With the default of 2, a FAIL after the
                // first attempt gets one retry from run, and a second FAIL gets the task dropped.
                task.repeat--;
                HashMap param1 = task.getTaskParams();
                int beginId1 = (Integer) param1.get("fromId");
                int pageSize1 = (Integer) param1.get("pageSize");
                // direction is passed to the request unchanged.
                int direction=(Integer)param1.get("direction");
                GetReceiveNoticeListFromNet(direction,beginId1, pageSize1, task);
                break;
            case NoticeTask.SetNoticeToDb:
                task.setTaskStatus(NoticeTask.Status.DOING);
                // This type spends no repeat. The list stored under noticeList must be non-null,
                // because the write loop iterates it directly.
                List<NoticeItemBean> list=(List<NoticeItemBean>)task.getTaskParams().get("noticeList");
                writeReceiveNoticeListToDb(list);
                // Reports the fixed string "ok", not the rows written.
                task.getFrom().handleNotice(task, "ok");
                task.setTaskStatus(NoticeTask.Status.SUCCESS);
                break;
            case NoticeTask.GetSendNoticeFromDb:
                task.setTaskStatus(NoticeTask.Status.DOING);
                task.repeat--;
                HashMap param2 = task.getTaskParams();
                int beginId2 = (Integer) param2.get("fromId");
                int pageSize2 = (Integer) param2.get("pageSize");
                List<NoticeItemBean> noticelist2 = getSendNoticeListFromDb(beginId2, pageSize2);

                task.getFrom().handleNotice(task, noticelist2);
                task.setTaskStatus(NoticeTask.Status.SUCCESS);

                break;
            case NoticeTask.GetSendNoticeFromNet:
                task.setTaskStatus(NoticeTask.Status.DOING);
                task.repeat--;
                HashMap param3 = task.getTaskParams();
                int beginId3 = (Integer) param3.get("fromId");
                int pageSize3 = (Integer) param3.get("pageSize");
                int direction3=(Integer)param3.get("direction");
                GetSendNoticeListFromNet(direction3,beginId3, pageSize3, task);
                break;
            case NoticeTask.SetSendNoticeToDb:
                // Copies the caller's list into a new ArrayList, so the write loop iterates its
                // own list.
                List<NoticeItemBean> ibean=new ArrayList((List<NoticeItemBean>) task.getTaskParams().get("noticeList"));
                writeSendNoticeListToDb(ibean);
                task.setTaskStatus(NoticeTask.Status.DOING);
                task.getFrom().handleNotice(task, "ok");
                task.setTaskStatus(NoticeTask.Status.SUCCESS);
                break;
        }

    }
    private YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct getReceiveNoticeFromDb(int NotifyMsgId){
        return null;
    }
    /**
     * Builds the query from the starting id. A fromId of 0 selects every row, newest first. Any
     * other value selects only ids strictly below it, so fromId 120 yields 119, 118 and so on, if
     * present, in descending order.
     */
    private List<NoticeItemBean> getReceiveNoticeListFromDb(int FromNotifyMsgId, int pageSize) {
        ReceiveNotice_Table tb = new ReceiveNotice_Table(getApplicationContext());
        String sql;
        if (FromNotifyMsgId==0) {
            sql = "select " + ReceiveNotice_Table.NOTIFYMSGID
                    + "," + ReceiveNotice_Table.ORG_ID + ","
                    + ReceiveNotice_Table.NOTICE_CONTENT + ","
                    + ReceiveNotice_Table.SENDACCOUNTID + " from " + ReceiveNotice_Table.T_NAME
                    + " order by " + ReceiveNotice_Table.NOTIFYMSGID + " desc";
        } else {
            sql = "select " + ReceiveNotice_Table.NOTIFYMSGID
                    + "," + ReceiveNotice_Table.ORG_ID + ","
                    + ReceiveNotice_Table.NOTICE_CONTENT + ","
                    + ReceiveNotice_Table.SENDACCOUNTID + " from " + ReceiveNotice_Table.T_NAME
                    + " where " + ReceiveNotice_Table.NOTIFYMSGID + "<" + String.valueOf(FromNotifyMsgId)
                    + " order by " + ReceiveNotice_Table.NOTIFYMSGID + " desc";
        }
        Cursor c = tb.QueryBySQL(sql);
        // Returns null rather than an empty list when nothing matches, and callers receive that
        // null through handleNotice.
        if (c.getCount() > 0) {
            List<NoticeItemBean> list = new ArrayList<NoticeItemBean>();
            // moveToFirst is needed before the do-while, because a fresh cursor sits before its
            // first row.
            c.moveToFirst();
            do {
                NoticeItemBean item = new NoticeItemBean();
                item.orgId = c.getString(c.getColumnIndex(ReceiveNotice_Table.ORG_ID));
                item.content = c.getString(c.getColumnIndex(ReceiveNotice_Table.NOTICE_CONTENT));
                item.NoticeMsgId = c.getInt(c.getColumnIndex(ReceiveNotice_Table.NOTIFYMSGID));
                item.sendAccountId = c.getInt(c.getColumnIndex(ReceiveNotice_Table.SENDACCOUNTID));
                list.add(item);
                YBTLog.d("ybt", item.toString());
            } while (c.moveToNext());
            c.close();
            tb.closeDb();
            return list;
        } else {
            c.close();
            tb.closeDb();
            return null;
        }

    }
    /**
     * Sent-notice counterpart that reads only the id and the content. A null cursor and a query
     * with no rows both return null.
     */
    private List<NoticeItemBean> getSendNoticeListFromDb(int FromNotifyMsgId, int pageSize) {
        SendNotice_Table tb = new SendNotice_Table(getApplicationContext());
        String sql;
        if (FromNotifyMsgId==0) {
            sql = "select " + SendNotice_Table.NOTIFY_MSG_ID
                    + "," + SendNotice_Table.CONTENT + " from " + SendNotice_Table.T_NAME
                    + " order by " + SendNotice_Table.NOTIFY_MSG_ID + " desc";
        } else {
            sql = "select " + SendNotice_Table.NOTIFY_MSG_ID
                    + "," + SendNotice_Table.CONTENT + " from " + SendNotice_Table.T_NAME
                    + " where " + SendNotice_Table.NOTIFY_MSG_ID + "<" + String.valueOf(FromNotifyMsgId)
                    + " order by " + SendNotice_Table.NOTIFY_MSG_ID + " desc";
        }
        Cursor c = tb.QueryBySQL(sql);
        List<NoticeItemBean> retlist = null;
        if (c != null) {
            if (c.getCount() > 0) {
                retlist = new ArrayList<NoticeItemBean>();
                c.moveToFirst();
                do {
                    NoticeItemBean item = new NoticeItemBean();
                    item.content = c.getString(c.getColumnIndex(SendNotice_Table.CONTENT));
                    item.NoticeMsgId = c.getInt(c.getColumnIndex(SendNotice_Table.NOTIFY_MSG_ID));
                    retlist.add(item);
                    YBTLog.d("ybt", item.toString());
                } while (c.moveToNext());
                c.close();
                tb.closeDb();
            } else {
                c.close();
                tb.closeDb();
            }
        }
        return retlist;
    }

    //把信息写入到本地数据库中
    private void writeReceiveNoticeToDb(ReceiveNotice_Table tb,NoticeItemBean notice){

        // Inserts only when no row already has this message id, so writing an overlapping page
        // again adds no duplicates. If the cursor is null, nothing is written.
        Cursor c = tb.QueryBy(ReceiveNotice_Table.NOTIFYMSGID, notice.NoticeMsgId);
        if (c != null) {
            if (c.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put(ReceiveNotice_Table.ORG_ID, notice.orgId);
                values.put(ReceiveNotice_Table.NOTICE_CONTENT, notice.content);
                values.put(ReceiveNotice_Table.NOTIFYMSGID, notice.NoticeMsgId);
                values.put(ReceiveNotice_Table.SENDACCOUNTID, notice.sendAccountId);
                tb.insert(values);
            }
            c.close();
        }
    }

    /**
     * Opens one table handle for the whole batch and closes it after the last row.
     */
    private void writeReceiveNoticeListToDb(List<NoticeItemBean> noticeList){
        ReceiveNotice_Table tb = new ReceiveNotice_Table(getApplicationContext());
        for(NoticeItemBean notice:noticeList){
            writeReceiveNoticeToDb(tb,notice);
        }
        tb.closeDb();
    }
    private void writeSendNoticeToDb(SendNotice_Table tb,NoticeItemBean notice){

        // Same duplicate check, keyed on the sent message id.
        Cursor c = tb.QueryBy(SendNotice_Table.NOTIFY_MSG_ID, notice.NoticeMsgId);
        if (c != null) {
            if (c.getCount() <= 0) {
                ContentValues values = new ContentValues();
                values.put(SendNotice_Table.CONTENT, notice.content);
                values.put(SendNotice_Table.NOTIFY_MSG_ID, notice.NoticeMsgId);
                tb.insert(values);
            }
            c.close();
        }
    }

    private void writeSendNoticeListToDb(List<NoticeItemBean> noticeList){
        SendNotice_Table tb = new SendNotice_Table(getApplicationContext());
        for(NoticeItemBean notice:noticeList){
            writeSendNoticeToDb(tb,notice);
        }
        tb.closeDb();
    }

    //从网络上获取通知列表
    private void GetReceiveNoticeListFromNet(int direction,int FromNotifyMsgId,int pageSize,NoticeTask task) {
        // The task travels as the request tag so the callbacks can find it. GETLISTID lets
        // onSuccessResult choose the receive-list parser.
        YBT_GetReceiveNoticeRequest request
                = new YBT_GetReceiveNoticeRequest(GETLISTID, String.valueOf(FromNotifyMsgId), pageSize,1,direction);
        request.setIcallback(this);
        request.setTag(task);
        request.sendRequest("post", false);
    }

    private void GetSendNoticeListFromNet(int direction,int FromNotifyMsgId,int pageSize,NoticeTask task) {
        // Needs a logged-in user, whose Web_id goes into the request.
        YBT_GetNoticeListRequest request
                = new YBT_GetNoticeListRequest(GETSENDLISTID, UserMethod.getLoginUser().Web_id, String.valueOf(FromNotifyMsgId), pageSize,1,direction);
        request.setIcallback(this);
        request.setTag(task);
        request.sendRequest("post", false);
    }

    /**
     * Keeps the highest receive id seen so far. It starts from the stored value, or from 0 when
     * the table is empty, and takes the maximum over the response. For example, a stored 40 and
     * ids 37, 45 and 42 store 45, while an empty table and ids 3 and 9 insert 9. A null datas or
     * data list leaves the table untouched.
     */
    public void setReceiveId(YBT_GetReceiveNoticeResult result) {
        if (result.datas != null && result.datas.data != null) {
            int dbreceid = 0;
            boolean dbisnull = true;
            LastFlushNoticeId_Table tb = new LastFlushNoticeId_Table(getApplicationContext());
            Cursor c = tb.Query();
            // Only the first row of the table is read.
            if (c.getCount() > 0) {
                c.moveToFirst();
                dbreceid = c.getInt(c.getColumnIndex(LastFlushNoticeId_Table.RECEIVE));
                dbisnull = false;
            }
            c.close();
            for (YBT_GetReceiveNoticeResult.GetReceiveNotice_body_struct data : result.datas.data) {
                if (data.notifyMsgId > dbreceid) {
                    dbreceid = data.notifyMsgId;
                }
            }
            ContentValues value = new ContentValues();
            value.put(LastFlushNoticeId_Table.RECEIVE, dbreceid);
            // Inserts a row when the table had none, and otherwise updates the RECEIVE column in
            // place.
            if (dbisnull) {
                tb.insert(value);
            } else {
                tb.update(LastFlushNoticeId_Table.RECEIVE, dbreceid);
            }
            tb.closeDb();
        }
    }

    /**
     * Same as setReceiveId but for the SEND column. Here the ids arrive as strings and are parsed
     * with Integer.parseInt, which throws on a non-numeric id.
     */
    public void setSendId(YBT_GetNoticeListResult result) {
        if (result.datas != null && result.datas.resultDatas != null) {
            int dbsendid = 0;
            boolean dbisnull = true;
            LastFlushNoticeId_Table tb = new LastFlushNoticeId_Table(getApplicationContext());
            Cursor c = tb.Query();
            if (c.getCount() > 0) {
                c.moveToFirst();
                dbsendid = c.getInt(c.getColumnIndex(LastFlushNoticeId_Table.SEND));
                dbisnull = false;
            }
            c.close();
            for (YBT_GetNoticeListResult.GetNoticeList_Notice data : result.datas.resultDatas) {
                int temp = Integer.parseInt(data.notifyMsgId);
                if (temp > dbsendid) {
                    dbsendid = temp;
                }
            }

            ContentValues value = new ContentValues();
            value.put(LastFlushNoticeId_Table.SEND, dbsendid);
            if (dbisnull) {
                tb.insert(value);
            } else {
                tb.update(LastFlushNoticeId_Table.SEND, dbsendid);
            }
            tb.closeDb();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Read by the worker thread. Clearing it ends the run loop at its next check.
     */
    public static boolean isRun = false;

    @Override
    public void onDestroy() {
        // Clears the flag first, then waits 200 ms, the same length as the worker's per-pass
        // sleep, so the loop has a chance to reach its isRun check.
        isRun = false;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == GETLISTID) {
            YBT_GetReceiveNoticeResult re = (YBT_GetReceiveNoticeResult) result;
            setReceiveId(re);
            NoticeTask task = (NoticeTask) result.getTag();
            task.getFrom().handleNotice(task, initReceiveNoticeFromNetFormatToDbFormat(re));
            task.setTaskStatus(NoticeTask.Status.SUCCESS);
        } else if (result.getCallid() == GETSENDLISTID) {
            YBT_GetNoticeListResult re = (YBT_GetNoticeListResult) result;
            setSendId(re);
            NoticeTask task = (NoticeTask) result.getTag();
            task.getFrom().handleNotice(task, initSendNoticeFromNetFormatToDbFormat(re));
            task.setTaskStatus(NoticeTask.Status.SUCCESS);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        NoticeTask task = (NoticeTask) result.getTag();
        task.setTaskStatus(NoticeTask.Status.FAIL);
    }

    @Override
    public void onStopResult(int callid, Object tag) {

    }

    @Override
    public void run() {
        while (isRun) {
            Set<NoticeTask> userSet = new HashSet<NoticeTask>();
            synchronized (allTask) {
                for (int i = 0; i < allTask.size(); i++) {
                    userSet.add(allTask.get(i));
                }
            }
            Iterator<NoticeTask> iter;
            iter = userSet.iterator();
            List<NoticeTask> delList = new ArrayList<NoticeTask>();
            int j = 0;
            try {
                while (iter.hasNext()) {
                    NoticeTask task = iter.next();
                    // Tasks that are SUCCESS, or FAIL with no repeats left, are collected for
                    // removal. DOING tasks match no branch and stay queued.
                    if (task.getTaskStatus() == NoticeTask.Status.SUCCESS) {
                        delList.add(task);
                    } else if (task.getTaskStatus() == NoticeTask.Status.READY) {
                        doTask(task);
                    } else if (task.getTaskStatus() == NoticeTask.Status.FAIL && task.repeat > 0) {
                        doTask(task);
                    } else if (task.getTaskStatus() == NoticeTask.Status.FAIL && task.repeat <= 0) {
                        delList.add(task);
                    }
                    j++;
                }
            } catch (NoSuchElementException e) {
            }
            synchronized (allTask) {
                // removeAll drops every occurrence of each finished task, including duplicates
                // added by newTask.
                allTask.removeAll(delList);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before the thread starts so that its loop does not exit at once.
        isRun = true;
        // A worker thread polling the static queue is started only when none is alive.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(this);
            worker.start();
        }
        YBTLog.d("ybt", "公告接收服务启动");
        return super.onStartCommand(intent, flags, startId);
    }

}

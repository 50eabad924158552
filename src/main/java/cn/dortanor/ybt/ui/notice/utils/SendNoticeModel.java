/*
 * Runs queued notice-sending tasks in the background: onCreate starts a worker thread that polls
 * the static task list every 200 ms while isRun is true. A ready task, or a failed one with
 * retries left, is marked DOING and has its files uploaded one at a time, each next upload posted
 * through sendFileHandle after the previous result. When no file remains, the notice request is
 * sent with the collected file ids. Network callbacks set the task to SUCCESS or FAIL, and the
 * next poll removes successful tasks and failed ones without retries.
 */
package cn.dortanor.ybt.ui.notice.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.notice.bean.SendNoticeTask;
import cn.dortanor.ybt.ui.notice.network.XXT_SendNoticeRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_SendNoticeRequest2;
import cn.dortanor.ybt.ui.notice.network.YBT_SendNoticeResult2;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.log.YBTLog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 处理发送公告的任务（一个线程）
 * 需要上传的文件逐个按顺序上传，全部上传完成后再发送公告。
 */

public class SendNoticeModel extends JobService implements Runnable,ResultInterface {

    /**
     * Static and copy-on-write, so newTask can append from any thread while the worker thread
     * iterates over it.
     */
    private static List<SendNoticeTask> allTask = new CopyOnWriteArrayList<>();

    /**
     * Call ids route responses in the result callbacks. Requests built here use only
     * CallId_UpLoadFile and CallId_SendYBTPre. Other ids fall into the generic branch of
     * onFailResult and are ignored by onSuccessResult.
     */
    public final int CallId_UpLoadFile = 1;
    public final int CallId_SendYBTPre = 2;
    public final int CallId_SendXXT = 3;
    public final int CallId_SendYBTConfirm = 4;



    /**
     * Static flag that keeps the worker loop in run going; onCreate sets it and onDestroy clears
     * it.
     */
    public static boolean isRun = false;

    public static void newTask(SendNoticeTask task) {
        allTask.add(task);
    }

    /**
     * A failed task with repeat above zero counts as pending because the poll loop will retry it.
     * READY tasks that have not started yet are not counted.
     */
    public static boolean hasTaskDoing() {
        for (SendNoticeTask task : allTask) {
            if (task.getTaskStatus() == SendNoticeTask.Status.DOING ||
                    (task.getTaskStatus() == SendNoticeTask.Status.FAIL && task.repeat > 0)) {
                return true;
            }
        }

        return false;
    }


    @Override
    public void onSuccessResult(HttpResultBase resultBase) {

            if (resultBase.getCallid() == CallId_UpLoadFile) {
                onSendFileResult((YBT_UpLoadFileResult) resultBase);
            } else if (resultBase.getCallid() == CallId_SendYBTPre) {
                // Clears the saved draft for the logged-in account whenever the send request
                // returns at the HTTP level, before resultCode is checked in onSendYBTPreResult.
                SharePrefUtil.saveString(this, "notice_temp"+ UserMethod.getLoginUser().account_id,"");
                onSendYBTPreResult((YBT_SendNoticeResult2) resultBase);
            }

    }

    /**
     * Every branch discards collected file ids and rewinds sendSer to 0, so a retry uploads all
     * files again from the first one. Only the error message differs by call id.
     */
    @Override
    public void onFailResult(HttpResultBase resultBase) {

        String errorStr = ((HttpFailResult) resultBase).getError();
        SendNoticeTask task = (SendNoticeTask) resultBase.getTag();


        if (resultBase.getCallid() == CallId_UpLoadFile) {
            String reason = "上传文件错误："+errorStr;

            task.resetfileIds();
            task.setSendSer(0);
            task.setErrorMsg(reason);
        } else if (resultBase.getCallid() == CallId_SendYBTPre) {
            String reason = "公告发送错误："+errorStr;

            task.resetfileIds();
            task.setSendSer(0);
            task.setErrorMsg(reason);
        } else {
            task.resetfileIds();
            task.setSendSer(0);
            String reason = "发送公告未知错误";
            task.setErrorMsg(reason);
        }

        if (task != null) {
            task.setTaskStatus(SendNoticeTask.Status.FAIL);
        }
    }

    public void run() {
        while (isRun) {

            // The CopyOnWriteArrayList iterator walks a snapshot, so removing the current task
            // inside this loop does not throw.
            Iterator<SendNoticeTask> iter = allTask.iterator();
            while (iter.hasNext()) {
                SendNoticeTask task = iter.next();
                if (task.getTaskStatus() == SendNoticeTask.Status.SUCCESS) {
                    allTask.remove(task);
                    continue;
                }

                // DOING tasks match none of these checks and are left alone until a callback
                // changes their status.
                if (task.getTaskStatus() == SendNoticeTask.Status.READY) {
                    doTask(task);
                    continue;
                }


                if (task.getTaskStatus() == SendNoticeTask.Status.FAIL && task.repeat > 0) {
                    doTask(task);
                    continue;
                }

                if (task.getTaskStatus() == SendNoticeTask.Status.FAIL && task.repeat <= 0) {
                    allTask.remove(task);
                    continue;
                }

            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void doTask(SendNoticeTask task) {
        if (task == null) {
            return;
        }

        task.setTaskStatus(SendNoticeTask.Status.DOING);

        // repeat drops on every attempt, including the first. A task starting at 3 runs at most
        // three times (3→2, 2→1, 1→0, then a FAIL at 0 is removed). One starting at 0 still runs
        // once.
        task.repeat--;

        List<String> files = task.getNeedUpList();
        if (files != null && files.size() > 0) {
            UpLoadFile(task);
        } else {
            SendToYBT(task);
        }
    }

    /**
     先上传图片或录音文件.  每次上传一个图片或录音文件， 成功后，调用下去。
     */
    public void UpLoadFile(SendNoticeTask task) {
        String path = getNextValidUpPath(task);
        if (path == null) {
            SendToYBT(task);
            return;
        }

        // Type "3" by default and "1" for pictures. Type "2" applies whenever the task has a voice
        // length, overriding the picture check, and the length is sent only in that case.
        String mediaType = "3";
        if (FileUtils.isPic(path)) {
            mediaType = "1";
        }

        String timeLen = "";
        if (task.getVoiceLength() > 0) {
            timeLen = Long.toString(task.getVoiceLength());
            mediaType = "2";
        }


        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(CallId_UpLoadFile,path,mediaType,
                FileUtils.getFileName(path),"1",timeLen);
        // The task travels as the request tag so the callbacks know which task a response belongs
        // to.
        request.setTag(task);
        request.setIcallback(this);

        request.sendRequest("post",false);

    }

    /**
     * 文件上传结果的回调
     * @param result
     */
    public void onSendFileResult(YBT_UpLoadFileResult result) {

        SendNoticeTask task = (SendNoticeTask) result.getTag();

        // 上传文件失败
        if (1 != result.datas.resultCode) {
            // Same reset as onFailResult, so a retry restarts from the first file.
            task.resetfileIds();
            task.setSendSer(0);
            task.setErrorMsg("文件上传失败");
            task.setTaskStatus(SendNoticeTask.Status.FAIL);

        } else {
            // Posting to sendFileHandle starts the next upload from the handler's thread instead
            // of inside this callback. UpLoadFile then reads sendSer, already moved past this
            // file, to pick the next one.
            task.addFileIds(new String(result.datas.data.fileId));

            // 继续上传下一个文件
            Message msg = sendFileHandle.obtainMessage();
            msg.what = Handle_UpLoadFile;
            msg.obj = task;
            sendFileHandle.sendMessage(msg);
        }
    }

    /**
     * 向易班通发送发布公告的请求（可关联多个文件）
     */
    public void SendToYBT(SendNoticeTask task) {
        // The file ids sent here include both uploaded ids and ids taken from server file links in
        // isVaidpath.
        YBT_SendNoticeRequest2 ybtRequest2 = new YBT_SendNoticeRequest2(CallId_SendYBTPre, UserMethod.getLoginUser().Web_id,
                task.getPhoneBook(), task.type, task.getMsgSrcType(),
                task.getMsgContent(),  task.getSingName(), task.getFileIds(),
                task.getSourceId(), task.getSendTime(), task.getShowGroupName(), task.getOrgId());
        ybtRequest2.setIcallback(this);
        ybtRequest2.setTag(task);
        ybtRequest2.sendRequest("post",false);

    }

    /**
     * 易班通发布公告请求的回调
     * @param result
     */
    public void onSendYBTPreResult(YBT_SendNoticeResult2 result) {
        SendNoticeTask task = (SendNoticeTask) result.getTag();
        //易班通未完成发布公告请求
        if (result.datas.resultCode != 1){
            task.setErrorMsg(result.datas.resultMsg);
            task.setTaskStatus(SendNoticeTask.Status.FAIL);
        }else{
            // On resultCode 1 the notify message id is kept on the task, and SUCCESS lets the poll
            // loop remove it.
            task.YBTMsgId = result.datas.data.notifyMsgId ;
            task.setTaskStatus(SendNoticeTask.Status.SUCCESS);
        }
    }

    /**
     根据第一个选中的分组判断接收者类型：班级分组为家长，单位分组为老师，默认家长
     */
    public String getDestUserType(SendNoticeTask task) {
        String destType = XXT_SendNoticeRequest.UserType_Parent;	// 家长
        List<PhoneBookGroupBean> groups = task.getPhoneBook();
        // Only the first selected class or unit group decides. Selected groups of other types are
        // skipped, and an empty list or no such group keeps the parent default.
        for (PhoneBookGroupBean group : groups) {
            if (group.selectFlag == 0) {
                continue;
            }
            if (group.getGroup_type()  == PhoneBookGroup_table.GROUP_CLASS) {
                destType = XXT_SendNoticeRequest.UserType_Parent;
                break;
            }
            if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
                destType = XXT_SendNoticeRequest.UserType_Teacher;
                break;
            }
        }
        return destType;
    }

    /**
     * sendSer holds the index of the next file to try. Example: files [server link, local file]
     * with sendSer 0. The link fails isVaidpath (its fileId is recorded), the index moves to 1,
     * the local file passes, sendSer becomes 2, and the local path is returned. The next call sees
     * 2 >= 2 and returns null, which makes UpLoadFile send the notice.
     */
    public String getNextValidUpPath(SendNoticeTask task) {
    List<String> files = task.getNeedUpList();

    int size = files.size();
    int startIndex = task.getSendSer();

    if (startIndex >= size) {
        return null;
    }

    String path = files.get(startIndex);
    // Each path is checked once. The check also records ids of server links it skips, so a
    // trailing link is still collected when null is returned.
    while (!isVaidpath(task,path)){
        if (startIndex >= size) {
            break;
        }

        startIndex++;
        if (startIndex < size) {
            path = files.get(startIndex);
            task.setSendSer(startIndex);
        } else {
            break;
        }
    }

    if (startIndex >= size) {
        return null;
    }
    // Points past the returned file so the next call resumes after it.
    task.setSendSer(startIndex+1);
    return path;
}


    /**
     * 是不是一个有效的文件
     * @param path
     * @return
     */
    public boolean isVaidpath(SendNoticeTask task,String path) {
        if (path == null)
            return false;

        if (path.length() <= 0) {
            return false;
        }

        // 是不是易班通网络的路径，因为是不用上传的，所以这里添加到fileid中
        if (isYBTNetFile(path)) {
            String[] resultStr = path.split("\\?");
            if (resultStr != null) {
                String[] idstr = resultStr[1].split("=");
                String key = idstr[0];
                String id = idstr[1];

                if (key != null && key.equals("fileId")) {
                    if (id != null) {
                        task.addFileIds(id);
                    }
                }
            }

            return false;
        }

        return true;
    }

    public boolean isYBTNetFile(String path) {

        // Recognised only by the getFile.do substring anywhere in the path.
        if (path.contains("getFile.do")) {
            return true;
        } else {
            return false;
        }

    }



    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // false tells JobScheduler that no work is still running for the job. Sending is done by
        // the thread started in onCreate.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // false asks JobScheduler not to reschedule a stopped job.
        return false;
    }

    @Override
    public void onStartResult(int i, Object o) {

    }

    @Override
    public void onStopResult(int i, Object o) {

    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the service. Its
     * Handle_UpLoadFile messages continue the upload chain one file at a time.
     */
    public Handler sendFileHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Handle_UpLoadFile:
                    SendNoticeTask task = (SendNoticeTask) msg.obj;
                    UpLoadFile(task);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    public final int Handle_UpLoadFile = 1;

    /**
     *  发送公告后台
     */


    @Override
    public void onCreate() {
        // Set before the thread starts so its loop does not exit on the first check.
        isRun = true;
        new Thread(this).start();
        YBTLog.d("ybt-service","公告发送服务启动");
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        YBTLog.d("ybt-service","公告发送服务结束");
        // Clearing the static flag ends the worker loop after its current pass and sleep.
        isRun = false;

        stopSelf();

        super.onDestroy();
    }
}

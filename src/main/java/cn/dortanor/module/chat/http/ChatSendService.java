/*
 * Keeps one shared ChatSendService that starts a ChatSendTask per message id on a five-thread pool
 * and tracks those tasks in a static list. A message whose id is already listed is left alone
 * while it is uploading and restarted when it is not. Each task reports back through callback,
 * which drops it from the list. Once the list is empty, callback shuts the pool down and clears
 * the singleton, so the next getInstance builds a fresh pool.
 */
package cn.dortanor.module.chat.http;

import android.content.Context;

import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.module.chat.interfaces.IChatSendListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChatSendService{

    private static final int MAX_UPLOAD_NUM = 5;

    private static ChatSendService instance = null;
    private static Context mContext;

    private ThreadPoolExecutor pool;
    private static final List<ChatSendTask> taskList = new ArrayList<>();

    /**
     * Removes at most one task with the reported id, whether its send succeeded or failed.
     */
    private IChatSendListener callback = (isSuccess, taskId) -> {
        for (ChatSendTask task : taskList) {
            if (task.getTaskId().equals(taskId)) {
                taskList.remove(task);
                break;
            }
        }
        if (taskList.size() == 0)
            onDestroy();
    };

    private ChatSendService(Context context) {
        this.mContext = context;
        // Five core and five maximum threads over a queue bounded at 2000; the executor rejects
        // submissions beyond that.
        this.pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));
    }

    public static ChatSendService getInstance(Context context) {
        if (instance == null) {
            instance = new ChatSendService(context);
        }
        return instance;
    }

    public void sendChatMsg(ChatMsg offline) {
        addUploadTask(offline.getMsgId(), offline);
    }

    /**
     * 添加上传任务
     */
    private void addUploadTask(String taskId, ChatMsg offline) {
        int sendState = isSendState(taskId);
        if (sendState != 0) {
            return;
        }
        ChatSendTask task = new ChatSendTask(mContext, offline, pool);
        task.setUploadStateCallback(callback);
        task.onStartTask();
        taskList.add(task);
    }

    /**
     * 当前正在上传的消息是否有添加过
     */
    private int isSendState(String offlineId) {
        // Returns 0 when no listed task has this id, 2 when that task is still uploading, and 1
        // after restarting a task that had stopped; addUploadTask only creates a task on 0.
        int isTrue = 0;
        for (ChatSendTask task : taskList) {
            if (task.getTaskId().equals(offlineId)) {
                isTrue = 1;
                if (task.isUploading()) {
                    isTrue = 2;
                } else {
                    task.onStartTask();
                }
                break;
            }
        }
        return isTrue;
    }

    public void onDestroy() {
        pool.shutdown();
        instance = null;
    }
}

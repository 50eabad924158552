/*
 * Queues Mp chat messages for sending on a five-thread pool, with one task per message id, in the
 * same way as the group send service. Finished tasks report through the shared callback, which
 * removes them from the static list. An empty list shuts the pool down and clears the singleton,
 * so the next getInstance creates a new service.
 */
package cn.dortanor.module.chat.http;

import android.content.Context;

import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.module.chat.interfaces.IChatSendListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChatMpSendService {
    private static final int MAX_UPLOAD_NUM = 5;
    private static Context mContext;
    private static ChatMpSendService instance;
    private ThreadPoolExecutor pool;
    /**
     * Kept in a static field, so it survives the instance being cleared by onDestroy.
     */
    private static final List<ChatMpSendTask> taskList = new ArrayList<>();

    /**
     * Only the first task with the reported id is removed, and the loop stops right after the list
     * changes.
     */
    private IChatSendListener callback = (sucess, tempId) -> {
        for (ChatMpSendTask taskd : taskList) {
            if (taskd.getTaskId().equals(tempId)) {
                taskList.remove(taskd);
                break;
            }
        }
        if (taskList.size() == 0) {
            onDestroy();
        }
    };

    /**
     * Core and maximum thread counts are both five, so idle threads are not retired after the
     * 30-second keep-alive.
     */
    private ChatMpSendService(Context context) {
        mContext = context;

        //固定线程池大小
        pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));
    }

    public static ChatMpSendService getInstance(Context context) {
        if (instance == null) {
            instance = new ChatMpSendService(context);
        }
        return instance;
    }

    public void sendChatMsg(ChatMpMsg chatMsg) {
        addUploadTask(chatMsg.getMsgId(), chatMsg);
    }

    private void addUploadTask(String tempId, ChatMpMsg chatMsg) {
        // Anything but 0 means a task with this id already exists and has been left running or
        // just restarted, so no duplicate is created.
        if (isSendState(tempId) != 0) {
            return;
        }
        ChatMpSendTask uploadTask = new ChatMpSendTask(mContext, chatMsg, pool);
        uploadTask.setUploadStateCallback(callback);
        uploadTask.onStartTask();
        taskList.add(uploadTask);
    }

    /**
     * 判断状态
     *
     * @param tempId
     * @return 0:无任务 1:任务已存在(重新开始) 2:上传中
     */
    private int isSendState(String tempId) {
        for (ChatMpSendTask task : taskList) {
            if (task.getTaskId().equals(tempId)) {
                if (task.isUploading()) {
                    return 2;
                } else {
                    // Restarting happens inside this status check, so calling it can change a
                    // task's state.
                    task.onStartTask();
                    return 1;
                }
            }
        }
        return 0;
    }

    public void onDestroy() {
        // Shuts the pool to new work; a later send must go through getInstance to get a fresh
        // pool.
        pool.shutdown();
        instance = null;
    }

}

/*
 * Queues group chat messages for sending, with at most one task per message id, on a fixed pool of
 * five threads whose queue holds up to 2000 waiting jobs. Each task reports back through the
 * shared callback, which drops it from the static task list. When that list becomes empty, the
 * pool is shut down and the singleton cleared, so the next getInstance builds a fresh service and
 * pool.
 */
package cn.dortanor.module.chat.http;

import android.content.Context;

import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.module.chat.interfaces.IChatSendListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChatGroupSendService {
    private static final int MAX_UPLOAD_NUM = 5;
    private static Context mContext;
    private static ChatGroupSendService instance;
    private ThreadPoolExecutor pool;
    /**
     * Static, so it outlives the instance that onDestroy clears.
     */
    private static final List<ChatGroupSendTask> taskList = new ArrayList<>();

    /**
     * Removes only the first task whose id matches. The loop breaks right after the removal, so
     * iteration stops once the list has changed.
     */
    private IChatSendListener callback = (sucess, tempId) -> {
        for (ChatGroupSendTask taskd : taskList) {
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
     * Core and maximum size are equal, so the 30-second keep-alive does not retire idle core
     * threads.
     */
    private ChatGroupSendService(Context context) {
        mContext = context;

        //固定线程池大小
        pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));
    }

    public static ChatGroupSendService getInstance(Context context) {
        if (instance == null) {
            instance = new ChatGroupSendService(context);
        }
        return instance;
    }

    public void sendChatMsg(ChatGroupMsg chatMsg) {
        addUploadTask(chatMsg.getMsgId(), chatMsg);
    }

    private void addUploadTask(String tempId, ChatGroupMsg chatMsg) {
        // A known id is never queued twice: state 1 restarts the existing idle task, state 2
        // leaves a running one alone, and only 0 creates a new task.
        if (isSendState(tempId) != 0) {
            return;
        }
        ChatGroupSendTask uploadTask = new ChatGroupSendTask(mContext, chatMsg, pool);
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
        for (ChatGroupSendTask task : taskList) {
            if (task.getTaskId().equals(tempId)) {
                if (task.isUploading()) {
                    return 2;
                } else {
                    // A found but idle task is restarted as a side effect here, so this check is
                    // not read-only.
                    task.onStartTask();
                    return 1;
                }
            }
        }
        return 0;
    }

    public void onDestroy() {
        // After this the pool accepts no new work; getInstance must be called again to get a
        // working service.
        pool.shutdown();
        instance = null;
    }

}

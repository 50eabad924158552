// Stand-in for the file download library (com.bdl.filelibrary.download): downloads for real through
// the program's own manager, cn.dortanor.commonlib.file.download.DownloadManager (a pool of threads
// on okhttp3). The context it is made with gets the callbacks if it implements IDownloadListener;
// the handler gets an empty message 0 once no task is left.
package com.bdl.filelibrary.download;

import android.content.Context;
import android.os.Handler;

import com.bdl.filelibrary.download.interfaces.IDownloadListener;

public class DownloadManager {
    private final cn.dortanor.commonlib.file.download.DownloadManager manager;

    private DownloadManager(Context context, Handler handler) {
        IDownloadListener listener = context instanceof IDownloadListener ? (IDownloadListener) context : null;
        manager = cn.dortanor.commonlib.file.download.DownloadManager.getInstnce(context, listener, handler);
    }

    public static DownloadManager getInstnce(Context context) {
        return new DownloadManager(context, null);
    }

    public static DownloadManager getInstnce(Context context, Handler handler) {
        return new DownloadManager(context, handler);
    }

    public void addTask(String taskId, String fileUrl, String savePath, long fileSize) {
        manager.addTask(taskId, fileUrl, savePath, fileSize);
    }

    public void addTask(String taskId, String fileUrl, String savePath, long fileSize, boolean startReadyDown) {
        manager.addTask(taskId, fileUrl, savePath, fileSize, startReadyDown);
    }

    public void startTask(String taskId) {
        manager.startTask(taskId);
    }

    public void startAllTask() {
        manager.startAllTask();
    }

    public void stopTask(String taskId) {
        manager.stopTask(taskId);
    }

    public void stopAllTask() {
        manager.stopAllTask();
    }

    public void deleteTask(String taskId) {
        manager.deleteTask(taskId);
    }

    public void deleteAllTask() {
        manager.deleteAllTask();
    }
}

/*
 * Downloads one file URL, optionally sending a cookie header, into a temp file under the app
 * download temp directory, then copies it to the save path from the FileDown bean. Partial temp
 * files are resumed with a Range request. onStartTask queues a DownloadThread on the shared pool.
 * The worker appends the received body to the temp file and posts start, progress, success, stop
 * and error codes to a Handler, which forwards them to the IDownloadListener and, on success, to
 * the manager's success callback. Task and worker share downFileSize, fileSize, downloading, the
 * retry count and the downloadThread reference. The worker clears that reference and raises the
 * retry count when it finishes.
 */
package cn.dortanor.commonlib.file.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.priraren.framework.http.OkhttpUtil;
import cn.dortanor.commonlib.file.bean.FileDown;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.Md5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTaskCookie {
    /**
     * Failed attempts allowed per start; the third consecutive exception makes the worker report
     * TASK_ERROR and delete the temp file.
     */
    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3;
    /**
     * Message codes the worker posts to handler; TASK_PROGESS carries the percentage in arg1.
     */
    private final static int TASK_START = 1;
    private final static int TASK_PROGESS = 2;
    private final static int TASK_SUCCESS = 3;
    private final static int TASK_STOP = 4;
    private final static int TASK_ERROR = 5;
    private DownloadThread downloadThread = null;
    private Context mContext;
    private String taskId;
    private String downUrl;
    private FileDown resFile;
    private IDownloadListener downloadListener;
    private DownloadManagerCookie.DownLoadSuccess downSeccessListener;
    /**
     * Zero means the size is unknown, and the worker then derives it from the first response.
     */
    private long fileSize = 0;
    private long downFileSize = 0;
    private boolean downloading = false;
    private ThreadPoolExecutor pool;
    /**
     * Shared with the worker: reset to zero on start, raised to the maximum by stopDownLoad and on
     * completion, and incremented after each failed attempt.
     */
    private int onDwonloadRetryTimes = 0;
    /**
     * Sent as the cookie header on each request when not empty; it stays null when the constructor
     * without a cookie is used.
     */
    private String CookieStr;

    public void setDownSeccessListener(DownloadManagerCookie.DownLoadSuccess downSeccessListener) {
        this.downSeccessListener = downSeccessListener;
    }

    public DownloadTaskCookie(Context mContext, FileDown resFile,
                              ThreadPoolExecutor pool, IDownloadListener downloadListener) {
        super();
        this.mContext = mContext;
        this.resFile = resFile;
        this.pool = pool;
        this.downloadListener = downloadListener;
        this.taskId = resFile.getTaskId();
        this.downUrl = resFile.getFileUrl();
        this.fileSize = resFile.getFileSize();
        this.downFileSize = resFile.getFileDownSize();
        FileUtil.createFileDirs(FileUtil.getAppDownloadTempPath());
        Log.e("DownloadManager", "DownloadTask: 创建任务" + downUrl);
    }

    /**
     * Same setup as the other constructor, plus the cookie string that every request of this task
     * carries.
     */
    public DownloadTaskCookie(Context mContext, String cookieStr, FileDown resFile,
                              ThreadPoolExecutor pool, IDownloadListener downloadListener) {
        super();
        this.mContext = mContext;
        this.CookieStr = cookieStr;
        this.resFile = resFile;
        this.pool = pool;
        this.downloadListener = downloadListener;
        this.taskId = resFile.getTaskId();
        this.downUrl = resFile.getFileUrl();
        this.fileSize = resFile.getFileSize();
        this.downFileSize = resFile.getFileDownSize();
        FileUtil.createFileDirs(FileUtil.getAppDownloadTempPath());
        Log.e("DownloadManager", "DownloadTask: 创建任务" + downUrl);
    }

    /**
     * Does nothing while a worker exists, so repeated calls don't start a second download; the
     * worker clears downloadThread itself when it ends.
     */
    public void onStartTask() {
        if (downloadThread == null) {
            onDwonloadRetryTimes = 0;
            downloading = true;
            handler.sendEmptyMessage(TASK_START);
            downloadThread = new DownloadThread();
            pool.execute(downloadThread);
        }
    }

    /**
     * Sets the worker's stop flag and removes it from the pool queue in case it has not started
     * yet; a running worker leaves its read loop at the next buffer and keeps the temp file for a
     * later resume.
     */
    public void onStopTask() {
        if (null != downloadThread) {
            downloading = false;
            downloadThread.stopDownLoad();
            pool.remove(downloadThread);
            downloadThread = null;
        }
    }

    /**
     * Same steps as onStopTask, so TASK_STOP is also posted to the listener on destroy.
     */
    public void onDestroy() {
        if (null != downloadThread) {
            downloading = false;
            downloadThread.stopDownLoad();
            pool.remove(downloadThread);
            downloadThread = null;
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Built with the no-argument Handler constructor, so listener callbacks run on the looper of
     * the thread that created this task, not on the pool thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case TASK_START:
                    if (downloadListener != null) {
                        downloadListener.onStartTask(resFile.getTaskId());
                    }
                    break;
                case TASK_PROGESS:
                    if (downloadListener != null) {
                        downloadListener.onProgress(resFile.getTaskId(), msg.arg1);
                    }
                    break;
                case TASK_SUCCESS:
                    if (downloadListener != null) {
                        downloadListener.onSuccess(resFile.getTaskId());
                    }
                    if (downSeccessListener != null) {
                        downSeccessListener.onTaskSeccess(resFile.getTaskId());
                    }
                    break;
                case TASK_STOP:
                    if (downloadListener != null) {
                        downloadListener.onStopTask(resFile.getTaskId());
                    }
                    break;

                case TASK_ERROR:
                    if (downloadListener != null) {
                        downloadListener.onError(resFile.getTaskId());
                    }
                    break;
            }
        }

    };

    private class DownloadThread extends Thread {
        volatile boolean onDownload = false;
        private Response resp;
        private int progress = -1;
        private OkHttpClient okHttpClient = OkhttpUtil.getFileOkhttpClient();
        private RandomAccessFile randomAccessFile = null;
        private File downFile;
        InputStream inputStream = null;

        public DownloadThread() {
            onDownload = true;
            // Named by the MD5 of the URL, so a later start of the same URL reopens the same temp
            // file and resumes.
            downFile = new File(FileUtil.getAppDownloadTempPath(),
                    Md5.getMD5(downUrl));
            FileUtil.createFile(downFile.getAbsolutePath());
            Log.e("DownloadManager", "DownloadTask: 开启下载进程" + downUrl);
        }

        @Override
        public void run() {
            while (onDownload && onDwonloadRetryTimes < MAX_DOWNLOAD_RETRY_TIMES) {
                try {
                    randomAccessFile = new RandomAccessFile(downFile, "rwd");

                    // The resume point comes from the temp file's real length, replacing the value
                    // read from the bean in the constructor.
                    downFileSize = randomAccessFile.length();

                    randomAccessFile.seek(downFileSize);

                    Request.Builder builder = new Request.Builder().url(downUrl);
                    // TextUtils.isEmpty covers both null and an empty string, so no cookie header
                    // is added in either case.
                    if (!TextUtils.isEmpty(CookieStr)) {
                        builder.addHeader("cookie", CookieStr);
                    }

                    // 从临时文件已有长度处断点续传
                    builder.addHeader("RANGE", "bytes=" + downFileSize + "-");
                    // For example, 1000 bytes on disk sends the range header bytes=1000-.
                    resp = okHttpClient.newCall(builder.build()).execute();
                    // A failure code is tolerated only when the size is known and the temp file
                    // already has all of it, such as a refused range on a complete file; that case
                    // falls through to the completion check below. Any other failure goes to the
                    // retry handling in the catch block.
                    if (!resp.isSuccessful() && (fileSize == 0 || downFileSize != fileSize)) {
                        throw new IOException("Unexpected response code " + resp.code());
                    }
                    // The server sent the whole body instead of the requested range, so the
                    // temp file is written again from the start.
                    if (downFileSize > 0 && resp.code() == 200) {
                        randomAccessFile.setLength(0);
                        randomAccessFile.seek(0);
                        downFileSize = 0;
                        // Resetting the last sent percentage lets progress messages start again
                        // from 0 after the truncation, instead of staying silent until the old
                        // value is passed.
                        progress = -1;
                    }
                    if (fileSize == 0) {
                        // With no known size, 1000 bytes on disk plus a body contentLength of 4000
                        // gives 5000.
                        fileSize = downFileSize + resp.body().contentLength();
                    }
                    // The temp file is already complete: 100% is reported, the file is copied, and
                    // run returns without reading the body. The resources are closed here, and
                    // again by the finally block.
                    if (downFileSize == fileSize && fileSize > 0) {
                        downloading = false;
                        Message msge = new Message();
                        msge.what = TASK_PROGESS;
                        msge.arg1 = 100;
                        handler.sendMessage(msge);
                        if (FileUtil.copyFile(downFile, new File(resFile.getFileSavePath()))) {
                            handler.sendEmptyMessage(TASK_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(TASK_ERROR);
                        }
                        downFile.delete();
                        onDwonloadRetryTimes = MAX_DOWNLOAD_RETRY_TIMES;
                        downloadThread = null;
                        try {
                            if (resp != null)
                                resp.close();
                            if (randomAccessFile != null)
                                randomAccessFile.close();
                            if (inputStream != null)
                                inputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Only reached with a response the checks above accepted; the body is streamed
                    // in 4 KB reads.
                    inputStream = resp.body().byteStream();
                    byte[] buffer = new byte[1024 * 4];
                    int length = -1;
                    while ((length = inputStream.read(buffer)) != -1
                            && onDownload) {
                        randomAccessFile.write(buffer, 0, length);

                        downFileSize += length;

                        // Integer percentage, e.g. 1536 of 2048 bytes gives 75. A message is
                        // posted only when the value rises, so each percentage is sent at most
                        // once unless the file was truncated above.
                        int progess = (int) ((downFileSize * 100) / fileSize);
                        if (progess > progress) {
                            progress = progess;
                            Message msg = new Message();
                            msg.what = TASK_PROGESS;
                            msg.arg1 = progress;
                            handler.sendMessage(msg);
                        }

                    }
                    // False here means onStopTask ran during the read, so the temp file is kept
                    // and no result is reported.
                    if (onDownload) {
                        boolean copied = FileUtil.copyFile(downFile, new File(resFile.getFileSavePath()));
                        downFile.delete();
                        if (copied) {
                            handler.sendEmptyMessage(TASK_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(TASK_ERROR);
                        }
                        downloading = false;
                        downloadThread = null;
                    }
                    // Ends the loop once the download finished. A stopped worker leaves the
                    // shared count alone and ends through its stop flag.
                    if (onDownload) {
                        onDwonloadRetryTimes = MAX_DOWNLOAD_RETRY_TIMES;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Counted only while not stopped, so a stop during an attempt ends the loop
                    // without TASK_ERROR; below the limit the loop reopens the temp file and
                    // resumes from its current length.
                    if (onDownload) {
                        onDwonloadRetryTimes++;
                        // After the last allowed failure, the worker marks itself finished,
                        // reports TASK_ERROR and deletes the partial temp file, so the next start
                        // begins from zero.
                        if (onDwonloadRetryTimes >= MAX_DOWNLOAD_RETRY_TIMES) {
                            pool.remove(downloadThread);
                            onDownload = false;
                            downloading = false;
                            downloadThread = null;
                            handler.sendEmptyMessage(TASK_ERROR);
                            downFile.delete();
                        }
                    }
                } finally {
                    // Runs after every attempt, including the early return above, so the response
                    // and file handles are closed before a retry opens new ones.
                    try {
                        if (resp != null)
                            resp.close();
                        if (randomAccessFile != null)
                            randomAccessFile.close();
                        if (inputStream != null)
                            inputStream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // 取消下载时置停止标志，工作线程在读取循环中检查到后结束下载
        private void stopDownLoad() {
            // Also raises the shared retry count so the while condition fails, and posts TASK_STOP
            // at once, before the worker has actually left run.
            this.onDownload = false;
            onDwonloadRetryTimes = MAX_DOWNLOAD_RETRY_TIMES;
            handler.sendEmptyMessage(TASK_STOP);
        }
    }

    public String getTaskId() {
        return taskId;
    }


}

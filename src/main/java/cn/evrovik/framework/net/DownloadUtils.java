/*
 * Downloads a URL into a file on the calling thread, using the shared OkHttp client, and can
 * resume from the file's current length. download blocks until the whole body is written. It
 * reports whole-percent progress and completion through an optional DownloadListener, and a server
 * error through downloadError. I/O failures propagate to the caller as exceptions.
 */
package cn.evrovik.framework.net;

import cn.evrovik.framework.net.okHttp.OkHttpFinal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步下载文件(在子线程调用)
 */
public class DownloadUtils {

    public static abstract class DownloadListener {
        /**
         * @param progress 已下载的百分比
         */
        public abstract void downloading(int progress);

        public abstract void downloaded();

        public void downloadError() {
        }
    }

    /**
     * @param append 为 true 且目标文件已有内容时从断点续传
     * 服务器回错误时回调 downloadError；读写出错时抛出异常
     *
     * @return 下载的字节数
     */
    public static long download(String urlStr, File dest, boolean append, DownloadListener downloadListener) throws Exception {
        // Resume point: with append on and an existing 1000-byte file, the request asks for
        // bytes=1000- and later writes from there onward.
        long done = append && dest.exists() ? dest.length() : 0;
        Request.Builder builder = new Request.Builder().url(urlStr);
        if (done > 0) {
            builder.header("Range", "bytes=" + done + "-");
        }
        Response response = OkHttpFinal.getInstance().getOkHttpClient().newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                if (downloadListener != null) {
                    downloadListener.downloadError();
                }
                return 0;
            }
            // Any success other than 206 means the server sent the whole file. Counting then
            // restarts at 0, and the file is overwritten instead of appended to.
            if (response.code() != 206) {
                done = 0;
            }
            // contentLength is -1 when the length is unknown, and progress is reported only while
            // total is positive.
            long total = done + response.body().contentLength();
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            int lastProgress = -1;
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(dest, done > 0);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0 && downloadListener != null) {
                        // 500 of 2000 bytes gives 25. Only changes in this integer are reported,
                        // so the listener is not called for every buffer.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            downloadListener.downloading(progress);
                        }
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        // Runs only after both streams are closed. It is skipped when the error path returned
        // early or when an exception propagated.
        if (downloadListener != null) {
            downloadListener.downloaded();
        }
        return done;
    }
}

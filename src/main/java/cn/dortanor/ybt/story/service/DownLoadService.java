/*
 * Downloads queued story audio files one at a time on a background thread. Callers queue stories
 * with addStory and then start the service. Each start spawns a thread running down(), which goes
 * ahead only if claimDowning wins the shared flag. down() handles the head entry, updates its
 * download flag in the story database, broadcasts a status message, removes the entry and recurses
 * for the next one.
 */
package cn.dortanor.ybt.story.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.util.ReciverCommon;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.module.story.util.XlogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadService extends Service {
    /**
     * Shared with addStory. The entry in progress stays at index 0 until it is handled, so
     * addStory still treats it as queued.
     */
    public static List<Story> downList = new ArrayList<Story>();
    public static boolean downing = false;
    public Story pre_down_story = null;

    public DownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new thread is made for every start. While another loop holds the flag, this thread's
        // down() returns at once.
        new Thread() {
            @Override
            public void run() {
                down();
            }
        }.start();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Test-and-set under the class lock, so only one caller can turn downing from false to true.
     */
    private static synchronized boolean claimDowning() {
        if (downing) return false;
        downing = true;
        return true;
    }

    private void down() {
        if (claimDowning()) {
            if (downList.size() > 0) {
                Story story = downList.get(0);
                pre_down_story = story;
                // Expected byte count taken from audiobytes; an empty value becomes 0.
                proxyFileSize = Long.parseLong(TextUtils.isEmpty(story.getAudiobytes()) ? "0" : story.getAudiobytes());
                String audio_url = story.getAudiourl();
                String newFile = ToolUtils.getCacheFileName(audio_url);
                File file = new File(ToolUtils.getAudioPath(), newFile);
                boolean result;
                // An already saved file only produces a broadcast; the database is not touched.
                if (file.exists()) {
                    reeiveUtil(pre_down_story.getName() + "已经存在");
                } else {
                    // 播放缓存中已有完整文件时直接复制，否则重新下载
                    File file1 = new File(ToolUtils.getTempPath(), newFile);
                    // The play cache copy is reused only when its length equals the expected size.
                    // For example, a 524288-byte temp file against an expected 1048576 falls
                    // through to a fresh download.
                    if (file1.exists() && file1.length() == proxyFileSize) {
                        FileUtils.copyFile(file1.getAbsolutePath(), file.getAbsolutePath());
                        story.setDownloadFlag(1);
                        GllStoryDbUtil.getInstance().installDownloadStory(DownLoadService.this, story);
                        XlogUtils.getInstance().storyDownload(DownLoadService.this, pre_down_story.getId());
                        reeiveUtil(pre_down_story.getName() + "下载完成");
                    } else {
                        story.setDownloadFlag(2);
                        GllStoryDbUtil.getInstance().installDownloadStory(DownLoadService.this, story);
                        reeiveUtil(pre_down_story.getName() + "加入下载列表");
                        result = downloadFile(audio_url, file.getAbsolutePath());
                        if (result) {
                            story.setDownloadFlag(1);
                            GllStoryDbUtil.getInstance().installDownloadStory(DownLoadService.this, story);
                            reeiveUtil(pre_down_story.getName() + "下载完成");
                            XlogUtils.getInstance().storyDownload(DownLoadService.this, pre_down_story.getId());
                        } else {
                            story.setDownloadFlag(2);
                            GllStoryDbUtil.getInstance().installDownloadStory(DownLoadService.this, story);
                            reeiveUtil(pre_down_story.getName() + "下载失败");
                        }
                    }
                }
                // The head is removed only after it is handled. downing is cleared before
                // recursing so that claimDowning succeeds for the next entry, and each entry adds
                // a stack frame.
                downList.remove(0);
                downing = false;
                down();
            } else {
                downing = false;
            }
        }
    }


    /**
     * Appends the story unless an entry with the same id is already queued. It does not start the
     * service, so nothing is processed until the caller does that.
     */
    public static void addStory(Story story) {
        boolean flag = true;
        for (Story storys : downList) {
            if (storys.getId() == story.getId()) {
                flag = false;
                break;
            }
        }
        if (flag) {
            downList.add(story);
        }
    }

    /**
     * Success needs a 2xx status and a saved length equal to the declared content length. On any
     * exception or mismatch the file at filePath is deleted, so down() will not later find a
     * partial file and report it as existing.
     */
    private boolean downloadFile(String url, String filePath) {
        boolean suc = false;
        OkHttpClient okHttpClient = OkHttpFinal.getInstance().getOkHttpClientBuilder().build();
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            long total = response.body().contentLength();
            File succFile = saveFile(response, filePath);
            if (response.isSuccessful() && total == succFile.length()) {
                suc = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            suc = false;
        }
        if (!suc) {
            new File(filePath).delete();
        }

        return suc;
    }

    /**
     * Streams the body to filePath in 2048-byte chunks. Close errors are ignored in finally, while
     * read and write errors reach the caller.
     */
    public File saveFile(Response response, String filePath) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();
            long sum = 0;
            cn.evrovik.framework.util.FileUtils.makeFolders(filePath);
            fos = new FileOutputStream(filePath);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                Log.e("故事屋download", "saveFile: sum = " + sum + " : total= " + total);
                // 下载中
            }
            fos.flush();
            // 下载完成
            return new File(filePath);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    private void reeiveUtil(String text) {
        Intent intent = new Intent();
        intent.setAction(ReciverCommon.DOWN_OVER_ACTION);
        intent.putExtra("MESSAGE", text);
        sendBroadcast(intent);
    }

    /**
     * Set for each entry in down(), before the cache length check.
     */
    private long proxyFileSize = 0;
}

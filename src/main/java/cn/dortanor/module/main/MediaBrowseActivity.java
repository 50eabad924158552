/*
 * Pages through files passed in the intent and, after the storage permission dialog, saves the
 * current one to the device. Non-video files go to SaveFileTask, by file id or by path. Videos
 * (type 4) are queued on DownloadManager under an increasing task id, and each id's file name is
 * kept in taskFileNames. As the download listener, on success this activity copies the finished
 * file from the download folder into the system album and registers it there; toasts report
 * success or failure on the UI thread.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.util.Utils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.module.main.adapter.MediaBrowseAdapter;
import cn.dortanor.module.main.databinding.ActivityMediaBrowseBinding;
import cn.dortanor.module.main.http.SaveFileTask;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaBrowseActivity extends BaseBindingActivity<ActivityMediaBrowseBinding> implements IDownloadListener {
    private ArrayList<FileBean> list = new ArrayList<>();
    private int position = 0;
    private MediaBrowseAdapter adapter;
    /**
     * Source URL of the latest video save: the file path when there is no file id, otherwise a
     * path derived from the id.
     */
    private String url;
    // name of the video file being downloaded
    private String saveFileName;
    /**
     * Task id of the most recent video save. Each save gets a new, increasing id.
     */
    private String taskId = String.valueOf(System.currentTimeMillis());
    // file name of each video download, keyed by task id
    private final Map<String, String> taskFileNames = new ConcurrentHashMap<>();

    /**
     * Main-looper handler passed to the adapter; message 0 closes the screen unless it is already
     * finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && !isFinishing()) {
                onBackPressed();
            }
        }
    };

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        // initEvent runs first because initData notifies the adapter that initEvent creates.
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBinding.titleLayout).init();
    }

    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        ArrayList<FileBean> files = (ArrayList<FileBean>) intent.getSerializableExtra("files");
        // A missing "files" extra closes the screen at once.
        if (files == null) {
            onBackPressed();
            return;
        }
        list.clear();
        list.addAll(files);
        adapter.notifyDataSetChanged();
        initTitleText(position);
        mBinding.viewPager.setCurrentItem(position, false);
    }

    private void initEvent() {
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
        adapter = new MediaBrowseAdapter(activity, list, handler);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initTitleText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Saving starts only from the permission dialog's callback; the permission type that
        // callback passes is ignored.
        mBinding.moreIv.setOnClickListener(v -> PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, perType -> save2Local()));
    }

    private void initTitleText(int position) {
        this.position = position;
        mBinding.backBtn.setText(String.format("%s/%s", position + 1, list.size()));
    }

    private void save2Local() {
        // Uses the position last set by initTitleText, which is the page currently shown.
        FileBean fileBean = list.get(position);
        if (fileBean.getFileType() == 4) {
            saveVideoToSD(fileBean);
        } else {
            // A non-video file with an empty id is saved by its path; otherwise it is saved by its
            // file id.
            String fileId = fileBean.getFileId();
            if (TextUtils.isEmpty(fileId)) {
                SaveFileTask.getInstance(activity).downfilePath(fileBean.getFilePath());
            } else {
                SaveFileTask.getInstance(activity).downfile(fileId);
            }
        }
    }

    private void saveVideoToSD(FileBean fileBean) {
        url = TextUtils.isEmpty(fileBean.getFileId()) ? fileBean.getFilePath() : ImageUtil.fileIdToPath(fileBean.getFileId());
        DownloadManager downloadManager = DownloadManager.getInstnce(this, this, null);
        // Without a file name, the video is named by the MD5 of its URL plus .MP4, so the same URL
        // always maps to the same name.
        saveFileName = TextUtils.isEmpty(fileBean.getFileName()) ? Md5.getMD5(url) + ".MP4" : fileBean.getFileName();
        File saveFile = new File(FileUtil.getUserDownloadPath(), saveFileName);
        // Takes the later of the clock and the previous id plus one: if the last id was 5000 and
        // the clock reads 4999 or 5000, the new id is 5001.
        taskId = String.valueOf(Math.max(System.currentTimeMillis(), Long.parseLong(taskId) + 1));
        // The name is stored before addTask, so onSuccess can find it even if the download
        // finishes right away.
        taskFileNames.put(taskId, saveFileName);
        downloadManager.addTask(taskId, url, saveFile.getAbsolutePath(), fileBean.getFileSize());
        showToastMsg("已添加到下载队列, 文件路径: " + saveFile.getAbsolutePath());
    }

    @Override
    public void onSuccess(String taskKey) {
        // Looks up the name stored for this task, falling back to the most recent save's name.
        String fileName = taskFileNames.remove(taskKey);
        if (fileName == null) {
            fileName = saveFileName;
        }
        File downloadFile = new File(FileUtil.getUserDownloadPath(), fileName);
        // The same file name is used in the download folder and in the album folder.
        File albumFile = new File(FileUtil.getSystemAlbumPath(), fileName);
        FileUtil.copyFile(downloadFile, albumFile);
        Utils.videoSaveToAlbum(activity, albumFile);
        // Posted through runOnUiThread so the toast shows on the main thread whichever thread
        // delivers the callback.
        runOnUiThread(() -> showToastMsg("视频下载成功"));
    }

    @Override
    public void onStartTask(String taskKey) {

    }

    @Override
    public void onStopTask(String taskKey) {

    }

    @Override
    public void onProgress(String taskKey, long bytes) {

    }

    @Override
    public void onError(String taskKey) {
        // Only a failure toast is shown, posted to the main thread.
        runOnUiThread(() -> showToastMsg("视频下载失败"));
    }
}

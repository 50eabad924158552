/*
 * Plays a chat voice message, downloading it first when it is a remote file not yet cached, and
 * animates an ImageView while the shared AudioPlayUtil player runs. A singleton registers itself
 * as the DownloadManager listener. initAudioFile chooses between a local recording, a cached
 * download or a new download task, and onSuccess starts playback once the download of the current
 * file ends. Download paths use the MD5 of the path derived from the file id as the file name.
 */
package cn.dortanor.module.chat.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Md5;

import java.io.File;

public class ChatAudioPlay2 implements IDownloadListener {
    private Context mContext;
    private FileBean file;
    private ImageView animIv;
    private DownloadManager manager = null;
    private static ChatAudioPlay2 instance = null;

    private ChatAudioPlay2(Context context) {
        mContext = context;
        // The download manager is obtained once, with this instance as its listener, using the
        // Context of the first getInstance call.
        manager = DownloadManager.getInstnce(context, this);
    }

    public static ChatAudioPlay2 getInstance(Context context) {
        if (instance == null) {
            instance = new ChatAudioPlay2(context);
        }
        return instance;
    }

    public void audioPlay(FileBean file, ImageView animIv) {
        this.file = file;
        this.animIv = animIv;
        initAudioFile(file);
    }

    public void initAudioFile(FileBean fileBean) {
        if (TextUtils.isEmpty(fileBean.getFileId())) {
            // A missing local recording is only logged; no toast is shown and the play state is
            // left unchanged.
            if (TextUtils.isEmpty(fileBean.getFilePath()) || !new File(fileBean.getFilePath()).exists()) {
                //本地录音文件不存在
                AppLogger.e("文件不存在");
                return;
            }

            // Toggle: tapping a file that is playing stops it; otherwise any other playback is
            // stopped before this one starts.
            if(fileBean.isPlay()){
                stopAudioPlay();
            }else{
                if(isPlay()){
                    stopAudioPlay();
                }
                //直接播放本地录音文件
                startPlay(fileBean.getFilePath());
            }

        } else {
            boolean isDownload = FileUtil.nativeFileCheckMD5AndDel(fileBean);
            if (isDownload) {//本地存在直接播放
                if(fileBean.isPlay()){
                    stopAudioPlay();
                }else{
                    if(isPlay()){
                        stopAudioPlay();
                    }
                    startPlay(FileUtil.fileDownloadPath(fileBean.getFileName()));
                }

            } else {//本地不存在去下载
                // No playback here; it starts later in onSuccess when the task for this file id
                // completes.
                downloadFile(fileBean);
            }
        }
    }

    private void startPlay(String file) {
        AnimationDrawable anim = (AnimationDrawable) animIv.getBackground();
        FileBean playingBean = this.file;
        // Unlike starting a local file, the animation is not started up front; it follows the
        // listener, and on stop the current frame is left as it is.
        AudioPlayUtil.getInstance().setDataSource(file)
                .setPlayListener((is, pos) -> {
                    playingBean.setIsPlay(is);
                    if (is) {
                        anim.start();
                    } else {
                        anim.stop();
                    }
                }).onStartPlay();
    }

    public boolean isPlay() {
        return AudioPlayUtil.getInstance().isPlay();
    }

    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    private void downloadFile(FileBean fileBean) {
        String fileId = fileBean.getFileId();
        String url = ImageUtil.fileIdToPath(fileId);
        String path = FileUtil.fileDownloadPath(getFileName(fileBean));//需要根据文件路径转换成文件名称获取MD5路径
        manager.addTask(fileId, url, path, fileBean.getFileSize());
    }

    /******************************************* 文件下载监听 start ***************************************/
    @Override
    public void onStartTask(String file) {

    }

    @Override
    public void onProgress(String file, long progress) {
        /** ***（预留进度查看） */
    }

    @Override
    public void onStopTask(String file) {

    }

    @Override
    public void onSuccess(String fileId) {
        // Results for any file other than the one last passed to audioPlay are ignored; e.g.
        // tapping A then B before A finishes means A's completion plays nothing.
        if (file != null && TextUtils.equals(file.getFileId(), fileId)) {
            String path = FileUtil.fileDownloadPath(getFileName(file));
            // From here the local File shadows the field, so file in this block means the
            // downloaded file, not the FileBean.
            File file = new File(path);
            if (file.exists()) {
                // Starts directly without the toggle checks of initAudioFile, using whichever
                // image view was stored last.
                startPlay(path);
            } else {
                ToastUtils.show("下载失败!");
            }
        }
    }

    @Override
    public void onError(String fileId) {
        // Like onSuccess, the failure toast shows only for the file currently requested.
        if (file != null && TextUtils.equals(file.getFileId(), fileId)) {
            ToastUtils.show("下载失败!");
        }
    }

    /**
     * 检查本地下载文件是否存在
     *
     * @param fileBean
     * @return
     */
    private boolean nativeFileCheckMD5(FileBean fileBean) {
        File file = new File(FileUtil.fileDownloadPath(getFileName(fileBean)));
        return file.exists();
    }

    /**
     * 检查本地下载文件是否存在，不存在时执行删除
     *
     * @param fileBean
     * @return
     */
    private boolean nativeFileCheckMD5AndDel(FileBean fileBean) {
        File file = new File(FileUtil.fileDownloadPath(getFileName(fileBean)));
        if (file.exists()) {
            return true;
        }

        file.delete();
        return false;
    }

    /**
     * MD5 of the id-derived path gives a stable name, so the same file id always maps to the same
     * download path.
     */
    private String getFileName(FileBean fileBean) {
        return Md5.getMD5(ImageUrl.fileIdToPath(fileBean.getFileId()));
    }
}

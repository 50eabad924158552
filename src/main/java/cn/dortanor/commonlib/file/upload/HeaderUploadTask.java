/*
 * Wraps one FileUploadTask and turns its callbacks into a single success-or-failure callback.
 * start() checks the file, shows a progress dialog and launches the upload thread, and both done
 * and error dismiss the dialog before reporting. Because FileUploadTask delivers done and error
 * through a main-looper handler, those callbacks run on the main thread. Progress is ignored.
 */
package cn.dortanor.commonlib.file.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IFileUploadListener;

public class HeaderUploadTask implements IFileUploadListener {
    private IHeaderUploadListener headerUploadListener;
    private FileBean fileBean;
    private Context mContext;

    public HeaderUploadTask(Context context, FileBean fileBean, IHeaderUploadListener headerUploadListener) {
        mContext = context;
        this.fileBean = fileBean;
        this.headerUploadListener = headerUploadListener;
    }

    /**
     * 开始执行上传
     */
    public void start() {
        // A missing file or path fails at once, with no dialog shown. This path calls the listener
        // without a null check, so a listener is required here.
        if (fileBean == null || TextUtils.isEmpty(fileBean.getFilePath())) {
            headerUploadListener.headerUploadCallback(false, "", "无效文件上传");
            return;
        }
        uploadFile();
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中");
        // The current time in milliseconds serves as tempId; this class ignores the value in its
        // callbacks.
        String tempId = String.valueOf(System.currentTimeMillis());
        new FileUploadTask(tempId, fileBean, this).start();
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        ProgressUtils.dismiss();
        if (headerUploadListener != null) {
            headerUploadListener.headerUploadCallback(true, fileId, "上传成功!");
        }
    }

    @Override
    public void fileUploadError(String tempId, String filePath) {
        ProgressUtils.dismiss();
        if (headerUploadListener != null) {
            headerUploadListener.headerUploadCallback(false, "", "文件上传失败!");
        }
    }

    @Override
    public void fileUploadProgress(String tempId, int progress) {
    }

    public interface IHeaderUploadListener {
        void headerUploadCallback(boolean isSuccess, String fileId, String msg);
    }
}

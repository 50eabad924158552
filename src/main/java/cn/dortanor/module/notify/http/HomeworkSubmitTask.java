/*
 * Runs the attachment step of a homework submission. Files set through the builder are uploaded by
 * a MultiFileUploadTask, each returned fileId is stored on its FileBean, and the listener then
 * learns of success or failure. Without files, start() reports success right away. Afterwards,
 * getFileIds() turns the stored ids into the JSON array string that the submit call takes,
 * alongside the workId, stuId and content exposed by getters.
 */
package cn.dortanor.module.notify.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSubmitTask implements IMultiFileUploadListener {

	private final String TAG = HomeworkSubmitTask.class.getName();
	public static final int NOTIFY_TYPE_MEETING = 0;
	public static final int NOTIFY_TYPE_HOMEWORK = 1;
	private IHomeworkMsgListener listener;
	private String workId;
	private String content;
	private String stuId;
	private List<FileBean> files;

	private static Context mContext;

	public interface IHomeworkMsgListener {
		void fileUploadState(boolean uploadResult, String msg); // 发送成功或失败
	}

	private static HomeworkSubmitTask instance;

	/**
	 * Each call replaces the static instance and context with a fresh task, so a new submission
	 * starts with empty fields.
	 */
	public static HomeworkSubmitTask getInstance(Context context) {
		mContext = context;
		instance = new HomeworkSubmitTask();
		return instance;
	}

	private HomeworkSubmitTask() {
	}

	/**
	 * 有附件先上传附件，否则直接发送
	 */
	public void start() {
		if (files != null && files.size() > 0) {
			uploadFile();
		} else {
			sendNotice();
		}
	}

	private void uploadFile() {
		ProgressUtils.show(mContext, "附件上传中");
		// The timestamp acts as the task id, and this object receives the upload callbacks.
		MultiFileUploadTask task = new MultiFileUploadTask(
				String.valueOf(System.currentTimeMillis()), files, this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void sendNotice() {
		if (listener != null) {
			listener.fileUploadState(true, "发送成功!");
		}
	}

	@Override
	public void fileUploadDone(String id, String fileId, String filePath) {
		AppLogger.e(TAG + "上传成功, filePath = " + filePath);
		// 绑定文件fileId
		for (FileBean fileBean : files) {
			if (filePath.equals(fileBean.getFilePath())) {
				fileBean.setFileId(fileId);
			}
		}
	}

	@Override
	public void allFileUploadFinish(boolean uploadResult, String msg) {
		// Closes the dialog opened in uploadFile before reporting the result.
		ProgressUtils.dismiss();
		if (uploadResult) {
			sendNotice();
		} else {
			listener.fileUploadState(false, "附件上传失败!");
		}
	}

	@Override
	public void fileUploadError(String filepath, String errorInfo) {

	}

	@Override
	public void fileUploadProgress(String filepath, int precent) {
		AppLogger.e(TAG + "progress = " + precent);
	}

	public HomeworkSubmitTask setListener(IHomeworkMsgListener listener) {
		this.listener = listener;
		return this;
	}

	public HomeworkSubmitTask setWorkId(String workId) {
		this.workId = workId;
		return this;
	}

	public String getWorkId() {
		return workId;
	}

	public HomeworkSubmitTask setContent(String content) {
		this.content = content;
		return this;
	}

	public HomeworkSubmitTask setStuId(String stuId) {
		this.stuId = stuId;
		return this;
	}

	public String getStuId() {
		return stuId;
	}

	public String getContent() {
		return content;
	}

	public HomeworkSubmitTask setFiles(List<FileBean> files) {
		this.files = files;
		return this;
	}
	public String getFileIds() {
        List<FileBean> fileArray = files;
        List<String> ImageIds = new ArrayList<String>();
		List<String> AudioIds = new ArrayList<String>();
        List<String> fileIds = new ArrayList<String>();
        // Beans whose fileType is 1 go to ImageIds and all others to AudioIds; with null or empty
        // files the result is "[]".
        if (fileArray != null && fileArray.size() > 0) {
            for (FileBean fb : fileArray) {
                if (fb.getFileType() == 1) {
                    ImageIds.add(fb.getFileId());
                } else {
                    AudioIds.add(fb.getFileId());
                }
            }
        }
        // 图片id在前，其余文件id在后
        fileIds.addAll(ImageIds);
        fileIds.addAll(AudioIds);
        // Example: files [type 2 id a, type 1 id b, type 1 id c] give ["b","c","a"], keeping input
        // order within each group.
        return new Gson().toJson(fileIds);
    }

}

package cn.dortanor.module.weke.http;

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

/*
 * 微课版权受理: 先上传附件, 上传完成后通过监听回调结果; 作品名、书名等表单数据由调用方读取
 */
public class WekeCopyRightTask implements IMultiFileUploadListener {
	private final String TAG = WekeCopyRightTask.class.getName();
	private static WekeCopyRightTask instance;
	private static Context mContext;
	private IWekeCopyRightListener listener;
	private List<FileBean> files;
	private String workName;
	private String bookName;
	private String dataId;

	private WekeCopyRightTask() {
	}

	/**
	 * Returns a new task on every call, so no setter values carry over, and the context is kept
	 * statically for the progress dialog.
	 */
	public static WekeCopyRightTask getInstance(Context context) {
		mContext = context;
		instance = new WekeCopyRightTask();
		return instance;
	}

	public void start() {
		// A null or empty file list skips uploading and reports success directly.
		if (files != null && files.size() > 0) {
			uploadFile();
		} else {
			sendNotice();
		}
	}

	private void uploadFile() {
		ProgressUtils.show(mContext, "附件上传中");
		MultiFileUploadTask uploadTask = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
		// Runs on the shared thread pool instead of AsyncTask's serial default executor.
		uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
	}

	private void sendNotice() {
		if (listener != null)
			listener.fileUploadState(true, "发送成功!");
	}

	/**
	 * The msg from the upload is dropped, and the listener gets a fixed text for either outcome.
	 */
	@Override
	public void allFileUploadFinish(boolean state, String msg) {
		ProgressUtils.dismiss();
		if (state)
			sendNotice();
		else if (listener != null)
			listener.fileUploadState(false, "文件上传失败, 请重新尝试!");
	}

	@Override
	public void fileUploadError(String taskId, String msg) {
	}

	/**
	 * Matches by exact path, so every bean with that path gets the id and unmatched beans keep
	 * their previous id.
	 */
	@Override
	public void fileUploadDone(String taskId, String fileId, String filePath) {
		AppLogger.e(TAG + "上传成功, filePath = " + filePath);
		for (FileBean bean : files) {
			if (filePath.equals(bean.getFilePath()))
				bean.setFileId(fileId);
		}
	}

	@Override
	public void fileUploadProgress(String taskId, int progress) {
		AppLogger.e(TAG + "progress = " + progress);
	}

	public WekeCopyRightTask setListener(IWekeCopyRightListener listener) {
		this.listener = listener;
		return this;
	}

	public WekeCopyRightTask setWorkName(String name) {
		workName = name;
		return this;
	}

	public WekeCopyRightTask setBookName(String name) {
		bookName = name;
		return this;
	}

	public interface IWekeCopyRightListener {
		void fileUploadState(boolean state, String msg);
	}

	public String getDataId() {
		return dataId;
	}

	public WekeCopyRightTask setDataId(String dataId) {
		this.dataId = dataId;
		return this;
	}

	public String getWorkName() {
		return workName;
	}

	public String getBookName() {
		return bookName;
	}

	public WekeCopyRightTask setFiles(List<FileBean> files) {
		this.files = files;
		return this;
	}

	/**
	 * Produces one entry per file in list order, so ids a and b give ["a","b"], while a null or
	 * empty list gives [].
	 */
	public String getFileIds() {
		List<FileBean> localFiles = files;
		List<String> ids = new ArrayList<>();
		if (localFiles != null && localFiles.size() > 0) {
			for (FileBean fileBeen : localFiles) {
				ids.add(fileBeen.getFileId());
			}
		}
		List<String> idsClone = new ArrayList<>();
		idsClone.addAll(ids);
		return new Gson().toJson(idsClone);
	}
}

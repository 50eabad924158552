/*
 * Uploads a message's attachments one at a time on a background thread. doInBackground walks the
 * shared FileBean list, sends each file that still lacks a server id through upload, and writes
 * the returned id back into that FileBean, so the caller's list ends up holding the ids.
 * fileUploadDone is called on the worker thread, while progress and the final result reach the
 * listener through onProgressUpdate and onPostExecute on the main thread.
 */
package cn.dortanor.ybt.http;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.evrovik.framework.util.FileUtils;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.interfaces.FileUploadListener;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 离线消息(班级圈、广场)的附件逐个上传: 已有 fileId 的和不在本地的跳过;
 * 每传完一个回调 fileUploadDone 和进度, 最后回调 allFileUploadFinish(是否全部成功, tempId)
 */
public class FileUploadTask extends AsyncTask<String, Integer, Boolean> {
	private FileUploadListener listener;
	/**
	 * Passed unchanged to every listener callback so the listener can tell which pending message
	 * the events belong to.
	 */
	private String tempId;
	private List<FileBean> files;
	private String msgType;
	private String param;

	public FileUploadTask(FileUploadListener listener, String tempId, List<FileBean> files, String msgType) {
		this(listener, tempId, files, msgType, "");
	}

	public FileUploadTask(FileUploadListener listener, String tempId, List<FileBean> files, String msgType,
			String param) {
		this.listener = listener;
		this.tempId = tempId;
		this.files = files;
		this.msgType = msgType;
		this.param = param;
	}

	@Override
	protected Boolean doInBackground(String... strings) {
		int done = 0;
		for (FileBean file : files) {
			// Only files with no fileId yet, a non-null path and a path accepted by
			// FileUtils.isLoaclFile are uploaded; the others still count towards progress.
			if (TextUtils.isEmpty(file.fileId) && file.path != null && FileUtils.isLoaclFile(file.path)) {
				String fileId = upload(file);
				if (fileId == null) {
					// Returning here skips the remaining files and any further progress, and
					// onPostExecute then reports false.
					return false;
				}
				file.fileId = fileId;
				listener.fileUploadDone(tempId, fileId, file.path);
			}
			// Progress is an integer percent of files handled: with 3 files it goes 33, 66, 100;
			// an empty list publishes nothing and returns true.
			done++;
			publishProgress(done * 100 / files.size());
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.fileUploadProgress(tempId, values[0]);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		listener.allFileUploadFinish(success, tempId);
	}

	/**
	 * 上传一个文件
	 *
	 * @return 服务器上的文件id, 失败时为 null
	 */
	private String upload(FileBean file) {
		File localFile = new File(file.path);
		if (!localFile.exists()) {
			return null;
		}
		UserBean user = UserMethod.getLoginUser();
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// uid is left out when the account id is null or "0", and token when it is null; the other
		// form fields are always sent.
		if (user.account_id != null && !"0".equals(user.account_id)) {
			builder.addFormDataPart("uid", user.account_id);
		}
		if (user.token != null) {
			builder.addFormDataPart("token", user.token);
		}
		builder.addFormDataPart("msgType", msgType);
		builder.addFormDataPart("fileName", localFile.getName());
		builder.addFormDataPart("fileType", String.valueOf(file.FileType));
		builder.addFormDataPart("fileParam", param == null ? "" : param);
		builder.addFormDataPart("file", localFile.getName(),
				RequestBody.create(MediaType.parse("application/octet-stream"), localFile));
		Request request = new Request.Builder().url(Constansss.API_FILEUPLOAD).post(builder.build()).build();
		try {
			Response response = OkHttpFinal.getInstance().getOkHttpClient().newCall(request).execute();
			try {
				if (!response.isSuccessful() || response.body() == null) {
					return null;
				}
				YBT_UpLoadFileResult.UpLoadFileDatas datas = new Gson().fromJson(response.body().string(),
						YBT_UpLoadFileResult.UpLoadFileDatas.class);
				// Only resultCode 1 with a data object counts as success; any other reply, a
				// non-2xx status or any exception gives null.
				if (datas == null || datas.resultCode != 1 || datas.data == null) {
					return null;
				}
				return datas.data.fileId;
			} finally {
				response.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Runs one download on a new thread and reports back through the listener. Begin is called on the
 * caller's thread; progress, then success or fail, and finally end are posted to the main looper.
 * Failure is recorded either from the download listener or from a thrown exception, and the
 * outcome is judged once the download call returns.
 */
package cn.dortanor.ybt.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.evrovik.framework.net.DownloadUtils;
import cn.evrovik.framework.net.IhttpDownFile;

import java.io.File;

/**
 * 在后台线程里把 url 下载到 dirPath/fileName, 回调在主线程: 开始、进度(百分比, 总数 100)、成功或失败、结束
 */
public class DownFileThread {
	private Context mContext;
	private int mCallid;
	private Object mTag;
	private String mUrl;
	private String mDirPath;
	private String mFileName;
	private IhttpDownFile mListener;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public DownFileThread(Context context, int callid, Object tag, String url, String dirPath, String fileName,
			IhttpDownFile listener) {
		mContext = context;
		mCallid = callid;
		mTag = tag;
		mUrl = url;
		mDirPath = dirPath;
		mFileName = fileName;
		mListener = listener;
	}

	public void down() {
		mListener.onDownFileBegin(mCallid, mTag);
		new Thread() {
			@Override
			public void run() {
				final File dest = new File(mDirPath, mFileName);
				// A one-element array, so the anonymous listener can set it while the captured
				// local stays effectively final.
				final boolean[] failed = {false};
				Throwable error = null;
				try {
					DownloadUtils.download(mUrl, dest, false, new DownloadUtils.DownloadListener() {
						@Override
						public void downloading(final int progress) {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									mListener.onDownFileProgress(mCallid, mTag, progress, 100);
								}
							});
						}

						@Override
						public void downloaded() {
						}

						@Override
						public void downloadError() {
							// Only marks the failure; the error reported later stays null unless
							// an exception was also thrown.
							failed[0] = true;
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					failed[0] = true;
					error = e;
				}
				final Throwable fError = error;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A missing file also counts as failure; delete removes a partial file and
						// does nothing if there is none. A failure reports status 0 and a success
						// reports 200.
						if (failed[0] || !dest.exists()) {
							dest.delete();
							mListener.onDownFileFail(mCallid, mTag, 0, fError);
						} else {
							mListener.onDownFileSuccess(mCallid, mTag, dest.getPath(), 200);
						}
						// Runs after either outcome, so end always follows success or fail.
						mListener.onDownFileEnd(mCallid, mTag);
					}
				});
			}
		}.start();
	}
}

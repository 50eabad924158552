/*
 * Fetches server files into a local directory, and holds helpers used around file upload.
 * `downloadFile` turns a relative or full address into a URL and a local file name, then hands
 * both to `downFileRequest`. `downFileRequest` runs `DownloadUtils.download` and returns the path
 * only if no error was signalled and the file exists. `UpLoadReloginListener` lets a waiting
 * thread block on a `Semaphore` until an automatic login finishes, then read `ret`.
 */
package cn.dortanor.ybt.util;

import cn.evrovik.framework.net.DownloadUtils;
import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.relogin.network.YBT_AppLoginResponse;
import cn.evrovik.relogin.network.YBT_LoginResult;
import cn.evrovik.relogin.relogin.AllLoginListener;
import cn.dortanor.ybt.constans.Constansss;

import java.io.File;
import java.util.concurrent.Semaphore;

/**
 * 服务器文件的下载, 以及文件上传的返回
 */
public class NetFileUtil {

	/**
	 * 下载服务器上的文件(如 /ajax/getFile.do?fileId=xx, 或完整地址)到目录 dir
	 *
	 * @return 本地文件路径, 下载失败时为 null
	 */
	public String downloadFile(String dir, String urlPath) {
		// Anything not starting with "http" is treated as a path on the app's host. For example,
		// "/ajax/getFile.do?fileId=42" becomes `Constansss.HTTP + Constansss.HOST` followed by
		// that path.
		String url = urlPath.startsWith("http") ? urlPath : Constansss.HTTP + Constansss.HOST + urlPath;
		String name;
		// The local name is everything after "fileId=", so "...?fileId=42" saves as dir/42.
		// Otherwise it is the last path segment: "a/b/c.png" saves as "c.png".
		int index = urlPath.indexOf("fileId=");
		if (index >= 0) {
			name = urlPath.substring(index + "fileId=".length());
		} else {
			name = urlPath.substring(urlPath.lastIndexOf('/') + 1);
		}
		return downFileRequest(url, new File(dir, name).getPath());
	}

	/**
	 * 把 url 下载到 filePath
	 *
	 * @return filePath, 下载失败时为 null
	 */
	public String downFileRequest(String url, String filePath) {
		// This is a one-element array so the anonymous listener can set it. It is read as soon as
		// `download` returns, so only error callbacks delivered before that moment count.
		final boolean[] failed = {false};
		File file = new File(filePath);
		try {
			DownloadUtils.download(url, file, false, new DownloadUtils.DownloadListener() {
				@Override
				public void downloading(int progress) {
				}

				@Override
				public void downloaded() {
				}

				@Override
				public void downloadError() {
					failed[0] = true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			failed[0] = true;
		}
		// On failure any partial file is deleted and null is returned, so callers never see a
		// half-written path.
		if (failed[0] || !file.exists()) {
			file.delete();
			return null;
		}
		return filePath;
	}

	/**
	 * 上传文件(头像等)的返回: resultCode 1 成功, data 为服务器上的文件
	 */
	public class FileUploadResultBean {
		public int resultCode;
		public String resultMsg;
		public FileData data;
	}

	public static class FileData {
		public String fileId;
		public String fileUrl;
	}

	/**
	 * 自动重登的结果: 登录结束时 ret 为是否成功, 并释放 semp
	 */
	public static class UpLoadReloginListener implements AllLoginListener {
		/**
		 * Must be set before the login starts. Each of the three result callbacks sets `ret` and
		 * releases it once; `onStartLogin` does not. The waiter should read `ret` only after
		 * acquiring.
		 */
		public Semaphore semp;
		public boolean ret;

		@Override
		public void onStartLogin() {
		}

		@Override
		public void onSuccessLogin(YBT_LoginResult result) {
			ret = true;
			semp.release();
		}

		@Override
		public void onErrorLogin(HttpFailResult result) {
			ret = false;
			semp.release();
		}

		@Override
		public void onAppSuccessLogin(YBT_AppLoginResponse response) {
			ret = true;
			semp.release();
		}
	}
}

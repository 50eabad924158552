/*
 * Runs on its own thread to copy an image that is already on disk or in the image cache into the
 * app's image folder. It reports through the handler with message codes: 0 with a busy text at the
 * start, 1 when the work ends, and 2 with toast text. The handler's owner can then show and hide
 * UI on its own thread. After a successful copy it sends a media-scan broadcast so the gallery
 * picks up the new file.
 */
package cn.dortanor.ybt.loadimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.File;

public class SaveImageThread extends Thread {
	private Context ctx;
	private String url;
	private Handler uiHandler;

	public SaveImageThread(Context ctx, String url, Handler uiHandler) {
		this.ctx = ctx;
		this.url = url;
		this.uiHandler = uiHandler;

	}

	@Override
	public void run() {

		Looper.prepare();
		beginSaveImg();
		String pathUrl = url;
		// A path to an existing local file is copied as it is. Otherwise the cache is tried for
		// the imgsize=l variant, then imgsize=m, and then the plain URL, which is skipped for
		// getFile.do links.
		if(FileUtils.isFileExist(url)){
			pathUrl = url;
		}else{
			String lUrl = url+"&imgsize=m";
			String mUrl = url+"&imgsize=l";
			pathUrl = ImageUtil.frescoImageCachePath( mUrl );
			if(TextUtils.isEmpty(pathUrl)){
				pathUrl = ImageUtil.frescoImageCachePath(lUrl);
				if(TextUtils.isEmpty(pathUrl)){
					if(!url.contains("/ajax/getFile.do?fileId=")){
						pathUrl = ImageUtil.frescoImageCachePath( url );
					}

				} 
			}	
		}

		// An empty path means no cached copy was found, so the user is told the image has not
		// finished loading.
		if (pathUrl!=null&&pathUrl.length()>0) {
			String imgPath = SysUtils.getYBTImageFoderPath();
			if (imgPath == null) {
				endSaveImg();
				showToast("没有SD卡不能保存");
			} else {
				String destfile = imgPath + "/" + getFileName();
				if (FileUtils.copyFile(pathUrl, destfile)) {
					endSaveImg();
					showToast("图片保存至手机:" + destfile);
					Intent intent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(new File(destfile));
					intent.setData(uri);
					ctx.sendBroadcast(intent);
				} else {
					endSaveImg();
					showToast("保存失败,请稍候重试");
				}
			}
		} else {
			showToast("图片未加载完成");
			endSaveImg();
		}
	}

	public String getFileName() {
		String time = TimeUtil.Now();
		// Spaces and colons in the timestamp become underscores so the text can be used as a file
		// name.
		time = time.replace(' ', '_').replace(':', '_');
		return "IMG_YBT_" + time + ".jpg";
	}

	public void beginSaveImg() {
		Message msg = uiHandler.obtainMessage(0);
		msg.obj = "图片保存中";
		uiHandler.sendMessage(msg);
	}

	public void endSaveImg() {
		uiHandler.sendEmptyMessage(1);
	}

	public void showToast(String str) {
		Message msg = uiHandler.obtainMessage(2);
		msg.obj = str;
		uiHandler.sendMessage(msg);
	}
}

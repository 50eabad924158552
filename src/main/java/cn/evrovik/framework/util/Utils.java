/*
 * Forwards registering a saved video with the system album to a same-named helper elsewhere.
 */
package cn.evrovik.framework.util;

import android.content.Context;

import java.io.File;

public class Utils {

	/**
	 * 把已保存的视频登记到系统相册
	 */
	public static void videoSaveToAlbum(Context context, File file) {
		cn.priraren.framework.util.Utils.videoSaveToAlbum(context, file);
	}
}

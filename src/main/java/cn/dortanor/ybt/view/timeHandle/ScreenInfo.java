/*
 * Reads the default display's pixel width and height once, in the constructor, through the
 * activity's window manager. Later size changes, such as a rotation, do not update the stored
 * values.
 */
package cn.dortanor.ybt.view.timeHandle;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕信息: 时间选择滚轮按屏幕高度定字号
 */
public class ScreenInfo {

	private int width;
	private int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		height = metric.heightPixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

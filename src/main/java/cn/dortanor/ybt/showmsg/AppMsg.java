/*
 * Shows its text as a Toast. makeText only stores the activity, text and style, and show decides
 * the duration and position when called, mapping the style's duration onto the two Toast lengths.
 */
package cn.dortanor.ybt.showmsg;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 页面内的提示条: 按样式的时长显示一段文字, 位置由 setLayoutGravity 决定(默认在上方)
 */
public class AppMsg {

	public static final int LENGTH_SHORT = 3000;
	public static final int LENGTH_LONG = 5000;

	public static final Style STYLE_INFO = new Style(LENGTH_SHORT);

	private final Activity mActivity;
	private final CharSequence mText;
	private final Style mStyle;
	private int mGravity = Gravity.TOP;

	private AppMsg(Activity activity, CharSequence text, Style style) {
		mActivity = activity;
		mText = text;
		mStyle = style;
	}

	public static AppMsg makeText(Activity context, CharSequence text, Style style) {
		return new AppMsg(context, text, style);
	}

	public void setLayoutGravity(int gravity) {
		mGravity = gravity;
	}

	/**
	 * Does nothing if the activity is gone or finishing, so late calls are ignored.
	 */
	public void show() {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		Toast toast = Toast.makeText(mActivity.getApplicationContext(), mText,
				mStyle.duration >= LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		// Horizontal centering is always added to the chosen vertical gravity, with no offset.
		toast.setGravity(mGravity | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}

	public static class Style {
		private final int duration;

		public Style(int duration) {
			this.duration = duration;
		}
	}
}

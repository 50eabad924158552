package cn.dortanor.ybt.showmsg;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 页面内的简短提示: 按样式的时长显示一段文字, 位置可设 (默认在上方)
 */
public class AppMsg {

	public static final int LENGTH_SHORT = 3000;
	public static final int LENGTH_LONG = 5000;

	/**
	 * 提示样式: 显示时长
	 */
	public static class Style {
		private final int duration;

		public Style(int duration) {
			this.duration = duration;
		}

		public int getDuration() {
			return duration;
		}
	}

	public static final Style STYLE_INFO = new Style(LENGTH_SHORT);
	public static final Style STYLE_CONFIRM = new Style(LENGTH_SHORT);
	public static final Style STYLE_ALERT = new Style(LENGTH_LONG);

	private final Context context;
	private final CharSequence text;
	private final Style style;
	private int gravity = Gravity.TOP;

	private AppMsg(Context context, CharSequence text, Style style) {
		this.context = context;
		this.text = text;
		this.style = style;
	}

	public static AppMsg makeText(Context context, CharSequence text, Style style) {
		return new AppMsg(context, text, style);
	}

	public AppMsg setLayoutGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	public void show() {
		if (context == null || text == null) {
			return;
		}
		Toast toast = Toast.makeText(context.getApplicationContext(), text,
				style.getDuration() > LENGTH_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}
}

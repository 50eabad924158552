package cn.dortanor.ybt.showmsg;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面内的提示条: 铺满宽度的一条文字, 盖在页面上 (默认在顶部), 过几秒自己消失
 */
public class AppMsg {

	/** 提示条的样式: 显示多久和底色 */
	public static class Style {
		private final int duration;
		private final int background;

		public Style(int duration, int background) {
			this.duration = duration;
			this.background = background;
		}
	}

	public static final int LENGTH_SHORT = 3000;

	/** 一般信息 */
	public static final Style STYLE_INFO = new Style(LENGTH_SHORT, 0xFF6B9CE8);

	private final Activity activity;
	private final TextView view;
	private final Style style;
	private int gravity = Gravity.TOP;

	private AppMsg(Activity activity, CharSequence text, Style style) {
		this.activity = activity;
		this.style = style;
		view = new TextView(activity);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(0xFFFFFFFF);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				activity.getResources().getDisplayMetrics());
		view.setPadding(padding, padding, padding, padding);
		view.setBackgroundColor(style.background);
	}

	public static AppMsg makeText(Activity context, CharSequence text, Style style) {
		return new AppMsg(context, text, style);
	}

	/** 提示条在页面上的位置, 如 Gravity.BOTTOM */
	public void setLayoutGravity(int gravity) {
		this.gravity = gravity;
	}

	public void show() {
		if (activity.isFinishing()) {
			return;
		}
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		if (content == null) {
			return;
		}
		if (view.getParent() == null) {
			content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		}
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				content.removeView(view);
			}
		}, style.duration);
	}
}

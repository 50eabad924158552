/*
 * Shows short, centred toasts with a custom layout: one with a success icon, and a plain one that
 * failure messages also go through. Each call inflates its own view, and nothing is shown when the
 * activity or the text is null.
 */
package cn.dortanor.ybt.showmsg;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dortanor.ybt.R;
import cn.evrovik.framework.util.NetworkProber;

public class ShowMsg {
	public static void alertSucccessText(Activity ac,String textStr){
		if(textStr!=null && ac!=null){
			View layout = ac.getLayoutInflater().inflate(R.layout.toast_success, null);
			ImageView img = (ImageView)layout.findViewById(R.id.tvImageToast);
			img.setImageResource(R.drawable.toastsuccessicon);
			TextView tvTextToast = (TextView) layout.findViewById(R.id.tvTextToast);
			tvTextToast.setText(textStr);
			Toast t = new Toast(ac.getApplicationContext());
			t.setGravity(Gravity.CENTER, 0, 0);
			t.setDuration(3000);
			t.setView(layout);
			t.show();
		}
	}

	/**
	 * 报错信息统一显示
	 */
	public static void alertFailText(Activity ac,String textStr){
		// Failures look the same as ordinary messages, with no icon.
		alertCommonText(ac,textStr);
	}

	/**
	 * 普通提示统一
	 */
	public static void alertCommonText(Activity ac,String textStr){
		if(textStr!=null && ac!=null){
			String text=textStr;
			// When no network is available, the given text is replaced by a fixed
			// connection-failure message, so every message shown offline reads the same.
			if(!NetworkProber.isNetworkAvailable(ac)){
				text = "无法连接到网络，请检查网络连接后重试";
			}
			View layout = ac.getLayoutInflater().inflate(R.layout.toast_success, null);
			ImageView img = (ImageView)layout.findViewById(R.id.tvImageToast);
			// Uses the same layout as the success toast, with the icon hidden.
			img.setVisibility(View.GONE);
			TextView tvTextToast = (TextView) layout.findViewById(R.id.tvTextToast);
			tvTextToast.setText(text);
			Toast t = new Toast(ac.getApplicationContext());
			t.setGravity(Gravity.CENTER, 0, 0);
			t.setDuration(2000);
			t.setView(layout);
			t.show();
		}
	}

}

/*
 * Shows a contact page in an AdvancedWebView and lets that page's script call back into the app
 * through an object registered as mActivity. The title bar's left button and the hardware back key
 * both step back through the web history first. They close the activity only once there is no
 * earlier page.
 */
package cn.dortanor.ybt.ui.setting.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.util.FunctionUtils;
import cn.dortanor.ybt.view.TitleBarView;

public class ContactUsActivity extends BaseActivity {
	private AdvancedWebView webview;
	private TitleBarView titleView;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_webview);
	}

	@Override
	public void bindController() {
		webview = (AdvancedWebView) findViewById(R.id.webview);

		webview.loadUrl("https://app.example/intro/aboutus.html");

		// The object is reachable from page script as window.mActivity, so the name here must
		// match what the page's JavaScript calls.
		webview.addJavascriptInterface(new MyJavaScriptInterface(),
				"mActivity");
		titleView = (TitleBarView) findViewById(R.id.title_view);
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void initDatas() {
		titleView.setTitleText("联系我们");
	}

	@Override
	public void setDatas() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press so the activity stays open. Other keys, and back
		// with no history left, fall through to the default handling, which finishes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final class MyJavaScriptInterface {
		@JavascriptInterface
		public void toGH(int fmID) {
			// The id passes through from script unchanged, with this activity as the context.
			FunctionUtils.toGH(fmID, ContactUsActivity.this);
		}
	}
}

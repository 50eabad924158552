/*
 * Opens a splash ad's link in the shared web view screen, shows a share button, and goes to the
 * main screen on back. The ad arrives as the serializable "datas" extra along with an optional
 * "adstr" suffix, which AdActivity sets to "&flash=1". Both are read in initDatas, and sharing
 * uses the bean set there.
 */
package cn.dortanor.ybt.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseWebViewActivity;
import cn.dortanor.ybt.login.bean.SplashAd;
import cn.dortanor.ybt.share.Share;

/**
 * 启动页广告详情页
 */
public class SplashAdInfoActivity extends BaseWebViewActivity {
	SplashAd bean = null;
	@Override
	public void setContentView() {
		super.setContentView();
	}
	
	@Override
	public void bindController() {
		super.bindController();
	}
	
	@Override
	public void setListener() {
		super.setListener();
        back_area.setOnClickListener(oncl);
        btn_right.setOnClickListener(oncl);
	}
	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(back_area)){
				// Both the back area and the hardware back key start MainActivity with a cleared
				// task instead of returning, since AdActivity has already finished.
				Intent intent = new Intent(SplashAdInfoActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}else if(v.equals(btn_right)){
				Share share = new Share(SplashAdInfoActivity.this);
				share.share(bean.name, bean.linkurl,bean.name, bean.imgurl);
			}
		}
	};
	
	@Override
	public void initDatas() {
		super.initDatas();
        btn_right.setVisibility(View.VISIBLE);
		btn_right.setBackgroundResource(R.drawable.ic_qx_activity_detail_share_btn);
        btn_right.setText("");
		bean = (SplashAd) getIntent().getSerializableExtra("datas");
		String adstr = getIntent().getStringExtra("adstr");
		tv_title.setText(bean.name);
		String mainurl;
		// Without a suffix the stored link is loaded as is. Otherwise the suffix is appended
		// unchanged, so it must bring its own separator.
		if(TextUtils.isEmpty(adstr)){
		 mainurl = bean.linkurl;
		}
		else{
			 mainurl = bean.linkurl+adstr;
		}
		// 只有平台自己的页面带上 uid 和 token, 其他站点的链接原样打开
		if(isXXTWeb(mainurl))
		{
			if(mainurl.contains("?"))
			{
				mainurl +="&app_type=2"+"&uid="+ UserMethod.getLoginUser().account_id+"&token="+UserMethod.getLoginUser().token;
			}
			else
			{
				mainurl +="?app_type=2"+"&uid="+ UserMethod.getLoginUser().account_id+"&token="+UserMethod.getLoginUser().token;
			}
		}
		webview.loadUrl(mainurl);
	}

	@Override
	public void setDatas() {
		super.setDatas();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){

			Intent intent = new Intent(SplashAdInfoActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Shows one splash ad, counts down and then opens the main screen. It rotates through the stored
 * ads so each launch shows the ad after the last one shown. The handler drives the flow: message 1
 * resets the countdown, 2 ticks once a second, and 3 opens MainActivity and finishes. The
 * countdown starts once an image is ready, either at once for a locally stored file or when the
 * remote image finishes loading. Tapping the ad link, skip, back or an image failure each clear
 * jumpFlag, so the end of the countdown does not open the main screen a second time.
 */
package cn.dortanor.ybt.login;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.login.bean.SplashAd;
import cn.dortanor.ybt.login.db.LoginDbUtils;
import cn.dortanor.ybt.login.util.SkipUtil;
import cn.dortanor.commonlib.util.ImageUtil;

import com.facebook.drawee.controller.ControllerListener;

import java.util.List;

public class AdActivity extends BaseActivity{
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_ad);
	}
	
	LoadImageView image_url;
	TextView tv_daojishi;
	List<SplashAd> splashAdList;
	String lastId = null;

	SplashAd bean = null;

	/**
	 * Seconds shown on the skip label; message 1 sets it back to 3.
	 */
	private int delay = 3;

	boolean jumpFlag = true;

	@Override
	public void bindController() {
		image_url = (LoadImageView) findViewById(R.id.image_url);
		tv_daojishi = (TextView) findViewById(R.id.tv_daojishi);
	}

	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 1:
					delay = 3;
					tv_daojishi.setText(delay+" 跳过");
					mHandler.sendEmptyMessageDelayed(2, 1000);
					break;
				case 2:
					// The label shows 3, 2, 1 and 0 one second apart. At 0 one more second passes
					// before message 3, so the jump comes about five seconds after the image is
					// ready.
					if (delay>0)
					{
						delay--;
						tv_daojishi.setText(delay+" 跳过");
						mHandler.sendEmptyMessageDelayed(2, 1000);
					}
					else
					{
						tv_daojishi.setText(delay+" 跳过");
						if(jumpFlag){
							mHandler.sendEmptyMessageDelayed(3, 1000);
						}
					}
					break;
				case 3:
					jumpFlag = false;
					Intent intent = new Intent();
					intent.setClass(AdActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
					break;
			}
		}
	};

	@Override
	public void setListener() {
		image_url.setOnClickListener(oncl);
		tv_daojishi.setOnClickListener(oncl);
	}

	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(image_url)){
				// Link type "3" is handed to SkipUtil as a URI and this screen is not finished.
				// Other types open the web detail page with the "&flash=1" suffix. With an empty
				// link a tap does nothing and the countdown goes on.
				if("3".equals(bean.linktype)){
					if (!TextUtils.isEmpty(bean.linkurl))
					{
						jumpFlag = false;
						Uri uri = Uri.parse(bean.linkurl);
						SkipUtil skipUtil = new SkipUtil();
						skipUtil.doUri(uri, AdActivity.this, "1");
					}
				}else{
					if (!TextUtils.isEmpty(bean.linkurl))
					{
						jumpFlag = false;
						Intent intent = new Intent(AdActivity.this,SplashAdInfoActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("datas", bean);
						intent.putExtra("adstr", "&flash=1");
						startActivity(intent);
						finish();
					}
				}
			}else if(v.equals(tv_daojishi)){
				jumpFlag = false;
				Intent intent = new Intent(AdActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		}
	};

	@Override
	public void initDatas() {
		splashAdList = LoginDbUtils.getSplashAdlist(this);
		// With no stored ads the main screen opens at once and bean stays null.
		if(splashAdList==null||splashAdList.size()==0){
			mHandler.sendEmptyMessage(3);
			return;
		}
		lastId = SharePreTableUtil.selectSharePr(this,"splashid");

		int loadpos = 0;

		// 轮播：取上次展示广告的下一条
		if(lastId!=null){
			// For example, with three ads and lastId equal to the third id, loadpos becomes 3 and
			// wraps to 0. If lastId matches no ad, loadpos stays 0.
			for(int i=0;i<splashAdList.size();i++){
				if(lastId.equals(splashAdList.get(i).id)){
					loadpos = i+1;
					break;
				}
			}
			if(loadpos>=splashAdList.size()){
				loadpos=0;
			}
			bean = splashAdList.get(loadpos);
		}else{
			loadpos = 0;
			bean = splashAdList.get(loadpos);
		}
		// The chosen id is saved before its image loads, so the next launch moves on to the next
		// ad even if this one fails to show.
		SharePreTableUtil.insertSharePre(this, "splashid", bean.id);
		if(!TextUtils.isEmpty(bean.localpath)){
			image_url.setImageUrl(ImageUtil.nativeImageToPath(bean.localpath));
			mHandler.sendEmptyMessage(1);
		}else{
			image_url.setImageUrl(bean.imgurl, new ControllerListener() {

				@Override
				public void onSubmit(String s, Object o) {

				}

				@Override
				public void onFinalImageSet(String s, Object o, Animatable animatable) {

					mHandler.sendEmptyMessage(1);
				}

				@Override
				public void onIntermediateImageSet(String s, Object o) {

				}

				@Override
				public void onIntermediateImageFailed(String s, Throwable throwable) {

				}

				@Override
				public void onFailure(String s, Throwable throwable) {
					// A remote load failure skips the countdown and goes straight to the main
					// screen, unless another exit already cleared jumpFlag.
					if(jumpFlag){
						jumpFlag = false;
						Intent intent = new Intent();
						intent.setClass(AdActivity.this, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
				}

				@Override
				public void onRelease(String s) {
				}
			});

		}
		
	}

	@Override
	public void setDatas() {
		
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			jumpFlag = false;
			// Pending countdown messages are removed so a queued message 3 cannot start the main
			// screen again after this exit.
			mHandler.removeCallbacksAndMessages(null);
			Intent intent = new Intent(AdActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Shows the three welcome images as full-screen pages in a ViewPager and tracks the selected page.
 * When a finger lifts on the last page without a rightward drag, it opens HomeActivity if a login
 * name and token are both stored, and LoginActivity otherwise. The activity registers itself with
 * UserMethod in setDatas and removes itself in onDestroy, and reports resume and pause to
 * MobclickAgent.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.main.adapter.ViewPagerAdapter;
import cn.evrovik.framework.util.SharePrefUtil;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShowHelpActivity extends BaseActivity implements View.OnTouchListener,
		ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private List<View> views;
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ViewPagerAdapter viewPagerAdapter;
	private ImageView[] dots;
	/**
	 * Updated only by setCurDot from onPageSelected, so it starts at page 0.
	 */
	private int currentIndex;

	private boolean isEnterHome = false;
	/**
	 * X position of the last ACTION_DOWN, compared on ACTION_UP to tell the swipe direction.
	 */
	private int lastX = 0;
	/**
	 * The page count comes from this array; each entry becomes one CENTER_CROP ImageView in
	 * initDatas.
	 */
	private int[] pics = {R.drawable.welcome_1, R.drawable.welcome_2,
			R.drawable.welcome_3};

	@Override
	public void setContentView() {
		setContentView(R.layout.common_help);
	}

	@Override
	public void bindController() {

	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
				.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
	}

	@Override
	public void initDatas() {
		views = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.help_viewpager);

		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < pics.length; i++) {
			ImageView mImageView = new ImageView(this);
			mImageView.setLayoutParams(mParams);
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageView.setImageResource(pics[i]);
			views.add(mImageView);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setDatas() {
		viewPagerAdapter = new ViewPagerAdapter(views);
		viewPager.setOnTouchListener(this);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOnPageChangeListener(this);
		UserMethod.addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				lastX = (int) event.getX();
				break;

			case MotionEvent.ACTION_UP :
				float newX = event.getX();
				// lastX - newX >= -1 holds for a left swipe or a tap. For example, down at 300 and
				// up at 100 gives 200, which enters, while down at 100 and up at 300 gives -200,
				// which stays on the page.
				if (lastX - newX >= -1 && currentIndex == views.size() - 1) {
					isEnterHome = true;
				} else {
					isEnterHome = false;
				}
				if (isEnterHome && currentIndex == views.size() - 1) {
					String loginName = SharePrefUtil.getString(
							ShowHelpActivity.this, "login_name", "");
					String token = SharePrefUtil.getString(
							ShowHelpActivity.this, "TOKEN", "");
					Intent intent = new Intent();
					// Both stored values must be non-empty to skip login; the empty-string
					// defaults send a fresh install to LoginActivity.
					if (loginName.length() > 0 && token.length() > 0) {
						intent.setClass(ShowHelpActivity.this,
								HomeActivity.class);
					}else {
						intent.setClass(ShowHelpActivity.this,
								LoginActivity.class);
					}
					startActivity(intent);
					finish();
				}
				break;
			default :
				break;
		}
		// Returning false leaves the event to the ViewPager, so paging still works under this
		// listener.
		return false;
	}

	@Override
	protected void onDestroy() {
		UserMethod.delActivity(this);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurDot(position);
	}

	@Override
	public void setListener() {

	}

	private void setCurDot(int positon) {
		// Ignores positions outside the image range and repeats of the current page.
		if (positon < 0 || positon > pics.length - 1
				|| currentIndex == positon) {
			return;
		}
		currentIndex = positon;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

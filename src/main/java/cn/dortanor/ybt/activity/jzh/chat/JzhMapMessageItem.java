/*
 * Shows a location message: its content is JSON parsed into a MyLocationBean whose address is
 * drawn over the image. A tap opens OverlayDemo with that JSON, and a long press offers resend or
 * reply by send state, login type and sender type. A Handler runs a loading display through
 * messages 0, 1 and 2, keeping the counter and animation in fields between steps.
 */
package cn.dortanor.ybt.activity.jzh.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.jzh.JzhChatBaseActivity;
import cn.dortanor.ybt.activity.jzh.bean.JzhChatMessageBean;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.ybt.map.OverlayDemo;
import cn.dortanor.ybt.view.imageView.RoundAngleImageView;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.textView.HandyTextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;

/**
 * 显示位置消息的地址，点击可以打开查看位置页面
 */
public class JzhMapMessageItem extends JzhMessageItem implements View.OnClickListener, View.OnLongClickListener{

	private RoundAngleImageView message_iv_msgimage;
	private TextView address;
	MapView bmapView;
	BaiduMap mBaiduMap;
	private BitmapDescriptor mCurrentMarker;
	//消息实体
	private JzhChatMessageBean message;
	
	private Bitmap mBitmap;
	private Context context;
	/**
	 * 加载进度框的父容器
	 */
	private LinearLayout mLayoutLoading;
	/**
	 * 加载动画图
	 */
	private ImageView mIvLoading;
	/**
	 * 进度文本
	 */
	private HandyTextView mHtvLoadingText;
	/**
	 * 加载进度动画
	 */
	private AnimationDrawable mAnimation;
	/**
	 * 进度
	 */
	private int mProgress;
	public JzhMapMessageItem(Context context,JzhChatMessageBean msg) {
		super(context,msg);
		message = msg;
		this.context = context;
	}
	
	public void destroyImg() {
	}

	@Override
	protected void onInitViews() {
		// Inflated without a parent and then added to the container from the base class;
		// onFillMessage depends on the address view found here.
		View view = mInflater.inflate(R.layout.message_map, null);
		mLayoutMessageContainer.addView(view);
		message_iv_msgimage = (RoundAngleImageView)view.findViewById(R.id.message_iv_msgimage);
		address = (TextView) view.findViewById(R.id.address);

		mLayoutLoading = (LinearLayout) view.findViewById(R.id.message_layout_loading);
		mIvLoading = (ImageView) view.findViewById(R.id.message_iv_loading);
		mHtvLoadingText = (HandyTextView) view.findViewById(R.id.message_htv_loading_text);
		
		message_iv_msgimage.setOnClickListener(this);
		message_iv_msgimage.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		Gson gson = new Gson();
		// Content must be JSON that maps onto MyLocationBean; if Gson yields null, setting the
		// address throws.
		MyLocationBean local = gson.fromJson(message.getContent(), MyLocationBean.class);
		address.setText(local.getAddress());
		// Alpha 100 of 255 gives black at about 39% opacity behind the address text.
		address.setBackgroundColor(Color.argb(100, 0x00, 0x00, 0x00));//半透明黑色
	}

	@Override
	public void onClick(View v) {
		
		Intent it = new Intent(mContext, OverlayDemo.class);
		it.putExtra("dataj", mMsg.getContent());
		// OverlayDemo gets the raw JSON under the key dataj; the cast below assumes the context is
		// a JzhChatBaseActivity, otherwise it throws after the activity has already been started.
		mContext.startActivity(it);
		((JzhChatBaseActivity)mContext).overridePendingTransition(R.anim.zoom_enter, 0);
	}

	@Override
	public boolean onLongClick(View v) {
		String[] arraySendFailed = new String[]{"重发"};

		String[] arraySendToConFromTea = new String[]{"回复"};

		// Send state is compared with equals on the stored value, so it must be non-null; state 0
		// means failed and returns at once with the resend choice.
		if (mMsg.getSendState().equals("0")) {// 如果是发送失败，弹出让其重发的提示

			alertDialogForLongClick(arraySendFailed);
			return true;
		}
		boolean isTeacher = false;
		int login_type = SharePrefUtil.getInt(mContext, "LoginType", 0);
		if(login_type == 0){//是教师
			isTeacher = true;
		}
		if (mMsg.getSendState().equals("1")) {// 如果是发送成功的
			if (isTeacher) {
				// Reply shows only for a teacher (login type 0, also the default when unset) on a
				// message whose sender user type is 2; otherwise the press is consumed silently.
				if (mMsg.getSenderUserType().equals("2")) {
					alertDialogForLongClick(arraySendToConFromTea);
				}
			}
		} else {
			if (mMsg.getSendState().equals("0")) {// 如果是发送失败，弹出让其重发的提示

				alertDialogForLongClick(arraySendFailed);
			}
		}

		return true;
	}
	
	/**
	 * 启动加载动画
	 */
	private void startLoadingAnimation() {

		mAnimation = new AnimationDrawable();

		mAnimation.addFrame(getDrawable(R.drawable.ic_loading_msgplus_01), 300);
		mAnimation.addFrame(getDrawable(R.drawable.ic_loading_msgplus_02), 300);
		mAnimation.addFrame(getDrawable(R.drawable.ic_loading_msgplus_03), 300);
		mAnimation.addFrame(getDrawable(R.drawable.ic_loading_msgplus_04), 300);

		mAnimation.setOneShot(false);

		bmapView.setVisibility(View.GONE);
		mLayoutLoading.setVisibility(View.VISIBLE);
		mIvLoading.setVisibility(View.VISIBLE);
		mHtvLoadingText.setVisibility(View.VISIBLE);
		
		// 设置加载进度动画
		mIvLoading.setImageDrawable(mAnimation);

		// Start is posted rather than called so it runs on a later pass of the handler's looper,
		// after the drawable has been set on the image view.
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				mAnimation.start();
			}
		});
		mHandler.sendEmptyMessage(1);
	}

	private void stopLoadingAnimation() {

		// The null check makes a second stop harmless, and clearing the field lets the next start
		// build a fresh animation.
		if (mAnimation != null) {

			mAnimation.stop();
			mAnimation = null;
		}

		mLayoutLoading.setVisibility(View.GONE);
		mHtvLoadingText.setVisibility(View.GONE);
		bmapView.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新加载进度
	 */
	private void updateLoadingProgress() {

		// From 0, the counter shows 1% up to 100% in 100 ms steps, about 10 seconds; the next call
		// finds 100, resets to 0 for the next run and sends message 2 to stop.
		if (mProgress < 100) {

			mProgress += 1;
			mHtvLoadingText.setText(mProgress + "%");
			mHandler.sendEmptyMessageDelayed(1, 100);
		} else {

			mProgress = 0;
			mHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 获取资源图片
	 */
	@SuppressWarnings("deprecation")
	private Drawable getDrawable(int id) {

		return new BitmapDrawable(BitmapFactory.decodeResource(mContext.getResources(), id));
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 0:
					startLoadingAnimation();
					break;
	
				case 1:
					updateLoadingProgress();
					break;
	
				case 2:
					stopLoadingAnimation();
					break;
	
				default:
					break;
			}
		}
	};
}

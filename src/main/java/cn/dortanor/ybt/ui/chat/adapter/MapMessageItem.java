/*
 * Renders a chat row whose content is a location stored as JSON. The base class inflates the row
 * template and calls onInitViews, which adds the map layout to the message container.
 * onFillMessage then parses the content into a MyLocationBean and shows its address. Tapping the
 * image opens OverlayDemo, and a long press offers a dialog whose choice the base class handles. A
 * loading overlay is driven through mHandler, where message 0 starts the frame animation, 1
 * advances a percentage counter and 2 hides the overlay and shows the map view again.
 */
package cn.dortanor.ybt.ui.chat.adapter;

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
import cn.dortanor.ybt.ui.chat.activity.ChatBaseActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.map.MyLocationBean;
import cn.dortanor.ybt.map.OverlayDemo;
import cn.dortanor.ybt.view.imageView.RoundAngleImageView;
import cn.dortanor.ybt.view.textView.HandyTextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;

public class MapMessageItem extends MessageItem implements View.OnLongClickListener, View.OnClickListener {
	private RoundAngleImageView message_iv_msgimage;
	private TextView address;
	MapView bmapView;
	BaiduMap mBaiduMap;
	private BitmapDescriptor mCurrentMarker;
	
	/**
     * 加载进度的布局
     */
    private LinearLayout mLayoutLoading;
    private ImageView    mIvLoading;
	private HandyTextView mHtvLoadingText;
	private AnimationDrawable mAnimation;
	private int mProgress;
	private Bitmap mBitmap;
	
	private Context context;
	private ChatMessageBean message;
	public MapMessageItem(ChatMessageBean message, Context context) {
		super(message, context);
		this.message=message;
		this.context = context;
	}

	@Override
	protected void onInitViews() {
		// Runs from the base initViews after mLayoutMessageContainer has been found, so the map
		// layout can be added to it here.
		View view=mInflater.inflate(R.layout.message_map, null);
		mLayoutMessageContainer.addView(view);
		message_iv_msgimage = (RoundAngleImageView) view.findViewById(R.id.message_iv_msgimage);
		address = (TextView) view.findViewById(R.id.address);
		mLayoutLoading = (LinearLayout) view.findViewById(R.id.message_layout_loading);
		mIvLoading = (ImageView) view.findViewById(R.id.message_iv_loading);
		mHtvLoadingText = (HandyTextView) view.findViewById(R.id.message_htv_loading_text);
		message_iv_msgimage.setOnClickListener(this);
		message_iv_msgimage.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		// Content that isn't JSON for MyLocationBean makes this throw. fillContent catches the
		// exception, which also skips fillPhotoView for this row.
		Gson gson = new Gson();
		  MyLocationBean bean = gson.fromJson(message.getContent(),
				  MyLocationBean.class);
		  
		  address.setText(bean.getAddress());
			// An alpha of 100 out of 255 makes the black backdrop about 39% opaque over the image.
			address.setBackgroundColor(Color.argb(100, 0, 0, 0));  // 设置文字背景
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mContext,OverlayDemo.class);
		// The unparsed JSON goes to OverlayDemo under the key dataj. The cast below needs the
		// row's context to be a ChatBaseActivity.
		intent.putExtra("dataj", mMsg.getContent());
		mContext.startActivity(intent);
		((ChatBaseActivity) mContext).overridePendingTransition(R.anim.zoom_enter, 0);
		
	}
	
	@Override
	public boolean onLongClick(View v) {
		String [] str1 = { "重发" };
		String [] str2= { "转发到聊天" };
		// Send state "1" offers forwarding and "0" offers resending. Any other state shows no
		// dialog, yet returning true still consumes the long press, so no click follows it.
		if (mMsg.getSendState().equals("1")) {
			alertDialogForLongClick(str2);
		} else if (mMsg.getSendState().equals("0")) {//发送失败，作为重发
			alertDialogForLongClick(str1);
		}
		return true;
	}

	public void destroyImg() {
		
	}
	
	/**
	 * 启动进度条动画特效
	 */
	private void startLoadingAnimation() {
		// Four frames of 300 ms each repeat every 1200 ms because setOneShot(false) loops them.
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
		mIvLoading.setImageDrawable(mAnimation);
		
		mHandler.post(new Runnable() {
            // 通过消息队列启动动画
            @Override
            public void run() {
            	mAnimation.start();
            }
        });
		// Message 1 starts the progress ticks that updateLoadingProgress handles.
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * 停止进度条动画特效
	 */
	private void stopLoadingAnimation() {
        // The null check lets this run again after an earlier stop without calling stop a second
        // time.
        if (mAnimation != null) {
        	mAnimation.stop();
        	mAnimation = null;
        }
        
        mLayoutLoading.setVisibility(View.GONE);
        mHtvLoadingText.setVisibility(View.GONE);
        bmapView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Dispatches on msg.what: 0 starts, 1 ticks and 2 stops. Other values are ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 0:
			    startLoadingAnimation();
			    break;
			case 1:
				updateLoadingProgress();
				break;
			case 2:
				stopLoadingAnimation();
				break;
			}
		}
	};
	
	private void updateLoadingProgress() {
		// Each tick adds 1 and reschedules itself 100 ms later, so counting from 0 to 100 takes
		// about 10 s. For example, 99 becomes 100 and shows "100%", and the next tick finds 100,
		// resets to 0 and sends 2 to stop.
		if (mProgress < 100) {
			mProgress ++;
			mHtvLoadingText.setText(mProgress + "%");
			mHandler.sendEmptyMessageDelayed(1, 100);
		} else {
			mProgress = 0;
			mHandler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * 根据资源图片生成Drawable
	 */
	private Drawable getDrawable(int resId) {
		// Decodes the resource into a full Bitmap and wraps it so it can be used as an animation
		// frame.
		Bitmap bitmapSrc = BitmapFactory.decodeResource(mContext.getResources(), resId);
		return new BitmapDrawable(bitmapSrc);
	}
}

/*
 * Shows a full-screen pager that previews images before sending them to a chat screen, with an
 * "n/total" counter under it. init reads the IMAGE_TYPE extra and builds the adapter from a stored
 * list, the single "path" extra, or the "paths" list. The send button runs onRight on a worker
 * thread, which passes the "path" image through ImageUtil.getimage and returns it in a result
 * intent. dealPicHandler carries the worker's two steps back to the UI: message 0 swaps the send
 * button for a progress bar, and message 1 sets the result and finishes. backHnadler is given to
 * the adapter and finishes the activity on message 0.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.dortanor.module.chat.ChatActivity;
import cn.dortanor.module.chat.GroupChatActivity;
import cn.dortanor.module.chat.MpChatActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.ui.main.adapter.ImageBrowserAdapter;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.ybt.view.textView.PhotoTextView;
import cn.dortanor.ybt.view.veiwPager.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserSendActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
	private ScrollViewPager mSvpPager;
	private PhotoTextView mPtvPage;
	private CheckBox checkbox_orginalimage;
	
	private int mPosition;
	private int mTotal;
	private ImageBrowserAdapter mAdapter;
	
	public static final String IMAGE_TYPE = "image_type";
	public static final String TYPE_ALBUM = "image_album";
	public static final String TYPE_PHOTO = "image_photo";
	public static final String TYPE_PHOTOS = "image_phontos";

	private String MESSAGE_TYPE;
	private String mType;
	private BaseApplication mApplication;
	/**
	 * Chooses the result target in onRight: "1" is ChatActivity, "2" GroupChatActivity and "3"
	 * MpChatActivity; when it is null, send does nothing.
	 */
	public String selectPicReturn = null;
	
	
	private ImageButton btn_back,btn_logo;
	private TextView tv_title;
	private RelativeLayout ly_back;
	private TextView  btn_right;
	
	private View mainActionBarView;
	private ProgressBar sendingstatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagebrowser_send);
		mApplication = (BaseApplication) getApplication();
		
		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		mPtvPage = (PhotoTextView) findViewById(R.id.imagebrowser_ptv_page);
		mSvpPager.setOnPageChangeListener(this);
		
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("预览");
		sendingstatus=(ProgressBar) findViewById(R.id.sendingstatus);
		
		btn_logo = (ImageButton) findViewById(R.id.btn_logo);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		ly_back=(RelativeLayout) findViewById(R.id.back_area);
		
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_right.setText("发送");
		btn_right.setVisibility(View.VISIBLE);
		
		ly_back.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		checkbox_orginalimage = (CheckBox) findViewById(R.id.checkbox_orginalimage);
		
		init();
	}
	
	/**
	 * Handed to ImageBrowserAdapter so the adapter can close this screen by sending message 0.
	 */
	private Handler backHnadler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 0){
				finish();
			}
		};
	};
	
	/**
	 * The list the adapter shows in album mode.
	 */
	List<String> photos = new ArrayList<String>();

	private int imagesourceId;
	
	private void init() {
		mType = getIntent().getStringExtra(IMAGE_TYPE);
		MESSAGE_TYPE = getIntent().getStringExtra("MESSAGE_TYPE");
		selectPicReturn = getIntent().getStringExtra("selectPicReturn");
		
		imagesourceId = getIntent().getIntExtra("imagesourceId", 0);
		
		if (TYPE_ALBUM.equals(mType)) {
			mPosition = getIntent().getIntExtra("position", 0);
			// A position past the total is pulled back to the last index.
			if (mPosition>mTotal) mPosition=mTotal-1;
			if (mTotal>1) {
				// Moves the start 1000 full rounds from zero, and the counter uses the remainder:
				// with a total of 3 and position 1 the index becomes 3001, and 3001 % 3 + 1 shows
				// "2/3".
				mPosition=mPosition+1000*mTotal;
				mPtvPage.setText(mPosition%mTotal+1+"/"+mTotal);
				mAdapter = new ImageBrowserAdapter(mApplication,photos,mType,MESSAGE_TYPE,imagesourceId,backHnadler);
				mSvpPager.setAdapter(mAdapter);
				mSvpPager.setCurrentItem(mPosition,false);
			}
		} else if (TYPE_PHOTO.equals(mType)) {
			String photo = getIntent().getStringExtra("path");
			
			List<String> list = new ArrayList<String>();
			list.add(photo);
			// A single path gives a fixed "1/1" counter.
			mPtvPage.setText("1/1");
			mAdapter = new ImageBrowserAdapter(mApplication,list,mType,MESSAGE_TYPE,imagesourceId,backHnadler);
			mSvpPager.setAdapter(mAdapter);
		}else if (TYPE_PHOTOS.equals(mType)) {
			getIntent().getStringExtra("path");
			
			// mTotal comes from the "paths" list size, and the counter starts at "1/" plus that
			// size until a page change updates it.
			List<String> list = getIntent().getStringArrayListExtra("paths");
			mTotal=list.size();
			mPtvPage.setText("1/"+mTotal);
			int pos = getIntent().getIntExtra("pos", 0);
			mAdapter = new ImageBrowserAdapter(mApplication,list,mType,MESSAGE_TYPE,imagesourceId,backHnadler);
			mSvpPager.setAdapter(mAdapter);
			
			// Jumps to the "pos" extra, which defaults to 0.
			mSvpPager.setCurrentItem(pos);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		// Uses the remainder so the large indexes from album mode still show 1 to total: with
		// total 3, index 3002 shows "3/3".
		mPtvPage.setText(mPosition % mTotal + 1 + "/" + mTotal);
	}
	
	@Override
	public void onClick(View view) {
		if (view.equals(btn_logo)||view.equals(btn_back)||view.equals(ly_back)) {
			finish();
		}else if(view.equals(btn_right)){
			onRight();
		}
	}
	
	/**
	 * Runs on the thread that created the activity, so the worker in onRight only touches views
	 * through these messages.
	 */
	public Handler dealPicHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				btn_right.setVisibility(View.GONE);
				sendingstatus.setVisibility(View.VISIBLE);
				break;
			case 1:
				Intent intent = (Intent) msg.obj;
				ImageBrowserSendActivity.this.setResult(RESULT_OK,intent);
        		finish();
				break;

			}
			super.handleMessage(msg);
		};
	
	};
	
	public void onRight() {
		// The image work runs off the UI thread, so the result intent is built here and then sent
		// through dealPicHandler.
		new Thread(){
			public void run() {
				
				
				// Returns before the progress bar is shown, so the screen stays unchanged when no
				// target was given.
				if (selectPicReturn==null) {
					return ;
				}
				dealPicHandler.sendEmptyMessage(0);
	        	Intent intent = new Intent();
	        	
	        	// Any value other than "1", "2" or "3" leaves the intent with no target class, but
	        	// it is still returned as the result.
	        	if(selectPicReturn.equals("1")){
	        		intent.setClass(ImageBrowserSendActivity.this, ChatActivity.class);
	        	}else if(selectPicReturn.equals("2")){
	        		intent.setClass(ImageBrowserSendActivity.this, GroupChatActivity.class);
	        	}else if(selectPicReturn.equals("3")){
	        		intent.setClass(ImageBrowserSendActivity.this, MpChatActivity.class);
	        	}
	        	
	        	// Always reads the single "path" extra and stores what ImageUtil.getimage returns
	        	// under "finalPath" for the caller's onActivityResult.
	        	intent.putExtra("finalPath", ImageUtil.getimage(getIntent().getStringExtra("path")));
	        	Message message = dealPicHandler.obtainMessage(1);
	        	message.obj = intent;
	        	        	
	        	dealPicHandler.sendMessage(message);
	        	
				super.run();
			};
		}.start();

	}

	@Override
	public void onBackPressed() {
		finish();
		// Called after finish so the closing uses the zoom exit animation instead of the default.
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	/**
	 * The BaseActivity hooks below stay empty because onCreate and init already do all the setup.
	 */
	@Override
	public void setContentView() {
		
	}

	@Override
	public void bindController() {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
		
	}

}

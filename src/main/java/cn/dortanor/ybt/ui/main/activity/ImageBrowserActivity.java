package cn.dortanor.ybt.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.ui.chat.adapter.ChatImageBrowserAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.adapter.ImageBrowserAdapter;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.util.SaveImageThread;
import cn.dortanor.ybt.util.log.ShowMsg;
import cn.dortanor.ybt.view.menus.Right_Menu;
import cn.dortanor.ybt.view.veiwPager.ScrollViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public static final String IMAGE_TYPE = "image_type";
	public static final String TYPE_ALBUM = "image_album";
	public static final String TYPE_PHOTO = "image_photo";
	public static final String TYPE_PHOTOS = "image_phontos";
	public static final String TYPE_PHOTOS_CHAT = "image_phontos_chat";
	// title
	RelativeLayout titleLayout;
	private ScrollViewPager mSvpPager;
	private ImageBrowserAdapter mAdapter;
	private String mType;
	protected int mPosition;
	private int mTotal;
	Button backBtn;
	ImageButton moreBtn;
	private BaseApplication mApplication;
	public boolean bInitMenu = true;
	List<String> nameList = new ArrayList<String>();
	List<Integer> iconList = new ArrayList<Integer>();
	ArrayList<ChatMessageBean> chatlist = null;
	private String MESSAGE_TYPE_2;
	protected TextView tv_take;
	private View mainActionBarView;
	private RelativeLayout rl_backarea;
	protected List<String> photos = null;
	/**
	 * Receives progress from SaveImageThread: 0 shows the loading dialog with msg.obj as text, 1
	 * dismisses it, and 2 shows msg.obj as an alert.
	 */
	public Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showLoadDialog(msg.obj.toString());
				break;
			case 1:
				DismissLoadDialog();
				break;
			case 2:
				ShowMsg.alertCommonText(
						ImageBrowserActivity.this, msg.obj.toString());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_imagebrowser);
		// Paired with UserMethod.delActivity in onDestroy.
		UserMethod.addActivity(this);
	}
	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this).titleBar(titleLayout).init();
	}

	@Override
	public void bindController() {
		mApplication = (BaseApplication) getApplication();
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		backBtn = (Button) findViewById(R.id.imagebrowser_back_btn);
		moreBtn = (ImageButton) findViewById(R.id.imagebrowser_more_btn);
		tv_take = (TextView) findViewById(R.id.tv_take);
		mSvpPager.setOnPageChangeListener(this);
	}

	@Override
	public void setListener() {
		initEvent();
	}

	@Override
	public void initDatas() {
		// Must be read before init(), which uses it to show or hide the more button.
		bInitMenu = getIntent().getBooleanExtra("hasMenu", true);
		init();
		initMenu();
	}

	@Override
	public void setDatas() {
	}

	private void initEvent() {
		backBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		UserMethod.delActivity(this);
		super.onDestroy();
	}


	protected void save2Local() {
		String path = photos.get(mPosition);
		new SaveImageThread(ImageBrowserActivity.this, path, uiHandler).start();
	}

	protected void forward2Chat() {
		// Proceeds only when the path contains "/ajax" or has no "http"; a plain web URL without
		// "/ajax" forwards nothing.
		if ( !( photos.get(mPosition).contains("/ajax") || !(photos.get(mPosition).contains("http") ) ) ) {
			return;
		}
		ChatMessageBean data = new ChatMessageBean();
		data.messageId = null;
		data.setSERVER_ID(null);
		data.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
		String[] tmpArr = photos.get(mPosition).split("/ajax");
		if( tmpArr.length > 1  ) {
			data.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
			data.setContent("/ajax"+tmpArr[1]);
		} else {
			data.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
			data.setContent(tmpArr[0]);
		}
		Intent intent = new Intent();
		intent.setClass(this, TransmitOrginalChatListActivity.class);
		intent.putExtra("dataj", data);
		startActivity(intent);
	}

	protected void forward2Notice() {
		// Same rule as forward2Chat: a path with "http" but no "/ajax" is not forwarded.
		if ( !( photos.get(mPosition).contains("/ajax") || !(photos.get(mPosition).contains("http") ) ) ) {
			return;
		} 
		ChatMessageBean data = new ChatMessageBean();
		data.messageId = null;
		data.setSERVER_ID(null);
		data.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
		data.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
		String[] tmpArr = photos.get(mPosition).split("/ajax");
		if( tmpArr.length > 1  ) {
			data.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
			data.setContent("/ajax"+tmpArr[1]);
		} else {
			data.setMessageType(ChatMessageBean.MESSAGE_TYPE.SEND);
			data.setContent(tmpArr[0]);
		}
		Intent intent = new Intent();
		intent.setClass(this, SendNoticeActivity.class);
		intent.putExtra("dataj", data);
		startActivity(intent);
	}

	public void beginSaveImg() {
		showLoadDialog("图片保存中");
	}

	public void endSaveImg() {
		DismissLoadDialog();
	}

	private Dialog LoadDialog;

	private Dialog getRequestDg(Context context, String infoValue) {
		Dialog reqdg = new Dialog(context, R.style.loadingDialog);
		LinearLayout dgviewgroup = new LinearLayout(context);
		dgviewgroup.setBackgroundColor(context.getResources().getColor(
				R.color.transparent));
		LayoutInflater mLinf = LayoutInflater.from(context);
		View vi = mLinf.inflate(R.layout.bar, null);
		// With null text, the layout's own text in R.layout.bar stays.
		if (infoValue != null) {
			TextView reqvprogress = (TextView) vi
					.findViewById(R.id.load_info_text);
			reqvprogress.setText(infoValue);
		}
		dgviewgroup.addView(vi);
		reqdg.setContentView(dgviewgroup);
		// Touching outside does not close the loading dialog.
		reqdg.setCanceledOnTouchOutside(false);
		return reqdg;
	}

	@Override
	public void showLoadDialog(String infoValue) {
		try {
			if (!this.isFinishing()) {
				LoadDialog = getRequestDg(this, infoValue);
				LoadDialog.show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void DismissLoadDialog() {
		try {
			if (LoadDialog != null && !this.isFinishing()) {
				LoadDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	private void init() {
		mType = getIntent().getStringExtra(IMAGE_TYPE);
		MESSAGE_TYPE_2 = getIntent().getStringExtra("MESSAGE_TYPE");
		imagesourceId = getIntent().getIntExtra("imagesourceId", 0);
		chatlist = (ArrayList) getIntent().getSerializableExtra("imageList");
		if (bInitMenu) {
			moreBtn.setVisibility(View.VISIBLE);
		} else {
			moreBtn.setVisibility(View.GONE);
		}
		if (TYPE_ALBUM.equals(mType)) {
			mPosition = getIntent().getIntExtra("position", 0);
			// Caps a requested position past the end to the last index of mTotal.
			if (mPosition > mTotal) {
				mPosition = mTotal - 1;
			}
			if (mTotal > 1) {
				// Starts the pager far from item 0 so the label can use mPosition % mTotal, e.g. 5
				// images at position 2 gives 5002 and shows "(3/5)".
				mPosition += mTotal * 1000;
				backBtn.setText("图片预览" + "(" + (mPosition % mTotal + 1) + "/"
						+ mTotal + ")");
				mAdapter = new ImageBrowserAdapter(mApplication, photos, mType,
						MESSAGE_TYPE_2,
						imagesourceId, backHnadler);
				mSvpPager.setAdapter(mAdapter);
				mSvpPager.setCurrentItem(mPosition, false);
			}

		} else if (TYPE_PHOTO.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			photos = new ArrayList<String>();
			photos.add(path);
			backBtn.setText("图片预览" + "(" + 1 + "/" + 1 + ")");
			mAdapter = new ImageBrowserAdapter(mApplication, photos, mType,
					MESSAGE_TYPE_2,
					imagesourceId, backHnadler);
			mSvpPager.setAdapter(mAdapter);
		} else if (TYPE_PHOTOS.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			photos = getIntent().getStringArrayListExtra("paths");
			mTotal = photos.size();
			backBtn.setText("图片预览" + "(" + 1 + "/" + mTotal + ")");
			int pos = getIntent().getIntExtra("pos", 0);
			mAdapter = new ImageBrowserAdapter(mApplication, photos, mType,
					MESSAGE_TYPE_2,
					imagesourceId, backHnadler);
			mSvpPager.setAdapter(mAdapter);
			mSvpPager.setCurrentItem(pos);
		} else if (TYPE_PHOTOS_CHAT.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			photos = new ArrayList<String>();
			// Builds photos from the chat contents in the same order, so the menu actions index
			// the same image the chat adapter shows.
			for( int i = 0; i < chatlist.size(); i++ ) {
				photos.add( chatlist.get(i).getContent() );
			}
			mTotal = chatlist.size();
			backBtn.setText("图片预览" + "(" + 1 + "/" + mTotal + ")");
			int pos = getIntent().getIntExtra("pos", 0);
			ChatImageBrowserAdapter mAdapter = new ChatImageBrowserAdapter(mApplication, chatlist, mType,
					imagesourceId, backHnadler);
			mSvpPager.setAdapter(mAdapter);
			mSvpPager.setCurrentItem(pos);
		}
	}

	/**
	 * Passed to the image adapters; message 0 closes the browser.
	 */
	private Handler backHnadler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				finish();
				break;
			}
		}
	};

	// Menu
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			String info = data.getString("data");
			if ("转发到聊天".equals(info)) {
				forward2Chat();
			} else if ("转发到公告".equals(info)) {
				forward2Notice();
			} else if ("保存到手机".equals(info)) {
				save2Local();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mPosition = position;
		// The modulo maps the pager position back into 1..mTotal for the label.
		backBtn.setText("图片预览" + "(" + (mPosition % mTotal + 1) + "/" + mTotal
				+ ")");
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backBtn)) {
			finish();
		} else if (v.equals(moreBtn)) {
			from = getIntent().getStringExtra("from");
			// Opening from MemberInfoActivity disables the more menu, even when it is visible.
			if (from != null && "MemberInfoActivity".equals(from)) {
				return;
			}
			if (bInitMenu) {
				showRightPopupWindow();
			}
		}
	}

	private void initMenu() {
		// With caller-supplied "itemIds", only the labels from "itemLabels" are used and iconList
		// stays empty. The ids themselves are read only for the null check.
		if (getIntent().getStringArrayExtra("itemIds") != null) {
			String[] itemIDArr = getIntent().getStringArrayExtra("itemIds");
			String[] itemLabelArr = getIntent()
					.getStringArrayExtra("itemLabels");
			for (int i = 0, len = itemLabelArr.length; i < len; i++) {
				nameList.add(itemLabelArr[i]);
			}
		} else {
			nameList.add("转发到聊天");
			iconList.add(R.drawable.send_friend_icon);
			nameList.add("保存到手机");
			iconList.add(R.drawable.send_to_favor);
		}

	}

	// 显示PopupWindow
	private void showRightPopupWindow() {
		Right_Menu menu = new Right_Menu(this, mHandler);
		menu.showMenu(moreBtn, nameList, iconList);
	}

	String from = null;
	int imagesourceId = 0;
	@Override
	public void onBackPressed() {
		// Only the system back key plays the zoom_exit animation; the on-screen back button just
		// finishes.
		finish();
		overridePendingTransition(0, R.anim.zoom_exit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

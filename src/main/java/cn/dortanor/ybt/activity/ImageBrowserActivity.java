/*
 * Full-screen image pager. It fills a ScrollViewPager according to the intent's image_type extra
 * and shows "图片预览(n/total)" on the back button. A right-side menu forwards the current image to
 * chat or a notice, or saves it. Setup happens in onCreate, while the BaseActivity hooks stay
 * empty. photos, mPosition and mTotal are shared by the title, page changes and menu actions.
 * Three handlers carry work back onto the UI: uiHandler for the save thread's dialog and messages,
 * backHnadler for the adapters' close request, and mHandler for the label the menu picks.
 */
package cn.dortanor.ybt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.adapter.ChatImageBrowserAdapter;
import cn.dortanor.ybt.adapter.ImageBrowserAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.MESSAGE_TYPE;
import cn.dortanor.ybt.loadimage.SaveImageThread;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.transmit.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.Right_Menu;
import cn.dortanor.ybt.view.veiwPager.ScrollViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//图像浏览
public class ImageBrowserActivity extends BaseActivity implements OnPageChangeListener, OnClickListener {
	// 图片类别
	public static final String IMAGE_TYPE = "image_type";

	// 单个文件
	public static final String TYPE_PHOTO = "image_photo";
	// 一组文件
	public static final String TYPE_PHOTOS = "image_phontos";
	// 一组聊天记录
	public static final String TYPE_PHOTOS_CHAT = "image_phontos_chat";
		// 相册
	public static final String TYPE_ALBUM = "image_album";

	/**
	 * Passed to each adapter as its application context.
	 */
	private BaseApplication mApplication;
	private ScrollViewPager mSvpPager;
	private RelativeLayout rl_backarea;//标题栏后退
	Button backBtn;//后退
	ImageButton moreBtn;//更多功能
	/**
	 * 类型
	 */
	private String mType;
	/**
	 * 当前总数
	 */
	private int mTotal;
	/**
	 * 当前位置
	 */
	protected int mPosition;

	private ImageBrowserAdapter mAdapter;
	  protected TextView tv_take; 

	/**
	 * Replaced on every showLoadDialog call, so DismissLoadDialog only closes the most recent
	 * dialog.
	 */
	private Dialog LoadDialog;
	private String MESSAGE_TYPE_4;
	private View mainActionBarView;
	public boolean bInitMenu=true;//设置浏览图片的右上方是否显示出来
	
	/**
	 * Labels shown in the right menu. iconList gets entries only when the default menu is built.
	 */
	List<String> nameList=new ArrayList<String>();//显示item文本列表
	List<Integer> iconList=new ArrayList<Integer>();//显示item图标列表
	/**
	 * what 0 shows a loading dialog with msg.obj as text, 1 dismisses it, and 2 shows msg.obj as
	 * an alert. Cases 0 and 2 need a non-null obj. Passed to SaveImageThread.
	 */
	public Handler uiHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 0:
					showLoadDialog(msg.obj.toString());
					break;
				case 1:
					DismissLoadDialog();
					break;
				case 2:
					ShowMsg.alertCommonText(ImageBrowserActivity.this, msg.obj.toString());
					break;
			}
			super.handleMessage(msg);
		}
	};
	ArrayList<ChatMessageBean> chatlist = null;

	protected List<String> photos = null;
	String from = null;//从哪里过来的
	int imagesourceId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_imagebrowser);
		mApplication = (BaseApplication) getApplication();
		// 绑定界面
		mSvpPager = (ScrollViewPager) findViewById(R.id.imagebrowser_svp_pager);
		backBtn = (Button) findViewById(R.id.imagebrowser_back_btn);
		moreBtn=(ImageButton)findViewById(R.id.imagebrowser_more_btn);
		tv_take= (TextView)findViewById(R.id.tv_take);
		mSvpPager.setOnPageChangeListener(this);//滑动的时候触发
		 // Read before init(), which uses it to show or hide the more button.
		 bInitMenu=getIntent().getBooleanExtra("hasMenu", true);
		// Registered here and removed in onDestroy, so each register is matched by one removal.
		UserMethod.addActivity(this);
		//初始化页面元素
		init();
		initMenu();
		//初始化事件
		initEvent();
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

	/**
	 * 保存到本地
	 */
	protected void save2Local() {

		// Saves the image at the current position on a background thread, which reports progress
		// through uiHandler.
		String imagUrl = photos.get(mPosition);
		SaveImageThread saveThread = new SaveImageThread(this, imagUrl, uiHandler);
		saveThread.start();

	}

	/**
	 * 转发到聊天
	 */
	protected void forward2Chat() {
		if (photos.get(mPosition).contains("/ajax") || photos.get(mPosition).contains("http") == false) {
			ChatMessageBean msg = new ChatMessageBean();
			msg.messageId = null;
			msg.setSERVER_ID(null);
			msg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
			String url[] = photos.get(mPosition).split("/ajax");
			if (url.length > 1) {
				msg.setMessageType(MESSAGE_TYPE.RECEIVER);
				msg.setContent("/ajax" + url[1]);
			} else {
				msg.setMessageType(MESSAGE_TYPE.SEND);
				msg.setContent(url[0]);
			}

			Intent intent = new Intent();
			intent.setClass(this, TransmitOrginalChatListActivity.class);
			intent.putExtra("dataj", msg);
			startActivity(intent);

		}
	}

	/**
	 * 转发到公告
	 */

	protected void forward2Notice() {
		// Same path rules and message building as forward2Chat, but the message goes to
		// SendNoticeActivity.
		if (photos.get(mPosition).contains("/ajax") || photos.get(mPosition).contains("http") == false) {
			ChatMessageBean mMsg = new ChatMessageBean();
			mMsg.messageId = null;
			mMsg.setSERVER_ID(null);
			mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
			mMsg.setMessageType(MESSAGE_TYPE.RECEIVER);
			String[] url = photos.get(mPosition).split("/ajax");
			if (url.length > 1) {
				mMsg.setMessageType(MESSAGE_TYPE.RECEIVER);
				mMsg.setContent("/ajax" + url[1]);
			} else {
				mMsg.setMessageType(MESSAGE_TYPE.SEND);
				mMsg.setContent(url[0]);
			}

			Intent intent = new Intent();
			intent.setClass(this, SendNoticeActivity.class);

			intent.putExtra("dataj", mMsg);
			this.startActivity(intent);

		}
	}

	/**
	 * 开始保存图片
	 */
	public void beginSaveImg() {
		showLoadDialog("图片保存中");
	}

	public void endSaveImg() {
		DismissLoadDialog();
	}
	/**
	 * Builds a loading dialog from the bar layout, filling in the text only when content is
	 * non-null. Touching outside does not close it.
	 */
	private Dialog getRequestDg(Context context,String content) {
		Dialog dgloading = new Dialog(context, R.style.loadingDialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		View view = LayoutInflater.from(context).inflate(R.layout.bar, null);
		
		if(content!=null){
			TextView LoadView =(TextView)view.findViewById(R.id.load_info_text);
			LoadView.setText(content);
		}
		layout.addView(view);
		dgloading.setContentView(layout);
		dgloading.setCanceledOnTouchOutside(false);
		return dgloading;
	}
	@Override
	public void showLoadDialog(String content) {
		try {
			// No dialog is shown once the activity is finishing. Any exception while showing is
			// ignored.
			if (!isFinishing()) {
				LoadDialog =getRequestDg(this, content);
				LoadDialog.show();
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void DismissLoadDialog() {
		try {
			if (LoadDialog != null && !isFinishing()) {
				LoadDialog.dismiss();
			}
		} catch (Exception e) {
		}

	}
/**
 * All setup runs in onCreate, so the BaseActivity hooks are left empty.
 */
@Override
public  void setContentView(){}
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
	
	/**
	 * 初始化
	 */
	private void init() {
		mType = getIntent().getStringExtra(IMAGE_TYPE);
		MESSAGE_TYPE_4 = getIntent().getStringExtra("MESSAGE_TYPE");
		imagesourceId = getIntent().getIntExtra("imagesourceId", 0);
		chatlist = (ArrayList<ChatMessageBean>) getIntent()
				.getSerializableExtra("imageList");
		
		if(bInitMenu)
			moreBtn.setVisibility(View.VISIBLE);
		else
			moreBtn.setVisibility(View.GONE);
		
		// Album mode clamps the start position, so a position above mTotal becomes mTotal - 1.
		// With more than one image, the pager starts at position + 1000 * mTotal, and the title
		// maps back with modulo. Example: mTotal 5, position 2 gives 5002 and a title of 3/5.
		if (TYPE_ALBUM.equals(mType)) {
			// 圖片切换
			// 位置
			mPosition = getIntent().getIntExtra("position", 0);
			if (mPosition > mTotal)
				mPosition = mTotal - 1;
			
			// 跳转到指定位置
			if (mTotal > 1) {
				mPosition += 1000 * mTotal;
				backBtn.setText("图片预览(" + ((mPosition % mTotal) + 1) + "/"
						+ mTotal + ")");
				mAdapter = new ImageBrowserAdapter(mApplication, photos,
						mType, MESSAGE_TYPE_4, imagesourceId, backHnadler);
				mSvpPager.setAdapter(mAdapter);
				mSvpPager.setCurrentItem(mPosition, false);
			}
		} else if (TYPE_PHOTO.equals(mType)) {
			// Single image: photos holds just the "path" extra and the title is fixed at 1/1.
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			photos = new ArrayList<String>();
			photos.add(path);
			backBtn.setText("图片预览(1/1)");
			mAdapter = new ImageBrowserAdapter(mApplication, photos, mType,
					MESSAGE_TYPE_4, imagesourceId, backHnadler);
			
			mSvpPager.setAdapter(mAdapter);
			
		} else if (TYPE_PHOTOS.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			// Image list from the "paths" extra. The pager opens at the "pos" extra while the
			// title starts at 1.
			photos = getIntent().getStringArrayListExtra("paths");
			mTotal = photos.size();
			backBtn.setText("图片预览(1/" + mTotal + ")");
			int position = getIntent().getIntExtra("pos", 0);
			mAdapter = new ImageBrowserAdapter(mApplication, photos, mType,
					MESSAGE_TYPE_4, imagesourceId, backHnadler);
			mSvpPager.setAdapter(mAdapter);
				mSvpPager.setCurrentItem(position);
		} else if (TYPE_PHOTOS_CHAT.equals(mType)) {
			String path = getIntent().getStringExtra("path");
			mPosition = 0;
			photos = new ArrayList<String>();
			// Menu actions read photos, so it mirrors each chat message's content in order.
			for (int i = 0; i < chatlist.size(); i++)
				photos.add(chatlist.get(i).getContent());

			mTotal = chatlist.size();
			backBtn.setText("图片预览(1/" + mTotal + ")");
			int position = getIntent().getIntExtra("pos", 0);
			// This local shadows the mAdapter field, which stays null in chat mode.
			ChatImageBrowserAdapter mAdapter = new ChatImageBrowserAdapter(
					mApplication, chatlist, mType, imagesourceId, backHnadler);
			mSvpPager.setAdapter(mAdapter);
				mSvpPager.setCurrentItem(position);

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
	}

	/**
	 * 界面切换之后，更新标题中的位置
	 */
	@Override
	public void onPageSelected(int position) {
		// Modulo turns the album offset back into a 1-based index. For example, page 5002 of 5
		// shows 3/5.
		mPosition = position;
		backBtn.setText("图片预览(" + ((mPosition % mTotal) + 1) + "/" + mTotal
				+ ")");
	}

	@Override
	public void onClick(View v) {
		
		if(v.equals(backBtn)){
			finish();
		}
		else if(v.equals(moreBtn)){
			from = getIntent().getStringExtra("from");
			// Coming from MemberInfoActivity, the more button does nothing. Otherwise the menu
			// opens only when bInitMenu is true.
			if (from != null && "MemberInfoActivity".equals(from))
				return;
			if(bInitMenu)
				showRightPopupWindow();
		}
	}
	
	/**
	 * 初始化menu
	 */
	private void initMenu() {
		
		// Passing itemIds switches the menu to the itemLabels extra, which must then be non-null.
		// Only labels matching the strings in mHandler trigger an action.
		if(getIntent().getStringArrayExtra("itemIds")!=null){
		   String[] itemIds=getIntent().getStringArrayExtra("itemIds");
		   String[] itemLabels=getIntent().getStringArrayExtra("itemLabels");
		    int lg=itemLabels.length;
		    for(int i=0;i<lg;i++){
		    	nameList.add(itemLabels[i]);
		    	
		    }
			
		}
		else{	
            nameList.add("转发到聊天");
            iconList.add(R.drawable.send_friend_icon);
            nameList.add("保存到手机");
            iconList.add(R.drawable.send_to_favor);
            
		}
	}
	
	private void showRightPopupWindow(){
		// Right_Menu reports the chosen label to mHandler in the "data" bundle entry.
		Right_Menu menu=new Right_Menu(ImageBrowserActivity.this,mHandler);
		menu.showMenu(moreBtn, nameList, iconList);
		
		
	}
	
	/**
	 * Adapters send what 0 to close the browser.
	 */
	private Handler backHnadler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: // 关闭浏览
					finish();
					break;
			}

		};
	};
	public Handler mHandler=new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			
			// Dispatches on the label text. "转发到公告" is not in the default menu, so it is reachable
			// only through custom itemLabels.
			String name = msg.getData().getString("data");
			if ("转发到聊天".equals(name)) {// 转发到聊天
				forward2Chat();
			}
			else if ("转发到公告".equals(name)) {// 转发到公告
				forward2Notice();
			}
			else if ("保存到手机".equals(name)) {// 保存到手机
				save2Local();
			}
			super.handleMessage(msg);
		};
		
	};
	@Override
	public void onBackPressed() {
		finish();
		// Applied after finish so the browser closes with the zoom exit animation.
		this.overridePendingTransition(0, R.anim.zoom_exit);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so Umeng analytics counts time spent on this screen.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}

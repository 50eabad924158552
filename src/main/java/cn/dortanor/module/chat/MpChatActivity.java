/*
 * Shows one public-account chat session: it loads message history and the account's bottom menu
 * through ChatMpPresenter, whose results come back through the IChatMpView callbacks, and it sends
 * text, voice, image, video and location messages. Each outgoing message is built with a
 * time-based temporary id, saved and shown at once, then sent; a CHAT_SEND_STATE broadcast later
 * matches that temporary id and updates the message's id and send state. Incoming pushes for the
 * same account arrive through OnYIMMessageListener and are merged into the sorted list. The list
 * field is the adapter's data, so each change is followed by notifyDataSetChanged, and the
 * listeners registered in onCreateActivity are removed in onDestroy.
 */
package cn.dortanor.module.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.common.service.im.db.util.ChatSessionDbUtil;
import cn.dortanor.common.service.im.util.IMMessageUtil;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.im.YIMMesszgeManager;
import cn.dortanor.commonlib.im.interfaces.OnYIMMessageListener;
import cn.dortanor.commonlib.notification.ChatNotificationUtil;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.chat.adapter.ChatMpAdapter;
import cn.dortanor.module.chat.adapter.ChatMpMenuAdapter;
import cn.dortanor.module.chat.bean.MpDetail;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.bean.MpMenu;
import cn.dortanor.module.chat.bean.MpMenuChild;
import cn.dortanor.module.chat.interfaces.IChatMpChildListener;
import cn.dortanor.module.chat.mvp.ChatMpPresenter;
import cn.dortanor.module.chat.mvp.IChatMpView;
import cn.dortanor.module.chat.view.MpMenuPopup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@CreatePresenter(presenter = {ChatMpPresenter.class})
public class MpChatActivity extends ChatBaseActivity implements OnYIMMessageListener, 
SwipeRefreshLayout.OnRefreshListener, IChatMpChildListener, IChatMpView{

	// Never assigned in this class; every load, send and database call below relies on it being
	// set through the PresenterVariable and CreatePresenter pair before onCreateActivity runs.
	@PresenterVariable
	private ChatMpPresenter chatPresenter;
	
    // Filled from the intent extra "session" by the generated injector; initData closes the screen
    // when it is null, and most methods read its id and name.
    @Autowired(name="session")
    ChatSession session;//传参 公众号会话

	// Copy of the session id taken in initData; used as the paging key and to filter incoming
	// pushes to this account.
	String sessionId;

	private LinearLayoutManager llm;

	private final int INTENT_USER_SETTING = 0x00;

	private ChatMpAdapter adapter;
	// Same list instance handed to ChatMpAdapter, so it is the adapter's data; older pages are put
	// in front and new messages are appended at the end.
	private List<ChatMpMsg> list = new ArrayList<>();

	// True until the first history page arrives, so only that first load jumps to the bottom;
	// later pull-to-refresh pages do not scroll.
	private boolean isFirst = true;

	// 0 while the text input row is shown, 1 while the menu row is shown; the menu button and
	// resultMpMenu flip it together with the visibility of the two layouts.
	private int bottom_menu_type = 0;
	// Backing list for menuAdapter; refilled by resultMpMenu.
	private List<MpMenu> menus = new ArrayList<>();

	@Override
	public void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		// initView must run before initEvent, which attaches click listeners to the adapter
		// created in initView.
		initView();
		initEvent();
		initData();
		regRecriver();
		// Paired with removeMessageListener and the receiver unregistration in onDestroy.
		YIMMesszgeManager.getIstance().registerMessageListener(this);
	}

	private void initView() {
		mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
		mBinding.refreshLayout.setOnRefreshListener(this);
		llm = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
		mBinding.recyclerView.setLayoutManager(llm);
		adapter = new ChatMpAdapter(activity, list);
		mBinding.recyclerView.setAdapter(adapter);
		//公众号菜单
		initMpMenu();
	}

	private void initEvent() {
		//标题栏返回
		mBinding.titleView.setLeftClick(v->{onBackPressed();});
		//标题栏设置
		mBinding.titleView.setRightClick(v->{gotoMpSetting();});
		//底部菜单按钮
		mBinding.mpMenuBtn.setOnClickListener(v->{
			// Entering menu mode hides the soft keyboard and swaps the button icon to a keyboard;
			// leaving it restores the menu icon and the input row.
			if(bottom_menu_type == 0){
				bottom_menu_type = 1;
				KeyboardUtils.hideKeyboard(mBinding.bEdit);
				mBinding.mpMenuBtn.setImageResource(R.mipmap.chat_bottom_keyboard_icon);
				mBinding.mpMenuLayout.setVisibility(View.VISIBLE);
				mBinding.inputLayout.setVisibility(View.GONE);
			}else{
				bottom_menu_type = 0;
				mBinding.mpMenuBtn.setImageResource(R.mipmap.chat_bottom_mp_menu_icon);
				mBinding.mpMenuLayout.setVisibility(View.GONE);
				mBinding.inputLayout.setVisibility(View.VISIBLE);
			}
		});
		//消息点击文件预览
		adapter.setOnItemClickListener((a,v,pos)->{onItemClick(a, v, pos);});
		//消息状态点击 重发
		adapter.setOnItemChildClickListener((a,v,pos)->{onItemChildClick(a, v, pos);});
	}

	@Override
	public void showLoading() {
		mBinding.mpMenuLaod.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		mBinding.mpMenuLaod.setVisibility(View.GONE);
	}

	//初始化公众号菜单
	private void initMpMenu() {
		// The menu list comes back through resultMpMenu.
		chatPresenter.chatMpMenu(session.getSessionId());
	}

	//跳转到设置页面
	private void gotoMpSetting(){
		// Passes the whole session under the same "session" key that the injector reads.
		ARouter.getInstance().build("/chat/chatMpUserSetting").withSerializable("session", session).navigation();
	}
	
	@Override
	public void mpItemClick(MpInfo vo) {
		previewMp(vo);
	}

	//跳转到媒体文件预览界面
	private void gotoMediaPreview(String msgId) {
		// Flattens the files of image and video messages in list order; when msgId matches, pos
		// becomes the index of the last file appended so far. Example: image A with 2 files, then
		// video B with 1 file; clicking B gives data of 3 files and pos 2.
		List<FileBean> data = new ArrayList<>();
		int pos = 0;
		for(ChatMpMsg vo : list){
			if(vo.getFileInfo()!=null && vo.getFileInfo().size()>0){
				if(vo.getFileInfo()!=null && vo.getFileInfo().size()>0 && 
						(vo.getMsgType()==ChatMpMsg.MSG_TYPE_IMAGE || vo.getMsgType()==ChatMpMsg.MSG_TYPE_VIDEO)){
					data.addAll(vo.getFileInfo());
				}
				if(vo.getMsgId().equals(msgId)){
					pos=data.size()-1;
				}
			}
		}
		previewImage(pos,data);
	}

	private void initData() {
		// Without a session the screen is closed at once.
		if(session==null){
			onBackPressed();
		}else{
			clearNotification();
			//更新会话消息数量
			if(session.getCount()>0) {
				updateSessionNewMsg();
			}
			sessionId = session.getSessionId();
			String dr = session.getDraft();
			// A saved draft is restored only if it has non-blank text, so a whitespace-only draft
			// is ignored.
			if(!TextUtils.isEmpty(dr) && !TextUtils.isEmpty(dr.trim())) {
				mBinding.bEdit.setText(dr);
			}
			mBinding.titleView.setTitleText(session.getSessionName());
			
			mBinding.titleView.setRightIcon(R.mipmap.chat_title_chat_icon);
			mBinding.titleView.setTitleMarkRes(R.mipmap.chat_title_msg_remind_icon);
			// The title mark shows only when remindMark is non-zero.
			mBinding.titleView.setTitleTextMarkVisiaility(session.getRemindMark()==0?View.GONE:View.VISIBLE);
			// list is still empty here, so the first request passes 0; onRefresh passes the
			// current list size.
			chatPresenter.getChatMpMsgList(sessionId, list.size());
		}
	}

	@Override
	public void rvScoolBottom() {
		super.rvScoolBottom();
		mBinding.recyclerView.smoothScrollToPosition(list.size());
	}

	@Override
	public void onRefresh() {
		chatPresenter.getChatMpMsgList(sessionId, list.size());
	}

	@Override
	public void stopRefresh() {
		// Presenter hook that ends the pull-to-refresh spinner.
		mBinding.refreshLayout.setRefreshing(false);
	}

	@Override
	public void loadMoreFail() {
	}

	@Override
	public void resultMpDetil(MpDetail vo) {
	}

	@Override
	public void resultMpHomeList(List<MpDetail> msgs) {
	}

	@Override
	public void resultMpMsgList(List<ChatMpMsg> msgs) {

		// Rebuilds the list in place as the fetched page followed by the current messages, so an
		// older page appears above what is shown; e.g. current [m5,m6] and page [m3,m4] give
		// [m3,m4,m5,m6]. The same list object is kept because the adapter holds it.
		List<ChatMpMsg> tmp=new ArrayList<>();
		tmp.addAll(list);

		list.clear();
		list.addAll(msgs);
		list.addAll(tmp);

		adapter.notifyDataSetChanged();
		if(isFirst){
			rvScoolBottom();
			isFirst=false;
		}
	}

	@Override
	public void resultMpHistMsgList(boolean hasMore, List<MpHistMsg> msgs) {

	}

	//公众号底部菜单 列表
	@Override
	public void resultMpMenu(List<MpMenu> mpMenus) {
		// Refilled before bottomMenuLayout builds a new grid and adapter from it.
		menus.clear();
		menus.addAll(mpMenus);

		bottomMenuLayout();
		// A non-empty menu opens menu mode and shows the toggle button; an empty menu hides the
		// button and forces the input row back, resetting bottom_menu_type to 0.
		if(mpMenus.size()>0){
			if(bottom_menu_type==0){
				bottom_menu_type = 1;
				KeyboardUtils.hideKeyboard(mBinding.bEdit);
				mBinding.mpMenuBtn.setImageResource(R.mipmap.chat_bottom_keyboard_icon);
				mBinding.mpMenuBtn.setVisibility(View.VISIBLE);
				mBinding.mpMenuLayout.setVisibility(View.VISIBLE);
				mBinding.inputLayout.setVisibility(View.GONE);
			}
		}else{
			if(bottom_menu_type==1){
				bottom_menu_type = 0;
				mBinding.mpMenuBtn.setImageResource(R.mipmap.chat_bottom_mp_menu_icon);
			}
			mBinding.mpMenuBtn.setVisibility(View.GONE);
			mBinding.mpMenuLayout.setVisibility(View.GONE);
			mBinding.inputLayout.setVisibility(View.VISIBLE);
		}
	}

	//公众号底部菜单 列表
	private ChatMpMenuAdapter menuAdapter;
	private void bottomMenuLayout(){
		//列数至少为1，空菜单时避免异常
		GridLayoutManager glm = new GridLayoutManager(activity,Math.max(1, menus.size()));
		menuAdapter = new ChatMpMenuAdapter(menus);
		mBinding.mpMenuRv.setLayoutManager(glm);
		mBinding.mpMenuRv.setAdapter(menuAdapter);
		// A null item is ignored.
		menuAdapter.setOnItemClickListener((a,v,pos)->{
			MpMenu menu = (MpMenu)a.getItem(pos);
			if(menu!=null){
				bottomMpMenuClick(menu,v);
			}
		});
	}

	private void bottomMpMenuClick(MpMenu menu,View v) {
		// A top-level item of type "view" opens its URL; any other type opens a popup of its
		// children, whose picks go to the MpMenuChild overload.
		if("view".equals(menu.getType())){//直接跳转
			bottomMpMenuClickUrl(menu.getUrl());
		}else{//展示子菜单
			MpMenuPopup popup = new MpMenuPopup(activity, menu, vo->bottomMpMenuClick(vo));
			popup.showAtLocation(v);
		}
	}

	private void bottomMpMenuClick(MpMenuChild vo) {
		if("view".equals(vo.getType())){//直接跳转
			bottomMpMenuClickUrl(vo.getUrl());
		}else{//菜单点击事件
			// A child that is not "view" sends its key to the server through the presenter.
			chatPresenter.chatMpMenuClick(session.getSessionId(), vo.getKey());
		}
	}

	private void bottomMpMenuClickUrl(String url){
		// Wraps the URL with the account's id and name so that previewMp receives them together.
		MpInfo mpinfo = new MpInfo();
		mpinfo.setUrl(url);
		mpinfo.setFromMpId(session.getSessionId());
		mpinfo.setFromUserName(session.getSessionName());
		previewMp(mpinfo);
	}

	@Override
	public void onMessageReceived(PushChatMsg msg) {
		// Only push type 4 is handled, and only for the account shown on this screen; all other
		// pushes are dropped.
		if(msg.getPushType()==4){
			ChatMpMsg vo  = IMMessageUtil.transChatMpMsg(msg);
			if(vo.getMpId().equals(sessionId)){
				// List and adapter updates are moved to the UI thread; the message is appended,
				// then the list is re-sorted with a ChatMpMsg as comparator, so it follows that
				// comparator's order. After 300 ms the session's unread count is updated through
				// the presenter.
				runOnUiThread(()->{
					list.add(vo);
					//排序
					Collections.sort(list,new ChatMpMsg());
					adapter.notifyDataSetChanged();
					rvScoolBottom();
					mHandler.postDelayed(()->{updateSessionNewMsg();}, 300);
				});
			}
		}
	}

	@Override
	public void sendText(String text) {
		super.sendText(text);
		// Every send method follows the same sequence: build a temporary message, store it and the
		// session through the presenter, show it, scroll, then send; the temporary id lets the
		// send-state broadcast find it later.
		ChatMpMsg vo = toChatMsgSend(ChatMpMsg.MSG_TYPE_TEXT, text, null);
		chatPresenter.insertChatMsg(vo);
		chatPresenter.insertSendChatSession(vo);
		list.add(vo);
		adapter.notifyDataSetChanged();
		rvScoolBottom();
		//发送消息
		chatPresenter.sendChatMpMsg(vo);
	}

	@Override
	public void sendVoice(float second, String voicePath) {
		super.sendVoice(second, voicePath);
		//文件
		List<FileBean> filelist = new ArrayList<>();
		FileBean filevo = new FileBean();
		filevo.setFilePath(voicePath);
		filevo.setFileType(2);
		filevo.setMsgType(2);
		// The duration is truncated to whole seconds: 3.7 s is stored as "3".
		filevo.setFileParam(String.valueOf((int)second));
		filelist.add(filevo);
		//消息
		ChatMpMsg vo = toChatMsgSend(ChatMpMsg.MSG_TYPE_VOICE, "语音消息", filelist);
		//添加本地数据库
		chatPresenter.insertChatMsg(vo);
		chatPresenter.insertSendChatSession(vo);
		//添加界面数据
		list.add(vo);
		adapter.notifyDataSetChanged();
		rvScoolBottom();
		//发送消息
		chatPresenter.sendChatMpMsg(vo);
	}

	@Override
	public void sendImage(String imgPath) {
		super.sendImage(imgPath);
		//文件
		List<FileBean> filelist = new ArrayList<>();
		FileBean filevo = new FileBean();
		filevo.setFilePath(imgPath);
		filevo.setFileType(1);
		filevo.setMsgType(2);
		filevo.setFileParam(localImageWH(imgPath));
		filelist.add(filevo);
		//消息
		ChatMpMsg vo = toChatMsgSend(ChatMpMsg.MSG_TYPE_IMAGE, "图片消息", filelist);
		//添加本地数据库
		chatPresenter.insertChatMsg(vo);
		chatPresenter.insertSendChatSession(vo);
		//添加界面数据
		this.list.add(vo);
		adapter.notifyDataSetChanged();
		rvScoolBottom();
		//发送消息
		chatPresenter.sendChatMpMsg(vo);
	}

	@Override
	public void sendVideo(String videoPath) {
		super.sendVideo(videoPath);
		//文件
		List<FileBean> filelist = new ArrayList<>();
		FileBean filevo = new FileBean();
		filevo.setFilePath(videoPath);
		filevo.setFileType(4);
		filevo.setMsgType(2);
		filevo.setFileParam(localImageWH(videoPath));
		filelist.add(filevo);
		//消息
		ChatMpMsg vo = toChatMsgSend(ChatMpMsg.MSG_TYPE_VIDEO, "小视频", filelist);
		//添加本地数据库
		chatPresenter.insertChatMsg(vo);
		chatPresenter.insertSendChatSession(vo);
		//添加界面数据
		this.list.add(vo);
		adapter.notifyDataSetChanged();
		rvScoolBottom();
		//发送消息
		chatPresenter.sendChatMpMsg(vo);
	}

	@Override
	public void sendLocation(MyLocationBean locationVo) {
		super.sendLocation(locationVo);
		//消息
		ChatMpMsg vo = toChatMsgSend(ChatMpMsg.MSG_TYPE_LOCAITON, GsonUtil.getInstance().toJson(locationVo), null);
		chatPresenter.insertChatMsg(vo);	//添加本地数据库
		chatPresenter.insertSendChatSession(vo);

		list.add(vo);						//添加界面数据
		adapter.notifyDataSetChanged();
		rvScoolBottom();
		//发送消息
		chatPresenter.sendChatMpMsg(vo);
	}

	private ChatMpMsg toChatMsgSend(int type,String msgContent,List<FileBean> fileList) {
		ChatMpMsg vo = new ChatMpMsg();
		vo.setSessionId(session.getSessionId());
		vo.setMpId(session.getSessionId());
		vo.setMpName(session.getSessionName());
		//聊天数据消息赋值
		vo.setMsgId(String.valueOf(System.currentTimeMillis()));//消息id
		vo.setFromUid(UserMethod.getInstance().getUserId());//发送人id
		vo.setFromUname(UserMethod.getInstance().getUser().getNickName());//发送人昵称
		vo.setCreatedate(System.currentTimeMillis());//创建时间
		vo.setMsgType(type);//聊天消息类型
		vo.setMsgContent(msgContent);//聊天消息内容
		vo.setFileInfo(fileList);//聊天文件列表信息
		// receiveType 2 keeps the message out of updateAudioReaderState, which only handles 1;
		// isTemp 1 and sendState 2 stay until a CHAT_SEND_STATE broadcast arrives, and state 3
		// lets the error mark resend.
		vo.setReceiveType(2);
		vo.setIsTemp(1);//是否临时短暂的消息 0否 1是
		vo.setSendState(2);

		return vo;
	}

	//更新当前会话 消息数量
	private void updateSessionNewMsg() {
		chatPresenter.updateSessionNewMsg(session.getSessionId());
	}

	//设置语音已读状态
	private void updateAudioReaderState(ChatMpMsg chatbean,View view) {
		// Only a message with receiveType 1 and voiceState 0 is changed, so replaying a clip does
		// not repeat the update. The clicked view's parent must be a LinearLayout holding the
		// new_mark icon, which is hidden directly rather than by rebinding the row.
		if(chatbean.getReceiveType()==1 && chatbean.getVoiceState()==0){
			chatbean.setVoiceState(1);
			chatPresenter.updateAudioState(chatbean.getMsgId());

			LinearLayout layout = (LinearLayout)view.getParent();
			ImageView unread = layout.findViewById(R.id.new_mark);
			unread.setVisibility(View.GONE);
		}
	}

	//聊天消息广播监听
	private void regRecriver(){
		IntentFilter filter = new IntentFilter();
		// Send-state broadcasts drive the status of outgoing messages; this registration is undone
		// in onDestroy.
		filter.addAction(ReceiverCommon.CHAT_SEND_STATE);
		filter.addAction(ReceiverCommon.CHAT_SEND_PROGRESS);
		filter.addAction(ReceiverCommon.CHAT_RECEIVER_LOGOUT_GROUP);
		BroadcastUtils.registerReceiver(activity,receiver,filter);
	}

	private void unRegRecriver(){
		BroadcastUtils.unregisterReceiver(activity,receiver);
	}

	BroadcastReceiver receiver= new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(ReceiverCommon.CHAT_SEND_STATE.equals(action)){//更改文件发送状态
				// A missing state extra reads as 0, which fillterMsg treats as a state other than
				// success.
				int sendState = intent.getIntExtra("state", 0);
				String tempId = intent.getStringExtra("tempId");
				String msgId = intent.getStringExtra("msgId");
				String msg = intent.getStringExtra("text");
				fillterMsg(tempId, msgId,sendState,msg);
			}else if(ReceiverCommon.CHAT_SEND_PROGRESS.equals(action)){//文件发送进度
			}
		}
	};

	private void fillterMsg(String tempId,String msgId,int sendState,String msg){
		// Finds the first message whose id still equals the temporary id; if none matches, nothing
		// changes. Success swaps in the broadcast msgId and clears the temp flag, so a later
		// broadcast for the same tempId no longer matches; other states keep the temporary id and
		// store the state and text.
		for(ChatMpMsg vo : list){
			if(vo.getMsgId().equals(tempId)){
				if(sendState==1){//发送成功
					vo.setMsgId(msgId);
					vo.setSendState(1);
					vo.setIsTemp(0);
				}else{
					vo.setSendState(sendState);
					vo.setSendText(msg);
				}
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	private void clearNotification(){
		ChatNotificationUtil.getInstance(activity).clearNotificationById(259);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the title mark from MessageRemindUtil for this account each time the screen
		// returns.
		mBinding.titleView.setTitleTextMarkVisiaility(MessageRemindUtil.getInstance().getImMpMsgRemind(session.getSessionId())?View.GONE:View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Saves whatever is in the input box, empty text included, as the session's draft;
		// initData restores it only when it is non-blank.
		String draft_msg = mBinding.bEdit.getText().toString();
		ChatSessionDbUtil.getInstance().updateDraft(session.getSessionId(), draft_msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegRecriver();
		YIMMesszgeManager.getIstance().removeMessageListener(this);
	}

	private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
		// A voice click plays the clip and then marks it read; an image previews only that
		// message's files, while a video opens a preview over all image and video files through
		// gotoMediaPreview; location and MP messages parse their JSON content.
		ChatMpMsg vo = (ChatMpMsg)adapter.getItem(position);
		int type = vo.getMsgType();
		switch (type) {
			case ChatMpMsg.MSG_TYPE_TEXT://文本
				break;
			case ChatMpMsg.MSG_TYPE_VOICE://语音
				previewVoice(vo.getFileInfo(), (ImageView)v.findViewById(R.id.voice_anim));
				updateAudioReaderState(vo,v);
				break;
			case ChatMpMsg.MSG_TYPE_IMAGE://图片
				previewImage(vo.getFileInfo());
				break;
			case ChatMpMsg.MSG_TYPE_LOCAITON://位置
				previewLocation(GsonUtil.getInstance().toObject(vo.getMsgContent(), MyLocationBean.class));
				break;
			case ChatMpMsg.MSG_TYPE_VIDEO://视频
				gotoMediaPreview(vo.getMsgId());
				break;
			case ChatMpMsg.MSG_TYPE_MP://公众号信息
				previewMp(GsonUtil.getInstance().toObject(vo.getMsgContent(), MpInfo.class));
				break;
			default:
				break;
		}
	}

	private void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
		ChatMpMsg vo = (ChatMpMsg)adapter.getItem(position);
		// Only the error mark on a message in state 3 resends; the same object is sent again, so
		// its temporary id still matches the send-state broadcast.
		if (v.getId() == R.id.error_mark) {
			if(vo.getSendState() == 3){//发送失败
				//重发
				chatPresenter.sendChatMpMsg(vo);
			}
		}

	}

}

/*
 * Shows the paged comments of one story, lets the user post a comment or a reply, and offers copy
 * or delete on the user's own comments and reply or complain on anyone else's. initDatas reads the
 * story id from the intent, and only when it is non-empty does it create the adapter and request
 * page 1. Results come back through onSuccessResult: list and delete results are passed to
 * mHandler by message code, while a posted comment resets the input bar and reloads page 1.
 * parentId and toPersonName hold the current reply target; the item dialog sets them and
 * initBottomInput clears them. page is shared by the list requests and the handler, which advances
 * it only after a full page.
 */
package cn.dortanor.ybt.story.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.story.adapter.StoryReplyAdapter;
import cn.dortanor.ybt.story.entity.Comment;
import cn.dortanor.ybt.story.network.YBT_GetGSWCommentListRequest;
import cn.dortanor.ybt.story.network.YBT_GetGSWCommentListResult;
import cn.dortanor.ybt.story.network.YBT_GetGSWCommentRequest;
import cn.dortanor.ybt.story.network.YBT_GetGSWCommentResult;
import cn.dortanor.ybt.story.network.YBT_StoryCommentDeleteRequest;
import cn.dortanor.ybt.story.network.YBT_StoryCommentDeleteResult;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.ArrayList;
import java.util.List;

public class StoryCommentActivity extends BaseActivity  implements View.OnClickListener,StoryReplyAdapter.StoryListReplyListener {
	
	RecyclerView comment_recycleview;
	RelativeLayout back_area;
	TextView tv_title;
	RelativeLayout rl_null;
	LinearLayout bottomLayout;//底部layout
	EmoticonsEditText bottomEd;
	Button keyboardBtn,emoteBtn,sendBtn;
	EmoteInputView emoteView;
	
	private String storyId=null;//故事ID（外部传过来）
	/**
	 * "0" is sent as toReplyId for a top-level comment; choosing "评论" on someone else's comment
	 * replaces it with that comment's reply_id until initBottomInput runs.
	 */
	private String parentId="0";//回复ID
	private String toPersonName="";//回复的昵称，初始为空，当用户点击某一条评论时，变为该人的昵称
	/**
	 * Next list page to request: onRefreshList resets it to 1, and the handler increments it only
	 * after a page of 10 or more items.
	 */
	private int page=1;
	
	StoryReplyAdapter adapter;
	List<Comment> commentList =new ArrayList<Comment>();

	
	/**
	 * onSuccessResult tells results apart by these call ids.
	 */
	private static final int CALLEDID_COMMENT_LIST=1;
	private static final int CALLEDID_COMMENT=2;
	private static final int CALLID_REPLY_DELETE=3;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.content_sroty_comment);
		XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY,XlogUtils.STORY_PAGE_COMMENT);
	}

	@Override
	public void bindController() {
		rl_null=(RelativeLayout)findViewById(R.id.rl_null_bg);
		back_area=(RelativeLayout)findViewById(R.id.back_area);
		tv_title=(TextView)findViewById(R.id.tv_title);
		comment_recycleview=(RecyclerView)findViewById(R.id.comment_recycleview);
		
		bottomLayout=(LinearLayout)findViewById(R.id.detail_classzone_bottom_layout);
		bottomEd=(EmoticonsEditText)findViewById(R.id.detail_classzone_bottom_ed);
		keyboardBtn=(Button)findViewById(R.id.detail_classzone_bottom_keyboard);
		emoteBtn=(Button)findViewById(R.id.detail_classzone_bottom_emote);
		sendBtn=(Button)findViewById(R.id.detail_classzone_bottom_send);
		emoteView=(EmoteInputView)findViewById(R.id.detail_classzone_bottom_emoteview);
		emoteView.setEditText(bottomEd);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		emoteBtn.setOnClickListener(this);
		keyboardBtn.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		tv_title.setText("全部评论");
		storyId=getIntent().getStringExtra("storyId");
		if(!TextUtils.isEmpty(storyId)){
			
			// The adapter is given commentList itself, so the handler changes that list in place
			// and then calls notifyDataSetChanged.
			adapter=new StoryReplyAdapter(commentList, this,this);
			comment_recycleview.setLayoutManager(new LinearLayoutManager(this));
			comment_recycleview.setAdapter(adapter);
			
			onRefreshList();
		}
	}

	@Override
	public void setDatas() {
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_area:
			this.finish();
			break;
			
			
		// The keyboard and emote buttons swap visibility, so at any time the bar offers only the
		// input mode that is not active.
		case R.id.detail_classzone_bottom_keyboard:
			emoteBtn.setVisibility(View.VISIBLE);
			keyboardBtn.setVisibility(View.GONE);
			//表情窗口隐藏
			emoteView.setVisibility(View.GONE);
			//弹出键盘
			showKeyBoard();
			break;
		case R.id.detail_classzone_bottom_emote:
			emoteBtn.setVisibility(View.GONE);
			keyboardBtn.setVisibility(View.VISIBLE);
			//显示表情窗口
			emoteView.setVisibility(View.VISIBLE);
			//收起键盘
			hideKeyBoard();
			break;
		case R.id.detail_classzone_bottom_send:
			onSendReply();
			break;
		}
	}

	
	private void onSendReply(){
		// Whitespace-only input is rejected by the trimmed check, but the length limit and the
		// request use the untrimmed text; for example, 141 characters are refused.
		String contenet=bottomEd.getText().toString();
		
		if(TextUtils.isEmpty(contenet.trim())){
			alertCommonText("评论内容不能为空");
		}else if(contenet.length()>140){
			alertCommonText("评论字数应在140字以内");
		}else{
			YBT_GetGSWCommentRequest req=new YBT_GetGSWCommentRequest(CALLEDID_COMMENT);
			req.setContent(contenet);
			req.setStoryId(storyId);
			req.setToReplyId(parentId);
			SendRequets(req, "post", false);
		}
	}
	
	/**
	 * Starts over at page 1, and the handler then replaces the list instead of appending to it.
	 */
	private void onRefreshList(){
		page=1;
		YBT_GetGSWCommentListRequest req=new YBT_GetGSWCommentListRequest(CALLEDID_COMMENT_LIST);
		req.setStoryId(storyId);
		req.setPage(page);
		SendRequets(req, "post", false);
	}

	/**
	 * Same request as onRefreshList but keeps page as the handler left it, so load-more fetches
	 * the following page.
	 */
	private void getCommentList(){
		YBT_GetGSWCommentListRequest req=new YBT_GetGSWCommentListRequest(CALLEDID_COMMENT_LIST);
		req.setStoryId(storyId);
		req.setPage(page);
		SendRequets(req, "post", false);
	}
	
	
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		
		if(result.getCallid()==CALLEDID_COMMENT_LIST){//获取评论列表
			
			YBT_GetGSWCommentListResult re=(YBT_GetGSWCommentListResult)result;
			// The list data is handed to case 2 of mHandler.
			mHandler.obtainMessage(2, re.datas).sendToTarget();
			// A page-1 list load also resets the input bar, which drops any reply target chosen
			// earlier.
			if(page==1){
				initBottomInput();
			}
			
		}else if(result.getCallid()==CALLEDID_COMMENT){//评论
			
			YBT_GetGSWCommentResult re=(YBT_GetGSWCommentResult)result;
			
			// A non-1 resultCode only shows the server message; the input is reset and the list
			// reloaded either way.
			if(re.datas.resultCode!=1){
				alertCommonText(re.datas.resultMsg);
			}
			hideKeyBoard();
			initBottomInput();
			onRefreshList();
			
		}else if(result.getCallid()==CALLID_REPLY_DELETE){//删除
			
			YBT_StoryCommentDeleteResult re=(YBT_StoryCommentDeleteResult)result;
			
			mHandler.obtainMessage(3, re.datas).sendToTarget();
			
		}
	}
	
	
	/**
	 * Case 1 opens the item menu, case 2 applies a list page, case 3 handles a delete result.
	 */
	private Handler mHandler =new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case 1://评论操作菜单
				Comment item=(Comment)msg.obj;
				// A comment counts as the user's own when creator_id equals the logged-in
				// account_id.
				if(item.creator_id.equals(UserMethod.getLoginUser().account_id)){
					doMyReplyChick(item);
				}else{
					doOthersReplyChick(item);
				}
				break;
				
			case 2://评论列表
				
				YBT_GetGSWCommentListResult.YBT_CommentListDatas data=(YBT_GetGSWCommentListResult.YBT_CommentListDatas)msg.obj;
				if(data.resultCode==1){

					// The list is cleared before the first page is appended; the empty background
					// shows only when page 1 has no items.
					if(page==1){
						commentList.clear();
						adapter.notifyDataSetChanged();
						//显示空白界面
						if(data.data!=null&&data.data.size()!=0){
							rl_null.setVisibility(View.GONE);
						}else{
							rl_null.setVisibility(View.VISIBLE);
						}
					}
					
					if(data.data!=null&&data.data.size()!=0){
						commentList.addAll(data.data);
						adapter.notifyDataSetChanged();
						
						// Pages are taken as 10 items: if page 1 returns 10, page becomes 2 and
						// load-more stays on; if page 2 then returns 4, page stays 2 and load-more
						// is turned off.
						if(data.data.size()<10){//本次不满10条，表明现在是最后一页
							adapter.setLoadMore(false);
						}else{
							page=page+1;
							adapter.setLoadMore(true);
						}
						
					}else{
						adapter.setLoadMore(false);//返回0条（或null）
					}
				}
				break;
			case 3://删除
				BaseEntity data1=(BaseEntity)msg.obj;
				// After a successful delete the whole list is reloaded from page 1.
				if(data1.resultCode==1){
					
					//刷新列表
					onRefreshList();
				}else{
					alertCommonText(data1.resultMsg);
				}
				break;
			}
		}
	};
	
	
	

	
	/**
	 * 显示键盘
	 */
	private void showKeyBoard(){
		bottomEd.requestFocus();
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(bottomEd, 0);
	}
	/**
	 * 隐藏键盘
	 */
	private boolean hideKeyBoard(){
		// If no view has focus, getCurrentFocus() returns null, the NullPointerException is
		// caught, and false is returned.
		boolean result=false;
		try {
			InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			result=true;
		} catch (NullPointerException e) { }
		return result;
	}
	
	/**
	 * Puts the bar back into top-level comment mode: empty text, default hint, reply target
	 * cleared, emote panel and keyboard hidden.
	 */
	private void initBottomInput(){
		bottomEd.setText("");
		bottomEd.setHint("评论");
		//数据
		parentId="0";
		toPersonName="";
		emoteBtn.setVisibility(View.VISIBLE);
		keyboardBtn.setVisibility(View.GONE);
		emoteView.setVisibility(View.GONE);
		hideKeyBoard();
	}
	
	
	/**
	 * The dialog reports the tapped row as what=1 with its index under "pos": 0 copies the text, 1
	 * deletes the comment.
	 */
	private void doMyReplyChick(final Comment reply){
		String[] str={"复制","删除"};
		AlertDialogForItems dialog=new AlertDialogForItems(new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				case 1: 
					Bundle b=msg.getData();
					int pos=b.getInt("pos");
					if(pos==0){
						ClipboardManager cmb = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
						cmb.setText(reply.content); 
						ShowMsg.alertCommonText(StoryCommentActivity.this, "已复制到黏贴板");//提示
						
					}else if(pos==1){
						// The delete result comes back under CALLID_REPLY_DELETE and is handled by
						// case 3 of mHandler.
						YBT_StoryCommentDeleteRequest request=new YBT_StoryCommentDeleteRequest(CALLID_REPLY_DELETE);
						request.setStoryId(reply.story_id);
						request.setReplyId(reply.reply_id);
						SendRequets(request, "post", false);
					}
					
					break;
				}
			}
		},str);
		dialog.showDialog(this);
	}
	
	
	
	private void doOthersReplyChick(final Comment reply){
		
		String[] str={"评论","投诉"};
		AlertDialogForItems dialog=new AlertDialogForItems(new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				case 1: 
					Bundle b=msg.getData();
					int pos=b.getInt("pos");
					if(pos==0){
						
						// Sets the reply target, so the next send carries this comment's reply_id
						// as toReplyId.
						parentId=reply.reply_id;
						toPersonName=reply.creator_name;
						bottomEd.setHint("回复"+toPersonName);
						// Shows the keyboard 300 ms later through case 2 of this same handler.
						sendEmptyMessageDelayed(2, 300);
						
					}else if(pos==1){
						// The complaint screen receives the story id under the key "msgId"
						// together with the comment's reply_id.
						Intent intent=new Intent(StoryCommentActivity.this,StoryCommentComplainActivity.class);
						intent.putExtra("msgId", storyId);
						intent.putExtra("replyId",reply.reply_id);
						startActivity(intent);
					}
					
					break;
				case 2:
					showKeyBoard();
					break;
				}
			}
		},str);
		dialog.showDialog(this);
	}


	@Override
	public void onLoadMore() {
		getCommentList();
	}

	@Override
	public void onClickItem(Comment item) {
		if(item.creator_id.equals(UserMethod.getLoginUser().account_id)){
			doMyReplyChick(item);
		}else{
			doOthersReplyChick(item);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the page-log entry opened in setContentView.
		XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY,XlogUtils.STORY_PAGE_COMMENT);
	}

}

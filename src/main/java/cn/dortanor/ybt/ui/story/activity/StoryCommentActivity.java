/*
 * Shows the comment list for one story, lets the user post a comment or a reply, and offers copy
 * or delete on the user's own comments and reply or complain on others'. Every server call goes
 * through SendRequets with a call id, and onSuccessResult dispatches on that id. List and delete
 * results are handed to mHandler, which merges pages into commentList and refreshes the adapter.
 * The list is paged by cursor: a refresh asks with refId "0", and each load-more asks for comments
 * after the replyId of the last loaded one. The shared isRefresh flag tells the handler whether to
 * replace or append, and parentId and toPersonName hold the current reply target until
 * initBottomInput resets them.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.story.adapter.StoryReplyAdapter;
import cn.dortanor.ybt.ui.story.entity.Comment;
import cn.dortanor.ybt.ui.story.network.YBT_GetGSWCommentListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetGSWCommentListResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetGSWCommentRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetGSWCommentResult;
import cn.dortanor.ybt.ui.story.network.YBT_StoryCommentDeleteRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryCommentDeleteResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：观视听评论列表activity 类名称：cn.dortanor.ybt.ui.story.activity.StoryCommentActivity
 */
public class StoryCommentActivity extends BaseActivity implements
		View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
	// 获取评论列表
	private static final int CALLEDID_COMMENT_LIST = 1;
	// 评论故事
	private static final int CALLEDID_COMMENT = 2;
	// 删除评论
	private static final int CALLID_REPLY_DELETE = 3;

	TitleBarView titleView;
	RecyclerView comment_recycleview;
	// 底部
	LinearLayout bottomLayout;
	EmoticonsEditText bottomEd;
	Button keyboardBtn;
	Button emoteBtn;
	Button sendBtn;
	EmoteInputView emoteView;

	/**
	 * Read from the "storyId" intent extra in initDatas and sent with every list and comment
	 * request.
	 */
	private String storyId = null;
	// 父级id ；如果是回复
	private String parentId = "0";
	private String toPersonName = "";
	StoryReplyAdapter adapter;
	/**
	 * Backing list of the adapter; only mHandler changes it, then calls notifyDataSetChanged.
	 */
	List<Comment> commentList = new ArrayList<Comment>();
	/**
	 * Set by whichever list request was sent last and read when its response reaches mHandler, so
	 * it decides whether the page replaces or extends commentList.
	 */
	boolean isRefresh = false;
	RelativeLayout rl_null;

	@Override
	public void setContentView() {
		// Paired with closePage in onDestroy.
		setContentView(R.layout.content_sroty_comment);
		XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY,
				XlogUtils.STORY_PAGE_COMMENT);
	}

	@Override
	public void bindController() {
		rl_null = findViewById(R.id.rl_null_bg);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		comment_recycleview = (RecyclerView) findViewById(R.id.comment_recycleview);

		bottomLayout = (LinearLayout) findViewById(R.id.detail_classzone_bottom_layout);
		bottomEd = (EmoticonsEditText) findViewById(R.id.detail_classzone_bottom_ed);
		keyboardBtn = (Button) findViewById(R.id.detail_classzone_bottom_keyboard);
		emoteBtn = (Button) findViewById(R.id.detail_classzone_bottom_emote);
		sendBtn = (Button) findViewById(R.id.detail_classzone_bottom_send);
		emoteView = (EmoteInputView) findViewById(R.id.detail_classzone_bottom_emoteview);
		// Lets emoteView insert emoticons into bottomEd.
		emoteView.setEditText(bottomEd);
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void setListener() {
		sendBtn.setOnClickListener(this);
		emoteBtn.setOnClickListener(this);
		keyboardBtn.setOnClickListener(this);
		// The adapter must already exist here; it is created only in initDatas, after storyId has
		// been checked.
		adapter.setOnLoadMoreListener(this);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Item clicks are routed by onClickItem according to who wrote the comment.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Comment comment = (Comment) adapter.getItem(position);
				onClickItem(comment);
			}
		});
	}

	@Override
	public void initDatas() {
		storyId = getIntent().getStringExtra("storyId");
		// Without a storyId, this returns before the adapter is created and before any list is
		// requested.
		if (TextUtils.isEmpty(storyId)) {
			return;
		}
		// The adapter is given commentList itself, so later changes to that list show after
		// notifyDataSetChanged.
		adapter = new StoryReplyAdapter(commentList);
		comment_recycleview.setLayoutManager(new LinearLayoutManager(this));
		comment_recycleview.setAdapter(adapter);
		comment_recycleview.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
		// Loads the first page.
		onRefreshList();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_classzone_bottom_send:
			onSendReply();
			break;

		case R.id.detail_classzone_bottom_emote:
			// 显示表情图片
			emoteBtn.setVisibility(View.GONE);
			keyboardBtn.setVisibility(View.VISIBLE);
			emoteView.setVisibility(View.VISIBLE);
			// 隐藏键盘
			hideKeyBoard(emoteView);
			break;

		case R.id.detail_classzone_bottom_keyboard:
			// Reverses the emote branch: hides the panel and brings the keyboard back to bottomEd.
			emoteBtn.setVisibility(View.VISIBLE);
			keyboardBtn.setVisibility(View.GONE);
			emoteView.setVisibility(View.GONE);
			showKeyBoard();
			break;
		}
	}

	/**
	 * 评论
	 */
	private void onSendReply() {
		String content = bottomEd.getText().toString();
		// Whitespace-only text is rejected, but the length limit counts the untrimmed text, so 138
		// letters plus 3 spaces (141 chars) is refused.
		if (TextUtils.isEmpty(content.trim())) {
			alertCommonText("评论内容不能为空");
			return;
		}

		if (content.length() > 140) {
			alertCommonText("评论字数应在140字以内");
			return;

		}

		YBT_GetGSWCommentRequest request = new YBT_GetGSWCommentRequest(
				CALLEDID_COMMENT);
		request.setContent(content);
		request.setStoryId(storyId);
		// "0" posts a top-level comment; otherwise this is the replyId picked in the reply dialog.
		request.setToReplyId(parentId);
		SendRequets(request, "post", false);
	}

	private void onRefreshList() {
		isRefresh = true;
		YBT_GetGSWCommentListRequest request = new YBT_GetGSWCommentListRequest(
				CALLEDID_COMMENT_LIST);
		request.setStoryId(storyId);
		// A refId of "0" asks for the first page.
		request.setRefId("0");
		SendRequets(request, "post", false);
	}

	private void getCommentList() {
		isRefresh = false;

		YBT_GetGSWCommentListRequest request = new YBT_GetGSWCommentListRequest(
				CALLEDID_COMMENT_LIST);
		request.setStoryId(storyId);
		// Cursor paging: the next page starts after the last loaded comment. commentList must be
		// non-empty here.
		request.setRefId(commentList.get(commentList.size() - 1).replyId);
		SendRequets(request, "post", false);
	}

	@Override
	public void onStartResult(int action, Object param) {
		super.onStartResult(action, param);

		// Only warns; the request is not stopped.
		if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {
			alertCommonText("网络连接不可用，请检查您的网络设置");
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase resultBase) {
		super.onSuccessResult(resultBase);

		if (resultBase.getCallid() == CALLEDID_COMMENT_LIST) {
			YBT_GetGSWCommentListResult result = (YBT_GetGSWCommentListResult) resultBase;
			// Posted with what CALLEDID_COMMENT, which the handler treats as list data rather than
			// a send result.
			mHandler.obtainMessage(CALLEDID_COMMENT, result.datas)
					.sendToTarget();
			// A refresh also resets the input; a load-more page keeps typed text and reply target.
			if (isRefresh) {
				initBottomInput();
			}
		} else if (resultBase.getCallid() == CALLEDID_COMMENT) {
			YBT_GetGSWCommentResult result = (YBT_GetGSWCommentResult) resultBase;
			// A failed send only shows the server message; the input is still reset and the list
			// reloaded.
			if (result.datas.resultCode != 1) {
				alertCommonText(result.datas.resultMsg);
			}
			hideKeyBoard(bottomEd);
			initBottomInput();
			onRefreshList();
		} else if (resultBase.getCallid() == CALLID_REPLY_DELETE) {
			YBT_StoryCommentDeleteResult result = (YBT_StoryCommentDeleteResult) resultBase;
			mHandler.obtainMessage(CALLID_REPLY_DELETE, result.datas)
					.sendToTarget();
		}
	}

	@Override
	public void onFailResult(HttpResultBase resultBase) {
		super.onFailResult(resultBase);
	}

	@Override
	public void onStopResult(int action, Object param) {
		super.onStopResult(action, param);
		// Runs after every request, including send and delete, so the load-more footer never stays
		// in its loading state.
		adapter.loadMoreComplete();
	}

	private void showKeyBoard() {
		bottomEd.requestFocus();
		KeyboardUtils.showKeyboard(bottomEd);
	}

	private boolean hideKeyBoard(View view) {
		KeyboardUtils.hideKeyboard(view);
		// Always returns true; callers ignore the value.
		return true;
	}

	/**
	 * 初始化底部表情布局
	 */
	private void initBottomInput() {
		// Clears the text and also drops any reply target, so the next send is a top-level
		// comment.
		bottomEd.setText("");
		bottomEd.setHint("评论");
		parentId = "0";
		toPersonName = "";
		emoteBtn.setVisibility(View.VISIBLE);
		keyboardBtn.setVisibility(View.GONE);
		emoteView.setVisibility(View.GONE);
		hideKeyBoard(bottomEd);
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A message with what 1 carries a Comment and is routed like onClickItem.
			case CALLEDID_COMMENT_LIST:
				// 点击某条评论
				Comment reply = (Comment) msg.obj;
				if (reply.creatorId.equals(UserMethod.getLoginUser().account_id)) {
					doMyReplyChick(reply);
				} else {
					doOthersReplyChick(reply);
				}
				break;
			case CALLEDID_COMMENT:
				// 获得评论列表成功
				YBT_GetGSWCommentListResult.YBT_CommentListDatas result = (YBT_GetGSWCommentListResult.YBT_CommentListDatas) msg.obj;
				// Any result code other than 1 leaves commentList, the empty view and the
				// load-more state unchanged, even on a refresh.
				if (result.resultCode == 1) {
					if (isRefresh) {
						// Only a refresh replaces the list and updates the empty-state view; a
						// load-more page is appended.
						commentList.clear();
						if (result.data == null || result.data.size() == 0) {
							rl_null.setVisibility(View.VISIBLE);
						} else {
							rl_null.setVisibility(View.GONE);
						}
					}
					//data不是空，且数量大于0才添加
					if (result.data != null && result.data.size() != 0) {
						commentList.addAll(result.data);
						// The page size is 20: a page of 20 keeps load-more on, while a page of 7
						// means the end was reached and turns it off.
						if (result.data.size() < 20)
							adapter.setEnableLoadMore(false);
						else
							adapter.setEnableLoadMore(true);
					} else {
						adapter.setEnableLoadMore(false);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case CALLID_REPLY_DELETE:
				// 删除评论结果
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				// A successful delete reloads from the first page instead of removing the item
				// locally.
				if (baseEntity.resultCode == 1) {
					onRefreshList();
				} else {
					alertCommonText(baseEntity.resultMsg);
				}
				break;
			}
		}
	};

	private void doMyReplyChick(final Comment reply) {
		// This handler treats what 1 as a choice whose "pos" extra indexes the item array ("复制" at
		// 0, "删除" at 1); what 0 is ignored.
		AlertDialogForItems dlgForChecks = new AlertDialogForItems(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 0:
							break;
						case 1:
							int pos = msg.getData().getInt("pos");
							if (pos == 0) {
								// 复制
								ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
								// Copies the comment's text to the system clipboard.
								cmb.setText(reply.content);
								ShowMsg.alertCommonText(
										StoryCommentActivity.this, "已复制到黏贴板");
							} else if (pos == 1) {
								// 删除
								YBT_StoryCommentDeleteRequest request = new YBT_StoryCommentDeleteRequest(
										CALLID_REPLY_DELETE);
								// Deletion is addressed by the comment's own storyId and replyId;
								// the result arrives as CALLID_REPLY_DELETE.
								request.setStoryId(reply.storyId);
								request.setReplyId(reply.replyId);
								SendRequets(request, "post", false);
							}
							break;
						default:
							break;
						}
					}
				}, new String[] { "复制", "删除" });
		dlgForChecks.showDialog(StoryCommentActivity.this);
	}

	private void doOthersReplyChick(final Comment reply) {
		AlertDialogForItems dlgForChecks = new AlertDialogForItems(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 0:
							break;
						case 1:
							int pos = msg.getData().getInt("pos");
							if (pos == 0) {
								// 回复
								parentId = reply.replyId;
								toPersonName = reply.nickname;
								// 修改输入框提示，延迟弹出键盘
								bottomEd.setHint("回复" + toPersonName);
								// Posts what 2 to this same handler after 300 ms, which shows the
								// keyboard.
								this.sendEmptyMessageDelayed(2, 300);
							} else if (pos == 1) {
								Intent intent = new Intent(
										StoryCommentActivity.this,
										StoryCommentComplainActivity.class);
								// The story id travels as "msgId", the extra
								// StoryCommentComplainActivity reads.
								intent.putExtra("msgId", storyId);
								intent.putExtra("replyId", reply.replyId);
								startActivity(intent);
							}
							break;
						case 2:
							showKeyBoard();
							break;
						default:
							break;
						}
					}
				}, new String[] { "回复", "投诉" });
		dlgForChecks.showDialog(StoryCommentActivity.this);
	}

	public void onClickItem(Comment comment) {
		// Compares the author with the logged-in account id; creatorId must be non-null for
		// equals.
		if (comment.creatorId.equals(UserMethod.getLoginUser().account_id)) {
			// 创建者可以拷贝和删除
			doMyReplyChick(comment);
		} else {
			doOthersReplyChick(comment);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the page log opened in setContentView.
		XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY,
				XlogUtils.STORY_PAGE_COMMENT);
	}

	@Override
	public void onLoadMoreRequested() {
		// Fired by the adapter when load-more is enabled and the list's end is reached.
		getCommentList();
	}
}

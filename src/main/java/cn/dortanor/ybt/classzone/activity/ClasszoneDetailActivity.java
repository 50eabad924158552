/*
 * Shows one class-circle post with its text, image grid, video or shared link, likes and comments,
 * and lets the user like, unlike, comment, reply, copy or delete comments, delete or report the
 * post, and open media. initDatas either renders the post passed in the intent through initValue
 * or fetches it by id and renders it when the detail response arrives. Each network action builds
 * a request tagged with a REQUEST_ call id and sends it with SendRequets; onSuccessResult and
 * onFailResult route the reply by that id to a handler that edits msg.zans or msg.replies and then
 * redraws through initZanValue or initCommentValue. The reply target lives in parentId and
 * toPersonName, and zanBtn's tag (0 or 1) records whether the current account has liked the post.
 * Leaving by back returns the edited post and its list position as the activity result.
 */
package cn.dortanor.ybt.classzone.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.VideoPlayActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.classzone.adapter.ClasszoneImageAdapter;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgApproval;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgApproveCancelNewRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgApproveCancelNewResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgApproveNewRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgApproveNewResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgCommentAddNewRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgCommentAddNewResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgCommentaryDelNewRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgCommentaryDelNewResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgCommentaryGetNewRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgCommentaryGetNewResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgDelNewRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgDelNewResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgDetailRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgDetailResponse;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.classzone.util.PowerUtil;
import cn.dortanor.ybt.classzone.util.XmlUtil;
import cn.dortanor.ybt.view.dialog.ClasszoneCommentDialog;
import cn.dortanor.ybt.view.dialog.ClasszoneShareDialog;
import cn.dortanor.ybt.favor.YBT_SendFavorRequest;
import cn.dortanor.ybt.favor.YBT_SendFavorResult;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.transmit.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ClasszoneDetailActivity extends BaseActivity implements OnClickListener{

	/**
	 * Keeps a reference to the activity so the anonymous listeners below can pass it as a Context
	 * without writing ClasszoneDetailActivity.this.
	 */
	ClasszoneDetailActivity activity = this;
	/**
	 * These call ids come back as result.getCallid() and are the only way onSuccessResult and
	 * onFailResult tell responses apart, so each must stay distinct.
	 */
	private static final int REQUEST_MSG_DELETE = 10;
	private static final int REQUEST_MSG_ZAN = 11;
	private static final int REQUEST_MSG_CANCEL_ZAN = 12;
	private static final int REQUEST_MSG_ADD_COMMENT = 13;
	private static final int REQUEST_MSG_DELETE_COMMENT = 14;
	private static final int REQUEST_MSG_GET_COMMENT = 15;
	private static final int REQUEST_ADD_FAVOR = 16;
	private static final int REQUEST_MSG_DETAIL = 17;
	//控件
	Button backBtn;
	CircleImageView headerIv;
	TextView nameTv;
	ImageButton arrowBtn;
	TextView contentTv;
	TextView contentFullTv;
	RelativeLayout shareLayout;
	LoadImageView shareIv;
	TextView shareTtileTv;
	GridViewInScrollView nineGridlayout;
	FrameLayout videoViewLayout;
	LoadImageView videoThumbIv;
	Button videoPlayBtn;
	TextView timeTv;
	ImageButton zanBtn,commentBtn;
	LinearLayout zanCommentLayout,commentLayout;
	TextView zanShowTv;
	ImageView classzone_master_icon;
	//评论部分
	LinearLayout bottomLayout;
	EmoticonsEditText bottomEd;
	Button keyboardBtn;
	Button emoteBtn;
	Button sendBtn;
	EmoteInputView emoteView;



	//数据
	ClasszoneMessage msg;
	/**
	 * Supplies the msgPower and replyPower permissions; when it is null the delete entry and the
	 * comment controls stay hidden.
	 */
	YBT_UnitListResponse.UnitList_Unit unit;
	/**
	 * The post-delete dialog maps type 0 to removing the local offline record and any other type
	 * to the server delete request.
	 */
	public static final int DELETE_MSG_TYPE_0 = 0;
	public static final int DELETE_MSG_TYPE_1 = 1;
	
	/**
	 * Reply target for the next comment; 0 and an empty name mean a top-level comment.
	 * replyComment sets them, and replyMsg and initBottomInput reset them.
	 */
	int parentId = 0;
	String toPersonName = "";
	
	/**
	 * Position string taken from the intent; it is returned in the result and in the delete
	 * broadcast, and an empty value makes sendReceiver broadcast on back.
	 */
	String position = "";
	
	ScreenTools screenTools;
	
	/**
	 * Parallel id and label arrays filled by intBrowserMenu according to the teacher role.
	 */
	private String[] itemIds,itemLabels;

	// 更新msg
	String msgId = null;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_classzone_detail);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		backBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		emoteBtn.setOnClickListener(this);
		keyboardBtn.setOnClickListener(this);
		
		nineGridlayout.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				lookBigPic(position);
			}
		});
		nineGridlayout.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returns false so the long press is reported as unhandled.
				return false;
			}
		});
	}

	@Override
	public void initDatas() {
		// ScreenTools is needed before initValue, which converts dip sizes for the image grid.
		screenTools = ScreenTools.instance(this);
		Intent intent = getIntent();
		msg = (ClasszoneMessage) intent.getSerializableExtra("classzoneBean");
		unit = (YBT_UnitListResponse.UnitList_Unit) intent.getSerializableExtra("unitBean");
		position = intent.getStringExtra("position");
		// With no bean in the intent, msg stays null until the REQUEST_MSG_DETAIL response
		// arrives; this is why the click handlers check msg before using it.
		if (msg == null) {
			msgId = intent.getStringExtra("msgId");
			doClasszoneMsgDetail(msgId);
		}else {
			msgId = String.valueOf(msg.msgId);
			initValue(msg, unit);
		}
		
		
	}

	@Override
	public void setDatas() {
		
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard and emoticon buttons swap visibility so only one of them shows; the
		// emoticon panel and the soft keyboard are toggled in opposite directions.
		switch (v.getId()) {
		case R.id.cz_detail_back_btn:
			onBackPressed();
			break;
		case R.id.detail_classzone_bottom_keyboard:
			emoteBtn.setVisibility(View.VISIBLE);
			keyboardBtn.setVisibility(View.GONE);
			emoteView.setVisibility(View.GONE);
			showKeyBoard();
			break;
		case R.id.detail_classzone_bottom_emote:
			emoteBtn.setVisibility(View.GONE);
			keyboardBtn.setVisibility(View.VISIBLE);
			emoteView.setVisibility(View.VISIBLE);
			hideKeyBoard();
			break;
		case R.id.detail_classzone_bottom_send:
			// A msgId above zero means the server has the post; zero or less means it is still
			// being sent, and comments are refused.
			if (msg != null) {
				// 如果是离线，则不能评论
				if (msg.msg != null && msg.msg.msgId > 0) {
					onSendFunation();
		    	} else {
		    		ShowMsg.alertCommonText(this, "动态正在发送，不能评论");
		    	}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called once with the intent's data and again after every detail reload, so each call
	 * replaces the listeners set on earlier calls with ones that capture the new msg.
	 */
	private void initValue(final ClasszoneMessage msg, final YBT_UnitListResponse.UnitList_Unit unit){
		// 用户姓名
		nameTv.setText(msg.msg.personName);
		// 身份
		if (msg.msg.jxlxUserType == 0) {
			nameTv.setTextColor(Color.parseColor("#ff9900"));
		}else {
			nameTv.setTextColor(Color.parseColor("#4f977b"));
		}
		// 用户图片
		headerIv.setImageUrl(msg.u_headportait, R.drawable.face, R.drawable.face);
		// 班主任标识
		if (msg.isClassTeacher == 1) {
			classzone_master_icon.setVisibility(View.VISIBLE);
		}else {
			classzone_master_icon.setVisibility(View.GONE);
		}
		
		// 箭头功能
		arrowBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isShowDelete = false;
				// Delete is offered only when unit is present and either msgPower is 2 or 3 or the
				// logged-in account id equals the post's creatorId as a string; with a null unit
				// even the author gets no delete entry.
				if (unit != null && ( unit.msgPower == 2 || unit.msgPower == 3  || String.valueOf(msg.msg.creatorId).equals(UserMethod.getLoginUser().account_id))) {
					isShowDelete = true;
				}
				DeleteAndComplainView view = new DeleteAndComplainView();
				view.show(activity, arrowBtn, isShowDelete, new DeleteAndComplainCallBack() {
					@Override
					public void onDelete() {
						// state 1 deletes through the server (type 1), state 2 refuses with a
						// message, and any other state removes the local offline copy (type 0).
						if (1 == msg.state) {
							showDelClasszoneMsgDialog(msg.msgId, 0, DELETE_MSG_TYPE_1);
						} else if (2 == msg.state){
							ShowMsg.alertCommonText(activity, "动态无法删除");
						} else {
							showDelClasszoneMsgDialog(msg.msgId, 0, DELETE_MSG_TYPE_0);
						}
					}
					@Override
					public void onComplain() {
						Intent intent = new Intent(activity, ClasszoneComplainActivity.class);
						intent.putExtra("quanId", msg.qid);
						intent.putExtra("msgId", msg.msgId);
						startActivity(intent);
					}
				});
			}
		});
		// 文字信息
		if (TextUtils.isEmpty(msg.msg.content)) {
			contentTv.setText(msg.msg.content);
			contentFullTv.setVisibility(View.GONE);
			contentTv.setVisibility(View.GONE);
		} else {
			contentTv.setText(msg.msg.content);
			contentTv.setVisibility(View.VISIBLE);
		}
		// 图片信息
		List<FileBean> imageFiles = msg.msg.files;
		if(imageFiles != null && imageFiles.size() > 0){
			RelativeLayout.LayoutParams params = null;
			int gridViewW = 0;
			
			// Column count and width follow the image count: 1 image gives 1 column but the width
			// of 2 (2 x 90dp + 2dp); 2 or 4 images give 2 columns at that width, so 4 forms a 2 x
			// 2 block; 3 or 5 and more give 3 columns at 3 x 90dp + 2 x 2dp.
			if (imageFiles.size() == 1) {
				nineGridlayout.setNumColumns(1);
				gridViewW = screenTools.dip2px(90) * 2 + screenTools.dip2px(2);
			} else if (imageFiles.size() == 2 || imageFiles.size() == 4) {
				nineGridlayout.setNumColumns(2);
				gridViewW = screenTools.dip2px(90) * 2 + screenTools.dip2px(2);
			} else {
				nineGridlayout.setNumColumns(3);
				gridViewW = screenTools.dip2px(90) * 3 + screenTools.dip2px(2) * 2;
			}
			
			
			params = new RelativeLayout.LayoutParams(
					gridViewW,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			nineGridlayout.setLayoutParams(params);
			nineGridlayout.setAdapter(new ClasszoneImageAdapter(activity, imageFiles, 18));
			nineGridlayout.setVisibility(View.VISIBLE);
			
		}else{
			nineGridlayout.setVisibility(View.GONE);
		}
		// 视频
		if ("video".equals(msg.msg.MsgType)) {
			final ClasszoneMsgVideo msgVideo = msg.msg.msgVideo;
			videoViewLayout.setVisibility(View.VISIBLE);
			if (msgVideo != null) {
				// A FileUrl containing storage/, sdcard/ or mnt/ is treated as a local file and
				// its first frame is read from disk; any other URL loads the server ThumbUrl.
				// FileUrl must be non-null here.
				if (msgVideo.FileUrl.contains("storage/") || msgVideo.FileUrl.contains("sdcard/") || msgVideo.FileUrl.contains("mnt/")) {
					videoThumbIv.setImageBitmap(getVideoThumbnail(msgVideo.FileUrl));
				} else {
					videoThumbIv.setImageUrl(msgVideo.ThumbUrl);
				}
				// The play button and the whole video frame open the player with the same path and
				// MD5 extras.
				videoPlayBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, VideoPlayActivity.class);
						intent.putExtra("videoPath", msgVideo.FileUrl);
						intent.putExtra("videoMD5", msgVideo.videoMD5);
						startActivity(intent);
					}
				});
				videoViewLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, VideoPlayActivity.class);
						intent.putExtra("videoPath", msgVideo.FileUrl);
						intent.putExtra("videoMD5", msgVideo.videoMD5);
						startActivity(intent);
					}
				});
			}
		} else {
			videoViewLayout.setVisibility(View.GONE);
		}
		// 分享处理
		if ("shareurl".equals(msg.msg.MsgType)) {
			// The share card reads only the first entry of shares, so a shareurl post needs at
			// least one.
			shareLayout.setVisibility(View.VISIBLE);
			shareTtileTv.setText(msg.msg.shares.get(0).Title);
			if(!TextUtils.isEmpty(msg.msg.shares.get(0).PicUrl)){
				shareIv.setImageUrl(msg.msg.shares.get(0).PicUrl);
			}else{
				shareIv.setImageResource(R.drawable.ic_null_url_link);
			}
			shareLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The news screen receives the share as a PushXmlHandler.ItemStruct under
					// dataj, so the fields are copied across from the class-circle struct; the
					// same item is also sent as JSON inside a ChatMessageBean under transmitdata,
					// with the creator id as the message id.
					Intent intent = new Intent();
					intent.setClass(activity, FirstParentsNewsInfoActivity.class);
					ClasszoneMessageXmlHandler.ItemStruct item1 = msg.msg.shares.get(0);
					PushXmlHandler.ItemStruct item = new PushXmlHandler.ItemStruct();
					item.ArticleId = item1.ArticleId;
					item.Description = item1.Description;
					item.FromMpId = item1.FromMpId;
					item.FromUserName = item1.FromUserName;
					item.PicUrl = item1.PicUrl;
					item.sourceType = item1.sourceType;
					item.Title = item1.Title;
					item.Url = item1.Url;
					intent.putExtra("dataj", item);
					
					ChatMessageBean mMsg = new ChatMessageBean();
					mMsg.setName(msg.msg.personName);
					mMsg.setMessageId(String.valueOf(msg.msg.creatorId));
					mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
					mMsg.setTransmitContent(new Gson().toJson(item));
					mMsg.setContent(new Gson().toJson(item));
					intent.putExtra("transmitdata", mMsg);
					
					startActivity(intent);
				}
			});
		}
		// The like/comment block is shown when either list has entries; initZanValue and
		// initCommentValue repeat this test so every later refresh keeps it current.
		if ((msg.zans != null && msg.zans.size() > 0) || (msg.replies != null && msg.replies.size() > 0)) {
			zanCommentLayout.setVisibility(View.VISIBLE);
		} else {
			zanCommentLayout.setVisibility(View.GONE);
		}
		// 点赞功能
		initZanValue();
		// Liking is optimistic: the entry is added and the icon flipped before the server answers.
		// The new entry gets no zanId, and removePendingZan later drops entries of this account
		// whose zanId is not positive if the request fails.
		zanBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (msg != null) {
					// 如果是离线，则不能点赞
					if (msg.msg != null && msg.msg.msgId > 0) {
						// The tag is always set by initZanValue before this listener can fire; 0
						// means not liked and 1 means liked.
						if ((Integer)zanBtn.getTag() == 0) {
							// 更新界面
							if (msg.zans == null) {
								msg.zans = new ArrayList<ClasszoneMsgApproval>();
							}
							ClasszoneMsgApproval zan = new ClasszoneMsgApproval();
							zan.msgId = msg.msg.msgId;
							zan.qid= msg.msg.qId;
							zan.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
							zan.personName = SharePrefUtil.getShareStringData("classzone_personName");
							msg.zans.add(zan);
						
							zanBtn.setTag(1);
							zanBtn.setImageResource(R.drawable.classzone_icon_approve_yes);
							
							// 发送请求
							doClasszoneMsgZan(msg.msg.msgId, 0);
							
						} else {
							// A zanId of zero or less means no confirmed like of this account was
							// found (-1) or the like is still pending, so unliking is refused.
							// Otherwise the icon flips now and the entry is removed only when
							// handleClasszoneMsgZanCancel confirms.
							int zanId = cancelZanId(msg.zans);
							if (zanId <= 0) {
								ShowMsg.alertCommonText(activity, "无法取消赞");
							} else {
								zanBtn.setTag(0);
								zanBtn.setImageResource(R.drawable.classzone_icon_approve_no);
								
								// 发送请求
								doClasszoneMsgCancelZan(zanId, 0);
							}
						}
					} else {
						ShowMsg.alertCommonText(ClasszoneDetailActivity.this, "动态正在发送，不能点赞");
					}
				}
			}
		});
		// 发表评论
		if (unit != null && unit.replyPower > 0) {
			commentBtn.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			commentBtn.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
		commentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (msg.msg != null && msg.msg.msgId > 0) {
					replyMsg();
		    	} else {
		    		ShowMsg.alertCommonText(ClasszoneDetailActivity.this, "动态正在发送，不能评论");
		    	}
			}
		});
		
		initCommentValue();
	}
	
	/**
	 * Rebuilds the comment rows from msg.replies; it runs after a comment is removed or fetched
	 * and at the end of initValue.
	 */
	private void initCommentValue(){
		if ((msg.zans != null && msg.zans.size() > 0) || (msg.replies != null && msg.replies.size() > 0)) {
			zanCommentLayout.setVisibility(View.VISIBLE);
		} else {
			zanCommentLayout.setVisibility(View.GONE);
		}
		// 评论功能
		if (msg.replies != null && msg.replies.size() > 0) {
			commentToLayout(activity, msg.replies, commentLayout);
			commentLayout.setVisibility(View.VISIBLE);
		} else {
			commentLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Recomputes the like tag from the list instead of trusting the current tag, so the button
	 * matches the data after every change. Names are joined with a trailing space each, e.g.
	 * ["A","B"] shows "A B ".
	 */
	private void initZanValue(){
		if ((msg.zans != null && msg.zans.size() > 0) || (msg.replies != null && msg.replies.size() > 0)) {
			zanCommentLayout.setVisibility(View.VISIBLE);
		} else {
			zanCommentLayout.setVisibility(View.GONE);
		}
		if (isApproved(msg)) {
			zanBtn.setTag(1);
			zanBtn.setImageResource(R.drawable.classzone_icon_approve_yes);
		} else {
			zanBtn.setTag(0);
			zanBtn.setImageResource(R.drawable.classzone_icon_approve_no);
		}
		if (msg.zans != null && msg.zans.size() > 0) {
			StringBuffer personNames = new StringBuffer();
			for (ClasszoneMsgApproval zan : msg.zans) {
				personNames.append(zan.personName).append(" ");
			}
			zanShowTv.setText(personNames);
			zanShowTv.setVisibility(View.VISIBLE);
		} else {
			zanShowTv.setVisibility(View.GONE);
		}
	}
	
	private void initView(){
		backBtn = (Button) findViewById(R.id.cz_detail_back_btn);
		headerIv = (CircleImageView) findViewById(R.id.detailclasszone_head_iv);
		nameTv = (TextView) findViewById(R.id.detailclasszone_name_tv);
		arrowBtn = (ImageButton) findViewById(R.id.detailclasszone_down_arrow);
		contentTv = (TextView) findViewById(R.id.detailclasszone_content_tv);
		contentFullTv = (TextView) findViewById(R.id.detailclasszone_content_full);
		shareLayout = (RelativeLayout) findViewById(R.id.detailclasszone_share_layout);
		shareIv = (LoadImageView) findViewById(R.id.share_image);
		shareTtileTv = (TextView) findViewById(R.id.share_title);
		nineGridlayout = (GridViewInScrollView) findViewById(R.id.detailclasszone_nineGridlayout);
		videoViewLayout = (FrameLayout) findViewById(R.id.detailclasszone_video_view_layout);
		videoThumbIv = (LoadImageView) findViewById(R.id.detailclasszone_video_thumb_iv);
		videoPlayBtn = (Button) findViewById(R.id.detailclasszone_video_play_btn);
		timeTv = (TextView) findViewById(R.id.detailclasszone_datetime);
		zanBtn = (ImageButton) findViewById(R.id.detailclasszone_zan_btn);
		commentBtn = (ImageButton) findViewById(R.id.detailclasszone_comment_btn);
		zanCommentLayout = (LinearLayout) findViewById(R.id.detailclasszone_zan_comment_layout);
		zanShowTv = (TextView) findViewById(R.id.detailclasszone_zan_tv);
		commentLayout = (LinearLayout) findViewById(R.id.detailclasszone_comments_layout);
		classzone_master_icon = (ImageView) findViewById(R.id.detailclasszone_master_icon);
		bottomLayout = (LinearLayout) findViewById(R.id.detail_classzone_bottom_layout);
		bottomEd = (EmoticonsEditText) findViewById(R.id.detail_classzone_bottom_ed);
		keyboardBtn = (Button) findViewById(R.id.detail_classzone_bottom_keyboard);
		emoteBtn = (Button) findViewById(R.id.detail_classzone_bottom_emote);
		sendBtn = (Button) findViewById(R.id.detail_classzone_bottom_send);
		emoteView = (EmoteInputView) findViewById(R.id.detail_classzone_bottom_emoteview);
		// Links the emoticon panel to the input so picked emoticons are inserted into bottomEd.
		emoteView.setEditText(bottomEd);
	}
	
	/**
	 * Whitespace-only text is rejected. The current parentId is sent so a reply attaches to its
	 * parent comment, and the input is reset right after the request is sent, without waiting for
	 * the answer; the new comment appears once handleClasszoneMsgAddComment refetches the post.
	 */
	private void onSendFunation(){
		String contenet = bottomEd.getText().toString();
		if (TextUtils.isEmpty(contenet.trim())) {
			alertCommonText("评论内容不能为空");
		} else {
			doClasszoneMsgAddComment(msg.msgId, parentId, contenet, 0, 0L);
			initBottomInput();
		}
	}
	
	/**
	 * Resetting parentId and toPersonName here makes the next send a top-level comment again.
	 */
	private void initBottomInput(){
		// 切换到键盘输入
		bottomEd.setText("");
		bottomEd.setHint("评论");
		parentId = 0;
		toPersonName = "";
		emoteBtn.setVisibility(View.VISIBLE);
		keyboardBtn.setVisibility(View.GONE);
		emoteView.setVisibility(View.GONE);
		hideKeyBoard();
	}
	
	// 评论留言
	private void replyComment(int parentId, String toPersonName) {
		// A reply needs a positive parent id and a non-empty name; otherwise only the hint changes
		// and the stored target is left as it was.
		if (parentId > 0 && !TextUtils.isEmpty(toPersonName)) {
			bottomEd.setHint("回复" + toPersonName);
			this.parentId = parentId;
			this.toPersonName = toPersonName;
		} else {
			bottomEd.setHint("评论");
		}
		showKeyBoard();
	}
	
	// 评论
	private void replyMsg(){
		bottomEd.setHint("评论");
		parentId = 0;
		toPersonName = "";
		showKeyBoard();
	}

	/**
	 * 评论信息转化为布局
	 */
	private void commentToLayout(Context context, List<ClasszoneMsgCommentary> list, LinearLayout layout) {
		// Clearing first lets repeated calls rebuild the list instead of appending. Each row reads
		// "name: content", or "name回复target: content" when toPersonName is set, with both names
		// styled; e.g. A replying to B with "hi" gives "A回复B: hi".
		layout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			final ClasszoneMsgCommentary commentary = list.get(i);
			View view = LayoutInflater.from(context).inflate(
					R.layout.layout_classzone_comment_item, null);
			EmoticonsTextView textView = (EmoticonsTextView) view.findViewById(R.id.widget_emoticonsTextView);
			// 拼接spannableString
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			SpannableString ss1 = new SpannableString(commentary.personName);    
			ss1.setSpan(new TextAppearanceSpan(context, R.style.classzone_comment_name), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(ss1);
			if (!TextUtils.isEmpty(commentary.toPersonName)) {
				ssb.append("回复");
				SpannableString ss2 = new SpannableString(commentary.toPersonName);
				ss2.setSpan(new TextAppearanceSpan(context, R.style.classzone_comment_name), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.append(ss2);
			}
			ssb.append(": " + commentary.content);
			textView.setText(ssb);	
			
			// 设置监听事件
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping one's own comment opens the copy/delete dialog; tapping anyone
					// else's starts a reply that uses that comment's replyId as the parent.
					if (commentary.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
						showDelClasszoneCommentDialog(commentary, 0);
					} else {
						replyComment(commentary.replyId, commentary.personName);
					}
				}
			});
			layout.addView(view);
		}
	}

	/*
	 * 判断用户是否点赞
	 */
	private boolean isApproved(ClasszoneMessage msg) {
		// Matches likes by creatorId against the account id stored in shared preferences; a null
		// list counts as not liked.
		boolean isApproved = false;
		if (msg.zans != null) {
			for (ClasszoneMsgApproval zan : msg.zans) {
				if (zan.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
					isApproved = true;
					break;
				}
			}
		} else {
			return false;
		}
		return isApproved;
	}

	/**
	 * Returns the zanId of the first like by this account, or -1 when none matches. The list must
	 * be non-null; the caller reaches here only when the liked tag is 1, which requires an entry.
	 */
	private int cancelZanId(List<ClasszoneMsgApproval> list) {
		int zandId = -1;
		for (ClasszoneMsgApproval zan : list) {
			if (zan.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
				zandId = zan.zanId;
				break;
			}
		}
		return zandId;
	}
	
	/**
	 * 显示视频缩略图
	 */
	public Bitmap getVideoThumbnail(String data) {
        // Reads the frame at 1 ms (1000 microseconds). If setDataSource rejects the path the
        // method returns null; release always runs in finally, and a RuntimeException it throws is
        // only printed.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever  = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(data);
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }finally {
            try {
            	retriever.release();
            } catch (RuntimeException ex) {
            	ex.printStackTrace();
            }
        }
        return bitmap;
    }

	// 点赞
	private void doClasszoneMsgZan(int msgId, int position) {
		YBT_ClasszoneMsgApproveNewRequest request = new YBT_ClasszoneMsgApproveNewRequest(REQUEST_MSG_ZAN, msgId, position);
		SendRequets(request, "post", false);
	}

	// 取消点赞
	private void doClasszoneMsgCancelZan(int zandId, int position) {
		YBT_ClasszoneMsgApproveCancelNewRequest request = new YBT_ClasszoneMsgApproveCancelNewRequest(REQUEST_MSG_CANCEL_ZAN, zandId, position);
		SendRequets(request, "post", false);
	}

	// 发表评论
	private void doClasszoneMsgAddComment(int msgId, int parentId, String content, int position, long tempId) {
		YBT_ClasszoneMsgCommentAddNewRequest request = new YBT_ClasszoneMsgCommentAddNewRequest(REQUEST_MSG_ADD_COMMENT, msgId, parentId,content, position, tempId);
		SendRequets(request, "post", false);
	}

	// 删除评论
	private void doClasszoneMsgDeleteComment(int commentId, int position) {
		YBT_ClasszoneMsgCommentaryDelNewRequest request = new YBT_ClasszoneMsgCommentaryDelNewRequest(REQUEST_MSG_DELETE_COMMENT, commentId, position);
		SendRequets(request, "post", false);
	}

	// 获取单条回复信息
	private void doGetClasszoneMsgCommentByReplyId(int replyId, int position, long tempId){
		YBT_ClasszoneMsgCommentaryGetNewRequest request = new YBT_ClasszoneMsgCommentaryGetNewRequest(REQUEST_MSG_GET_COMMENT, replyId, position, tempId);
		SendRequets(request, "post", false);
	}

	// 删除班圈信息
	private void doDeleteClasszoneMsg(int msgId, int position){
		YBT_ClasszoneMsgDelNewRequest request = new YBT_ClasszoneMsgDelNewRequest(REQUEST_MSG_DELETE, msgId, position);
		SendRequets(request, "post", false);
	}
	
	// 离线删除班圈信息
	private void doOfflineMessageDel(){
		// Removes only the local offline record keyed by tempid; no request is sent, no broadcast
		// goes out and the screen stays open.
		ClasszoneDbUtil.delOfflineClasszoneMessage(msg.tempid);
	}
	
	// 获取动态详情
	private void doClasszoneMsgDetail(String msgId){
		YBT_ClasszoneMsgDetailRequest request = new YBT_ClasszoneMsgDetailRequest(REQUEST_MSG_DETAIL, msgId);
		SendRequets(request, "post", false);
	}
	
	// 删除班级圈消息通知处理
	private void handleClasszoneDeleteMsg(HttpResultBase result) {
		// On resultCode 1 the list screen is told by broadcast which post and position went away,
		// then the activity finishes directly; finish skips onBackPressed, so no activity result
		// is set on this path.
		YBT_ClasszoneMsgDelNewResponse re = (YBT_ClasszoneMsgDelNewResponse)result;
		if (1 == re.datas.resultCode) {
			// 需要更新列表页面
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("isDetail", true);
			intent.putExtra("msgId", msgId);
			BroadcastUtils.sendBroadcastIntent(getApplicationContext(), "classzone_detail_delete_refresh", intent);
			finish();
		} else {
			alertCommonText(re.datas.resultMsg);
		}
	}
	
	// 点赞通知处理
	private void handleClasszoneMsgZan(HttpResultBase result) {
		// On success with a non-negative position a confirmed approval carrying the server zanId
		// is built; removing before adding relies on ClasszoneMsgApproval's equality to decide
		// which existing entry is replaced. A failed resultCode drops the pending local like
		// before the error is shown.
		YBT_ClasszoneMsgApproveNewResponse re = (YBT_ClasszoneMsgApproveNewResponse)result;
		if (1 == re.datas.resultCode) {
			if (re.datas.position > -1 ) {
				ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
				approval.zanId = re.datas.data.zanId;
				approval.msgId = msg.msg.msgId;
				approval.qid = msg.msg.qId;
				approval.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
				approval.personName = SharePrefUtil.getShareStringData("classzone_personName");
				
				if (msg.zans == null) {
					msg.zans = new ArrayList<ClasszoneMsgApproval>();
				}
				msg.zans.remove(approval);
				msg.zans.add(approval);
			}
			initZanValue();
		} else {
			removePendingZan();
			alertCommonText(re.datas.resultMsg);
		}
	}
	
	// 移除未确认的本地点赞
	private void removePendingZan() {
		// Walks backwards so removing by index does not shift entries not yet checked; e.g. with
		// two pending own likes, i=1 removes the second and i=0 the first.
		if (msg != null && msg.zans != null) {
			for (int i = msg.zans.size() - 1; i >= 0; i--) {
				ClasszoneMsgApproval zan = msg.zans.get(i);
				if (zan.zanId <= 0 && zan.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
					msg.zans.remove(i);
				}
			}
			initZanValue();
		}
	}
	
	// 取消点赞通知处理
	private void handleClasszoneMsgZanCancel(HttpResultBase result) {
		YBT_ClasszoneMsgApproveCancelNewResponse re = (YBT_ClasszoneMsgApproveCancelNewResponse)result;
		if (1 == re.datas.resultCode) {
			// The break right after remove stops the for-each before its iterator advances past
			// the change. msg.zans must be non-null here.
			for (ClasszoneMsgApproval approval : msg.zans) {
				if (approval.zanId == re.datas.zanId) {
					msg.zans.remove(approval);
					break;
				}
			}
			initZanValue();
		} else {
			alertCommonText(re.datas.resultMsg);
		}
	}
	
	// 发表评论通知处理
	private void handleClasszoneMsgAddComment(HttpResultBase result) {
		// Success refetches the whole post instead of inserting the comment locally;
		// handleClasszoneMsgDetail then re-runs initValue with the server's copy.
		YBT_ClasszoneMsgCommentAddNewResponse re = (YBT_ClasszoneMsgCommentAddNewResponse)result;
		if (1 == re.datas.resultCode) {
			// 重新拉去信息
			doClasszoneMsgDetail(msgId);
		} else {
			alertCommonText(re.datas.resultMsg);
		}
	}
	
	// 获取回复消息列表通知处理
	private void handleClasszoneMsgGetComment(HttpResultBase result) {
		// Replaces a matching reply (by the entity's equality) with the fetched one and appends
		// it; a failed resultCode or negative position changes nothing and shows nothing.
		YBT_ClasszoneMsgCommentaryGetNewResponse re = (YBT_ClasszoneMsgCommentaryGetNewResponse)result;
		if (1 == re.datas.resultCode) {
			if (re.datas.position > -1) {
				if (msg.replies == null) {
					msg.replies = new ArrayList<ClasszoneMsgCommentary>();
				}
				msg.replies.remove(re.datas.data);
				msg.replies.add(re.datas.data);
				initCommentValue();
			}
		}
	}
	
	// 删除回复通知处理
	private void handleClasszoneMsgDeleteComment(HttpResultBase result) {
		// Removes the first reply whose replyId matches the one returned, then redraws the
		// comments; failures are silent here.
		YBT_ClasszoneMsgCommentaryDelNewResponse re = (YBT_ClasszoneMsgCommentaryDelNewResponse)result;
		if (1 == re.datas.resultCode) {
			if (re.datas.position > -1) {
				if (msg != null) {
					for (ClasszoneMsgCommentary commentary : msg.replies) {
						if (commentary.replyId == re.datas.replyId) {
							msg.replies.remove(commentary);
							break;
						}
					}
					initCommentValue();
				}
			}
		}
	}
	
	// 收藏通知处理
	private void handleClasszoneAddFavor(HttpResultBase result) {
		YBT_SendFavorResult re = (YBT_SendFavorResult)result;
		// The favourite response reports its result code as the string "1", unlike the integer
		// codes of the other responses.
		if ("1".equals(re.messageresult.resultCode)) {
			alertSucccessText("收藏成功");
		} else {
			alertFailText(re.messageresult.resultMsg);
		}
	}
	
	// 查看详情
	private void handleClasszoneMsgDetail(HttpResultBase result) {
		YBT_ClasszoneMsgDetailResponse re = (YBT_ClasszoneMsgDetailResponse)result;
		if (1 == re.datas.resultCode) {
			// The fetched post replaces msg and goes through XmlUtil.parseClasszoneMessage before
			// rendering; unit stays as taken from the intent and may be null.
			msg = re.datas.data;
			XmlUtil.parseClasszoneMessage(msg);
			initValue(msg, unit);
		} else {
			alertToastText(re.datas.resultMsg);
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Dispatches by call id; ids not listed are ignored.
		switch (result.getCallid()) {
		case REQUEST_MSG_DELETE:
			handleClasszoneDeleteMsg(result);
			break;
		case REQUEST_MSG_ZAN:
			handleClasszoneMsgZan(result);
			break;
		case REQUEST_MSG_CANCEL_ZAN:
			handleClasszoneMsgZanCancel(result);
			break;
		case REQUEST_MSG_ADD_COMMENT:
			handleClasszoneMsgAddComment(result);
			break;
		case REQUEST_MSG_GET_COMMENT:
			handleClasszoneMsgGetComment(result);
			break;
		case REQUEST_MSG_DELETE_COMMENT:
			handleClasszoneMsgDeleteComment(result);
			break;
		case REQUEST_MSG_DETAIL:
			handleClasszoneMsgDetail(result);
			break;
		case REQUEST_ADD_FAVOR:
			handleClasszoneAddFavor(result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// A failed like drops the pending local like; a failed unlike only alerts. The loading
		// dialog is dismissed after every failure.
		switch (result.getCallid()) {
		case REQUEST_MSG_DELETE:
			alertCommonText("班级动态删除失败");
			break;
		case REQUEST_MSG_ZAN:
			removePendingZan();
			break;
		case REQUEST_MSG_CANCEL_ZAN:
			alertCommonText("取消赞失败");
			break;
		default:
			break;
		}
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callid, Object tag) {
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Each finished request also dismisses the loading dialog.
		DismissLoadDialog();
	}
	
	// 评论操作对话框（复制、删除）
	private void showDelClasszoneCommentDialog(final ClasszoneMsgCommentary commentary, final int position){
		final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog(activity, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setOnClickListener(new OnClickListener() { 

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.widget_classzone_comment_copy:
					// 复制内容信息
                	if (Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB) {  
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(commentary.content);  
          
                    } else {  
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
                        cmb.setText(commentary.content);
                    }
                	ShowMsg.alertCommonText(activity, "已复制到黏贴板");
                	dialog.dismiss();
                    break;
                case R.id.widget_classzone_comment_delete:
					// 删除评论功能
                	doClasszoneMsgDeleteComment(commentary.replyId, position);
                	dialog.dismiss();
                    break;
                default:
                    break;
                }
            }
        });
	}
	
	
	// 删除班级动态对话框
	private void showDelClasszoneMsgDialog(final int msgId, final int position, final int type){
		final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定删除?");
		dialog.setOnClickListener(new OnClickListener() { 
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.widget_normal_dialog_new_cancel_layout:
					dialog.dismiss();
                    break;
                case R.id.widget_normal_dialog_new_confirm_layout:
					if (type == DELETE_MSG_TYPE_0) {
						doOfflineMessageDel();
					} else {
						// 删除班级动态功能
						doDeleteClasszoneMsg(msg.msg.msgId, 0);
					}
					dialog.dismiss();
                    break;
                default:
                    break;
                }
            }
        });
	}
	
	private void showKeyBoard(){
		// Focus goes to the input first so the soft keyboard opens for bottomEd.
		bottomEd.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(bottomEd, 0);
	}

	/**
	 * getCurrentFocus can return null when nothing has focus; the NullPointerException this causes
	 * is caught and the method returns false.
	 */
	private boolean hideKeyBoard() {
		boolean isHide = false;
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			isHide = true;
		} catch (NullPointerException e) {
			// 当前无焦点时忽略
		}

		return isHide;
	}
	
	// 返回按钮
	@Override
	public void onBackPressed() {
		// 关闭键盘，同时发送广播
		hideKeyBoard();
		// The message is returned with its likes and comments as
		// changed on this screen, together with the list position it came from.
		Intent intent = new Intent();
		// The result must be set before super.onBackPressed finishes the activity; msg may still
		// be null if the detail fetch never succeeded.
		intent.putExtra("position", position);
		intent.putExtra("classzoneBean", msg);
		setResult(RESULT_OK, intent);
		
		// The broadcast is sent before the activity closes.
		sendReceiver();
		super.onBackPressed();
	}
	
	private void sendReceiver(){
		// Broadcasts only when the screen was opened without a list position and a post is loaded,
		// sending the post's qId under the key msgId.
		if (TextUtils.isEmpty(position) && msg != null) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("msgId", String.valueOf(msg.msg.qId));
			BroadcastUtils.sendBroadcast(activity, "classzone_switch_class_recviver", map);
		}
	}
	
	// 查看图片
	private void lookBigPic(int position){
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		// The cast needs the files list to be an ArrayList at runtime to go into the intent.
		intent.putExtra(ImagePreviewActivity.IMAGE_LIST,(ArrayList<FileBean>)msg.msg.files);
		intent.putExtra(ImagePreviewActivity.POSITION, position);
		intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(msg.msg.creatorId));
		startActivity(intent);
	}
	
	private void intBrowserMenu(){
		
		// String.split drops trailing empty strings, so "101,102,103,104," gives four ids.
		if(PowerUtil.isTeacher()){
			itemIds = "101,102,103,104,".split(",");
			itemLabels = "转发到聊天,收藏,保存到手机,".split(",");
		}else{
			itemIds = "101,103,104".split(",");
			itemLabels = "转发到聊天,收藏,保存到手机".split(",");
		}
	}
	
public void onLongImageListener(final ClasszoneMessage msg,final int p){
		
		// Image actions are offered only for posts in state 1; p indexes msg.msg.files, and the
		// chosen action is recognised by its displayed label.
		if(1 == msg.state){
		
		String[] arrayData = new String[]{"收藏" ,"转发到聊天"};
		final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setData(arrayData, "提示");
		dialog.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView lst = (ListView) parent;
				String ste = (String) lst.getItemAtPosition(position);
				if("转发到聊天".equals(ste)){
					ChatMessageBean mMsg = new ChatMessageBean();
					mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
					
					// Only server URLs containing "/ajax" are forwarded, rebuilt from "/ajax" plus
					// the text after its first occurrence; e.g. "a/ajax/b?id=7" becomes
					// "/ajax/b?id=7". Any other URL does nothing.
					if(msg.msg.files.get(p).FileUrl != null && msg.msg.files.get(p).FileUrl.contains("/ajax")){
						String[] url = msg.msg.files.get(p).FileUrl.split("/ajax");
						mMsg.setContent("/ajax"+url[1]);
						mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
						Intent intento = new Intent();
						intento.setClass(activity, TransmitOrginalChatListActivity.class);
						intento.putExtra("dataj", mMsg);
						
						startActivity(intento);
					}
					
				}else if("转发到公告".equals(ste)){
					ChatMessageBean mMsg = new ChatMessageBean();
					mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
					if(msg.msg.files.get(p).FileUrl != null && msg.msg.files.get(p).FileUrl.contains("/ajax")){
						String[] url = msg.msg.files.get(p).FileUrl.split("/ajax");
						mMsg.setContent("/ajax"+url[1]);
						mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
						Intent intento = new Intent();
						intento.setClass(activity, SendNoticeActivity.class);
						intento.putExtra("dataj", mMsg);
						startActivity(intento);
					}
				}
				else if("收藏".equals(ste)){
					// The favourite request sends the text after the last "=" of the image URL,
					// e.g. "…/ajax/get?id=42" sends "42", together with the creator id; the answer
					// arrives as REQUEST_ADD_FAVOR.
					String image = msg.msg.files.get(p).FileUrl;
					if(!TextUtils.isEmpty(image)){
						if(image.contains("/ajax")){
							int index = image.lastIndexOf("=");
							String url = image.substring(index+1, image.length());
							YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "3", url, "", msg.msg.creatorId + "", null, "1", "", null);
							SendRequets(request, "post", false);
						}
					}
				}
				
				// The dialog closes after any choice, whether or not a request was sent.
				dialog.dismiss();
			}
		});
		
		}
	}
}

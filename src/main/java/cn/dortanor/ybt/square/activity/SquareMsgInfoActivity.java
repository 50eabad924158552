/*
 * Shows one square message in detail (author, topic-tagged text, image grid, like avatars and
 * replies) and lets the user reply, like, delete or report it. Every network call goes through
 * SendRequets with a CALLID constant, and onSuccessResult routes each response by that id. Most
 * successful writes end by calling initMesageInfo again and broadcasting square_main_onrefresh.
 * The detail response is handed to mHandler, which stores it in topicMessage, refills replyList
 * and zans, and rebuilds the view through initView and commentToLayout. Reply targeting shared
 * between the input bar and the dialogs lives in parentId and toPersonName, and onBackPressed
 * returns topicMessage with the incoming position to the caller.
 */
package cn.dortanor.ybt.square.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.square.adapter.SquareReplyListAdapter;
import cn.dortanor.ybt.square.adapter.TopicImageAdapter;
import cn.dortanor.ybt.square.entity.ReplyBean;
import cn.dortanor.ybt.square.entity.TopicMessage;
import cn.dortanor.ybt.square.entity.YBT_SquareMsgInfoResponse_struct;
import cn.dortanor.ybt.square.network.YBT_SquareCommentDeleteRequest;
import cn.dortanor.ybt.square.network.YBT_SquareCommentDeleteResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgInfoRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgInfoResponse;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgReplyRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicMsgReplyResponse;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.square.network.YBT_TopicMsgZanCancelRequest;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.module.square.util.TextURLSpan;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息详情
 */
public class SquareMsgInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Call ids tag each request and are matched in onSuccessResult; CALLID_MSGINFO is also reused
	 * as the what of the mHandler message that carries the detail data.
	 */
	private static final int CALLID_MSGINFO = 1;
	private static final int CALLID_REPLY = 2;
	private static final int CALLID_REPLY_DELETE = 3;
	private static final int CALLID_MSG_DELETE = 4;
	private static final int CALLID_TOPIC_MSG_ZAN_ADD = 5;
	private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 6;

	RelativeLayout rl_null;
	RelativeLayout back_area;

	TextView tv_title;
	TextView btn_right;

	CircleImageView item_topic_msg_head_iv;
	ImageButton item_classzone_down_arrow;
	RelativeLayout item_topic_msg_name_layout;
	TextView item_topic_msg_name_tv;
	TextView item_topic_msg_area_tv;
	TextView item_topic_msg_content_tv;
	GridViewInScrollView item_topic_msg_image_gv;
	RelativeLayout item_topic_msg_image_gv_layout;
	TextView item_topic_msg_datetime;
	TextView item_topic_msg_re_up;
	TextView item_topic_msg_zan_tv;
	TextView item_topic_msg_comment_tv;
	LinearLayout item_topic_msg_bottom_layout;
	RelativeLayout item_topic_msg_rootview;

	View divider_line_horizontal;

	LinearLayout square_zans_img_ll;

	LinearLayout comments_zans_layout;	
	
	LinearLayout detail_comments_layout;
	TextView tv_zans;
	CircleImageView zans_1,zans_2,zans_3,zans_4,zans_5,zans_6;

	LinearLayout bottomLayout;
	EmoticonsEditText bottomEd;
	Button keyboardBtn;
	Button emoteBtn;
	Button sendBtn;
	EmoteInputView emoteView;

	/**
	 * Scratch map for the like avatars: keys zans_1 to zans_6 each hold an avatar URL or the
	 * marker "no". commentToLayout refills it and initImage reads it.
	 */
	Map<String, String> map = new HashMap<String, String>();

    /**
     * Current message, set from the intent or replaced by each detail response, and returned to
     * the caller on back.
     */
    TopicMessage topicMessage = null;
    String msgId = null;

    private Intent intent;
    
    /**
     * Parent id sent with a reply: "0" for a reply to the message itself, or the replyId of the
     * reply being answered; reset to "0" after each send.
     */
    private String parentId = "0";
    private String toPersonName = "";
    private SquareReplyListAdapter adapter;
    
    /**
     * Backing lists refilled in place from each detail response; the same instances are passed to
     * commentToLayout.
     */
    List<ReplyBean> replyList = new ArrayList<ReplyBean>();
    List<TopicMessage.ApprovalInfo> zans = new ArrayList<TopicMessage.ApprovalInfo>();
    /**
     * List position received from the caller and echoed back unchanged in onBackPressed; -1 if
     * none was passed.
     */
    private int position = -1;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_square_msg_info);
	}

	@Override
	public void bindController() {
		rl_null = (RelativeLayout) findViewById(R.id.rl_null_bg);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_right = (TextView) findViewById(R.id.btn_right);

		item_topic_msg_head_iv = (CircleImageView) findViewById(R.id.item_topic_msg_head_iv);
		item_topic_msg_name_tv = (TextView) findViewById(R.id.item_topic_msg_name_tv);
		item_topic_msg_area_tv = (TextView) findViewById(R.id.item_topic_msg_address_tv);
		item_classzone_down_arrow = (ImageButton) findViewById(R.id.item_topic_msg_down_arrow);
		item_topic_msg_name_layout = (RelativeLayout) findViewById(R.id.item_topic_msg_name_layout);
		item_topic_msg_content_tv = (TextView) findViewById(R.id.item_topic_msg_content_tv);
		item_topic_msg_image_gv = (GridViewInScrollView) findViewById(R.id.item_topic_msg_image_gv);
		item_topic_msg_image_gv_layout = (RelativeLayout) findViewById(R.id.item_topic_msg_image_gv_layout);
		item_topic_msg_datetime = (TextView) findViewById(R.id.item_topic_msg_datetime);
		item_topic_msg_re_up = (TextView) findViewById(R.id.item_topic_msg_re_up);
		item_topic_msg_zan_tv = (TextView) findViewById(R.id.item_topic_msg_zan_tv);
		item_topic_msg_comment_tv = (TextView) findViewById(R.id.item_topic_msg_comment_tv);
		item_topic_msg_bottom_layout = (LinearLayout) findViewById(R.id.item_topic_msg_bottom_layout);
		item_topic_msg_rootview = (RelativeLayout) findViewById(R.id.item_topic_msg_rootview);
		
		divider_line_horizontal=findViewById(R.id.divider_line_horizontal);
		
		square_zans_img_ll=(LinearLayout) findViewById(R.id.square_zans_img_ll);
		
		comments_zans_layout = (LinearLayout) findViewById(R.id.item_square_zan_comment_layout);	
		detail_comments_layout=(LinearLayout) findViewById(R.id.detail_comments_layout);
		tv_zans=(TextView) findViewById(R.id.item_square_zan_tv);
		zans_1=(CircleImageView) findViewById(R.id.square_zan_face_1);
		zans_2=(CircleImageView) findViewById(R.id.square_zan_face_2);
		zans_3=(CircleImageView) findViewById(R.id.square_zan_face_3);
		zans_4=(CircleImageView) findViewById(R.id.square_zan_face_4);
		zans_5=(CircleImageView) findViewById(R.id.square_zan_face_5);
		zans_6=(CircleImageView) findViewById(R.id.square_zan_face_6);
		bottomLayout = (LinearLayout) findViewById(R.id.detail_classzone_bottom_layout);
		bottomEd = (EmoticonsEditText) findViewById(R.id.detail_classzone_bottom_ed);
		keyboardBtn = (Button) findViewById(R.id.detail_classzone_bottom_keyboard);
		emoteBtn = (Button) findViewById(R.id.detail_classzone_bottom_emote);
		sendBtn = (Button) findViewById(R.id.detail_classzone_bottom_send);
		emoteView = (EmoteInputView) findViewById(R.id.detail_classzone_bottom_emoteview);
		// Binds the emoticon panel to the reply box so that picked emoticons go into bottomEd.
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
		tv_title.setText("发言详情");
		btn_right.setVisibility(View.GONE);
		
		//获取intent数据
		intent = getIntent();
		// When the caller passes a TopicMessage, the cached copy is shown at once. Otherwise only
		// the int msgId extra is known and is turned into a string (a missing extra gives "0"),
		// and the header stays unfilled until the detail response arrives.
		topicMessage = (TopicMessage) intent.getSerializableExtra("TopicMessage");
		position = intent.getIntExtra("position", -1);
		divider_line_horizontal.setBackgroundColor(Color.parseColor("#ffffff"));
		if (topicMessage == null) {
			msgId = String.valueOf(intent.getIntExtra("msgId", 0));
		} else {
			msgId = topicMessage.msgId;
			initView(topicMessage);
		}
		
		// Detail is requested even when a cached message exists, so counts, likes and replies come
		// from the server.
		initMesageInfo();
	}

	@Override
	public void setDatas() {
	}

	/**
	 * 获取消息详情
	 */
	private void initMesageInfo() {
		// Posts the detail request; its response passes through onSuccessResult to mHandler, which
		// rebuilds the whole view.
		YBT_SquareTopicMsgInfoRequest request = new YBT_SquareTopicMsgInfoRequest(CALLID_MSGINFO);
		request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_area:
			onBackPressed();
			break;
		// The keyboard and emote buttons swap visibility so only one shows: keyboard mode hides
		// the emoticon panel and opens the soft keyboard, and emote mode does the reverse.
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
			onSendReply();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result carries the latest topicMessage, possibly refreshed from the server with new
		// counts, plus the original position so the caller can update that row.
		hideKeyBoard();
		Intent intent = new Intent();
		intent.putExtra("TopicMessage", topicMessage);
		intent.putExtra("position", position);
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Each branch matches the call id set on the request. A detail response whose resultCode
		// is not 1 shows the empty-state layout instead of the content.
		if(result.getCallid()==CALLID_MSGINFO) {
			YBT_SquareTopicMsgInfoResponse response = (YBT_SquareTopicMsgInfoResponse) result;
			if(response.datas.resultCode==1) {
				// Hands the response data to mHandler, whose CALLID_MSGINFO case does the rebuild.
				mHandler.obtainMessage(CALLID_MSGINFO, response.datas).sendToTarget();
			}else{
				rl_null.setVisibility(View.VISIBLE);
			}
		}else if(result.getCallid() == CALLID_REPLY) {
			YBT_SquareTopicMsgReplyResponse response= (YBT_SquareTopicMsgReplyResponse) result;
			// A -1 result only shows the server message; the detail is still reloaded and the main
			// list is still told to refresh.
			if(response.datas.resultCode==-1){
				alertCommonText(response.datas.resultMsg);
			}
			initMesageInfo();
			Bundle bundle=new Bundle();
			BroadcastUtils.sendBroadcastBundle(this, "square_main_onrefresh", bundle);
		}else if(result.getCallid() == CALLID_REPLY_DELETE) {
			YBT_SquareCommentDeleteResponse response= (YBT_SquareCommentDeleteResponse) result;
			if(response.datas.resultCode==1){
				initMesageInfo();
				Bundle bundle=new Bundle();
				BroadcastUtils.sendBroadcastBundle(this, "square_main_onrefresh", bundle);
				// A what of 2 on mHandler just shows the given text through alertCommonText.
				mHandler.obtainMessage(2, "删除成功").sendToTarget();
			}
		}else if (result.getCallid() == CALLID_MSG_DELETE) {
			YBT_SquareTopicMsgDeleteResponse response = (YBT_SquareTopicMsgDeleteResponse) result;
			if (response.datas.resultCode == 1) {
				Intent intent = new Intent();
				// Broadcasts the deleted msgId under topic_detail_delete_refresh and then closes
				// this screen. onBackPressed is skipped, so this path sets no activity result.
				intent.putExtra("msgId", msgId);
				BroadcastUtils.sendBroadcastIntent(getApplicationContext(), "topic_detail_delete_refresh", intent);
				finish();
			}else{
				alertFailText(response.datas.resultMsg);
			}
		}else if(result.getCallid() == CALLID_TOPIC_MSG_ZAN_ADD) {
			// Like and unlike responses are not checked for a result code. Either way the detail
			// is reloaded, which redraws the like icon, count and avatars.
			initMesageInfo();
			Bundle bundle=new Bundle();
			BroadcastUtils.sendBroadcastBundle(this, "square_main_onrefresh", bundle);
		}else if(result.getCallid() == CALLID_TOPIC_MSG_ZAN_CANCEL) {
			initMesageInfo();
			Bundle bundle=new Bundle();
			BroadcastUtils.sendBroadcastBundle(this, "square_main_onrefresh", bundle);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	private void onSendReply() {
			// Whitespace-only text is rejected. Length is the Java char count: 140 passes and 141
			// is rejected.
			String contenet = bottomEd.getText().toString();
			if (TextUtils.isEmpty(contenet.trim())){
				alertCommonText("评论内容不能为空");
				return;
			}
			if(contenet.length()>140) {
				alertCommonText("评论字数应在140字以内");
				return;
			}
			YBT_SquareTopicMsgReplyRequest request = new YBT_SquareTopicMsgReplyRequest(CALLID_REPLY);
			// Uses topicMessage.msgId, so topicMessage must already be set, either from the intent
			// or from a detail response.
			request.setMsgId(topicMessage.msgId);
			request.setParentId(parentId);
			request.setContent(contenet);
			SendRequets(request, "post", false);
			// Clears the box and resets parentId to "0" right after sending. The request already
			// holds the old parentId, so the next reply defaults to the message itself.
			initBottomInput();
		}

	/**
	 * 加载数据
	 *
	 * @param item
	 */
	private void initView(final TopicMessage item) {
		// Fills the header from a message and rebinds every click listener. It runs with the
		// cached intent copy and again after each detail response, so the listeners capture the
		// latest item.
		ScreenTools screenTools = ScreenTools.instance(this);
		item_topic_msg_name_tv.setText(item.creatorName);

		//加载头像
		item_topic_msg_head_iv.setImageUrl(item.creatorAvatar, R.drawable.face, R.drawable.face);
		// A null or empty area name falls back to placeholder text.
		if (item.areaName == null || item.areaName.equals("")) {
			item_topic_msg_area_tv.setText("未知星球");//地点
		} else {
			item_topic_msg_area_tv.setText(item.areaName);//地点
		}
		
        final Activity activity =this;
        //TextView显示话题
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //设置话题
        SpannableString ss = new SpannableString("#" + item.topicName + "#");
        // The whole "#topicName#" run is one clickable span. updateDrawState colours it and drops
        // the underline, and a tap opens TopicDetailActivity with that topic's id and name.
        ss.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {                 // 改变颜色
				super.updateDrawState(ds);
				ds.setColor(activity.getResources().getColor(R.color.yellow_ff9900));
				ds.setUnderlineText(false);    // 去掉超链接下划线
			}
			@Override
			public void onClick(View widget) {
				Intent intento=new Intent(activity, TopicDetailActivity.class);
				intento.putExtra("topicId", item.topicId);
				intento.putExtra("topicName", item.topicName);
				activity.startActivity(intento);
			}
		}, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);
        // 设置内容
        SpannableString ss1 = new SpannableString(" " + item.content);
        ssb.append(ss1);
        item_topic_msg_content_tv.setText(ssb);
        // LinkMovementMethod lets the ClickableSpan receive taps. Once it is set, the TextView
        // keeps its text as Spannable, which the cast below relies on.
        item_topic_msg_content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = item_topic_msg_content_tv.getText();  
        int end = text.length();
        Spannable sp = (Spannable) item_topic_msg_content_tv.getText();  
        // Each URLSpan already in the displayed text gets a TextURLSpan over the same start and
        // end. The copy in style keeps the original spans too, and setText then replaces the
        // displayed text with that copy.
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);  
        SpannableStringBuilder style = new SpannableStringBuilder(text);  
        for (URLSpan url : urls)  {  
            TextURLSpan myURLSpan = new TextURLSpan(this, url.getURL()); 
            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  
        }  
        item_topic_msg_content_tv.setText(style);
		
		//图片
        List<FileBean> imageFiles = item.files;
		if (imageFiles != null && imageFiles.size() > 0) {
			int gridViewW = 0;
			// Columns and width follow the image count, using 90dp cells and 2dp gaps. One image
			// gives one column at 182dp, and 2 or 4 images give two columns at 182dp. Three
			// images, or five and more, give three columns at 274dp (3×90 + 2×2).
			if(imageFiles.size() == 1) {
				item_topic_msg_image_gv.setNumColumns(1);
				gridViewW = screenTools.dip2px(90)*2+screenTools.dip2px(2);
			}else if(imageFiles.size() == 2 || imageFiles.size() == 4) {
				item_topic_msg_image_gv.setNumColumns(2);
				gridViewW= screenTools.dip2px(90)*2+screenTools.dip2px(2);
			}else {
				item_topic_msg_image_gv.setNumColumns(3);
				gridViewW= screenTools.dip2px(90)*3+screenTools.dip2px(2)*2;
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
					(gridViewW, RelativeLayout.LayoutParams.WRAP_CONTENT);
			item_topic_msg_image_gv.setLayoutParams(params);
			item_topic_msg_image_gv.setAdapter(new TopicImageAdapter(this, imageFiles, 9));
			item_topic_msg_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					Intent intent = new Intent(activity, ImagePreviewActivity.class);
					// The preview receives the full file list and the tapped index; the cast
					// requires item.files to be an ArrayList at runtime.
					intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList<FileBean>) item.files);
					intent.putExtra(ImagePreviewActivity.POSITION, position);
					intent.putExtra(ImagePreviewActivity.CREATE_ID, item.creatorId);
					startActivity(intent);
			   }});
			item_topic_msg_image_gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Returning true consumes long presses, so they do nothing and no click
					// follows them.
					return true;
			   }});
			item_topic_msg_image_gv.setVisibility(View.VISIBLE);
		}
		else {
			item_topic_msg_image_gv.setVisibility(View.GONE);
		}
		
		item_topic_msg_datetime.setText(TimeUtil.messageMainShowDate(item.createdate, TimeUtil.StringToTimestamp(item.createdate)));
		item_topic_msg_zan_tv.setText(item.zannum);
		item_topic_msg_comment_tv.setText(item.replynum);
		//删除和投诉
		item_classzone_down_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				boolean isShowDelete;
				// The delete option is shown only when the message creator is the logged-in
				// account.
				if (item.creatorId.equals(UserMethod.getLoginUser().account_id)) {
					isShowDelete = true;
				}else {
					isShowDelete = false;
				}
				
				DeleteAndComplainView deleteAndComplainView = new DeleteAndComplainView();
				deleteAndComplainView.show(activity, item_classzone_down_arrow, isShowDelete,new DeleteAndComplainCallBack() {
					
					@Override
					public void onDelete() {
						// The result is handled in the CALLID_MSG_DELETE branch of
						// onSuccessResult, which broadcasts and finishes.
						YBT_SquareTopicMsgDeleteRequest request = new YBT_SquareTopicMsgDeleteRequest(CALLID_MSG_DELETE, item.msgId, 0);
						SendRequets(request, "post", false);
					}
					
					@Override
					public void onComplain() {
						Intent intent = new Intent(activity, TopicMsgComplainActivity.class);
						intent.putExtra("msgId", item.msgId);
						activity.startActivity(intent);
					}
				});
			}
		});
		
		//赞
		String zaned = item.zaned;
		// A zaned value of "1" means already liked; any other value, including null, shows the
		// not-liked icon. setBounds is needed because setCompoundDrawables draws a drawable only
		// with bounds already set.
		if ("1".equals(zaned)) {
			Drawable drawable = getResources().getDrawable(R.drawable.classzone_icon_approve_yes);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			item_topic_msg_zan_tv.setCompoundDrawables(drawable, null, null, null);
		}else {
			Drawable drawable = getResources().getDrawable(R.drawable.classzone_icon_approve_no);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			item_topic_msg_zan_tv.setCompoundDrawables(drawable, null, null, null);
		}
		item_topic_msg_zan_tv.setText(item.zannum);

		item_topic_msg_zan_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String num = item.zannum;
				String zaned = item.zaned;
				// Flips zaned and adjusts zannum on the item before the request; for example, a
				// liked "5" becomes an unliked "4". zannum must parse as an int, or parseInt
				// throws. The label changes only when the detail reload after the response redraws
				// it.
				if ("1".equals(zaned)) {
					item.zannum = String.valueOf(Integer.parseInt(num)-1);
					item.zaned = "0";
					cancelTopicMsgZan(item.msgId);
				}else {
					item.zannum = String.valueOf(Integer.parseInt(num)+1);
					item.zaned = "1";
					addTopicMsgZan(item.msgId);
				}
				
			}
		});
		
		//评论
		item_topic_msg_comment_tv.setText(item.replynum);
		item_topic_msg_comment_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the comment count switches the input to a top-level reply and opens the
				// keyboard.
				parentId = "0";
				toPersonName = "";
				bottomEd.setHint("回复");
				showKeyBoard();
				
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes replyList. The user's own replies get copy and delete, and others'
		// replies get reply and complain.
		final ReplyBean reply = replyList.get(position);
		if(reply.creatorId.equals(UserMethod.getLoginUser().account_id)) {
			doMyReplyChick(reply);
		}else {
			doOthersReplyChick(reply);
		}
	}
	private void doMyReplyChick(final ReplyBean reply) {
		// The dialog reports the chosen item as what 1, with the index in the pos extra: 0 copies
		// the reply text to the clipboard and 1 deletes the reply.
		AlertDialogForItems dialogForItems = new AlertDialogForItems(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					int pos = msg.getData().getInt("pos");
					if (pos == 0) {
						 ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
					    cmb.setText(reply.replyContent); 
						ShowMsg.alertCommonText(SquareMsgInfoActivity.this, "已复制到黏贴板");
					} else if (pos == 1) {
						// The result comes back in the CALLID_REPLY_DELETE branch, which reloads,
						// broadcasts and shows the success text.
						YBT_SquareCommentDeleteRequest request = new YBT_SquareCommentDeleteRequest(CALLID_REPLY_DELETE, reply.replyId);
					    SendRequets(request, "post", false);
					}
					break;
				default:
					break;
				}
			}
		}, new String[] { "复制", "删除" });
		dialogForItems.showDialog(this);
	}
	private void doOthersReplyChick(final ReplyBean reply) {
		AlertDialogForItems dialogForItems = new AlertDialogForItems(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					int pos = msg.getData().getInt("pos");
					if (pos == 0) {
						// Answering someone else's reply sets parentId to that replyId and puts
						// their name in the hint. Message 2, posted to this same handler 300 ms
						// later, then opens the keyboard.
						parentId = reply.replyId;
						toPersonName = reply.replyName;
						bottomEd.setHint("回复" + toPersonName);
						sendEmptyMessageDelayed(2, 300);
						
					} else if (pos == 1) {
						// A complaint about a reply sends both the message id and the reply id.
						Intent intent=new Intent(SquareMsgInfoActivity.this,TopicMsgComplainActivity.class);
				       	intent.putExtra("msgId", topicMessage.msgId);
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
		}, new String[] { "评论", "投诉" });
		dialogForItems.showDialog(this);
	}
	
	  
    /**
     * 点赞
     * @param msgId
     */
    public void addTopicMsgZan(String msgId) {
    	YBT_TopicMsgZanAddRequest request = new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
		request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}
    
    /**
     * 取消点赞
     * @param msgId
     */
	public void cancelTopicMsgZan(String msgId) {
		YBT_TopicMsgZanCancelRequest request = new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
		request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}
    
	
	/**
	 * Rebuilds the like strip and the reply list from scratch. Existing reply rows are removed
	 * first, so repeated reloads do not duplicate them.
	 */
	private void commentToLayout(List<TopicMessage.ApprovalInfo> zans,String zannum,List<ReplyBean> list, LinearLayout layout) {
		layout.removeAllViews();
		// The combined like and comment section shows when there is at least one like or at least
		// one reply.
		if (zans != null && zans.size() > 0 || replyList != null && replyList.size() > 0) {
			comments_zans_layout.setVisibility(View.VISIBLE);
		}else {
			comments_zans_layout.setVisibility(View.GONE);
		}
		
		// All six slots start as "no" (hidden), and the first min(size, 6) get avatar URLs; for
		// example, 3 likes fill zans_1 to zans_3 and hide zans_4 to zans_6. The count label uses
		// zannum from the server, not zans.size().
		map.clear();
		for (int i = 0; i < 6; i++) {
			map.put("zans_"+(i+1), "no");
		}
		if (zans != null && zans.size() > 0) { // 加入赞头像到零时map
			square_zans_img_ll.setVisibility(View.VISIBLE);
			if(zans.size()<=6){
				for(int i=0;i<zans.size();i++){
					map.put("zans_"+(i+1), zans.get(i).zanAvatar);
				}
				initImage(map);
			}else if(zans.size()>6){
				for(int i=0;i<6;i++){
					map.put("zans_"+(i+1), zans.get(i).zanAvatar);
					initImage(map);
				}
			}
			tv_zans.setText(zannum+"赞");
		}else {
			square_zans_img_ll.setVisibility(View.GONE);
		}
		
		// Each reply gets a freshly inflated row, and no views are recycled.
		if (list.size() > 0) {
			layout.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				View convertView = LayoutInflater.from(this).inflate(R.layout.square_reply_list_item, null);
				CircleImageView item_topic_msg_head_iv = (CircleImageView) convertView.findViewById(R.id.item_topic_msg_head_iv);
				TextView item_topic_msg_content_tv = (TextView) convertView.findViewById(R.id.item_topic_msg_content_tv);
				TextView item_topic_msg_name_tv = (TextView) convertView.findViewById(R.id.item_topic_msg_name_tv);
				TextView tv_parent_content = (TextView) convertView.findViewById(R.id.tv_parent_content);
				TextView item_topic_msg_datetime = (TextView) convertView.findViewById(R.id.item_topic_msg_datetime);
				LinearLayout ll_parent_reply=(LinearLayout) convertView.findViewById(R.id.ll_parent_reply);
				final ReplyBean item = list.get(i);
				item_topic_msg_head_iv.setImageUrl(item.replyAvatar, R.drawable.face, R.drawable.face);
				item_topic_msg_name_tv.setText(item.replyName);
				// A parent reply is shown only when parentReplyContent is non-empty and is not the
				// literal string "null". The row then reads "回复@name:text", with the quoted parent
				// below it.
				if (TextUtils.isEmpty(item.parentReplyContent)||"null".equals(item.parentReplyContent)) {
					ll_parent_reply.setVisibility(View.GONE);
					item_topic_msg_content_tv.setText(item.replyContent);
				} else {
					ll_parent_reply.setVisibility(View.VISIBLE);
					item_topic_msg_content_tv.setText("回复@"+item.parentReplyName+":"+item.replyContent);
					tv_parent_content.setText(item.parentReplyName+":"+item.parentReplyContent);
				}
				item_topic_msg_datetime.setText(TimeUtil.getTimeFormt(item.replyDate,TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
				
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Row taps follow the same own-or-other split as onItemClick.
						if(item.creatorId.equals(UserMethod.getLoginUser().account_id)) {
							doMyReplyChick(item);
						}else {
							doOthersReplyChick(item);
						}
					}
				});
				layout.addView(convertView);
			}
		}else {
			layout.setVisibility(View.GONE);
		}
	}
	

	/**
	 * For each slot, a null value shows the default liked-face image, "no" hides the slot, and any
	 * other value loads that URL with the face placeholder. Values from commentToLayout are null
	 * only when the server sent a null avatar.
	 */
	private void initImage(Map<String, String> map) {
		if(map.get("zans_1")==null){
			zans_1.setVisibility(View.VISIBLE);
			zans_1.setImageResource(R.drawable.square_zan_face_yes);
		}else{
			if(map.get("zans_1").equals("no")){
				zans_1.setVisibility(View.GONE);
			}else{
				zans_1.setVisibility(View.VISIBLE);
				zans_1.setImageUrl(map.get("zans_1"), R.drawable.face, R.drawable.face);				
			}
		}
		
		if(map.get("zans_2")==null){
			zans_2.setVisibility(View.VISIBLE);
			zans_2.setImageResource(R.drawable.square_zan_face_yes);
		}else{
			if(map.get("zans_2").equals("no")){
				zans_2.setVisibility(View.GONE);
			}else{
				zans_2.setVisibility(View.VISIBLE);
				zans_2.setImageUrl(map.get("zans_2"), R.drawable.face, R.drawable.face);
			}
		}
		
		if(map.get("zans_3")==null){
			zans_3.setVisibility(View.VISIBLE);
			zans_3.setImageResource(R.drawable.square_zan_face_yes);
		}else{
			if(map.get("zans_3").equals("no")){
				zans_3.setVisibility(View.GONE);
			}else{
				zans_3.setVisibility(View.VISIBLE);
				zans_3.setImageUrl(map.get("zans_3"), R.drawable.face, R.drawable.face);
			}
		}
		
		if(map.get("zans_4")==null){
			zans_4.setVisibility(View.VISIBLE);
			zans_4.setImageResource(R.drawable.square_zan_face_yes);
		}else{
			if(map.get("zans_4").equals("no")){
				zans_4.setVisibility(View.GONE);
			}else{
				zans_4.setVisibility(View.VISIBLE);
				zans_4.setImageUrl(map.get("zans_4"), R.drawable.face, R.drawable.face);
			}
		}
		
		if(map.get("zans_5")==null){
			zans_5.setVisibility(View.VISIBLE);
			zans_5.setImageResource(R.drawable.square_zan_face_yes);
		}else{
			if(map.get("zans_5").equals("no")){
				zans_5.setVisibility(View.GONE);
			}else{
				zans_5.setVisibility(View.VISIBLE);
				zans_5.setImageUrl(map.get("zans_5"), R.drawable.face, R.drawable.face);
			}
		}
		
		if(map.get("zans_6")==null){
			zans_6.setVisibility(View.VISIBLE);
			zans_6.setImageResource(R.drawable.square_zan_face_yes);
		}else{
			if(map.get("zans_6").equals("no")){
				zans_6.setVisibility(View.GONE);
			}else{
				zans_6.setVisibility(View.VISIBLE);
				zans_6.setImageUrl(map.get("zans_6"), R.drawable.face, R.drawable.face);
			}
		}
	}


	/**
	 * Built with the no-arg constructor while the activity is constructed, so it runs on the main
	 * thread. A what of CALLID_MSGINFO rebuilds the view, and a what of 2 shows a text alert.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CALLID_MSGINFO:
				YBT_SquareMsgInfoResponse_struct datas = (YBT_SquareMsgInfoResponse_struct) msg.obj;
				if (datas.resultCode == 1) {
					// Server data replaces topicMessage, so later replies, deletes and the back
					// result use the refreshed copy.
					topicMessage = datas.data;
					initView(topicMessage);
					
					// The lists are replaced, not appended, on each reload. A list the server
					// omits is left empty.
					replyList.clear();
					if (datas.data.replyList != null) {
						replyList.addAll(datas.data.replyList);
					}
					
					zans.clear();
					if (datas.data.zans != null) {
						zans.addAll(datas.data.zans);
					}
					
					commentToLayout(zans, datas.data.zannum, replyList, detail_comments_layout);
				}
				break;
			case 2:
				alertCommonText((String)msg.obj);
				break;
			}
		}
	};

	/**
	 * Resets the input bar to a top-level comment: empty text, default hint and parentId "0", with
	 * the emote button shown and the panel and keyboard hidden.
	 */
	private void initBottomInput(){
		
		bottomEd.setText("");
		bottomEd.setHint("评论");
		
		parentId = "0";
		toPersonName = "";
		
		emoteBtn.setVisibility(View.VISIBLE);
		keyboardBtn.setVisibility(View.GONE);
		emoteView.setVisibility(View.GONE);
		hideKeyBoard();
	}

	private void showKeyBoard() {
		// Focus is requested first because showSoftInput acts on the focused view.
		bottomEd.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(bottomEd, 0);
	}

	private boolean hideKeyBoard() {
		boolean onBackDown = false;
		// 隐藏键盘
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can be null when nothing has focus. The resulting
			// NullPointerException is caught and the method returns false; it returns true only
			// when a hide was requested.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			onBackDown = true;
		} catch (NullPointerException npe) {
			// 键盘未弹出时点击返回
		}
		return onBackDown;
	}
	
	/**
	 * Sets a ListView's height so every row shows at once, by measuring each adapter view
	 * unconstrained and adding a divider between rows. For example, 3 rows of 100px with a 2px
	 * divider give 300 + 2×2 = 304px. A null list or adapter leaves the height unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) { 
            return; 
        } 
  
        int totalHeight = 0; 
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            listItem.measure(0, 0); // 计算子项View 的宽高 
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
        } 
  
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        listView.setLayoutParams(params); 
    }
}

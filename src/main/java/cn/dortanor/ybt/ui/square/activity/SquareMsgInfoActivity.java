/*
 * Shows one square post with its comments and likes, and lets the user comment, reply, like,
 * delete or complain. initDatas takes the post from the launching intent, or only its id, and
 * always requests fresh details under CALLID_MSGINFO. onSuccessResult dispatches each response by
 * call id; a good detail response goes through mHandler to initView. initView fills the header,
 * text, images or video and like state, then commentToLayout rebuilds the comment and like tabs.
 * Reply, delete and like requests each end in another detail request, so the screen redraws from
 * server data. The comment dialog passes text through handler message 0 to onSendReply, which uses
 * parentId and toPersonName set before the dialog opened and the loading flag cleared in
 * onStopResult.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.ui.classzone.adapter.FragmentTablayoutAdapter;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;
import cn.dortanor.ybt.ui.square.adapter.SquareReplyListAdapter;
import cn.dortanor.ybt.ui.square.adapter.TopicImageAdapter;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareMsgInfoResponse_struct;
import cn.dortanor.ybt.ui.square.fragment.SquareDetailCommenFragment;
import cn.dortanor.module.square.fragment.SquareDetailZanFragment;
import cn.dortanor.ybt.ui.square.network.YBT_SquareCommentDeleteRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareCommentDeleteResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgDeleteResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgInfoRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgInfoResponse;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgReplyRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgReplyResponse;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanAddRequest;
import cn.dortanor.ybt.ui.square.network.YBT_TopicMsgZanCancelRequest;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.module.square.util.TextURLSpan;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;
import cn.dortanor.commonlib.view.viewpager.AutoHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情
 */
public class SquareMsgInfoActivity extends BaseActivity implements OnClickListener,OnItemClickListener,SquareDetailCommenFragment.setOnItemClickCommentListener
{

    /**
     * Empty-state background, shown when the detail request returns a resultCode other than 1.
     */
    RelativeLayout rl_null;
    
    TitleBarView titleView;
    
    //单条数据
    // 头部
    CircleImageView item_topic_msg_head_iv;
    
    TextView item_topic_msg_name_tv;
    
    TextView item_topic_msg_area_tv;
    
    ImageButton item_classzone_down_arrow;
    
    RelativeLayout item_topic_msg_name_layout;
    
    // 内容
    TextView item_topic_msg_content_tv;
    
    GridViewInScrollView item_topic_msg_image_gv;
    
    RelativeLayout item_topic_msg_image_gv_layout;
    
    TextView item_topic_msg_datetime;
    
    TextView item_topic_msg_re_up;
    
    RelativeLayout item_topic_msg_rootview;
    
    // 中间横线
    View divider_line_horizontal;
    
    FrameLayout video_layout;
    
    LoadImageView videoThumbIv;// 视频背景图标
    
    Button videoPlayBtn;
    
    LinearLayout item_topic_msg_bottom_layout;

    // pager和TableLayout
    private TabLayout tab_layout;
    private AutoHeightViewPager pager;           
    /**
     * Created once by the first commentToLayout call and attached to the pager; later calls only
     * notify it.
     */
    FragmentTablayoutAdapter fragmentAdapter;
    // pager和TableLayout结束

    Map<String, String> map = new HashMap<String, String>();
    
    /**
     * Two tab titles, comments then likes; the same list instance is given to the adapter when it
     * is created and is cleared and refilled in place on each redraw.
     */
    List<String> numbers = new ArrayList<String>();

    /**
     * Post being shown; it starts as the intent extra or null, is replaced by each successful
     * detail response, and is handed back to the caller on back navigation.
     */
    TopicMessage topicMessage = null;

    /**
     * Id used for every detail request and sent in the delete broadcast; it comes from the intent,
     * either from the post or from the "msgId" extra.
     */
    String msgId = null;

    TextView item_topic_msg_zan_tv;

    TextView item_topic_msg_comment_tv;
    
    // pager和TableLayout
    ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    @Override
	public void setContentView() {
		setContentView(R.layout.activity_square_msg_info);
	}

	@Override
	public void bindController() {
		// setListener and initDatas dereference these fields, so they only work after this lookup
		// has run.
		rl_null=(RelativeLayout) findViewById(R.id.rl_null_bg);

		titleView = (TitleBarView) findViewById(R.id.title_view);
		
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
	
		item_topic_msg_rootview = (RelativeLayout) findViewById(R.id.item_topic_msg_rootview);
	
		divider_line_horizontal = (View) findViewById(R.id.divider_line_horizontal);// 中间横线+（上面的）
	
		video_layout = (FrameLayout) findViewById(R.id.item_classzone_video_view_layout);// 视频上层
		
		videoThumbIv = (LoadImageView) findViewById(R.id.item_classzone_video_thumb_iv);// 视频背景
	
		videoPlayBtn = (Button) findViewById(R.id.item_classzone_video_play_btn);// 播放按钮
	
		item_topic_msg_bottom_layout = (LinearLayout) findViewById(R.id.item_topic_msg_bottom_layout);
	
		// pager
		tab_layout = (TabLayout) findViewById(R.id.square_detail_pager_title);
	
		pager = (AutoHeightViewPager) findViewById(R.id.square_detail_pager);
	
		item_topic_msg_zan_tv = (TextView) findViewById(R.id.item_topic_info_zan_tv); 
	
	    item_topic_msg_comment_tv = (TextView) findViewById(R.id.item_topic_info_comment_tv);

	}

	@Override
	public void setListener() {
		//评论
		item_topic_msg_comment_tv.setOnClickListener(this);
    
		// The title bar back arrow goes through onBackPressed, so the home or result handling
		// there also applies to it.
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	private Intent intent ; 
	/**
	 * List position of the post on the calling screen, -1 when the extra is absent; it is returned
	 * unchanged with the result.
	 */
	private int position=-1;
	/**
	 * When this holds "1", back navigation opens SquareMainActivity instead of returning a result.
	 */
	private String isHome;
	@Override
	public void initDatas() {
		//首页消息通知，点击进入本Activity 就关闭此消息
		NotificationUtils.getInstance(activity).cancelNotification(22);
		//去掉编辑框
		item_topic_msg_bottom_layout.setVisibility(View.GONE);
	
		intent = getIntent();
		// Null when the screen was opened with only a post id, for example from a notification.
		topicMessage = (TopicMessage) intent.getSerializableExtra("TopicMessage");
		position = intent.getIntExtra("position", -1);
		isHome=intent.getStringExtra("isHome");
		
		divider_line_horizontal.setBackgroundColor(Color.parseColor("#ffffff"));
		// Without a post object only the id is known, so the screen stays blank until the detail
		// response arrives.
		if (topicMessage == null) {
			//没有此参数
			msgId = intent.getStringExtra("msgId");
		} else {
			msgId = topicMessage.msgId;
			// Draws the copy that was passed in right away; the detail request below then replaces
			// it with server data.
			initView(topicMessage);
		}
		// Runs in both branches, so the passed-in copy is always refreshed.
		initMesageInfo();
	}

	private void initMesageInfo() {
		// The call id is how onSuccessResult tells this response apart from the reply, delete and
		// like responses.
		YBT_SquareTopicMsgInfoRequest request=new YBT_SquareTopicMsgInfoRequest(CALLID_MSGINFO);
		request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void setDatas() {

	}
    /**
	 * 按点击位置区分不同的点击事件
	 */
	@Override
	public void onClick(View v) {
		// Only the comment counter is registered with this listener, so it is the only id handled.
		switch (v.getId()) {
		case R.id.item_topic_info_comment_tv:
			// Resets the reply target, so a reply target chosen earlier through doOthersReplyChick
			// does not carry over to a plain comment on the post.
			parentId = "0";
			toPersonName = "";
			editCommentDialog(toPersonName);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Closes the soft keyboard before leaving; hideKeyBoard returns false without error when
		// nothing has focus.
		hideKeyBoard();
		Intent intent = new Intent();
		// For "1" the main square screen is started and no result is set; otherwise the caller
		// gets the current post, including local like changes or server refreshes, and its list
		// position with RESULT_OK.
		if("1".equals(isHome)){
			intent.setClass(activity, SquareMainActivity.class);
			startActivity(intent);
		}else{
			intent.putExtra("TopicMessage", topicMessage);
			intent.putExtra("position", position);
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        
    }
    
    /**
     * Call ids tag each request so that onSuccessResult and onStopResult can tell the responses
     * apart.
     */
    private static final int CALLID_MSGINFO = 1;

    private static final int CALLID_REPLY = 2;

    private static final int CALLID_REPLY_DELETE = 3;

    private static final int CALLID_MSG_DELETE = 4;

    private static final int CALLID_TOPIC_MSG_ZAN_ADD = 5;

    private static final int CALLID_TOPIC_MSG_ZAN_CANCEL = 6;

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		
		// Branches on the call id set when the request was built; ids that are not listed fall
		// through with no action.
		if (result.getCallid() == CALLID_MSGINFO) {
			YBT_SquareTopicMsgInfoResponse response=(YBT_SquareTopicMsgInfoResponse)result;
			// On resultCode 1 the struct is posted to mHandler, which checks the code again and
			// redraws from its data.
			if(response.datas.resultCode==1){
				mHandler.obtainMessage(1, response.datas).sendToTarget();
			}else{
				rl_null.setVisibility(View.VISIBLE);

			}


		}else if (result.getCallid() == CALLID_REPLY) {
			YBT_SquareTopicMsgReplyResponse response=(YBT_SquareTopicMsgReplyResponse)result;
			// Only a -1 code shows the server message, but the details are requested again either
			// way, so the comment list matches the server.
			if(response.datas.resultCode==-1){
				//评论失败
				alertCommonText(response.datas.resultMsg);
			}
			initMesageInfo();

		}else if (result.getCallid() == CALLID_REPLY_DELETE) {
			YBT_SquareCommentDeleteResponse response=(YBT_SquareCommentDeleteResponse)result;
			// Only resultCode 1 starts the refresh and the confirmation text; other codes show
			// nothing.
			if(response.datas.resultCode==1){
				initMesageInfo();
				mHandler.obtainMessage(2, "删除成功").sendToTarget();
			}

		}else if (result.getCallid() == CALLID_MSG_DELETE) {
			YBT_SquareTopicMsgDeleteResponse response=(YBT_SquareTopicMsgDeleteResponse)result;
			// On success the post id is broadcast under "topic_detail_delete_refresh" and the
			// screen closes; on failure the server message is shown.
			if(response.datas.resultCode==1){
				Intent intent = new Intent();
				intent.putExtra("msgId", msgId);
				BroadcastUtils.sendBroadcastIntent(getApplicationContext(), "topic_detail_delete_refresh", intent);
				finish();
			}else{
				alertFailText(response.datas.resultMsg);
			}

		}else if (result.getCallid() == CALLID_TOPIC_MSG_ZAN_ADD) {
			//刷新
			initMesageInfo();
		}else if (result.getCallid() == CALLID_TOPIC_MSG_ZAN_CANCEL) {
			// Like and unlike only request the details again; the counters changed locally in the
			// click handler are overwritten when initView redraws from the response.
			initMesageInfo();
		}

	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	/**
	 * Set by onSendReply before a reply request and cleared by onStopResult for CALLID_REPLY;
	 * while it is true, further send attempts return at once.
	 */
	private boolean loading = false; // 评论是否在loading
	@Override
	public void onStopResult(int callid, Object result) {
		super.onStopResult(callid, result);
		// Only the reply call is tracked, so other finished calls leave the flag as it is.
		if (callid == CALLID_REPLY) {
			loading = false;

		}
	}
	
	// 回复评论的parentId。如果是0，则是为此贴子评论；不等于0，则为回复别人的评论
	private String parentId = "0";

	// 给谁回复评论
	private String toPersonName = "";

	/**
	 * what 1 carries a detail struct to draw; what 2 carries a text to show as an alert.
	 */
	private android.os.Handler mHandler = new android.os.Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				YBT_SquareMsgInfoResponse_struct response= (YBT_SquareMsgInfoResponse_struct)msg.obj;
				// Checked again here because the struct arrives untyped through msg.obj.
				if(response.resultCode==1){
					// 初始化数据
					topicMessage = response.data;
					initView(topicMessage);
				}
				break;
			case 2:
				alertCommonText((String)msg.obj);
				break;
			}

		};
	};

	/**
	 * 调用此接口发送评论
	 * 
	 * @param content
	 *            评论内容
	 */
	private void onSendReply(String content) {
		// 判断评论是否为空
		if (TextUtils.isEmpty(content.trim())) {
			// The trim is used only for the empty test: a comment of spaces only, such as "   ",
			// is rejected, while the length limit counts untrimmed characters.
			alertCommonText("评论内容不能为空");
		} else {
			// Example: 141 characters gives the length alert and no request; 140 passes.
			if (content.length() > 140) {
				alertCommonText("评论字数应在140字以内");
			} else {
				// Ignores a second send while a reply request is still in progress.
				if (loading) {
					return;
				}
				loading = true;

				YBT_SquareTopicMsgReplyRequest request = new YBT_SquareTopicMsgReplyRequest(
						CALLID_REPLY);
				// Uses the id of the current post object; parentId is "0" for a top-level comment
				// or the replyId chosen in doOthersReplyChick.
				request.setMsgId(topicMessage.msgId);
				request.setParentId(parentId);
				request.setContent(content);
				SendRequets(request, "post", false);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initView(TopicMessage topicMessage) {
		
		// Closes the keyboard, since this runs again after each send or refresh.
		hideKeyBoard();

		// Final aliases so the anonymous listeners below can capture the post and the activity.
		final TopicMessage item = topicMessage;
		final SquareMsgInfoActivity context = this;
		ScreenTools screenTools = ScreenTools.instance(this);

		item_topic_msg_name_tv.setText(item.creatorName);
	
		item_topic_msg_head_iv.setImageUrl(item.creatorAvatar,
				R.drawable.face, R.drawable.face);
	
		// Null or empty area names show the fixed "未知星球" text.
		if (item.areaName == null || item.areaName.equals("")) {
			item_topic_msg_area_tv.setText("未知星球");
		} else {
			item_topic_msg_area_tv.setText(item.areaName);
		}
	
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// The topic name is wrapped in # marks, coloured and made tappable; a tap opens
		// TopicDetailActivity with the topic id and name.
		SpannableString ss = new SpannableString("#" + item.topicName + "#");
		ss.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Replaces the default link look with the yellow colour and no underline.
				ds.setColor(context.getResources().getColor(R.color.yellow_ff9900));
				ds.setUnderlineText(false);
			}
	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TopicDetailActivity.class);
				intent.putExtra("topicId", item.topicId);
				intent.putExtra("topicName", item.topicName);
				context.startActivity(intent);
			}
		}, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
		ssb.append(ss);
		// The post body follows the topic tag after one space, without its own spans.
		ssb.append(new SpannableString(" " + item.content));
	
		item_topic_msg_content_tv.setText(ssb);
		// 使自定义的ClickableSpan可以响应点击
		item_topic_msg_content_tv.setMovementMethod(LinkMovementMethod
				.getInstance());
		// 处理一下超链接
		CharSequence text = item_topic_msg_content_tv.getText();
		// ssb holds only the topic ClickableSpan, so any URLSpan found here was added by the
		// TextView itself when the text was set.
		int ends = text.length();
		// The cast depends on the LinkMovementMethod set above, which makes the TextView keep its
		// text as Spannable.
		Spannable spannable = (Spannable) item_topic_msg_content_tv.getText();
		URLSpan[] urlSpans = spannable.getSpans(0, ends, URLSpan.class);
		// The copy keeps every existing span; each link range gets a TextURLSpan over the same
		// start and end, so those links are handled by TextURLSpan.
		SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
		for (URLSpan urlSpan : urlSpans) {
			TextURLSpan textURLSpan = new TextURLSpan(context,
					urlSpan.getURL());
			stylesBuilder.setSpan(textURLSpan,
					spannable.getSpanStart(urlSpan),
					spannable.getSpanEnd(urlSpan),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		item_topic_msg_content_tv.setText(stylesBuilder);
		
		// 图片或者视频列表
		List<FileBean> files = item.files;
		// msgType picks the layout: "news" shows an image grid, "video" shows the first file as a
		// video, "text" shows text only, and any other value replaces the content with an
		// unsupported-type notice.
		if ("news".equals(item.msgType)) {
			//图文
			video_layout.setVisibility(View.GONE);
			if (files != null && files.size() > 0) {
	
				// Usable width is the screen minus 12dp on each side and one 6dp gap; one cell is
				// a third of that. Example with dip2px(12)=36 and dip2px(6)=18 on a 1080px screen:
				// 1080-72-18=990, so each cell is 330.
				int widthDip = (screenTools.getScreenWidth() - screenTools
						.dip2px(12) * 2) - screenTools.dip2px(6);
				int widthDipper = widthDip / 3;// 一个里面图片的ＷＩＤＴＨ

				LayoutParams params = null;
				// One image gets one column; one, two or four images get a grid two cells wide
				// (330*2+18=678 in the example above); three or five or more get three columns
				// across the full 990.
				if (files.size() == 1) {
					item_topic_msg_image_gv.setNumColumns(1);
					params = new LayoutParams(widthDipper * 2
							+ screenTools.dip2px(6), LayoutParams.WRAP_CONTENT);
				} else if (files.size() == 2 || files.size() == 4) {
					item_topic_msg_image_gv.setNumColumns(2);
					params = new LayoutParams(widthDipper * 2
							+ screenTools.dip2px(6), LayoutParams.WRAP_CONTENT);
				} else {
					item_topic_msg_image_gv.setNumColumns(3);
					params = new LayoutParams(widthDip, LayoutParams.WRAP_CONTENT);
				}
				
				item_topic_msg_image_gv.setLayoutParams(params);
	
				TopicImageAdapter adapter = new TopicImageAdapter(this, files, 9);
				item_topic_msg_image_gv.setAdapter(adapter);
	
				item_topic_msg_image_gv
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Opens the preview on the tapped index with the full file list
								// and the creator id; the cast requires the deserialized list to
								// be an ArrayList.
								Intent intent = new Intent(context,
										ImagePreviewActivity.class);
								ArrayList<FileBean> imgList = (ArrayList<FileBean>) item.files;
								intent.putExtra(ImagePreviewActivity.IMAGE_LIST, imgList);
								intent.putExtra(ImagePreviewActivity.POSITION, position);
								intent.putExtra(ImagePreviewActivity.CREATE_ID, item.creatorId);
								SquareMsgInfoActivity.this.startActivity(intent);
							}
						});
				item_topic_msg_image_gv
						.setOnItemLongClickListener(new OnItemLongClickListener() {

							@Override
							public boolean onItemLongClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Returning true consumes the long press, so no further long-click
								// handling runs.
								return true;
							}
						});
				item_topic_msg_image_gv.setVisibility(View.VISIBLE);
			} else {
				item_topic_msg_image_gv.setVisibility(View.GONE);
			}
		} else if ("video".equals(item.msgType)) {
			item_topic_msg_image_gv.setVisibility(View.GONE);
			if (files != null && files.size() > 0) {
				// Only the first file is shown for a video post.
				final FileBean bean = files.get(0);
				if (bean != null) {
					// 视频图片
					if (TextUtils.isEmpty(bean.fileId)) {
						videoThumbIv.setImageBitmap(Utils.getVideoThumbnail(bean.FileUrl));
					} else {
						videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(bean.fileId));
					}
	
					videoPlayBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									YbtVideoPlayActivity.class);
							FileBean info = new FileBean();
							info.setFileId(bean.fileId);
							// The same rule gives the play URL: the raw FileUrl when fileId is
							// empty, otherwise a path built from the id. The MD5 goes along with
							// it.
							info.setFileUrl(TextUtils.isEmpty(bean.fileId)? bean.FileUrl : ImageUtil.fileIdToPath(bean.fileId));
							info.setVideoMD5(bean.FileMd5);
							intent.putExtra("filebean", info);
							context.startActivity(intent);
						}
					});
	
					// The video area and the play button open the player with the same FileBean.
					video_layout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									YbtVideoPlayActivity.class);
							FileBean info = new FileBean();
							info.setFileId(bean.fileId);						
							info.setFileUrl(TextUtils.isEmpty(bean.fileId)? bean.FileUrl : ImageUtil.fileIdToPath(bean.fileId));
							info.setVideoMD5(bean.FileMd5);
							intent.putExtra("filebean", info);
							context.startActivity(intent);
						}
					});
				}

				video_layout.setVisibility(View.VISIBLE);
			} else {
				video_layout.setVisibility(View.GONE);
			}
		} else if ("text".equals(item.msgType)) {
			// 文字
			video_layout.setVisibility(View.GONE);
	
			video_layout.setVisibility(View.GONE);
		} else {
			video_layout.setVisibility(View.GONE);
			video_layout.setVisibility(View.GONE);
			// Replaces the tag and content text built above, so only the notice remains.
			item_topic_msg_content_tv.setText("此版本不支持该消息类型");
		}
	
		// The creation date is passed both as the raw string and as a timestamp parsed from it.
		item_topic_msg_datetime.setText(TimeUtil.messageMainShowDate(
				item.createdate, TimeUtil.StringToTimestamp(item.createdate)));
	
		// 下拉的三角
		item_classzone_down_arrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup gets mode 0 for the post's creator and 1 for anyone else; the author's
				// account id is compared with the logged-in account.
				boolean isCreator = true;
				if (!item.creatorId.equals(UserMethod.getLoginUser().account_id)) {
					// 不是创建者
					isCreator = false;
				}
				DeleteAndComplainView popDwView = new DeleteAndComplainView();
				popDwView.show(context, item_classzone_down_arrow, isCreator ? 0 : 1,
						new DeleteAndComplainCallBack() {
	
							@Override
							public void onComplain() {
								// 投诉
								Intent intent = new Intent(context,
										TopicMsgComplainActivity.class);
								intent.putExtra("msgId", item.msgId);
								context.startActivity(intent);
							}
	
							@Override
							public void onDelete() {
								// 列表消息删除
							
								YBT_SquareTopicMsgDeleteRequest request=new YBT_SquareTopicMsgDeleteRequest(CALLID_MSG_DELETE, item.msgId, 0);
								
								// The response comes back under CALLID_MSG_DELETE, where success
								// broadcasts the id and closes the screen.
								SendRequets(request, "post", false);
							}
						});
			}
		});
		// zaned "1" means the current user has liked the post. setCompoundDrawables uses the
		// drawable's own bounds, so they are set to its minimum size first.
		if ("1".equals(item.zaned)) {
			Drawable nav_down = getResources().getDrawable(
					R.drawable.classzone_icon_approve_yes);
			nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
					nav_down.getMinimumHeight());
			item_topic_msg_zan_tv.setCompoundDrawables(nav_down, null, null, null);
		} else {
			Drawable nav_down = getResources().getDrawable(
					R.drawable.classzone_icon_approve_no);
			nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
					nav_down.getMinimumHeight());
			item_topic_msg_zan_tv.setCompoundDrawables(nav_down, null, null, null);
		}
	
		item_topic_msg_zan_tv.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Flips the like state locally before the request: for example zannum "5" with
				// zaned "1" becomes "4" and "0" and sends an unlike. zannum must be a decimal
				// integer string, or parseInt throws NumberFormatException. The icon changes only
				// when the refresh after the response calls initView again.
				String num = item.zannum;
				if ("1".equals(item.zaned)) {
					item.zannum = String.valueOf(Integer.parseInt(num) - 1);
					item.zaned = "0";
					cancelTopicMsgZan(item.msgId);
				} else {
					item.zannum = String.valueOf(Integer.parseInt(num) + 1);
					item.zaned = "1";
					addTopicMsgZan(item.msgId);
				}
			}
		});
	
		// Rebuilds the tabs from the same post object that was just drawn.
		commentToLayout(item);
    }

    private SquareReplyListAdapter adapter;
    
    /**
     * 点击我自己的评论条目后
     * @param reply
     */
    private void doMyReplyChick(final ReplyBean reply) {
        
        // The items dialog reports a choice as what 1 with the chosen index under "pos": 0 copies
        // the reply text and 1 sends a delete for this reply.
        new AlertDialogForItems(new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    break;
                case 1:
                    int pos = msg.getData().getInt("pos");
                    if (pos == 0) {
                        // 复制
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(reply.replyContent);
                        ShowMsg.alertCommonText(SquareMsgInfoActivity.this, "已复制到黏贴板");
                    } else if (pos == 1) {
                        // 删除 
                    	YBT_SquareCommentDeleteRequest request=new YBT_SquareCommentDeleteRequest(CALLID_REPLY_DELETE, reply.replyId);
                    	// The response is handled under CALLID_REPLY_DELETE, which refreshes the
                    	// details and shows a confirmation on success.
                    	SendRequets(request, "post", false);
                    }
                    break;
                default:
                    break;
                }

            }
        }, new String[] {"复制", "删除" }).showDialog(this);
    }
    
    /**
     * 点击他人的评论条目后
     * @param reply
     */
    private void doOthersReplyChick(final ReplyBean reply) {
        // For another user's reply, index 0 stores that reply as the reply target and opens the
        // comment dialog, index 1 opens a complaint carrying both the post and reply ids, and what
        // 2 shows the keyboard.
        new AlertDialogForItems(new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    break;
                case 1:
                    int pos = msg.getData().getInt("pos");
                    if (pos == 0) {
                        // 回复XXX
                        // 回复评论的parentId。如果是0，则是为此贴子评论；不等于0，则为回复别人的评论
                        parentId = reply.replyId;
                        // 给谁回复评论
                        toPersonName = reply.replyName;
                        editCommentDialog(toPersonName);                        
                    } else if (pos == 1) {
                        // 投诉
                        Intent intent = new Intent(SquareMsgInfoActivity.this,TopicMsgComplainActivity.class);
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
        }, new String[] {"评论", "投诉"}).showDialog(this);
        

    }
    
    /**
     * The response only triggers a refresh of the details; the local counters were already changed
     * by the caller.
     */
    public void addTopicMsgZan(String msgId) {
    	YBT_TopicMsgZanAddRequest request=new YBT_TopicMsgZanAddRequest(CALLID_TOPIC_MSG_ZAN_ADD);
    	request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}
    
    public void cancelTopicMsgZan(String msgId) {
    	YBT_TopicMsgZanCancelRequest request=new YBT_TopicMsgZanCancelRequest(CALLID_TOPIC_MSG_ZAN_CANCEL);
    	request.setMsgId(msgId);
		SendRequets(request, "post", false);
	}
    /**
     * 将评论的内容和点赞人员以评论/点赞的格式显示
     * @param item	TopicMessage对象
     */
	private void commentToLayout(TopicMessage item){
    	// Both counts stay 0 unless at least one list has entries. Example: three replies and no
    	// likes give the titles "评论(3)" and "点赞(0)".
    	int zanNum = 0;
		int commentNum = 0;
		// 重新添加
		pager.removeAllViewsInLayout(); // pager清空
		tab_layout.removeAllTabs(); // tab清空
		TopicMessage data = item;

		if ((data.zans != null && data.zans.size() > 0)
				|| (data.replyList != null && data.replyList.size() > 0)) {
			commentNum = data.replyList != null ? data.replyList.size() : 0;

			zanNum = data.zans != null ? data.zans.size() : 0;
		}
		numbers.clear();
		numbers.add("评论(" + commentNum + ")");
		numbers.add("点赞(" + zanNum + ")");
		tab_layout.addTab(tab_layout.newTab().setText(numbers.get(0)));
		tab_layout.addTab(tab_layout.newTab().setText(numbers.get(1)));
		// 点赞和评论两个fragment
		fragmentsList.clear();
		// New fragments are made from the post data on each redraw, and the shared list is
		// refilled in place.
		SquareDetailCommenFragment fragment0 = SquareDetailCommenFragment.newInstance(data);
		
		fragmentsList.add(fragment0);
		SquareDetailZanFragment fragment1 = SquareDetailZanFragment.newInstance(data);

		fragmentsList.add(fragment1);
		// The first call attaches the adapter and links the tabs to the pager; later calls only
		// notify the existing adapter, which was given the refilled lists.
		if (fragmentAdapter == null) {
			fragmentAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(),fragmentsList, numbers);
			pager.setAdapter(fragmentAdapter);
			tab_layout.setupWithViewPager(pager);
			tab_layout.setTabsFromPagerAdapter(fragmentAdapter);
		} else {
			fragmentAdapter.notifyDataSetChanged();
		}
	
    }

    /**
     * 给评论弹窗
     */
    @SuppressWarnings("deprecation")
	private void editCommentDialog(String name) {
		// Bottom-anchored input dialog; the hint shows "回复" plus the name when replying to
		// someone, otherwise "评论".
		final Dialog photoDialog = new Dialog(activity, R.style.MyDialog2);
		Window dialogWindow = photoDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.mystyle3);
		View v = activity.getLayoutInflater().inflate(
				R.layout.classzone_detail_comment_dialog, null);
	  
		final EmoticonsEditText bottomEd = (EmoticonsEditText)v.findViewById(R.id.detail_classzone_bottom_ed);
		final TextView number = (TextView) v.findViewById(R.id.detail_classzone_comment_number);// 评论字数
		final Button emoteBtn = (Button) v.findViewById(R.id.detail_classzone_bottom_emote);// 表情
		final Button keyboardBtn = (Button) v.findViewById(R.id.detail_classzone_bottom_keyboard);// 键盘
		final TextView sendBtn = (TextView) v.findViewById(R.id.detail_classzone_bottom_send);// 发送
		final EmoteInputView mEmoteInputView = (EmoteInputView) v
				.findViewById(R.id.detail_classzone_bottom_emoteview);// 表情框
		mEmoteInputView.setEditText(bottomEd);
		if (!TextUtils.isEmpty(name)) {
			bottomEd.setHint("回复" + name);
		} else {
			bottomEd.setHint("评论");
		}
		// 弹起软键盘
		popupInputMethodWindow();
		sendBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks the network first, so an offline tap keeps the typed text and the open
				// dialog.
				if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {
					ShowMsg.alertCommonText(SquareMsgInfoActivity.this,
							"无法连接到网络，请检查网络连接后重试");
					return;
				}
				// A missing post or a post id of "0" blocks commenting, and the "still sending"
				// alert is shown instead.
				if (topicMessage != null && !topicMessage.msgId.equals("0")) {
					// The 140 limit is checked here, before the 200 shown in the counter: at 150
					// characters the counter reads "150/200" and sending is still enabled, but
					// this check stops the send.
					if (bottomEd.getText().toString().length() > 140) {
						ShowMsg.alertCommonText(SquareMsgInfoActivity.this, "评论字数应在140字以内");
						return;
					}
					// The text goes to handler message 0, which calls onSendReply after this click
					// returns; the field and emoji panel are reset, and dismissing fires message 1
					// to hide the keyboard.
					Message msg = new Message();
					msg.what = 0;
					Bundle bundle = new Bundle();
					bundle.putString("content", bottomEd.getText().toString());
					msg.setData(bundle);
					handler.sendMessage(msg);
					bottomEd.setText("");
					bottomEd.setHint("评论");
					emoteBtn.setVisibility(View.VISIBLE);
					keyboardBtn.setVisibility(View.GONE);
					mEmoteInputView.setVisibility(View.GONE);
					photoDialog.dismiss();
				} else {
					ShowMsg.alertCommonText(SquareMsgInfoActivity.this,"动态正在发送，不能评论");
				}
			}
		});
		emoteBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示表情布局
				emoteBtn.setVisibility(View.GONE);
				keyboardBtn.setVisibility(View.VISIBLE);
				mEmoteInputView.setVisibility(View.VISIBLE);
				// Opening the emoji panel hides the soft keyboard for the edit field's window.
				hideSoftInput(bottomEd.getWindowToken());
			}

		});
		keyboardBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				emoteBtn.setVisibility(View.VISIBLE);
				keyboardBtn.setVisibility(View.GONE);
				mEmoteInputView.setVisibility(View.GONE);
				// Message 2 toggles the soft keyboard back on through showKeyBoard.
				handler.obtainMessage(2).sendToTarget();
			}
		});
		bottomEd.addTextChangedListener(new TextWatcher() {
			  
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String comment = s.toString();

				// An empty field disables send; any non-empty text enables it, and 200 or more
				// characters also shows an alert on every change.
				if (comment.length() <= 0) {
					sendBtn.setEnabled(false);
				} else if (comment.length() < 200) {
					sendBtn.setEnabled(true);
				} else {
					sendBtn.setEnabled(true);
					ShowMsg.alertCommonText(SquareMsgInfoActivity.this, "评论不能超过200字");
				}

				number.setText(comment.length()+"/200");
			}
		});

		photoDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Hides the keyboard through handler message 1 however the dialog closes,
				// including a tap outside it.
				handler.obtainMessage(1).sendToTarget();
			}
		});
		photoDialog.setContentView(v);
		photoDialog.setCanceledOnTouchOutside(true);// 设置弹窗外点击是否有效
		photoDialog.show();

		// 调整dialog背景大小
		Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = photoDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// Sets the dialog to the full display width after show, when the window attributes are in
		// use.
		p.width = d.getWidth();// 弹窗宽度与屏幕宽度一致
		photoDialog.getWindow().setAttributes(p); // 设置生效

	}
	
	private void hideSoftInput(IBinder binder) {
		// A null token means the view is not attached to a window, so there is nothing to hide.
		if (binder != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(binder,
							InputMethodManager.RESULT_SHOWN);
		}
	}
   
	public void popupInputMethodWindow() {
		// Posted with a 100 ms delay, so it runs after the calling code, including the dialog's
		// show call, has finished.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyBoard();
			}
		}, 100);
	}
	/***
	 * 输入法开
	 */
	private void showKeyBoard() {
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput switches the keyboard state: it shows the keyboard when hidden and hides
		// it when shown.
		inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/***
	 * 输入法关
	 * 
	 * @return 是否成功隐藏
	 */
	private boolean hideKeyBoard() {
		try {
			InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view has focus; the resulting
			// NullPointerException is caught and reported as false.
			inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		} catch (NullPointerException e) {
			return false;
		}

	}

    /**
     * 处理发送评论及软键盘的显示与隐藏
     */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 sends the bundled comment, 1 hides the keyboard, 2 shows it, and 3 does
			// nothing.
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				String content = bundle.getString("content");
				onSendReply(content);
				break;
			case 1:
				KeyBoardCancle();
				break;
			case 2:
				showKeyBoard();
				break;
			case 3:
				break;
			}

		}

	};

	public void KeyBoardCancle() {
		// peekDecorView returns null if the window's decor has not been created yet, and then
		// nothing is hidden.
		View view = getWindow().peekDecorView();// 用来获取要隐藏输入法的view的WindowToken
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
    /**
     * 按所有子项的高度设置ListView的高度
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Measures each row without constraints and adds the dividers between rows. Example: three
        // rows of 50px with 2px dividers give 150 + 2*2 = 154.
        if (null == listView)
            return;
        ListAdapter listAdapter = listView.getAdapter();
        if (null == listAdapter)
            return;
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View v = listAdapter.getView(i, null, listView);
            v.measure(0, 0);
            totalHeight += v.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /***
     * 接口回调处理：点击具体评论后操作
     */
    @Override
    public void onItemClickCommentListener(ReplyBean item){       
        // Compares the reply author with the logged-in account: own replies get the copy and
        // delete menu, others get the reply and complaint menu.
        if (item.creatorId.equals(UserMethod.getLoginUser().account_id)) {
            // 对我操作权限
            doMyReplyChick(item);
        } else {             
            // 对他人的操作权限
            doOthersReplyChick(item);
        }
    }

}

/*
 * Adapts a list of class-zone posts to a RecyclerView with a cover header at adapter position 0,
 * one row per post after it, and an optional loading footer. onBindViewHolder fills each row from
 * its ClasszoneMessage and forwards user actions (re-upload, approve, comment, delete comment,
 * load more) to the ClasszoneFunctionListener, passing list indices, which are adapter positions
 * minus one. The header binding reads offline messages from the local database and drives an
 * upload progress animation through the shared mHandler and progresssize fields. Share and comment
 * dialogs are built on the context, which the code casts to Activity, so the adapter must be
 * created with an Activity.
 */
package cn.dortanor.ybt.classzone.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.VideoPlayActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.CONTENT_TYPE;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.MESSAGE_TYPE;
import cn.dortanor.ybt.classzone.activity.ClassszoneOfflineMessageActivity;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgApproval;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.classzone.util.PowerUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.view.dialog.ClasszoneCommentDialog;
import cn.dortanor.ybt.view.dialog.ClasszoneShareDialog;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.push.igetui.PushXmlHandler.ItemStruct;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.priraren.framework.view.image.CircleImageView;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.widget.NineGridlayout.NineGridlayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ClasszoneAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * A post body taller than this many lines is collapsed and the expand toggle is shown; the
	 * toggle switches between this limit and the full line count.
	 */
	private final static int CONTENT_MAX_LINES = 6;
	/**
	 * View type constants returned by getItemViewType and checked again in onCreateViewHolder.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_FOOTER = 2;
    /**
     * Implemented by the host screen; every position argument the adapter passes is an index into
     * list, not an adapter position.
     */
    public static interface ClasszoneFunctionListener {
		public void classzoneOfflineResned(int position);

		public void refreshClassUnitList();
		public void deleteOfflineClasszoneMsg(String msgId, int position);
		public void doLoadMore();
		public void refreshTitleTv(String str);
		public void addZanClasszoneMsg(int msgId, int position);
		public void addCommentClasszoneMsg(int msgId, int position, int replyId, String name);
		public void deleteClasszoneMsg(int msgId, int position);
		public void showUpdateCoverChange();
		public void hideComment();
		public void cancelZanClasszoneMsg(int zanId, int position);
		public void deleteCommentClasszoneMsg(int replyId, int position);
	}
	
	
	private Context context;
	private List<ClasszoneMessage> list;
	private YBT_UnitListResponse.UnitList_Unit unit;
	private Map<Integer, YBT_UnitListResponse.UnitList_Unit> map;
	private ClasszoneFunctionListener listener;

	/**
	 * When true, getItemCount reserves one extra slot at the end, which is the only way a footer
	 * row, and with it doLoadMore, can appear.
	 */
	private boolean isLoadMore = false;
	
	int qid = 0;
	/**
	 * list is kept by reference, so the caller can change it and call notifyDataSetChanged; unit
	 * may be null, in which case the header asks the listener to refresh the unit list.
	 */
	public ClasszoneAdapter3(Context context, List<ClasszoneMessage> list,YBT_UnitListResponse.UnitList_Unit unit,ClasszoneFunctionListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		this.unit = unit;
		qid = SharePrefUtil.getShareIntData("classzoneId");
	}
	
	/**
	 * Call notifyDataSetChanged afterwards so the footer slot is added or removed.
	 */
	public void LoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	@Override
	public int getItemCount() {
		// One slot for the header plus the posts, plus the footer when loading more; with 3 posts
		// that is 4, or 5 with isLoadMore.
		return isLoadMore ? list.size() + 2 : list.size() + 1;
	}
	
	@Override
    public int getItemViewType(int position) {
        // With 3 posts, position 0 is the header, 1 to 3 are posts and 4 is the footer; position 4
        // only exists when isLoadMore adds it to the count.
        return position == 0 ? TYPE_HEADER : (position == list.size() + 1 ? TYPE_FOOTER : TYPE_ITEM);
    }

	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Rows are inflated with no parent, so their layout XML root params are dropped;
		// FooterHolder sets its own params for that reason.
		return viewType == TYPE_HEADER ? new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.classzone_msg_adapter_viewsub_top, null)) 
				: (viewType == TYPE_ITEM ? new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classzone_adapter, null)) 
				: (viewType == TYPE_FOOTER ? new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classzone_adapter_progressbar, null)) : null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof HeaderHolder) {
			final HeaderHolder h = (HeaderHolder) holder;
			if(unit!=null){
				h.nameTv.setText(unit.unit_name);
				// The title is pushed to the host on every header bind, not only when the unit
				// changes.
				listener.refreshTitleTv(unit.unit_name);
				// A cover id of zero or less means no cover was uploaded, so a bundled default
				// image is shown instead of a server fetch.
				if (unit.coverPicId <= 0) {
					h.logoIv.setImageResource(R.drawable.classzone_cover_default);
				}else{
					Picasso.with(context)
					.load(Constansss.METHOD_CLASSZONE_FILE_GET_L
					+ unit.coverPicId)
					.placeholder(R.color.defalt_pic_color)
					.error(R.color.defalt_pic_color)
					.into(h.logoIv);
				}
				
				// The upload strip starts hidden on each bind; handleCover shows it again only in
				// the all-failed case.
				h.uploadLayout.setVisibility(View.GONE);
				handleCover(h);
			}else{
				listener.refreshClassUnitList();
			}
		}else if (holder instanceof FooterHolder){
			// Binding the footer is the load-more trigger: as soon as it scrolls into view the
			// host is asked for the next page.
			listener.doLoadMore();
		}else if (holder instanceof ItemHolder) {
			final ItemHolder h = (ItemHolder) holder;
			// Subtract one because the header occupies adapter position 0.
			final ClasszoneMessage msg = list.get(position -1);
			// States 1 and 2 show the creation time as plain text; any other state is treated as a
			// failed upload and the time field becomes a tappable re-upload button.
			if (msg.state == 1 || msg.state ==2) {
				h.timeTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
				h.timeTv.setTextColor(context.getResources().getColor(R.color.txt_notice));
				if (msg.msg.createdate != null) {
					h.timeTv.setText(TimeUtil.messageMainShowDate(msg.msg.createdate, TimeUtil.StringToTimestamp(msg.msg.createdate)));
				}
				// The listener is cleared because a recycled holder may still carry the re-upload
				// listener from a failed post.
				h.timeTv.setOnClickListener(null);
			}else {
				h.timeTv.setBackgroundColor(context.getResources().getColor(R.color.classzone_upload_text_color));
				h.timeTv.setTextColor(context.getResources().getColor(R.color.white));
				h.timeTv.setText("重新上传");
				h.timeTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Re-upload is refused with a message when there is no network, so the
						// host only gets resend requests it can try to send.
						if (!NetworkProber.isNetworkAvailable(context)) {
							ShowMsg.alertCommonText((Activity)context, "无法连接到网络，请检查网络连接后重试");
						}else {
							listener.classzoneOfflineResned(position-1);
						}
					}
				});
			}
			h.nameTv.setText(msg.msg.personName);
			
			// Type 0 and all other user types get different name colors.
			if (msg.jxlxUserType == 0) {
				h.nameTv.setTextColor(Color.parseColor("#ff9900"));
			}else {
				h.nameTv.setTextColor(Color.parseColor("#4f977b"));
			}
			
			Picasso.with(context)
			.load(msg.u_headportrait)
			.placeholder(R.drawable.face)
			.into(h.headerIv);
			if (msg.isClassTeacher == 1) {
				h.item_classzone_master_icon.setVisibility(View.VISIBLE); 
			}else {
				h.item_classzone_master_icon.setVisibility(View.GONE); 
			}
			
			// An empty body hides both the text and the toggle, so a recycled row does not keep
			// the previous post's text.
			if (TextUtils.isEmpty(msg.msg.content)) {
				h.contentTv.setText(msg.msg.content);
				h.contentFullTv.setText("全文");
				h.contentFullTv.setVisibility(View.GONE);
				h.contentTv.setVisibility(View.GONE);
			}else{
				h.contentTv.setText(msg.msg.content);
				h.contentTv.setVisibility(View.VISIBLE);
				// getLineCount is only valid after layout, so the check is posted to run once the
				// text view has been measured with the new text.
				h.contentTv.post(new Runnable() {
					@Override
					public void run() {
						((Activity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// For example, 10 lines clamps to 6 and shows the toggle; 4 lines
								// leaves the text alone and hides the toggle.
								if (h.contentTv.getLineCount() > CONTENT_MAX_LINES) {
									h.contentTv.setMaxLines(CONTENT_MAX_LINES);
									h.contentFullTv.setText("全文");
									h.contentFullTv.setVisibility(View.VISIBLE);
								}else {
									h.contentFullTv.setText("全文");
									h.contentFullTv.setVisibility(View.GONE);
								}
							}
						});
					}
				});
			}
			h.contentFullTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle state is kept only in its label: the collapsed label means expand
					// to all lines, anything else collapses back to CONTENT_MAX_LINES.
					if ("全文".equals(h.contentFullTv.getText().toString().trim())) {
						h.contentTv.setMaxLines(h.contentTv.getLineCount());
						h.contentFullTv.setText("收起");
					}else {
						h.contentTv.setMaxLines(CONTENT_MAX_LINES);
						h.contentFullTv.setText("全文");
					}
				}
			});
			h.rootView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// A long press on the row opens the share dialog only for text and shared-link
					// posts; other types return true, consuming the press without a dialog.
					if ("text".equals(msg.msg.MsgType)) {
						ChatMessageBean mMsg = new ChatMessageBean();
						mMsg.setContent(msg.msg.content);
						mMsg.setContentType(CONTENT_TYPE.TEXT);
						showShareDialog(mMsg);
					} else if ("shareurl".equals(msg.msg.MsgType)) {
						ChatMessageBean mMsg = new ChatMessageBean();
						// Shared-link posts are expected to carry at least one entry in shares;
						// only the first entry is used here and in the share card below.
						ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);		
						mMsg.setMessageId(null);
						mMsg.setSERVER_ID(null);
						mMsg.setContentType(CONTENT_TYPE.QINZILIST);
						mMsg.setMessageType(MESSAGE_TYPE.RECEIVER);
						mMsg.setTransmitContent(new Gson().toJson(item));
						showShareDialog(mMsg);
					} else {
						return true;
					}
					return false;
				}
			});
			
			
			h.rootView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.hideComment();
				}
			});
			
			// The image grid gets both the file list and the whole message; it is hidden when
			// there are no files.
			if (msg.msg.files != null && msg.msg.files.size()>0) {
				h.nineGridlayout.setImagesData(msg.msg.files,msg);
				h.nineGridlayout.setVisibility(View.VISIBLE);
			}else{
				h.nineGridlayout.setVisibility(View.GONE);
			}
			
			if ("shareurl".equals(msg.msg.MsgType)) {
				h.shareLayout.setVisibility(View.VISIBLE);
				h.shareTtileTv.setText(msg.msg.shares.get(0).Title);
				
				if (!TextUtils.isEmpty(msg.msg.shares.get(0).PicUrl)) {
					Picasso.with(context).load(msg.msg.shares.get(0).PicUrl).placeholder(R.color.defalt_pic_color).error(R.color.defalt_pic_color).into(h.shareIv);
				}else{
					Picasso.with(context).load(R.drawable.ic_null_url_link).placeholder(R.color.defalt_pic_color).error(R.color.defalt_pic_color).into(h.shareIv);
				}
				h.shareLayout.setTag(position);
				h.shareLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(context, FirstParentsNewsInfoActivity.class);
						ClasszoneMessageXmlHandler.ItemStruct item1 = msg.msg.shares.get(0);
						// The article screen takes the push-handler ItemStruct type, so the fields
						// of the class-zone share item are copied into one field by field.
						ItemStruct item = new ItemStruct();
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
						mMsg.setContentType(CONTENT_TYPE.TRANSMITFIRSTPARENTS);
						mMsg.setTransmitContent(new Gson().toJson(item));
						mMsg.setContent(new Gson().toJson(item));
						// The same item goes as JSON into both the transmit content and the
						// content of the ChatMessageBean, tagged with the poster's name and
						// creator id.
						intent.putExtra("transmitdata", mMsg);
						
						context.startActivity(intent);
					}
				});
				h.shareLayout.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);                       
                        mMsg.setMessageId(null);
                        mMsg.setSERVER_ID(null);
                        mMsg.setContentType(CONTENT_TYPE.QINZILIST);
                        mMsg.setMessageType(MESSAGE_TYPE.RECEIVER);
                        mMsg.setTransmitContent(new Gson().toJson(item));
                        showShareDialog(mMsg);
                        return false;
                    }
                });
			}else {
				h.shareLayout.setVisibility(View.GONE);
			}
			
			if ("video".equals(msg.msg.MsgType)) {
				final ClasszoneMsgVideo msgVideo = msg.msg.msgVideo;
				h.videoViewLayout.setVisibility(View.VISIBLE);
				if (msgVideo !=null) {
					// A FileUrl containing a local storage path segment is a video still on this
					// device, so its thumbnail is pulled from the file; other URLs use the server
					// thumbnail.
					if (msgVideo.FileUrl.contains("storage/") || msgVideo.FileUrl.contains("sdcard/") || msgVideo.FileUrl.contains("mnt/")) {
						// This decodes a frame synchronously on the bind path, so scrolling over
						// local videos pays that cost each time the row binds.
						h.videoThumbIv.setImageBitmap(getVideoThumbnail(msgVideo.FileUrl));
					}else{
						Picasso.with(context).load(msgVideo.ThumbUrl).placeholder(R.color.defalt_pic_color).into(h.videoThumbIv);
					}
					// The play button and the whole video area both open the player with the same
					// FileUrl, local path or remote URL.
					h.videoPlayBtn.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, VideoPlayActivity.class);
							intent.putExtra("videoPath", msgVideo.FileUrl);
							context.startActivity(intent);
						}
					});
					
					
					h.videoViewLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, VideoPlayActivity.class);
							intent.putExtra("videoPath", msgVideo.FileUrl);
							context.startActivity(intent);
						}
					});
				}
			}else {
				h.videoViewLayout.setVisibility(View.GONE);
			}
			
			// The button tag records whether the current account has already approved, and the
			// click handler reads it to pick add or cancel.
			if (isApproved(msg)) {
				h.zanBtn.setTag(1);
				h.zanBtn.setImageResource(R.drawable.classzone_icon_approve_yes);
			}else {
				h.zanBtn.setTag(0);
				h.zanBtn.setImageResource(R.drawable.classzone_icon_approve_no);
			}
			h.zanBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adding is optimistic: an approval for the stored account id and name goes
					// into msg.zans first, the list is redrawn, and then the host is told to send
					// it.
					if ((int)h.zanBtn.getTag() == 0) {
						if (msg.zans == null) {
							msg.zans = new ArrayList<ClasszoneMsgApproval>();
						}
						ClasszoneMsgApproval zan = new ClasszoneMsgApproval();
						zan.msgId = msg.msg.msgId;
						zan.qid = msg.msg.qid;
						zan.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
						zan.personName = SharePrefUtil.getShareStringData("classzone_personName");
						msg.zans.add(zan);
						notifyDataSetChanged();
						listener.addZanClasszoneMsg(msg.msg.msgId, position-1);
					}else {
						//取消赞
						int zanId = cancelZanId(msg.zans);
						// cancelZanId gives -1 when no approval by this account is found; any id
						// of zero or less shows an error instead of calling the host.
						if (zanId <=0) {
							ShowMsg.alertCommonText((Activity)context, "无法取消赞");
						}else {
							listener.cancelZanClasszoneMsg(zanId, position-1);
						}
					}
				}
			});
			
			// Commenting is offered only when a unit is loaded and its replyPower is positive.
			if (unit!=null && unit.replyPower > 0) {
				h.commentBtn.setVisibility(View.VISIBLE);
			}else {
				h.commentBtn.setVisibility(View.GONE);
			}
			
			h.commentBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.addCommentClasszoneMsg(msg.msg.msgId, position-1, 0, "");
				}
			});
			
			// The approval and comment block is shown when either list has entries, and each part
			// is then shown or hidden on its own.
			if ((msg.zans != null && msg.zans.size() >0) 
					|| (msg.replies != null && msg.replies.size() >0)){
				h.zanCommentLayout.setVisibility(View.VISIBLE);
			}else {
				h.zanCommentLayout.setVisibility(View.GONE);
			}
			if (msg.zans != null && msg.zans.size() >0) {
				// Names are joined with a trailing space, so approvals by A and B show as "A B ".
				StringBuffer personNames = new StringBuffer();
				for (ClasszoneMsgApproval approval :msg.zans) {
					personNames.append(approval.personName).append(" ");
				}
				h.zanShowTv.setText(personNames);
				h.zanShowTv.setVisibility(View.VISIBLE);
			}else{
				h.zanShowTv.setVisibility(View.GONE);
			}
			if (msg.replies != null && msg.replies.size() >0) {
				commentToLayout(context, msg.replies, h.commentLayout, position-1);
				h.commentLayout.setVisibility(View.VISIBLE);
			}else{
				h.commentLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Compares each approval's creatorId with the account id stored in shared preferences; a null
	 * list or no match gives false.
	 */
	private boolean isApproved(ClasszoneMessage msg) {
		boolean approved = false;
		if (msg.zans != null) {
			for (ClasszoneMsgApproval approval :msg.zans) {
				if (approval.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
					approved = true;
					break;
				}
			}
		}else {
			return false;
		}
		return approved;
	}
	
	/**
	 * Returns the zanId of the first approval made by the stored account, or -1 when none matches.
	 * The caller only reaches this when isApproved was true, so the list is not null here.
	 */
	private int cancelZanId(List<ClasszoneMsgApproval> list) {
		int zanId = -1;
		for (ClasszoneMsgApproval zan :list) {
			if (zan.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
				zanId = zan.zanId;
				break;
			}
		}
		return zanId;
	}
	
	
	/**
	 * position is the message's list index and is passed unchanged to the reply and delete
	 * callbacks.
	 */
	private void commentToLayout(Context context,List<ClasszoneMsgCommentary> list,LinearLayout layout,final int position){
		// Rows are rebuilt from scratch on each bind because the layout belongs to a recycled
		// holder and may hold another post's comments.
		layout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			final ClasszoneMsgCommentary commentary = list.get(i);
			View view = LayoutInflater.from(context).inflate(R.layout.layout_classzone_comment_item, null);
			EmoticonsTextView textView = (EmoticonsTextView) view.findViewById(R.id.widget_emoticonsTextView);
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			SpannableString ss1 = new SpannableString(commentary.personName);
			ss1.setSpan(
					new TextAppearanceSpan(context,
							R.style.classzone_comment_name), 0,
							ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(ss1);
			
			// With personName A, toPersonName B and content hi, the row reads A, the reply marker,
			// B, then ": hi", with both names styled by classzone_comment_name.
			if (!TextUtils.isEmpty(commentary.toPersonName)) {
				ssb.append("回复");
				SpannableString ss2 = new SpannableString(
						commentary.toPersonName);
				ss2.setSpan(
						new TextAppearanceSpan(context,
								R.style.classzone_comment_name), 0,
						ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.append(ss2);
			}
			ssb.append(": "+commentary.content);
			textView.setText(ssb);
			
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping one of the current account's own comments opens the copy and delete
					// dialog; tapping anyone else's opens a reply to that person with the
					// comment's replyId.
					if (commentary.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
						showDelClasszoneMsgDialog(commentary,position);
					}else {
						listener.addCommentClasszoneMsg(commentary.msgId, position, commentary.replyId, commentary.personName);
					}
					
				}
			});
			layout.addView(view);
		}
	
	}
	
	
	
	/**
	 * Binds the header's offline-upload status from the local database for the classzone id in
	 * shared preferences.
	 */
	private void handleCover(final HeaderHolder holder) {
		// Clearing the old handler first stops ticks queued by a previous bind from driving a
		// progress bar that may now belong to another bind.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		List<ClasszoneMessage> offlineList = ClasszoneDbUtil.getOfflineClasszoneMessages(this.context,SharePrefUtil.getShareIntData("classzoneId")+"");
		int size = offlineList.size();
		String stateText = "";
		if (size > 0) {
			holder.uploadLayout.setVisibility(View.GONE);
			int sendingsize = 0;
			
			for(int i=0;i<offlineList.size();i++){
				// State 2 is counted as still uploading; if any post is uploading, the uploading
				// text and animation are used instead of the failure text.
				if(offlineList.get(i).state==2){
					sendingsize++;
				}
			}
			
			if (sendingsize > 0) {
				stateText = sendingsize+"条内容正在上传";
				holder.errorIv.setVisibility(View.GONE);
				// The bar starts at 5 and the handler adds 1 every 100 ms, so it reaches 100 after
				// about 9.5 seconds and then wraps to 0.
				progresssize=5;
				holder.progressBar.setProgress(progresssize);
				
				mHandler=null;
				// The tick reads the mHandler field rather than itself. Ticks queued by an
				// earlier bind are removed at the start of handleCover, and
				// removeMessages(0) before each repost keeps at most one tick queued on the
				// current handler. Ticking stops once the activity is finishing.
				mHandler=new Handler(){
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 0:
							if (((Activity) context).isFinishing()) {
								break;
							}
							if(holder.progressBar.getProgress()<100){
								progresssize++;
								holder.progressBar.setProgress(progresssize);
							}else{
								progresssize=0;
								holder.progressBar.setProgress(progresssize);
							}
							
							mHandler.removeMessages(0);
							mHandler.sendEmptyMessageDelayed(0, 100);
							break;
					}
					};
				};
				mHandler.sendEmptyMessageDelayed(0, 100);
			}else {
				// No post is in state 2, so every offline post is counted as failed and the strip
				// opens the offline message queue when tapped.
				holder.uploadLayout.setVisibility(View.VISIBLE);
				holder.errorIv.setVisibility(View.VISIBLE);
				stateText = size+"条内容上传失败，点击进入上传队列";
				holder.progressBar.setProgress(0);
			}
			holder.stateTv.setText(stateText);
			holder.uploadLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent0 = new Intent(context, ClassszoneOfflineMessageActivity.class);
					context.startActivity(intent0);
				}
			});
		}else{
			holder.uploadLayout.setVisibility(View.GONE);
		}
		
		// The cover is only tappable for users with setting power; otherwise no listener is
		// attached here.
		if (PowerUtil.haveSettingPower()) {
			holder.logoIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					listener.showUpdateCoverChange();
				}
			});
		}
	}
	
	/**
	 * Holds the header views: cover image, class name, and the offline upload strip with its
	 * progress bar, error icon and status text.
	 */
	private class HeaderHolder extends RecyclerView.ViewHolder{
		ImageView logoIv;
		TextView nameTv;	
		RelativeLayout uploadLayout;
		ProgressBar progressBar;
		ImageView errorIv;
		TextView stateTv;
		public HeaderHolder(View itemView) {
			super(itemView);
			logoIv = (ImageView) itemView.findViewById(R.id.iv_classzone_logo);
			nameTv = (TextView) itemView.findViewById(R.id.tv_classzone_name);
			uploadLayout = (RelativeLayout) itemView.findViewById(R.id.upload_ll);
			progressBar = (ProgressBar) itemView.findViewById(R.id.classzone_progress);
			errorIv = (ImageView) itemView.findViewById(R.id.class_zone_upload_error);
			stateTv = (TextView) itemView.findViewById(R.id.tv_classzone_state);
		}
	}
	
	private class FooterHolder extends RecyclerView.ViewHolder{
		public FooterHolder(View itemView) {
			super(itemView);
			// The footer was inflated without a parent, so it is given match-parent params to fill
			// the width of the list.
			itemView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
	
	/**
	 * Caches every view a post row binds so onBindViewHolder does not look them up again.
	 */
	private class ItemHolder extends RecyclerView.ViewHolder{
		CircleImageView headerIv;
		TextView nameTv;
		TextView contentTv;
		TextView contentFullTv;
		RelativeLayout shareLayout;
		ImageView shareIv;
		TextView shareTtileTv;
		NineGridlayout nineGridlayout;
		TextView timeTv;
		ImageButton zanBtn;
		ImageButton commentBtn;
		FrameLayout videoViewLayout;
		ImageView videoThumbIv;
		Button videoPlayBtn;
		LinearLayout zanCommentLayout;
		TextView zanShowTv;
		LinearLayout commentLayout;
		RelativeLayout rootView;
		ImageView item_classzone_master_icon;
		
		public ItemHolder(View itemView) {
			super(itemView);
			headerIv = (CircleImageView) itemView.findViewById(R.id.item_classzone_head_iv);
			nameTv = (TextView) itemView.findViewById(R.id.item_classzone_name_tv);
			contentTv = (TextView) itemView.findViewById(R.id.item_classzone_content_tv);
			contentFullTv = (TextView) itemView.findViewById(R.id.item_classzone_content_full);
			shareLayout = (RelativeLayout) itemView.findViewById(R.id.item_classzone_share_layout);
			shareIv = (ImageView) itemView.findViewById(R.id.share_image);
            shareTtileTv = (TextView) itemView.findViewById(R.id.share_title);
            nineGridlayout = (NineGridlayout) itemView.findViewById(R.id.item_classzone_nineGridlayout);
            timeTv = (TextView) itemView.findViewById(R.id.item_classzone_datetime);
			zanBtn = (ImageButton) itemView.findViewById(R.id.item_classzone_zan_btn);
			commentBtn = (ImageButton) itemView.findViewById(R.id.item_classzone_comment_btn);
			videoViewLayout = (FrameLayout)itemView.findViewById(R.id.item_classzone_video_view_layout);
			videoThumbIv = (ImageView) itemView.findViewById(R.id.item_classzone_video_thumb_iv);
			videoPlayBtn = (Button) itemView.findViewById(R.id.item_classzone_video_play_btn);
			zanCommentLayout = (LinearLayout) itemView.findViewById(R.id.item_classzone_zan_comment_layout);
			zanShowTv = (TextView) itemView.findViewById(R.id.item_classzone_zan_tv);
			commentLayout = (LinearLayout) itemView.findViewById(R.id.item_classzone_comments_layout);
			rootView = (RelativeLayout) itemView.findViewById(R.id.item_classzone_rootview);
			item_classzone_master_icon= (ImageView) itemView.findViewById(R.id.item_classzone_master_icon);
		}
	}
	
	
	/**
	 * Dialog for one of the user's own comments, offering copy and delete; delete passes the
	 * comment's replyId and the message's list index to the host.
	 */
	private void showDelClasszoneMsgDialog(final ClasszoneMsgCommentary msg,final int position) {
		final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog(context, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		@SuppressWarnings("static-access")
		WindowManager mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_classzone_comment_copy:
						// Above Honeycomb the content ClipboardManager is used; on older systems
						// the text ClipboardManager from the same service is used.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
							ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
							cmb.setText(msg.content);
						}else {
							android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
							cmb.setText(msg.content);
						}
						ShowMsg.alertCommonText((Activity)context, "已复制到黏贴板");
						dialog.dismiss();
						break;
					case R.id.widget_classzone_comment_delete:
						listener.deleteCommentClasszoneMsg(msg.replyId, position);
						dialog.dismiss();
						break;
				}
			}
		});
	}
	
	
	/**
	 * Offers forwarding to chat or to an announcement; the message is handed over with setData
	 * after show.
	 */
	private void showShareDialog(final ChatMessageBean mMsg) {
        String[] arrayData = {"转发到聊天","转发到公告"};
                ClasszoneShareDialog dialog = new ClasszoneShareDialog(context, R.style.popup_dialog_style);
                Window win = dialog.getWindow();
                win.setGravity(Gravity.CENTER);
                @SuppressWarnings("static-access")
                WindowManager mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
                win.setWindowManager(mWindowManager, null, null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.setData(arrayData, "提示", mMsg);
        
    }

    
    /**
     * 获取视频文件截图
     * 
     * @param filePath
     *            视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    public Bitmap getVideoThumbnail(String filePath) {
         // Returns null when the path is rejected, so a bad local path leaves the thumbnail empty
         // instead of throwing.
         Bitmap bitmap = null;
         MediaMetadataRetriever retriever = new MediaMetadataRetriever();
         try {
                  retriever.setDataSource(filePath);
                  // Asks for the frame nearest 1 ms, which is 1000 microseconds, in effect the
                  // first frame.
                  bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
         } catch (IllegalArgumentException e) {
                  e.printStackTrace();
         } finally {
                  // release runs in finally so the retriever is freed on both success and failure,
                  // and its own runtime errors are only logged.
                  try {
                            retriever.release();
                  } catch (RuntimeException e) {
                            e.printStackTrace();
                  }
         }
         return bitmap;
     }

     

    /**
     * Shared by all header binds; handleCover clears and replaces it, and the tick callback reads
     * this field to repost itself.
     */
    Handler mHandler;
    /**
     * Current value of the header progress animation, stepped by mHandler and reset to 5 when an
     * upload starts.
     */
    int progresssize=0;
}

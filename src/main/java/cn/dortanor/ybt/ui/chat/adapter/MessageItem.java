/*
 * Builds and fills one chat list row for each message. getInstance picks a subclass by content
 * type, and init then inflates a send, receive or centered template by message type. init binds
 * the shared views before the subclass adds its own through onInitViews. fillContent then fills
 * the timestamp, the send status, the subclass content and the avatar, in that order. Long-press
 * menus go through AlertDialogForItems, whose chosen label comes back on dialoghandler and is
 * matched as text to copy, forward, resend, favor or share the message, with the work handed to
 * the hosting activity by casting mContext.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.activity.ChatBaseActivity;
import cn.dortanor.ybt.ui.chat.activity.FirstHisMsgActivity;
import cn.dortanor.ybt.ui.chat.activity.FirstParentHomeActivity;
import cn.dortanor.ybt.ui.chat.activity.FirstSettingActivity;
import cn.dortanor.ybt.ui.chat.activity.MemberInfoActivityVersion2;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.user.activity.PersonalInfoActivity;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.view.textView.HandyTextView;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MessageItem {
	protected Context mContext;
	protected View mRootView;
	protected int mBackground;
	
	protected LayoutInflater mInflater;
	protected ChatMessageBean mMsg;
	
	/**
	 * 5*60*1000 = 300,000 ms, or five minutes.
	 */
	private long timeSize = 5*60*1000;
	protected long lasetime;
	
	private RelativeLayout mLayoutTimeStampContainer;
	private HandyTextView  mHtvTimeStampTime;
	private HandyTextView  mHtvTimeStampDistance;
	private RelativeLayout mLayoutLeftContainer;
	private LinearLayout   mLayoutStatus;
	protected  ImageView   mHtvStatus;
	protected LinearLayout mLayoutMessageContainer;
	private LinearLayout   mLayoutRightContainer;
	protected CircleImageView  mIvPhotoView;
	protected TextView   chatname;
	protected TextView   transmitfrom;
	protected ProgressBar sendingstatus;
	TextView tv_send_state;
	public MessageItem(ChatMessageBean msg, Context context) {
		mMsg = msg;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * The object is constructed before init runs, so subclass constructors have set their fields
	 * by the time onInitViews is called. A content type not listed here leaves messageItem null,
	 * so callers must pass one of these types.
	 */
	public static MessageItem getInstance(ChatMessageBean message, Context context) {
		MessageItem messageItem = null;
		switch(message.getContentType()) {
		case TEXT:
			messageItem = new TextMessageItem(message, context);
			break;
		case IMAGE:
			messageItem = new ImageMessageItem(message, context);
			break;
		case MAP:
			messageItem = new MapMessageItem(message, context);
			break;
		case VOICE:
			messageItem = new VoiceMessageItem(message, context);
			break;
		case VIDEO:
			messageItem = new VideoMessageItem(message, context);
			break;
		case QINZITEXT:
			messageItem = new QinZiTextMessageItem(message, context);
			break;
		case QINZILIST:
			messageItem = new QinZiNewsMessageItem(message, context);
			break;
		case ALLNOTICE:
			messageItem = new NoticeTextMessageItem(message, context);
			break;
		case TRANSMITFIRSTPARENTS:
			messageItem = new TransmitFitstparentsMessageItem(message,
					context);
			break;
		}
		messageItem.init(message.getMessageType());
		return messageItem;
	}

	/**
	 * NOTICE leaves mBackground at 0, and setBackgroundResource(0) then clears the container
	 * background; NOTICE also leaves transmitfrom null. A message type matching no case skips
	 * initViews and leaves every view field null.
	 */
	private void init(ChatMessageBean.MESSAGE_TYPE messageType) {
		switch(messageType) {
		case RECEIVER:
			mRootView = mInflater.inflate(R.layout.message_group_receive_template, null);
			mBackground = R.drawable.bg_message_box_receive;
			transmitfrom = (TextView) mRootView.findViewById(R.id.transmitfrom);
			break;
		case SEND:
			mRootView = mInflater.inflate(R.layout.message_group_send_template, null);
			mBackground = R.drawable.bg_message_box_send;
			transmitfrom = (TextView) mRootView.findViewById(R.id.transmitfrom);
			break;
		case NOTICE:
			mRootView = mInflater.inflate(R.layout.message_group_center_template, null);
			break;
		}
		if (mRootView != null) {
			initViews(mRootView);
		}
	}

	protected  void initViews(View convertView) {
		mLayoutTimeStampContainer = (RelativeLayout) convertView.findViewById(R.id.message_layout_timecontainer);
		mHtvTimeStampTime = (HandyTextView) convertView.findViewById(R.id.message_timestamp_htv_time);
		mHtvTimeStampDistance = (HandyTextView) convertView.findViewById(R.id.message_timestamp_htv_distance);
		
		mLayoutLeftContainer = (RelativeLayout) convertView.findViewById(R.id.message_layout_leftcontainer);
		mLayoutStatus = (LinearLayout) convertView.findViewById(R.id.message_layout_status);
		mHtvStatus = (ImageView) convertView.findViewById(R.id.message_htv_status);
		sendingstatus = (ProgressBar) convertView.findViewById(R.id.sendingstatus);
		mLayoutMessageContainer = (LinearLayout) convertView.findViewById(R.id.message_layout_messagecontainer);
		mLayoutMessageContainer.setBackgroundResource(mBackground);
		mLayoutRightContainer = (LinearLayout) convertView.findViewById(R.id.message_layout_rightcontainer);
		mIvPhotoView = (CircleImageView) convertView.findViewById(R.id.message_iv_userphoto);
		chatname = (TextView) convertView.findViewById(R.id.chatname);
		tv_send_state = (TextView) convertView.findViewById(R.id.tv_send_state);
		// Called last because subclasses add their layout to mLayoutMessageContainer, which must
		// already have been found.
		onInitViews();
	}

	public void fillContent() {
		// All four steps share one try block. An exception in one step, such as unparsable content
		// in fillMessage, skips the steps after it and is only printed.
		try {
			fillTimeStamp();
			fillStatus();
			fillMessage();
			fillPhotoView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void fillMessage() {
		onFillMessage();
	}

	
	protected abstract void onInitViews();
	protected abstract void onFillMessage();
	
	protected void fillTimeStamp() {
		
		// This method only ever hides the container, when the time is 0 or the send state is
		// anything but "1"; showing it is left to the template layout. A zero time also leaves the
		// time text as it was inflated.
		if(mMsg.getTime() == 0 || !"1".equals(mMsg.getSendState())){
			mLayoutTimeStampContainer.setVisibility(View.GONE);
		}
		if (mMsg.getTime() != 0) {
			Date date = new Date(mMsg.getTime());
			
			mHtvTimeStampTime.setText(TimeUtil.messageMainShowDate(TimeUtil.dateToString(date),mMsg.getTime()));
		}
		mHtvTimeStampDistance.setText("");
	}
	
	protected void fillStatus() {
		switch(mMsg.getMessageType()) {
		case SEND:
			// tv_send_state starts hidden here, and only state "4" shows it. TextUtils.equals
			// accepts a null state, but the later equals calls need a non-null one. A state that
			// matches no branch leaves the icon and the progress bar as they were.
			tv_send_state.setVisibility(View.GONE);
			mLayoutLeftContainer.setVisibility(View.VISIBLE);
			if (TextUtils.equals(mMsg.getSendState(), "4")) {
				mHtvStatus.setVisibility(View.VISIBLE);
				sendingstatus.setVisibility(View.GONE);
				tv_send_state.setVisibility(View.VISIBLE);
			} else if (mMsg.getSendState().equals("2")) {
				mHtvStatus.setVisibility(View.GONE);
				sendingstatus.setVisibility(View.VISIBLE);
			} else if (mMsg.getSendState().equals("1")) {
				mHtvStatus.setVisibility(View.GONE);
				sendingstatus.setVisibility(View.GONE);
			} else if (mMsg.getSendState().equals("0")) {
				mHtvStatus.setVisibility(View.VISIBLE);
				sendingstatus.setVisibility(View.GONE);
			} else if (mMsg.getSendState().equals("-3")) {
				mHtvStatus.setVisibility(View.GONE);
				sendingstatus.setVisibility(View.GONE);
			}
			break;
		case RECEIVER:
			break;
		case NOTICE:
			
			break;
		}
	}
	
	public void fillPhotoView() {
		// Shown by default; only NOTICE hides it below.
		mLayoutRightContainer.setVisibility(View.VISIBLE);
		switch(mMsg.getMessageType()) {
		case NOTICE:
			mLayoutRightContainer.setVisibility(View.GONE);
			break;
		case SEND:
			String userLogo = (String) SharePrefUtil.getString(mContext, SetConst.USER_LOGO(mContext), "");
			// Only a logo string longer than one character is loaded. Otherwise the image from the
			// layout stays.
			if (userLogo.length() > 1) {
				mIvPhotoView.setImageUrl(userLogo,
						mContext.getResources().getColor(R.color.white), 2, R.drawable.test_head_logo);
			}
			mIvPhotoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, PersonalInfoActivity.class);
					mContext.startActivity(intent);
				}
			});
			break;
		case RECEIVER:
			// A null or empty name skips both branches and keeps the layout's color and drawables.
			// A name ending in 老师 gets a right-hand badge and #ff9900 text.
			if (!TextUtils.isEmpty(mMsg.name)) {
				if (mMsg.name.endsWith("老师")) {
					// setCompoundDrawables draws with the bounds already set on the drawable, so
					// they are set to its minimum size first.
					Drawable drawable= mContext.getResources().getDrawable(R.drawable.chat_teacher_draw_right);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					chatname.setCompoundDrawables(null,null, drawable,null);
					chatname.setTextColor(Color.parseColor("#ff9900"));
				} else {
					chatname.setCompoundDrawables(null,null,null,null);
					chatname.setTextColor(Color.parseColor("#000000"));
				}
			}
			chatname.setText(mMsg.name);
			// For chat type "3" the avatar ID is messageId without its first character, so "-12"
			// gives "12". Otherwise GROUPMEMBER_ID takes priority over messageId, and with no
			// messageId the default head image is shown.
			if (mMsg.chatType != null && "3".equals(mMsg.chatType)) {
				mIvPhotoView.setImageUrl(
						ChatUtil.getMpImagempId(mMsg.messageId.substring(1)),
						mContext.getResources().getColor(R.color.white), 2, R.drawable.test_head_logo);
			} else if (mMsg.messageId != null) {
				if (mMsg.getGROUPMEMBER_ID() != null) {
					mIvPhotoView.setImageUrl(
							ChatUtil.getChatAvatarById(mMsg.getGROUPMEMBER_ID()),
							mContext.getResources().getColor(R.color.white), 2, R.drawable.test_head_logo);
				} else {
					mIvPhotoView.setImageUrl(
							ChatUtil.getChatAvatarById(mMsg.messageId),
							mContext.getResources().getColor(R.color.white), 2, R.drawable.test_head_logo);
				}
			} else {
				mIvPhotoView.setImageResource(R.drawable.test_head_logo);
			}
			mIvPhotoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PhoneBookItemBean member = new PhoneBookItemBean();
					if (mMsg.getGROUPMEMBER_ID() != null) {
						member.setAccountId(mMsg.getGROUPMEMBER_ID());
					} else {
						member.setAccountId(mMsg.getMessageId());
					}
					member.setFace_url(mMsg.getAvatar());
					member.setName(mMsg.getName());
					member.setGroupId("0");
					// Integer.valueOf throws for a non-numeric ID, and this code runs in the click
					// handler, outside fillContent's try block. A negative ID such as "-7" opens
					// FirstSettingActivity with account "-7" and mpType 7. Zero or a positive ID
					// opens MemberInfoActivityVersion2 with member.
					int uid = Integer.valueOf(member.getAccountId());
					if (Integer.valueOf(member.getAccountId()).intValue() < 0) {
						int uidnew = Math.abs(uid);
						PhoneBookItemBean clickeMember = new PhoneBookItemBean();
						clickeMember.setAccountId("-" + uidnew);
						clickeMember.setName(mMsg.getName());
						clickeMember.setFace_url(mMsg.getAvatar());
						clickeMember.setMpType(uidnew);
						Intent intents = new Intent();
						intents.setClass(mContext, FirstSettingActivity.class);
						intents.putExtra("dataj", clickeMember);
						mContext.startActivity(intents);
					} else {
						Intent intent = new Intent();
						intent.putExtra("dataj", member);
						intent.setClass(mContext, MemberInfoActivityVersion2.class);
						mContext.startActivity(intent);
					}
				}
			});
			break;
		}
	}
	
	/**
	 * The cast requires the row's context to be a ChatBaseActivity, and reSend below needs the
	 * same.
	 */
	protected void refreshAdapter() {
		((ChatBaseActivity) mContext).refreshAdapter();
		
	}
	
	protected void reSend() {
		((ChatBaseActivity) mContext).reSendMessage(mMsg);
		
	}
	
	protected void transmitToClasszone() {
		// Works on a copy, so the changes below never alter this row's message.
		transmitToClasszone(mMsg.copy());
	}

	private void transmitToClasszone(ChatMessageBean msgcopy) {
		// For TRANSMITFIRSTPARENTS the content is also stored as the transmit content on the copy.
		if (msgcopy.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)) {
			msgcopy.setTransmitContent(msgcopy.getContent());
		}
		// Compares exact class names, so a subclass of FirstHisMsgActivity takes the
		// ChatBaseActivity branch.
		if (FirstHisMsgActivity.class.getName().equals(mContext.getClass().getName())) {
			((FirstHisMsgActivity) mContext).transmitToClasszone(msgcopy);
		} else {
			((ChatBaseActivity) mContext).transmitToClasszone(msgcopy);
		}
	}
	
	public void transVoiceMsg(ChatMessageBean msg){
		
	}
	
	public View getRootView() {
		return mRootView;
	}
    
	/**
	 * The dialog reports the chosen item to dialoghandler. str holds the labels that
	 * dealDialogResult matches; MapMessageItem, for example, passes "重发" or "转发到聊天".
	 */
	protected void alertDialogForLongClick(String[] str) {
		AlertDialogForItems adais = new AlertDialogForItems(dialoghandler, str,
				"提示");
		adais.showDialog(mContext);
	}
	@SuppressWarnings("static-access")
	private Handler dialoghandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Only what == 1 is handled, and the chosen label arrives in the data bundle under the
			// key dataj.
			if (msg.what == 1) {
				dealDialogResult(msg.getData().getString("dataj"));
			}
		}
		
		@SuppressLint("NewApi")
		private void dealDialogResult(String result) {
			// Labels are matched by exact text, so a passed label that matches no branch does
			// nothing.
			if (result.equals("复制")) {
				// Versions above HONEYCOMB use the content ClipboardManager, and older ones use
				// the text one. Both copy the raw content, zem tokens included.
				if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager cmb = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(mMsg.getContent());
				} else {
					 android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					 cmb.setText(mMsg.getContent());
				}
			}else if (result.equals("转发到聊天")) {
				Intent intent = new Intent();
				intent.setClass(mContext,
						TransmitOrginalChatListActivity.class);
				intent.putExtra("dataj", mMsg); 
				mContext.startActivity(intent);
			} else if (result.equals("重发")) {
				reSend();
			} else if (result.equals("收藏")) {
				favor();
			} else if (result.equals("转发到公告")) {
				ChatMessageBean forwardMsg = mMsg;
				// Only TEXT content is filtered; other types forward mMsg itself. For text,
				// content left empty after filterFace, such as just "[zem3]", is rejected with an
				// alert.
				if (mMsg.getContentType() == ChatMessageBean.CONTENT_TYPE.TEXT) {
					String contentstring = new String(mMsg.getContent());
					String contents = filterFace(contentstring);
					if (contents.length() <= 0) {
						ShowMsg.alertFailText((Activity) mContext, "不能转发纯表情");
						return;
					} else {
						// Writes the filtered text into a copy, so this row's message keeps its
						// original content.
						forwardMsg = mMsg.copy();
						forwardMsg.setContent(contents);
					}
				}
				Intent intentForwardNotice = new Intent();
				intentForwardNotice.setClass(mContext, SendNoticeActivity.class);
				intentForwardNotice.putExtra("dataj", forwardMsg);
				mContext.startActivity(intentForwardNotice);
			} else if (result.equals("转发到班级圈")) {
				// Text goes through the same filter as the notice branch and returns after sending
				// its own copy. Other content types reach the transmitToClasszone() call below,
				// which copies mMsg.
				if (mMsg.getContentType() == ChatMessageBean.CONTENT_TYPE.TEXT) {
					String contentstring = new String(mMsg.getContent());
					String contents = filterFace(contentstring);
					if (contents.length() <= 0) {
						ShowMsg.alertFailText((Activity) mContext, "不能转发纯表情");
						return;
					} else {
						// The filtered text goes into a copy, so this row's message keeps its
						// original content.
						ChatMessageBean forwardMsg = mMsg.copy();
						forwardMsg.setContent(contents);
						transmitToClasszone(forwardMsg);
						return;
					}
				}
				transmitToClasszone();
			}
		}
	};
	
	public void favor() {
		// Dispatch is by exact class name, with ChatBaseActivity as the fallback cast, so any
		// other host must extend it.
		if (mContext.getClass().getName().equals(FirstHisMsgActivity.class.getName())) {
			((FirstHisMsgActivity) mContext).favor(mMsg);
		} else if (mContext.getClass().getName().equals(FirstParentHomeActivity.class.getName())) {
			((FirstParentHomeActivity) mContext).favor(mMsg);
		} else if (mContext.getClass().getName().equals(MainActivity.class.getName())){
			((MainActivity) mContext).favor(mMsg);
		} else {
			((ChatBaseActivity) mContext).favor(mMsg);
		}
	}
	
	/**
     * 过滤表情
     */
    public String  filterFace(String source)
    {
        // The ranges are U+1F000 to U+1F3FF and U+1F400 to U+1F7FF, written as surrogate pairs,
        // plus U+2600 to U+27FF.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE|Pattern.CASE_INSENSITIVE); 
        Matcher emojiMatcher = emoji.matcher(source);
        source = emojiMatcher.replaceAll("");
        source=source.trim();
        
        // The second pass removes tokens such as "[zem12]". For example, "ok [zem5]" followed by
        // the U+1F600 emoji loses the emoji in the first pass and the token here, then is trimmed
        // to "ok".
        String zemPatternString = "\\[zem\\d+\\]";
        Pattern zem = Pattern.compile(zemPatternString); 
        Matcher zemMatcher = zem.matcher(source);
        source = zemMatcher.replaceAll("");
        source=source.trim();
        
        return source;
    }
}

/*
 * Builds the row view for one favourited message and handles its long-press menu. getInstance
 * chooses a subclass by msgType, then runs initView, which inflates the shared frame, lets the
 * subclass add its body through onInitViews and attaches the long-click listener, and then runs
 * fillContent, which sets the time and sender. A long press opens a NewListDialog of actions, and
 * the chosen label goes through dialoghandler to forward to chat, forward to notice, or delete via
 * FavorMainActivity. Forwarding copies the bean into a ChatMessageBean and passes it as the
 * "dataj" extra.
 */
package cn.dortanor.ybt.favor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.widget.dialog.NewListDialog;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.chat.VideoFavorItem;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.transmit.TransmitOrginalChatListActivity;

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FavorListItem {

    protected LinearLayout favor_layout_messagecontainer;
    protected Context mContext;
    protected CircleImageView user_logo;
    protected TextView favorname;
    protected TextView favortime;
    protected FavorItemBean favorItemBean;
    protected LayoutInflater mInflater;
    protected View mRootView;

    /**
     * The menu is delete-only for video favourites (msgType "4"). Otherwise the user type picks
     * between arrayTeacher and array, which currently hold the same two entries.
     */
    protected View.OnLongClickListener olcl = new View.OnLongClickListener() {

		public boolean onLongClick(View v) {
			UserBean user = UserMethod.getLoginUser();
			int userType;
			if (user != null) {
				userType = user.UserType;
			} else {
				// With no logged-in user, the type falls back to 2, which takes the non-teacher
				// branch.
				userType = 2;
			}
			String[] arrayTeacher = new String[] { "转发到聊天", "删除" };
			String[] array = new String[] { "转发到聊天", "删除" };
			String[] videoArray = new String[] { "删除" };
			if("4".equals(favorItemBean.getMsgType())){
				alertDialogForLongClick(videoArray);
			}
			else{
				if (0 == userType || 9 == userType) {
					alertDialogForLongClick(arrayTeacher);
				} else {
					alertDialogForLongClick(array);
				}
			}

			// Returning true consumes the long press, so no click event follows it.
			return true;
		}
	};

    // 初始化子类差异部分界面
    public abstract void onInitViews();

    /**
     * onInitViews runs after the container has been found so that subclasses can add into it. The
     * listener is set on both the container and the root view, so a long press on either one opens
     * the menu.
     */
    protected void initView() {

		mRootView = mInflater.inflate(R.layout.favor_list_item, null);
		user_logo = (CircleImageView) mRootView.findViewById(R.id.user_logo);
		favorname = (TextView) mRootView.findViewById(R.id.favorname);
		favortime = (TextView) mRootView.findViewById(R.id.favortime);
		favor_layout_messagecontainer = (LinearLayout) mRootView
				.findViewById(R.id.favor_layout_messagecontainer);

		onInitViews();

		favor_layout_messagecontainer.setOnLongClickListener(olcl);
		mRootView.setOnLongClickListener(olcl);

	}

    /**
     * The constructor only stores the bean and the inflater; no views exist until initView, which
     * is why getInstance is the way to obtain a usable item.
     */
    public FavorListItem(FavorItemBean favorItemBean, Context mContext) {
		super();
		this.favorItemBean = favorItemBean;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

    /**
     * Each msgType is an exact string match, so the order of the checks does not matter. For
     * example, "3" gives ImageFavorItem, while "5" or null gives DefaultFavorItem.
     */
    public static FavorListItem getInstance(FavorItemBean favorItemBean,
			Context mContext) {
		FavorListItem favorListItem;

		if ("1".equals(favorItemBean.getMsgType())) {
			favorListItem = new TextFavorItem(favorItemBean, mContext);
		} else if ("2".equals(favorItemBean.getMsgType())) {
			favorListItem = new VoiceFavorItem(favorItemBean, mContext);
		} else if ("3".equals(favorItemBean.getMsgType())) {
			favorListItem = new ImageFavorItem(favorItemBean, mContext);
		} else if ("6".equals(favorItemBean.getMsgType())) {
			favorListItem = new FirstParentsFavorItem(favorItemBean, mContext);
		} else if ("4".equals(favorItemBean.getMsgType())) {
			favorListItem = new VideoFavorItem(favorItemBean, mContext);				
		}else {
			favorListItem = new DefaultFavorItem(favorItemBean, mContext);
		}

		// initView must come first because fillContent writes into the views it creates.
		favorListItem.initView();
		favorListItem.fillContent();

		return favorListItem;
	}

    /**
	 * 得到消息的根部局
	 */
	public View getRootView() {
		return mRootView;
	}

    /**
     * For example, sender type "2" shows a fixed head drawable with msgSrcXxtName, while type "4"
     * shows only a fixed label and leaves the logo unchanged. Types "1" and "3" load the avatar
     * URL only when it is longer than one character.
     */
    public void fillContent() {

		favortime.setText(favorItemBean.doneTime);
		if ("1".equals(favorItemBean.msgSrcAccountType)) {

			if (favorItemBean.msgSrcAccountImgUrl != null
					&& favorItemBean.msgSrcAccountImgUrl.length() > 1) {
				user_logo.setImageUrl(favorItemBean.msgSrcAccountImgUrl);
			}

			favorname.setText(favorItemBean.msgSrcAccountName);

		} else if ("2".equals(favorItemBean.msgSrcAccountType)) {
			user_logo.setBackgroundResource(R.drawable.test_head_logo);
			favorname.setText(favorItemBean.msgSrcXxtName);
		} else if ("3".equals(favorItemBean.msgSrcAccountType)) {
			if (favorItemBean.msgSrcAccountImgUrl != null
					&& favorItemBean.msgSrcAccountImgUrl.length() > 1) {
				user_logo.setImageUrl(favorItemBean.msgSrcAccountImgUrl);
			}
			favorname.setText(favorItemBean.msgSrcAccountName);
		} else if ("4".equals(favorItemBean.msgSrcAccountType)) {
			favorname.setText("家教资源库");
		} else if ("5".equals(favorItemBean.msgSrcAccountType)) {
			favorname.setText("短信模板");
		} else if (favorItemBean.msgSrcAccountName != null) {
			favorname.setText(favorItemBean.msgSrcAccountName);
		}

	}

    /**
     * Messages with what 1 carry the chosen menu label under "dataj"; other what values are
     * ignored.
     */
    private Handler dialoghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle data = msg.getData();
				String tjdata = data.getString("dataj");
				dealDialogResult(tjdata);
				break;
			}
		}

		// Dispatch is by label text, so these strings must match the menu arrays exactly. Delete
		// assumes mContext is a FavorMainActivity because of the cast.
		private void dealDialogResult(String tjdata) {
			if (tjdata.equals("转发到聊天")) {
				snedToFriend();
			} else if (tjdata.equals("转发到公告")) {
				sendToNotice();
			} else if (tjdata.equals("删除")) {
				((FavorMainActivity) mContext).delFavor(favorItemBean.getId());
			}
		}
	};

    protected void alertDialogForLongClick(final String[] array) {

		final NewListDialog dialog = new NewListDialog(mContext,
				R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setListArray(array);
		dialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = new Message();
				Bundle data = new Bundle();
				// The position indexes the same array that was shown, so the label sent matches
				// the clicked row. The handler reads only "dataj", not "pos".
				data.putString("dataj", array[position]);
				data.putInt("pos", position);
				msg.setData(data);
				msg.what = 1;
				dialoghandler.sendMessage(msg);
				dialog.dismiss();
			}
		});

	}

    /**
     * Only types "1", "2", "3" and "6" are forwarded; any other type returns without starting
     * anything. After starting SendNoticeActivity, the favourites screen is finished if mContext
     * is exactly FavorMainActivity.
     */
    private void sendToNotice() {
		String content = null;
		ChatMessageBean.CONTENT_TYPE content_type;
		String voiceLength = "0";
		ChatMessageBean mMsg = new ChatMessageBean();

		if ("1".equals(favorItemBean.msgType)) {

			String msg = new String(favorItemBean.msgContent);

			msg = filterFace(msg);

			// For example, "[zem12]" followed by an emoji filters down to "", so a failure toast
			// is shown and nothing is sent.
			if (msg.length() > 0) {
				mMsg.setContent(msg);
			} else {
				ShowMsg.alertFailText((Activity) mContext, "不能转发纯表情");
				return;
			}

			content = msg;

			content_type = ChatMessageBean.CONTENT_TYPE.TEXT;

		} else if ("2".equals(favorItemBean.msgType)) {
			content_type = ChatMessageBean.CONTENT_TYPE.VOICE;
			voiceLength = favorItemBean.getMsgParam();
			content = "/ajax/getFile.do?fileId="
					+ favorItemBean.getMsgResourceId();
		} else if ("3".equals(favorItemBean.msgType)) {
			content = "/ajax/getFile.do?fileId="
					+ favorItemBean.getMsgResourceId();
			content_type = ChatMessageBean.CONTENT_TYPE.IMAGE;
		} else if ("6".equals(favorItemBean.msgType)) {

			content_type = ChatMessageBean.CONTENT_TYPE.QINZILIST;

			FavorArticle article = favorItemBean.getArticle();

			if (article != null) {
				PushXmlHandler.ItemStruct item = new PushXmlHandler.ItemStruct();
				item.ArticleId = article.articleId;
				item.Description = article.description;
				item.PicUrl = article.picUrl;
				item.Title = article.title;
				item.Url = article.url;
				item.sourceType = "1";

				Gson gson = new Gson();
				String transmitContent = gson.toJson(item);

				mMsg.setTransmitContent(transmitContent);
			}
		} else {
			return;
		}
		// Unlike the chat forward, the notice forward also fills in the id, name and avatar from
		// the favourite's account and sender fields.
		mMsg.setMessageId(favorItemBean.accountId);
		mMsg.setName(favorItemBean.msgSrcAccountName);
		mMsg.setAvatar(favorItemBean.msgSrcAccountImgUrl);
		mMsg.setContentType(content_type);
		mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
		mMsg.setContent(content);
		mMsg.setVoicetime(voiceLength);

		Intent intento = new Intent();
		intento.setClass(mContext, SendNoticeActivity.class);
		intento.putExtra("dataj", mMsg);

		mContext.startActivity(intento);

		// Comparing class names matches only FavorMainActivity itself, not any subclass.
		if (mContext.getClass().getName()
				.equals(FavorMainActivity.class.getName())) {

			((FavorMainActivity) mContext).finish();
		}

	}

    /**
     * Builds the same content as sendToNotice but skips the emoji filter and the sender fields. It
     * opens TransmitOrginalChatListActivity and leaves the current screen open.
     */
    private void snedToFriend() {

		String content = null;
		ChatMessageBean.CONTENT_TYPE content_type;
		String voiceLength = "0";
		ChatMessageBean msg = new ChatMessageBean();
		if ("1".equals(favorItemBean.msgType)) {
			content_type = ChatMessageBean.CONTENT_TYPE.TEXT;
			content = favorItemBean.msgContent;
		} else if ("2".equals(favorItemBean.msgType)) {
			content_type = ChatMessageBean.CONTENT_TYPE.VOICE;
			voiceLength = favorItemBean.getMsgParam();
			content = "/ajax/getFile.do?fileId="
					+ favorItemBean.getMsgResourceId();
		} else if ("3".equals(favorItemBean.msgType)) {
			content_type = ChatMessageBean.CONTENT_TYPE.IMAGE;
			content = "/ajax/getFile.do?fileId="
					+ favorItemBean.getMsgResourceId();
		} else if ("6".equals(favorItemBean.msgType)) {

			content_type = ChatMessageBean.CONTENT_TYPE.QINZILIST;

			FavorArticle article = favorItemBean.getArticle();

			if (article != null) {
				PushXmlHandler.ItemStruct item = new PushXmlHandler.ItemStruct();
				item.ArticleId = article.articleId;
				item.Description = article.description;
				item.PicUrl = article.picUrl;
				item.Title = article.title;
				item.Url = article.url;
				item.sourceType = "1";

				Gson gson = new Gson();
				String transmitContent = gson.toJson(item);

				msg.setTransmitContent(transmitContent);
			}
		} else {
			return;
		}

		msg.setContentType(content_type);
		msg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
		msg.setContent(content);
		msg.setVoicetime(voiceLength);

		Intent intento = new Intent();
		intento.setClass(mContext, TransmitOrginalChatListActivity.class);
		intento.putExtra("dataj", msg);

		mContext.startActivity(intento);
	}

    /**
     * Removes two kinds of characters in turn, trimming after each pass. The first pass strips
     * characters in the supplementary-plane ranges U+1F000–U+1F7FF and in U+2600–U+27FF. The
     * second strips tokens of the form [zem<digits>]. For example, " hi [zem3] " becomes "hi
     * [zem3]" after the first pass and "hi" after the second.
     */
    public String filterFace(String string) {
        String sysemoji = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(sysemoji,
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        Matcher emojiMatcher = emoji.matcher(string);

        String ret = emojiMatcher.replaceAll("").trim();

        String sysrex = "\\[zem\\d+\\]";

        emoji = Pattern.compile(sysrex);

        emojiMatcher = emoji.matcher(ret);

        return emojiMatcher.replaceAll("").trim();
    }

}

/*
 * Renders a chat message whose content is plain text with emoticons. On long press it offers an
 * action menu chosen by the message's send state and the logged-in user's type.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnLongClickListener;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

/**
 * 文字消息显示类
 *
 */
public class TextMessageItem extends MessageItem implements OnLongClickListener {
	private EmoticonsTextView mEtvContent;

	public TextMessageItem(ChatMessageBean msg, Context context) {
		super(msg, context);
	}

	@Override
	protected void onInitViews() {
		// The long-click listener goes on both the text view and its container, so a long press on
		// either one opens the menu.
		View v = mInflater.inflate(R.layout.message_text, null);
		mLayoutMessageContainer.addView(v);
		mEtvContent = (EmoticonsTextView) v.findViewById(R.id.message_etv_msgtext);
		mEtvContent.setText(this.mMsg.getContent());
		mEtvContent.setOnLongClickListener(this);
		this.mLayoutMessageContainer.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {

	}

	@Override
	public boolean onLongClick(View v) {
		// User type 0 or 9 gets the extra forward-to-class-circle item on sent messages. With no
		// logged-in user, the default of 2 gives the plain menu.
		UserBean pUser = UserMethod.getLoginUser();
		int myPriority = 2;
		if (pUser != null)
			myPriority = pUser.UserType;
		boolean showMenu = myPriority == 0 ||
				myPriority == 9;

		String[] menuFailedUser = {"复制", "重发"};
		String[] menuSentUser = {"复制", "转发到聊天", "收藏"};
		String[] menuFailedAdmin = {"复制", "重发"};
		String[] menuSentAdmin = {"复制", "转发到聊天", "收藏", "转发到班级圈"};


		// Send state "1" shows the sent-message menu and "0" the copy-and-resend menu. Any other
		// state shows nothing, yet true is still returned, so the long press is consumed either
		// way.
		if (mMsg.getSendState().equals("1")) {
			if(showMenu) {
				alertDialogForLongClick(menuSentAdmin);
			} else {
				alertDialogForLongClick(menuSentUser);
			}
		} else if (mMsg.getSendState().equals("0")) {
			if(showMenu) {
				alertDialogForLongClick(menuFailedAdmin);
			} else {
				alertDialogForLongClick(menuFailedUser);
			}
		}
		return true;
	}

}

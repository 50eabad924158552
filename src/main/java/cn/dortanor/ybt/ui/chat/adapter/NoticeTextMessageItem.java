/*
 * Shows a notice's text in a chat row and offers a one-entry copy menu on long press. onInitViews
 * inflates the text layout into mLayoutMessageContainer, keeps the text view and wires it and the
 * container to onLongClick. onFillMessage then writes the message content into that view, so it
 * needs onInitViews to have run first.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnLongClickListener;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

/**
 * 公告(全体通知)的文字消息, 长按可复制
 */
public class NoticeTextMessageItem extends MessageItem implements OnLongClickListener {
	private EmoticonsTextView mEtvContent;

	public NoticeTextMessageItem(ChatMessageBean msg, Context context) {
		super(msg, context);
	}

	@Override
	protected void onInitViews() {
		View v = mInflater.inflate(R.layout.message_text, null);
		mLayoutMessageContainer.addView(v);
		mEtvContent = (EmoticonsTextView) v.findViewById(R.id.message_etv_msgtext);
		mEtvContent.setOnLongClickListener(this);
		this.mLayoutMessageContainer.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		mEtvContent.setText(this.mMsg.getContent());
	}

	@Override
	public boolean onLongClick(View v) {
		String[] menu = {"复制"};
		alertDialogForLongClick(menu);
		// Returning true consumes the long press, so no click is fired after the menu opens.
		return true;
	}
}

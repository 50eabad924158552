/*
 * Shows a parent-channel text message in a chat row. onInitViews inflates the text layout and
 * keeps the text view, and onFillMessage puts the content into it. A long press on the text or its
 * container offers copy, forward and favourite.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnLongClickListener;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

/**
 * 亲子(第一父母)公众号的文字消息
 */
public class QinZiTextMessageItem extends MessageItem implements OnLongClickListener {
	private EmoticonsTextView mEtvContent;

	public QinZiTextMessageItem(ChatMessageBean msg, Context context) {
		super(msg, context);
	}

	@Override
	protected void onInitViews() {
		View v = mInflater.inflate(R.layout.message_text, null);
		mLayoutMessageContainer.addView(v);
		mEtvContent = (EmoticonsTextView) v.findViewById(R.id.message_etv_msgtext);
		mEtvContent.setOnLongClickListener(this);
		// The container listens as well as the text, so a long press on the bubble's padding still
		// opens the menu.
		this.mLayoutMessageContainer.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		mEtvContent.setText(this.mMsg.getContent());
	}

	@Override
	public boolean onLongClick(View v) {
		String[] menu = {"复制", "转发到聊天", "收藏"};
		alertDialogForLongClick(menu);
		return true;
	}
}

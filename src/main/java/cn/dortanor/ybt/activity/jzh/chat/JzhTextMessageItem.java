/*
 * Shows a text message row: the body is inflated into the shared container with the content text,
 * and a long press opens a menu chosen by send state, login type and meeting status.
 */
package cn.dortanor.ybt.activity.jzh.chat;

import android.content.Context;
import android.view.View;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.jzh.bean.JzhChatMessageBean;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

public class JzhTextMessageItem extends JzhMessageItem implements View.OnLongClickListener
{

	private EmoticonsTextView		mEtvContent;		    // 消息内容
	private Context context;

	public JzhTextMessageItem(Context context, JzhChatMessageBean msg)
	{
		super(context, msg);
		this.context = context;

	}

	@Override
	protected void onInitViews()
	{
		View view = mInflater.inflate(R.layout.message_text, null);
		mLayoutMessageContainer.addView(view);

		// 参数
		mEtvContent = (EmoticonsTextView) view.findViewById(R.id.message_etv_msgtext);
			// The content is set here during init, so onFillMessage has nothing left to do.
			mEtvContent.setText(mMsg.getContent());


		mEtvContent.setOnLongClickListener(this);
		mLayoutMessageContainer.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage()
	{
	}

	@Override
	public boolean onLongClick(View v)
	{

		// Sent rows offer copy and favor, plus reply when a teacher login views a sender of user
		// type "2"; failed rows add resend unless meetingStatus is "2".
		String array[] =
		{"复制", "收藏"};

		String[] arraySendToConFromTea =
		{"复制", "收藏", "回复"};

		boolean isTeacher = false;

		int login_type = SharePrefUtil.getInt(context, "LoginType", 0);

		// 登录类型 0 为教师
		if (login_type == 0)
		{
			isTeacher = true;
		}

		String[] arraySendFailed = null;

		if(meetingStatus.equals("2"))
		{
			arraySendFailed = new String[]
			{"复制", "收藏"};
		}
		else
		{
			arraySendFailed = new String[]
			{"复制", "重发", "收藏"};
		}


		if (mMsg.getSendState().equals("1"))
		{
			if(isTeacher && mMsg.getSenderUserType().equals("2"))
			{
				alertDialogForLongClick(arraySendToConFromTea);
			}
			else
			{
				alertDialogForLongClick(array);
			}
		}
		else if (mMsg.getSendState().equals("0"))
		{
			alertDialogForLongClick(arraySendFailed);
		}
		// Other send states show no menu, but returning true still consumes the press.
		return true;
	}

}

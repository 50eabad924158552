/*
 * Renders a forwarded article card in the chat list. onInitViews inflates the card and routes both
 * click and long-click to this item. onFillMessage parses the message content as JSON into an
 * ItemStruct and fills the title, description, image and source label. onClick opens the article
 * screen with that parsed struct and the message, and onLongClick offers actions chosen by send
 * state and user type. The parsed struct is kept in a field, so onClick relies on onFillMessage
 * having run first.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;

import com.google.gson.Gson;

public class TransmitFitstparentsMessageItem extends MessageItem implements View.OnLongClickListener, View.OnClickListener {

	private TextView title; 				//标题
	private LoadImageView message_iv_msgimage;		//图片

	private TextView description;			//内容
	private LinearLayout innerLiner;
	private Bitmap mBitmap;
	private int mProgress;
	private AnimationDrawable mAnimation;
	private PushXmlHandler.ItemStruct local;
	private Context context;
	private ChatMessageBean message;

	public TransmitFitstparentsMessageItem(ChatMessageBean message, Context context) {
		super(message, context);
		this.message = message;
		this.context = context;
	}

	@Override
	protected void onInitViews() {
		View root = mInflater.inflate(R.layout.message_transmit_firstparent, null);
		mLayoutMessageContainer.addView(root);
		title = (TextView) root.findViewById(R.id.title);
		message_iv_msgimage = (LoadImageView) root.findViewById(R.id.message_iv_msgimage);
		description = (TextView) root.findViewById(R.id.description);
		innerLiner = (LinearLayout) root.findViewById(R.id.innerLiner);
		if (mMsg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND))
			innerLiner.setBackgroundResource(R.drawable.transmit_firstparent_chat_send_bg);
		// Padding is applied after the background because setting a nine-patch background can
		// replace the view's padding; these values are raw pixels, not dp.
		innerLiner.setPadding(12, 16, 12, 16);
		root.setOnClickListener(this);
		root.setOnLongClickListener(this);

	}

	@Override
	protected void onFillMessage() {
		Gson gson = new Gson();
		// The parsed struct is stored in local so onClick can hand the same object to the detail
		// screen.
		local = gson.fromJson(message.getContent(), PushXmlHandler.ItemStruct.class);
		title.setText(local.Title);
		description.setText(local.Description);
		message_iv_msgimage.setImageUrl(local.PicUrl);

		// Source type "1" or "2" shows the transmitfrom label with a fixed name; any other value
		// leaves the label's visibility as it was.
		if ("1".equals(local.getSourceType())) {
			transmitfrom.setVisibility(View.VISIBLE);
			transmitfrom.setText("第一父母");
		} else if ("2".equals(local.getSourceType())) {
			transmitfrom.setVisibility(View.VISIBLE);
			transmitfrom.setText("家教资源库");
		}

	}

	public void destroyImg() {
	}

	@Override
	public void onClick(View arg0) {
		Intent intobj = new Intent();
		intobj.setClass(context, FirstParentsNewsInfoActivity.class);
		intobj.putExtra("dataj", this.local);
		intobj.putExtra("transmitdata",this.mMsg);
		context.startActivity(intobj);

	}

	@Override
	public boolean onLongClick(View v) {
		String a[] = { "重发" };
		String c[] = { "转发到聊天", "收藏" };
		String b[] = { "重发" };
		String d[] = { "转发到聊天", "收藏", "转发到班级圈" };
		
		UserBean  ubean = UserMethod.getLoginUser();
		//未登录时按用户类型 2 处理
		int appmode = 2;
		if(ubean!=null){
			appmode = ubean.UserType;
		}
		
		// User types 0 and 9 get the extra class-circle forward option; for example, a logged-out
		// user counts as type 2 and does not get it.
		boolean streetbbs = (appmode == 0||appmode == 9);

		
		// Send state "1" offers the forward and collect menus, and "0" offers resend; any other
		// state shows no dialog, yet the long press is still consumed by returning true.
		if (mMsg.getSendState().equals("1")) {
			if (streetbbs) {
				alertDialogForLongClick(d);

			} else {
				alertDialogForLongClick(c);
			}

		} else if (mMsg.getSendState().equals("0")) {
			if (streetbbs) {
				alertDialogForLongClick(b);

			} else {
				alertDialogForLongClick(a);
			}
		}
		
		return true;
	}

}

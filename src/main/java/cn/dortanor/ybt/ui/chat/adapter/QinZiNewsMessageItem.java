/*
 * Shows a parent-channel article message: the message content is push XML, which onFillMessage
 * parses with PushXmlHandler, keeping the first item in local and showing its title, description
 * and picture. A tap opens FirstParentsNewsInfoActivity with that item and the whole message, and
 * a long press offers forward and favourite. onClick depends on onFillMessage having set local; if
 * parsing fails or finds no items, local stays as it was and a tap does nothing.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;

/**
 * 亲子(第一父母)公众号的图文消息: 内容是推送的 XML, 显示第一篇的标题、图片和摘要, 点击打开文章
 */
public class QinZiNewsMessageItem extends MessageItem implements View.OnClickListener, View.OnLongClickListener {

	private TextView title;
	private LoadImageView message_iv_msgimage;
	private TextView description;
	/**
	 * First parsed article, shared by onFillMessage and onClick; null until a parse yields at
	 * least one item.
	 */
	private PushXmlHandler.ItemStruct local;

	public QinZiNewsMessageItem(ChatMessageBean message, Context context) {
		super(message, context);
	}

	@Override
	protected void onInitViews() {
		View root = mInflater.inflate(R.layout.message_transmit_firstparent, null);
		mLayoutMessageContainer.addView(root);
		title = (TextView) root.findViewById(R.id.title);
		message_iv_msgimage = (LoadImageView) root.findViewById(R.id.message_iv_msgimage);
		description = (TextView) root.findViewById(R.id.description);
		root.setOnClickListener(this);
		root.setOnLongClickListener(this);
	}

	@Override
	protected void onFillMessage() {
		try {
			XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// With external entities off, the parser won't fetch resources named in the XML. A
			// parser that doesn't support a feature throws; the empty catch then lets parsing go
			// on with its defaults, and if the first call throws, the second feature is never set.
			try {
				// 服务器来的 XML 不读外部实体
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			PushXmlHandler xmlHandler = new PushXmlHandler();
			xmlReader.setContentHandler(xmlHandler);
			xmlReader.parse(new InputSource(new StringReader(mMsg.getContent())));
			// An empty or unreadable body leaves local unchanged, so the block below skips filling
			// the views.
			if (xmlHandler.items != null && xmlHandler.items.size() > 0) {
				local = xmlHandler.items.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (local != null) {
			title.setText(local.Title);
			description.setText(local.Description);
			message_iv_msgimage.setImageUrl(local.PicUrl);
		}
	}

	@Override
	public void onClick(View v) {
		if (local == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(mContext, FirstParentsNewsInfoActivity.class);
		intent.putExtra("dataj", local);
		intent.putExtra("transmitdata", mMsg);
		mContext.startActivity(intent);
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true keeps the long press from also firing onClick and opening the article.
		String[] menu = {"转发到聊天", "收藏"};
		alertDialogForLongClick(menu);
		return true;
	}
}

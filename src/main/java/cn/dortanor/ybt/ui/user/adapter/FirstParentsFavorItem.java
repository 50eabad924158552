/*
 * Shows a saved parenting article as a picture, title and source name; a tap opens the article
 * screen with the article and its sender details.
 */
package cn.dortanor.ybt.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.user.bean.FavorArticle;

/**
 * <p/>
 * FirstParentsFavorItem.java <br/>
 * <p/>
 * 功能描述: 育儿资讯
 */
public class FirstParentsFavorItem extends FavorListItem {

	private LoadImageView favor_image;
	private TextView title;
	private TextView from;
	
	public FirstParentsFavorItem(FavorItemBean favorItemBean, Context context) {
		super(favorItemBean, context);
	}

	/**
	 * Picture, text and listeners are set only when the item has an article; otherwise the content
	 * view stays blank, and the base long-click handlers on the row still work.
	 */
	@Override
	public void onInitViews() {
		View mContentView = mInflater.inflate(R.layout.favor_firstparent, null);
		favor_layout_messagecontainer.addView(mContentView);
		title = (TextView) mContentView.findViewById(R.id.title);
		from = (TextView) mContentView.findViewById(R.id.from);
		favor_image = (LoadImageView) mContentView.findViewById(R.id.favor_image);
		
		FavorArticle article = favorItemBean.getArticle();
		if (article != null) {
			favor_image.setImageUrl(article.picUrl, R.drawable.app_panel_pic_icon);//网络图片
			title.setText(article.title);
			from.setText(article.mpName);
			
			mContentView.setOnClickListener(oncl);
			
			mContentView.setOnLongClickListener(olcl);
		}
	}
	
	/**
	 * Reads the article again without a null check; this listener is attached only after
	 * getArticle returned non-null.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(mContext, FirstParentsNewsInfoActivity.class);
			FavorArticle article = favorItemBean.getArticle();
			PushXmlHandler.ItemStruct struct = new PushXmlHandler.ItemStruct();
			struct.ArticleId = article.articleId;
			struct.Description = article.description;
			struct.PicUrl = article.picUrl;
			struct.Title = article.title;
			struct.Url = article.url;
			struct.sourceType = "1";
			struct.setSourceType("1");
			// The article goes under "dataj" and a sender description under "transmitdata", so the
			// opened screen can show the article and forward it with its original sender.
			intent.putExtra("dataj", struct);
			
			ChatMessageBean bean = new ChatMessageBean();
    		// The empty id is overwritten on the next line by the account id.
    		bean.messageId = "";
    		bean.setMessageId(favorItemBean.accountId);
    		bean.setName(favorItemBean.msgSrcAccountName);
    		bean.setAvatar(favorItemBean.msgSrcAccountImgUrl);
    		bean.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
    		bean.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
    		intent.putExtra("transmitdata", bean);
    		
			mContext.startActivity(intent);
		}
	};
}

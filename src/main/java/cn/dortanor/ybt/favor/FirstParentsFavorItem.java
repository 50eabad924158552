/*
 * Renders an article favorite inside the container that FavorListItem provides, showing its
 * picture, title and source name, and opens the article detail screen on tap. The tap rebuilds a
 * PushXmlHandler.ItemStruct from the stored FavorArticle and a ChatMessageBean that describes the
 * source account. Both go into the intent as extras under "dataj" and "transmitdata".
 */
package cn.dortanor.ybt.favor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;

public class FirstParentsFavorItem extends FavorListItem {
	private TextView title;
	private TextView from;
	private LoadImageView favor_image;
	public FirstParentsFavorItem(FavorItemBean favorItem, Context contexts) {
		super(favorItem, contexts);
	}

	@Override
	public void onInitViews() {
		View firstParent = mInflater.inflate(R.layout.favor_firstparent, null);
		favor_layout_messagecontainer.addView(firstParent);
		title = (TextView)firstParent.findViewById(R.id.title);
		from = (TextView)firstParent.findViewById(R.id.from);
		favor_image = (LoadImageView)firstParent.findViewById(R.id.favor_image);
		FavorArticle favorArticle = favorItemBean.getArticle();
		// Without an article the row keeps its layout defaults and gets neither click nor
		// long-click listener.
		if(favorArticle != null){
			favor_image.setImageUrl(favorArticle.picUrl,R.drawable.app_panel_pic_icon);
			title.setText(favorArticle.title);
			from.setText(favorArticle.mpName);
			firstParent.setOnClickListener(oncl);
			firstParent.setOnLongClickListener(olcl);
		}
	}
	private View.OnClickListener oncl=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//根据收藏数据构造ItemStruct对象并打开文章详情界面
			Intent intent = new Intent();
			intent.setClass(mContext, FirstParentsNewsInfoActivity.class);
			// This listener is attached only when getArticle returned non-null during init, so its
			// fields are read here without a check.
			FavorArticle data = favorItemBean.getArticle();
			PushXmlHandler.ItemStruct item = new PushXmlHandler.ItemStruct();
			item.ArticleId = data.articleId;
			item.Description = data.description;
			item.PicUrl = data.picUrl;
			item.Title = data.title;
			item.Url = data.url;
			item.sourceType = "1";//来源 为qinzi
			item.setSourceType("1");
			intent.putExtra("dataj", item);
			ChatMessageBean transmitdata = new ChatMessageBean();
			transmitdata.messageId = "";
			// The account id replaces the empty messageId set just above, and the bean also
			// carries the source account's name and avatar.
			transmitdata.setMessageId(favorItemBean.accountId);
			transmitdata.setName(favorItemBean.msgSrcAccountName);
			transmitdata.setAvatar(favorItemBean.msgSrcAccountImgUrl);
			transmitdata.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
			transmitdata.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
			intent.putExtra("transmitdata", transmitdata);
			mContext.startActivity(intent);
		}
	};
}

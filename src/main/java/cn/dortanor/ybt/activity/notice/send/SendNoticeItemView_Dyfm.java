/*
 * Shows a sent notice of type ZF_DYFM as one article card: the send time, the recipient, and the
 * title, description and picture of the handler's first article. initView inflates the layout,
 * fills it through setData and then binds click and long-click on the article body to the shared
 * clickListener, passing the notice and the body view.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.notice.NoticeHandler;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

public class SendNoticeItemView_Dyfm extends SendNoticeItemView {
	public TextView tv_time;
	public TextView tv_dest;
	private TextView tv_articalTitle;
	private TextView tv_articalDescription;
	private LoadImageView iv_aritclePic;
	private LinearLayout ly_article_body;

	public SendNoticeItemView_Dyfm(Context ctx, NoticeItemBean noticeItem) {
		super(ctx, noticeItem);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_sendnotice_dyfm, null);
		tv_time = (TextView) rootView.findViewById(R.id.item_time);
		tv_dest = (TextView) rootView.findViewById(R.id.item_dest);
		tv_articalTitle = (TextView) rootView.findViewById(R.id.articleTitle);
		tv_articalDescription = (TextView) rootView.findViewById(R.id.articalDescription);
		iv_aritclePic = (LoadImageView) rootView.findViewById(R.id.aritclePic);
		ly_article_body = (LinearLayout) rootView.findViewById(R.id.article_body);

		setData();
		bindListener();
	}

	/**
	 * Reads the handler that DecodeContent filled in getInstance before initView ran.
	 */
	public void setData() {
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		tv_dest.setText(noticeItem.handler.ToUserName);
		if(noticeItem.handler != null){
			if(noticeItem.handler.articals != null){
				
				// Only the first article is shown. With an empty list, the title, description and
				// picture keep whatever the layout gives them.
				if(noticeItem.handler.articals.size() > 0){
					NoticeHandler.Artical artical = noticeItem.handler.articals.get(0);
					tv_articalTitle.setText(artical.Title);
					tv_articalDescription.setText(artical.Description);
					iv_aritclePic.setImageUrl(artical.PicUrl);
				}
			}
		}
	}

	public void bindListener() {
		ly_article_body.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClickBody(noticeItem, ly_article_body);
				}
			}
		});

		// Returning true consumes the long press so no click follows it. Without a listener it
		// returns false and normal handling goes on.
		ly_article_body.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				boolean result = false;
				if (clickListener != null) {
					clickListener.onLongClickBody(noticeItem, ly_article_body);
					result = true;
				}
				return result;
			}
		});
	}

	/**
	 * Holds nothing that needs releasing.
	 */
	@Override
	public void destroyView() {

	}

}

/*
 * Renders a notice of type ZF_DYFM as an article card. initView inflates the layout, finds the
 * widgets, fills them from noticeItem.handler and then attaches listeners to the article body.
 * Clicks and long clicks on the body are passed to the inherited clickListener when one is set.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

public class SendNoticeItemView_Dyfm extends SendNoticeItemView {
	
	public TextView tv_dest;
	
	public TextView tv_time;
	
	private TextView tv_articalTitle;
	private TextView tv_articalDescription;
	private LoadImageView iv_aritclePic;
	
	private LinearLayout ly_article_body;
	
	public SendNoticeItemView_Dyfm(Context ctx, NoticeItemBean item) {
		super(ctx, item);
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

	@Override
	public void destroyView() {
		
	}
	
	public void setData(){
		
		// The time is formatted by TimeUtil.noticeShowDate from the handler's createTime, and the
		// destination line shows ToUserName as given.
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		tv_dest.setText(noticeItem.handler.ToUserName);
		
		// Only the first article is shown; with no articles, the title, description and picture
		// keep the values from the layout.
		if(noticeItem.handler != null && noticeItem.handler.articals != null && noticeItem.handler.articals.size() > 0){
			NoticeHandler.Artical first = noticeItem.handler.articals.get(0);
			tv_articalTitle.setText(first.Title);
			tv_articalDescription.setText(first.Description);
			iv_aritclePic.setImageUrl(first.PicUrl);
		}

	}
	
	public void bindListener(){
		ly_article_body.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(clickListener != null){
					clickListener.onClickBody(noticeItem, ly_article_body);
				}
			}
		});
		
		ly_article_body.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(clickListener != null){
					clickListener.onLongClickBody(noticeItem, ly_article_body);
					return true;
				}
				return false;
			}
		});
	}
	
}

/*
 * Renders a ZF_DYFM notice as a card showing a sender or recipient line, the time, and the first
 * article's title, description and picture, with an optional selection checkbox. initView inflates
 * the layout, setData fills it, and bindListener wires the clicks. The checkbox writes
 * noticeItem.isDelete and calls the shared delete callback. Taps and long presses on the sender
 * line and on the article body go to clickListener when one is set.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

public class ReceiveNoticeItemView_Dyfm extends ReceiveNoticeItemView {
	private TextView tv_time, tv_from, tv_articalTitle, tv_articalDescription;
	private LoadImageView iv_aritclePic;
	private LinearLayout ly_article_body;
	private CheckBox ch;
	private PhoneBookItemBean pb = null;
	NoticeItemBean item = null;
	/**
	 * The view's own copy of the notice type, set through the overridden setNoticeType before init
	 * runs. A value of 2 shows the recipient line; any other value shows the sender.
	 */
	private int noticeType  =1;
	
	/**
	 * Read from the logged-in user when the item is constructed.
	 */
	int userType = UserMethod.getLoginUser().UserType;
	String userId =  UserMethod.getLoginUser().account_id;
	
	public ReceiveNoticeItemView_Dyfm(Context ctx,NoticeItemBean noticeItem) {
		// Passes the current static callback and isSelector back to the base, so getInstance must
		// set them before construction.
		super(ctx, noticeItem, callback, isSelector);
		item = noticeItem;
	}
	
	@Override
	public void setNoticeType(int type) {
		noticeType = type;
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_dyfm, null);
		ch = (CheckBox)rootView.findViewById(R.id.item_quick_inbox_checkbox);
		tv_time = (TextView) rootView.findViewById(R.id.time);
		tv_from = (TextView) rootView.findViewById(R.id.from);
		tv_articalTitle = (TextView) rootView.findViewById(R.id.articleTitle);
		tv_articalDescription = (TextView) rootView.findViewById(R.id.articalDescription);
		iv_aritclePic = (LoadImageView) rootView.findViewById(R.id.aritclePic);
		ly_article_body = (LinearLayout) rootView.findViewById(R.id.article_body);
		
		setData();
		bindListener();
		
	}
	
	public void setData(){
		if(isSelector){
			ch.setVisibility(View.VISIBLE);
		}else{
			ch.setVisibility(View.GONE);
		}
		//是否选中
		if(noticeItem.isDelete){
			ch.setChecked(true);
		}else{
			ch.setChecked(false);
		}
		
		// Looks up the sender's phone-book entry by account id and hands it to the sender-line
		// click callbacks.
		pb = UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		if(noticeType == 2){
			tv_from.setText("发给："+noticeItem.handler.ToUserName);
		}else{
			//来源 教师和学生名字
			tv_from.setText("来自："+noticeItem.handler.FromUserName);
		}
		//发送时间
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		
		// Only the first article is shown. With no articles, the article views keep their layout
		// defaults.
		if(noticeItem.handler != null && noticeItem.handler.articals != null && noticeItem.handler.articals.size() >0){
			NoticeHandler.Artical article = noticeItem.handler.articals.get(0);
			tv_articalTitle.setText(article.Title);
			tv_articalDescription.setText(article.Description);
			iv_aritclePic.setImageUrl(article.PicUrl);	
		}
	}
	
	public void bindListener(){
		ch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the checkbox after its own toggle, so isDelete matches the state the user
				// sees.
				noticeItem.isDelete = ch.isChecked();	
				callback.noticeDeleteLinstener();
			}
		});
		
		tv_from.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener!=null)
				{
					clickListener.onClickUserFace(noticeItem, tv_from, pb);
				}
			}
		});
		
		tv_from.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press is consumed only when a listener exists; otherwise returning false
				// lets the framework handle it.
				if(clickListener!=null)
				{
					clickListener.onLongClickUserFace(noticeItem, tv_from, pb);
					return true;
				}
				return false;
			}
		});
		
		ly_article_body.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(clickListener!=null){
					clickListener.onClickBody(noticeItem, ly_article_body);
				}
			}
		});
		
		ly_article_body.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickBody(noticeItem, ly_article_body);
					return true;
				}
				return false;
			}
		});
	}
	
	@Override
	public void destroyView() {
		
	}
	
}

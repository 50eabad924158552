/*
 * Base for the row view of one sent notice. getInstance decodes the notice's content, picks a
 * subclass by the decoded type and calls init, so the subclass's initView has built rootView
 * before the caller reads it through getRootView. Decoding errors of any kind produce the error
 * view instead. Subclasses read clickListener only when a view is tapped, so it can be set after
 * getInstance returns.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.dortanor.ybt.activity.notice.INoticeClick;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class SendNoticeItemView {
	protected LayoutInflater mInflater;
	protected NoticeItemBean noticeItem;
	protected View rootView;
	protected Context mCtx;
	
	protected INoticeClick clickListener = null;	// 接收 处理项点击的接口，进行事件处理。
	
	
	public SendNoticeItemView(Context ctx, NoticeItemBean noticeItem){
		this.mCtx = ctx;
		this.noticeItem = noticeItem;
		this.mInflater = LayoutInflater.from(ctx);
	}
	
	/**
	 * A null noticeItem throws on DecodeContent and also ends up in the error view.
	 */
	public static SendNoticeItemView getInstance(Context ctx, NoticeItemBean noticeItem){
		SendNoticeItemView nview = null;
		try {
			noticeItem.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			nview = new SendNoticeItemView_Error(ctx, noticeItem);
			nview.init();
			return nview;
		} catch (SAXException e) {
			e.printStackTrace();
			nview = new SendNoticeItemView_Error(ctx, noticeItem);
			nview.init();
			return nview;
		}catch (Exception e) {
			nview = new SendNoticeItemView_Error(ctx, noticeItem);
			nview.init();
			return nview;
		}
		
		// The type strings are matched exactly and are case-sensitive.
		String itemType = noticeItem.getNoticeType();
		
		if("text".equals(itemType)){
			nview = new SendNoticeItemView_Text(ctx, noticeItem);
		}else if("voice".equals(itemType)){
			nview = new SendNoticeItemView_voice(ctx, noticeItem);
		}else if("news".equals(itemType)){
			nview = new SendNoticeItemView_News(ctx, noticeItem);
		}else if("ZF_DYFM".equals(itemType)){
			nview = new SendNoticeItemView_Dyfm(ctx, noticeItem);
		}else if(noticeItem != null){
			nview = new SendNoticeItemView_Error(ctx, noticeItem);
		}
		if(nview != null)
			nview.init();
		
		return nview;
	}
	
	private void init(){
		initView();
	}
	
	public View getRootView(){
		return rootView;
	}
	
	public INoticeClick getClickListener() {
		return clickListener;
	}

	public void setClickListener(INoticeClick clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Implementations must assign rootView, because getRootView returns it.
	 */
	public abstract void initView();
	public abstract void destroyView();
}

/*
 * Base for the views that render one notice item. getInstance decodes the item's content, chooses
 * a subclass by its message type and then calls initView, which each subclass uses to inflate and
 * fill rootView. Decode failures and unknown types both produce the error view.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class SendNoticeItemView {
	protected Context mCtx;
	protected View rootView;
	protected NoticeItemBean noticeItem;
	/**
	 * 用于加载View布局文件
	 */
	protected LayoutInflater mInflater;
	/**
	 * Stays null until setClickListener is called.
	 */
	protected INoticeClick clickListener = null;

	public SendNoticeItemView(Context ctx,NoticeItemBean item){
		mCtx = ctx;
		noticeItem = item;
		mInflater = LayoutInflater.from(ctx);
	}
	
	/**
	 * Any exception from DecodeContent returns an initialised error view, and only the two XML
	 * parser exceptions print a stack trace. The types text, voice, news and ZF_DYFM each map to
	 * their own subclass.
	 */
	public static SendNoticeItemView getInstance(Context ctx,NoticeItemBean item){
		
		try {
			item.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			
			SendNoticeItemView itemView = new SendNoticeItemView_Error(ctx, item);
			itemView.init();
			return itemView;
		}catch (SAXException e) {
			e.printStackTrace();
			
			SendNoticeItemView itemView = new SendNoticeItemView_Error(ctx, item);
			itemView.init();
			return itemView;
		} catch (Exception e){
			SendNoticeItemView itemView = new SendNoticeItemView_Error(ctx, item);
			itemView.init();
			return itemView;
		}
		
		String msgType = item.getMsgType();
		
		SendNoticeItemView itemView = null;
		
		if("text".equals(msgType)){
			itemView = new SendNoticeItemView_Text(ctx, item);
		}else if("voice".equals(msgType)){
			itemView = new SendNoticeItemView_voice(ctx, item);
		}else if("news".equals(msgType)){
			itemView = new SendNoticeItemView_News(ctx, item);
		}else if("ZF_DYFM".equals(msgType)){
			itemView = new SendNoticeItemView_Dyfm(ctx, item);
		}else{
			if(item != null){
				itemView = new SendNoticeItemView_Error(ctx, item);
			}
		}
		
		if(itemView != null){
			itemView.init();
		}
		
		return itemView;
	}
	
	/**
	 * Private, so only getInstance triggers initView; a subclass built directly has a null
	 * rootView until initView is called.
	 */
	private void init(){
		initView();
	}
	
	public View getRootView() {
		return rootView;
	}

	public INoticeClick getClickListener() {
		return clickListener;
	}
	
	public void setClickListener(INoticeClick clickListener) {
		this.clickListener = clickListener;
	}
	
	public abstract void initView();
	
	public abstract void destroyView();


}

/*
 * Base for one received-notice list item. getInstance decodes the notice content, picks a subclass
 * from the notice state and message type, sets the notice type, and runs init, which calls the
 * subclass initView to inflate and fill rootView. Any decode exception yields the error view
 * instead. The delete callback, the selection mode and the notice type are static, so every item
 * shares them. getInstance overwrites them before constructing the item, which matters because
 * subclasses pass the current static callback and isSelector back to this constructor.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 通知功能接收item的基类
 *
 */
public abstract class ReceiveNoticeItemView {
	protected NoticeItemBean noticeItem = null;
	protected static boolean isSelector = false;
	protected static ShowReceiveNoticeListAdp2.INoticeDelete callback = null;
	private static int noticeType = 1;
	protected INoticeClick clickListener=null;

	//所有控件的根view
	protected View rootView;
	protected Context mCtx;
	protected LayoutInflater mInflater;
	
	/**
	 * Also overwrites the shared static callback and isSelector, so the most recently built item
	 * sets them for all items.
	 */
	public ReceiveNoticeItemView(Context ctx, NoticeItemBean noticeItem,
			ShowReceiveNoticeListAdp2.INoticeDelete callback, boolean isSelector) {
		mCtx = ctx;
		this.noticeItem = noticeItem;
		ReceiveNoticeItemView.callback = callback;
		ReceiveNoticeItemView.isSelector = isSelector;
		mInflater = LayoutInflater.from(ctx);
	}
	
	public static ReceiveNoticeItemView getInstance(Context ctx, NoticeItemBean noticeItem,
													ShowReceiveNoticeListAdp2.INoticeDelete callback, boolean isSelector, int type){
		ReceiveNoticeItemView.callback = callback;
		ReceiveNoticeItemView.isSelector = isSelector;
		ReceiveNoticeItemView.noticeType = type;
		
		try {
			// A decode failure of any kind returns the error view, initialized but without a call
			// to setNoticeType.
			noticeItem.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			ReceiveNoticeItemView view = new ReceiveNoticeItemView_Error(ctx, noticeItem);
			view.init();
			return view;
		} catch (SAXException e) {
			e.printStackTrace();
			ReceiveNoticeItemView view = new ReceiveNoticeItemView_Error(ctx, noticeItem);
			view.init();
			return view;
		} catch(Exception e){
			ReceiveNoticeItemView view = new ReceiveNoticeItemView_Error(ctx, noticeItem);
			view.init();
			return view;
		}
		
		ReceiveNoticeItemView view = null;
		String msgType = noticeItem.getMsgType();
		
		//有一个没开通
		if (1 == noticeItem.showKaiTong) {
			// A showKaiTong value of 1 takes precedence over the message type, and unknown message
			// types fall back to the error view.
			view = new ReceiveNoticeItemView_not(ctx, noticeItem);
		} else if ("text".equals(msgType)) {
			view = new ReceiveNoticeItemView_Text(ctx, noticeItem);
		} else if ("voice".equals(msgType)) {
			view = new ReceiveNoticeItemView_voice(ctx, noticeItem);
		} else if ("news".equals(msgType)) {
			view = new ReceiveNoticeItemView_News(ctx, noticeItem);
		} else if("ZF_DYFM".equals(msgType)){
			view = new ReceiveNoticeItemView_Dyfm(ctx,noticeItem);
		}
		else {
			view = new ReceiveNoticeItemView_Error(ctx, noticeItem);
		}
		// The type is set before init, so a subclass that reads it while filling its views, as the
		// Dyfm view does, sees this value.
		view.setNoticeType(type);
		view.init();
		return view;
	}
	
	public void setNoticeType(int type){
		// Writes the static field shared by all items. Subclasses may override this method to keep
		// their own copy.
		noticeType = type;
	}
	
	private void init(){
		initView();
	}
	
	public abstract void initView();  //调用该类构造方法完成控件创建后，需要实现该方法进行控件的一些初始化功能
	public abstract void destroyView();
	
	public View getRootView(){
		return rootView;
	}

	public INoticeClick getClickListener() {
		return clickListener;
	}

	public void setClickListener(INoticeClick clickListener) {
		this.clickListener = clickListener;
	}
	
}

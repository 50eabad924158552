/*
 * Builds the view for one received notice. getInstance decodes the item's content, picks a
 * concrete subclass from its flags and type, then calls init, which runs that subclass's initView
 * to inflate rootView. Callers read rootView and may attach an INoticeClick, which subclasses call
 * from their click handlers. Subclasses share the context, inflater, item and listener held here.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.dortanor.ybt.activity.notice.INoticeClick;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class ReceiveNoticeItemView {
	protected Context mCtx;
	protected LayoutInflater mInflater;
	protected View rootView;
	protected NoticeItemBean noticeItem;
	protected INoticeClick clickListener=null;
	public ReceiveNoticeItemView(Context ctx,NoticeItemBean item){
		mCtx=ctx;
		noticeItem=item;
		mInflater=LayoutInflater.from(ctx);
	}
	
	/**
	 * Any exception from DecodeContent yields an Error view. Only the two XML parser exceptions
	 * also print a stack trace.
	 */
	public static ReceiveNoticeItemView getInstance(Context ctx,NoticeItemBean item){
		ReceiveNoticeItemView nview=null;
		try {
			item.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			nview=new ReceiveNoticeItemView_Error(ctx, item);
			nview.init();
			return nview;
		} catch (SAXException e) {
			e.printStackTrace();
			nview=new ReceiveNoticeItemView_Error(ctx, item);
			nview.init();
			return nview;
		}catch(Exception e){
			nview=new ReceiveNoticeItemView_Error(ctx, item);
			nview.init();
			return nview;
		}
		String itemType=item.getNoticeType();
		// showKaiTong equal to 1 takes precedence over the notice type, so such an item gets the
		// _not view whatever its type.
		if(1==item.showKaiTong){
			nview=new ReceiveNoticeItemView_not(ctx,item);
		}
		else{
			if("text".equals(itemType)){
				nview=new ReceiveNoticeItemView_Text(ctx, item);
			}
			else if("voice".equals(itemType)){
				nview=new ReceiveNoticeItemView_voice(ctx, item);
			}
			else if("news".equals(itemType)){
				nview=new ReceiveNoticeItemView_News(ctx, item);
			}
			else if("ZF_DYFM".equals(itemType)){
				nview=new ReceiveNoticeItemView_Dyfm(ctx, item);
			}else{
				nview=new ReceiveNoticeItemView_Error(ctx, item);
			}
		}
		// init runs here rather than in the base constructor because subclasses assign their own
		// fields, such as item, only after super returns, and initView reads them.
		if(nview != null){
			nview.init();
		}
		return nview;
	}
	private void init(){
		initView();
	}
	
	public View getRootView(){
		return rootView;
	}
	public abstract void initView();
	public abstract void destroyView();
	public INoticeClick getClickListener() {
		return clickListener;
	}
	public void setClickListener(INoticeClick clickListener) {
		this.clickListener = clickListener;
	}
	
}

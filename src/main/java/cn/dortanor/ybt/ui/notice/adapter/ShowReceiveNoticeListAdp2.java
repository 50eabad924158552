/*
 * Adapts NoticeItemBean entries to rows built by ReceiveNoticeItemView.getInstance, passing along
 * the delete callback, the selector flag and the notice type. getView makes a fresh item view on
 * every call, even when a recycled view is given. In that case it first calls destroyView on the
 * item view stored in the old view's tag. Each new root view is tagged with its item view so the
 * next call can release it.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;

import java.util.List;

public class ShowReceiveNoticeListAdp2 extends BaseAdapter {

	private List<NoticeItemBean> datas;
	private Context ctx;
	private LayoutInflater inflater;
	INoticeDelete callback;
	private INoticeClick clickListner = null;
	/**
	 * isSelector and noticeType are read on each getView, so changing them affects only rows built
	 * afterward.
	 */
	boolean isSelector = false;
	private int noticeType = 1;
	
	public ShowReceiveNoticeListAdp2(Context context, List<NoticeItemBean> datas) {
		this.ctx = context;
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
	}

	public ShowReceiveNoticeListAdp2(Context context,
			List<NoticeItemBean> datas, INoticeDelete callback) {
		this.ctx = context;
		this.datas = datas;
		this.callback = callback;
		this.inflater = LayoutInflater.from(context);
	}

	public INoticeClick getClickListner() {
		return clickListner;
	}

	public void setClickListner(INoticeClick clickListner) {
		this.clickListner = clickListner;
	}

	public void setSelector(boolean isSelector){
		this.isSelector = isSelector;
	}
	
	public void setNoticeType(int type){
		this.noticeType = type;
	}
	
	@Override
	public int getCount() {
		if (datas == null)
			return 0;
		return datas.size();
	}
	
	public NoticeItemBean getItemData(int position){
		return datas.get(position);
	}

	@Override
	public Object getItem(int position) {
		if (datas == null)
			return null;
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeItemBean temp = datas.get(position);
		if (convertView == null) {
			ReceiveNoticeItemView itemView = ReceiveNoticeItemView.getInstance(
					ctx, temp, callback,isSelector,noticeType);
			// getInstance may return null, and then this row gets no view.
			if (itemView == null) {
				return null;
			}
			convertView = itemView.getRootView();
			// The click listener is attached only if it is already set; setting it later does not
			// reach rows already built.
			if(clickListner != null){
				itemView.setClickListener(clickListner);
			}
			convertView.setTag(itemView);
		} else {
			ReceiveNoticeItemView olditemView = (ReceiveNoticeItemView) convertView
					.getTag();
			olditemView.destroyView();
			ReceiveNoticeItemView itemView = ReceiveNoticeItemView.getInstance(
					ctx, temp, callback,isSelector,noticeType);
			if(clickListner != null){
				itemView.setClickListener(clickListner);
			}
			convertView = itemView.getRootView();
			convertView.setTag(itemView);

		}
		return convertView;
	}

	public static interface INoticeDelete {
		public void noticeDeleteLinstener();

	}
}

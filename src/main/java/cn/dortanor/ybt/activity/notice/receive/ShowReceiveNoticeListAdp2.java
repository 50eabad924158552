/*
 * Adapter for the list of received notices. Each row is built by ReceiveNoticeItemView.getInstance
 * from its NoticeItemBean, and the item view object is stored as the row's tag. When a row is
 * recycled, the old item view is destroyed and a new one is built for the current item. The click
 * listener, if one is set, is attached to each new item view.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dortanor.ybt.activity.notice.INoticeClick;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;

import java.util.List;

/**
 * 显示收到的公告list Adp
 * 
 */
public class ShowReceiveNoticeListAdp2 extends BaseAdapter {

	private Context ctx;
	private List<NoticeItemBean> datas;
	private LayoutInflater inflater;
	/**
	 * Stays null until setClickListner is called, and only rows built after that call get the
	 * listener.
	 */
	private INoticeClick clickListner = null;

	public ShowReceiveNoticeListAdp2(Context ctx, List<NoticeItemBean> datas) {
		this.ctx = ctx;
		this.datas = datas;
		this.inflater = LayoutInflater.from(ctx);
	}

	public INoticeClick getClickListner() {
		return clickListner;
	}

	public void setClickListner(INoticeClick clickListner) {
		this.clickListner = clickListner;
	}

	@Override
	public int getCount() {
		return datas==null?0:datas.size();
	}
	
	public NoticeItemBean getItemData(int pos) {
		return datas.get(pos);
	}

	@Override
	public Object getItem(int position) {
		return datas==null?null:datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NoticeItemBean item = datas.get(position);

		//---每条公共信息的标题
		ReceiveNoticeItemView viewItem = null ;
		
		View view = null ;
		if (convertView == null) {
			viewItem = ReceiveNoticeItemView.getInstance(ctx,item);
			if (viewItem == null) {
				return null ;
			}
			view = viewItem.getRootView();

			if (clickListner != null) {
				viewItem.setClickListener(clickListner);
			}
			view.setTag(viewItem);
		} else {
			viewItem = (ReceiveNoticeItemView) convertView.getTag();
			// The old item view is destroyed before its replacement is built. The view returned is
			// the new instance's root, not convertView.
			viewItem.destroyView();
			viewItem = ReceiveNoticeItemView.getInstance(ctx, item);
			if (clickListner != null) {
				viewItem.setClickListener(clickListner);
			}
			view = viewItem.getRootView();
			view.setTag(viewItem);
		}

		return view;
	}
	
}

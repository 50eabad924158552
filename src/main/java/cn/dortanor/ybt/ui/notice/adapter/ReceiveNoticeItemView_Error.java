/*
 * Fallback item for notices that fail to decode or have an unknown type: it inflates the error
 * layout, shows 未知 in the time field, and has nothing to release in destroyView.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;

public class ReceiveNoticeItemView_Error extends ReceiveNoticeItemView {

	public ReceiveNoticeItemView_Error(Context ctx,
			NoticeItemBean noticeItem) {
		super(ctx, noticeItem, callback, isSelector);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_error, null);
		tv_time = (TextView) rootView.findViewById(R.id.time);
		
		setData();
	}
	
	public void setData(){
		tv_time.setText("未知");
	}
	
	public TextView tv_time;

	@Override
	public void destroyView() {
		
	}
	
}

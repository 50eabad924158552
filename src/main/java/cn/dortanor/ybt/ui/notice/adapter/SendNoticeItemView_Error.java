/*
 * Builds a notice list row with only a time field: initView inflates the error layout and looks up
 * that field, and setData writes a fixed text into it without reading the notice.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;

public class SendNoticeItemView_Error extends SendNoticeItemView {
	public TextView tv_time;
	public SendNoticeItemView_Error(Context ctx,NoticeItemBean temp) {
		super(ctx,temp);
	}
	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_sendnotice_error, null);
		tv_time = (TextView) rootView.findViewById(R.id.time);
	}

	public void setData() {
		tv_time.setText("未知");
	}

	@Override
	public void destroyView() {
	}

}

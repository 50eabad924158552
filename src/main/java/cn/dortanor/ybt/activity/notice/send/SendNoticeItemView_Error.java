/*
 * Fallback row for notices that could not be decoded or have an unknown type. initView only
 * inflates the layout and finds the time field.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.content.Context;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;

public class SendNoticeItemView_Error extends SendNoticeItemView {
	public TextView tv_time;

	public SendNoticeItemView_Error(Context ctx, NoticeItemBean noticeItem) {
		super(ctx, noticeItem);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_sendnotice_error, null);
		tv_time = (TextView) rootView.findViewById(R.id.time);
	}

	/**
	 * initView does not call this, so the "未知" text appears only if a caller invokes it.
	 */
	public void setData() {
		tv_time.setText("未知");
	}


	@Override
	public void destroyView() {

	}
}

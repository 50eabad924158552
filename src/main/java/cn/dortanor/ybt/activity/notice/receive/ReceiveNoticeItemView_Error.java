/*
 * Fallback row for notices whose content failed to decode or whose type is unrecognized. It
 * inflates the error layout and shows only a fixed time label.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.content.Context;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;

public class ReceiveNoticeItemView_Error extends ReceiveNoticeItemView {
	public TextView tv_time;
	public ReceiveNoticeItemView_Error(Context ctx, NoticeItemBean item) {
		super(ctx, item);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_error, null);
		tv_time=(TextView) rootView.findViewById(R.id.time);
		setData();
	}
	public void setData(){
		tv_time.setText("未知");
	}

	@Override
	public void destroyView() {
	}
}

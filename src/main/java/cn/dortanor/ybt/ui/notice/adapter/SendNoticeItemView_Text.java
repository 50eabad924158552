/*
 * Builds the list row for a sent plain-text notice. initView inflates the text layout and finds
 * the time, recipient and body views. setData fills them from the notice's handler, and
 * bindListener passes body taps and long presses to the inherited clickListener. Unlike the news
 * row, the body view is always shown, even when the content is empty.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

public class SendNoticeItemView_Text extends SendNoticeItemView {
	public TextView tv_time;
	public TextView tv_dest;
	public TextView tv_content;

	public SendNoticeItemView_Text(Context ctx, NoticeItemBean temp) {
		super(ctx, temp);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_sendnotice_text, null);
		tv_time = (TextView) rootView.findViewById(R.id.item_time);
		tv_dest = (TextView) rootView.findViewById(R.id.item_dest);
		tv_content = (TextView) rootView.findViewById(R.id.item_body);

		setData();
		bindListener();
	}

	public void setData() {
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		tv_dest.setText(noticeItem.handler.ToUserName);
		// Content goes straight to the view, so a null content shows an empty body.
		tv_content.setText(noticeItem.handler.content);
	}

	public void bindListener() {
		tv_content.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (clickListener != null) {
					clickListener.onLongClickText(noticeItem, v);
				}
				// The long press is consumed when a listener is set, so no click follows it.
				return clickListener != null;
			}
		});
		tv_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClickText(noticeItem, v);
				}
			}
		});
	}

	@Override
	public void destroyView() {
	}

}

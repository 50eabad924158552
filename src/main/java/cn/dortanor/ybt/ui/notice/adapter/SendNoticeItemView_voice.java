/*
 * Builds the list row for a sent voice notice: initView inflates the voice layout, finds its
 * views, fills them through setData and then attaches listeners. setData turns the stored length
 * in seconds into a minutes-and-seconds label, and pads a tag view with blanks so its width grows
 * with the length. Taps and long presses on the voice background are passed, with the voice image,
 * to the inherited clickListener.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

public class SendNoticeItemView_voice extends SendNoticeItemView {
	private TextView tv_time;
	private TextView tv_dest;
	private TextView tv_voice_length_tag;
	private TextView tv_voice_length;
	private LinearLayout ly_voice_img_back;
	private ImageView iv_voice_body;

	public SendNoticeItemView_voice(Context ctx, NoticeItemBean temp) {
		super(ctx, temp);
	}

	@Override
	public void initView() {
		rootView = mInflater
				.inflate(R.layout.item_list_sendnotice_voice, null);
		tv_time = (TextView) rootView.findViewById(R.id.item_time);
		tv_dest = (TextView) rootView.findViewById(R.id.item_dest);
		tv_voice_length_tag = (TextView) rootView
				.findViewById(R.id.voice_length_tag);
		tv_voice_length = (TextView) rootView.findViewById(R.id.tv_voice_length);
		ly_voice_img_back = (LinearLayout) rootView
				.findViewById(R.id.ly_voice_img_back);
		iv_voice_body = (ImageView) rootView.findViewById(R.id.iv_voice_body);
		setData();
		bindListener();
	}

	public void setData() {
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		tv_dest.setText(noticeItem.handler.ToUserName);
		// Falls back to 6 when VoiceLength is null or is not an integer string.
		int voicelength = 6;
		if (noticeItem.handler.VoiceLength != null) {
			if (StringUtils.isInteger(noticeItem.handler.VoiceLength)) {
				voicelength = Integer
						.parseInt(noticeItem.handler.VoiceLength);
			}
		}
		// For 75: m = 1 and s = 15, shown as 1'15''; for 30: m = 0, shown as 30''.
		int m = voicelength / 60;
		int s = voicelength % 60;
		if (m == 0) {
			tv_voice_length.setText(s + "''");
		} else {
			tv_voice_length.setText(m + "'" + s + "''");
		}
		// the tag is widened with one blank per second, at most 40
		if (voicelength > 40) {
			voicelength = 40;
		}
		// The cap above bounds this loop, so at most 40 blanks are built.
		String blank = "";
		for (int i = 0; i < voicelength; i++) {
			blank += " ";
		}
		tv_voice_length_tag.setText(blank);
	}

	public void bindListener() {
		ly_voice_img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					// The image view, not the clicked layout, is handed on to the listener.
					clickListener.onClickVoice(noticeItem, iv_voice_body);
				}
			}
		});
		ly_voice_img_back.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (clickListener != null) {
					clickListener.onLongClickVoice(noticeItem, iv_voice_body);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void destroyView() {

	}

}

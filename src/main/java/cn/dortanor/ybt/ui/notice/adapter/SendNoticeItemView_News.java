/*
 * Builds the list row for a sent notice with text, pictures and attached files, taking its data
 * from the handler of the inherited noticeItem. initView inflates the layout, finds its views,
 * then calls setData to fill them and bindListener to forward touches to the inherited
 * clickListener. Each part of the row is shown only when the notice has data for it, and is set to
 * GONE otherwise. destroyView releases the picture adapter.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

public class SendNoticeItemView_News extends SendNoticeItemView {
	public TextView tv_time;
	public TextView tv_dest;
	public TextView tv_newsContent;
	public GridViewPlus gv_pic;
	public ListViewPlus lv_files;
	/**
	 * The picture adapter is kept across setData calls and reused, while the file list adapter is
	 * rebuilt on each call.
	 */
	ShowSendNoticeGridViewAdp picAdp;
	ShowReceiveNoticeListViewAdp lvAdp;

	public SendNoticeItemView_News(Context ctx, NoticeItemBean temp) {
		super(ctx, temp);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_sendnotice_news, null);
		tv_time = (TextView) rootView.findViewById(R.id.item_time);
		tv_dest = (TextView) rootView.findViewById(R.id.item_dest);
		tv_newsContent = (TextView) rootView.findViewById(R.id.newsContent);
		gv_pic = (GridViewPlus) rootView.findViewById(R.id.gd_files);
		lv_files = (ListViewPlus) rootView.findViewById(R.id.lv_files);
		// Both calls need the views found above; run before the lookups, they would hit null
		// fields.
		setData();
		bindListener();
	}

	public void setData() {
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		tv_dest.setText(noticeItem.handler.ToUserName);
		// Null or empty content sets the text view to GONE, so it takes no space in the row.
		if (noticeItem.handler.content != null
				&& noticeItem.handler.content.length() > 0) {
			tv_newsContent.setVisibility(View.VISIBLE);
			tv_newsContent.setText(noticeItem.handler.content);
		} else {
			tv_newsContent.setVisibility(View.GONE);
		}
		if (noticeItem.handler.imageFiles != null
				&& noticeItem.handler.imageFiles.size() > 0) {
			if (picAdp == null) {
				picAdp = new ShowSendNoticeGridViewAdp(mCtx);
			}
			picAdp.setData(noticeItem.handler.imageFiles);
			gv_pic.setVisibility(View.VISIBLE);
			gv_pic.setAdapter(picAdp);
			// notifyDataSetChanged makes the grid redraw from the list just set, which matters
			// when picAdp is reused from an earlier call.
			picAdp.notifyDataSetChanged();
		} else {
			gv_pic.setVisibility(View.GONE);
		}

		if (noticeItem.handler.files != null
				&& noticeItem.handler.files.size() > 0) {
			lvAdp = new ShowReceiveNoticeListViewAdp(mCtx);
			lvAdp.setData(noticeItem.handler.files);
			lv_files.setVisibility(View.VISIBLE);
			lv_files.setAdapter(lvAdp);
			lvAdp.notifyDataSetChanged();
		} else {
			lv_files.setVisibility(View.GONE);
		}

	}

	public void bindListener() {
		tv_newsContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListener != null) {
					clickListener.onClickText(noticeItem, tv_newsContent);
				}
			}
		});
		// Long presses return true only when a listener exists, which consumes the event so no
		// plain click follows; with no listener the press falls through.
		tv_newsContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (clickListener != null) {
					clickListener.onLongClickText(noticeItem, tv_newsContent);
					return true;
				}
				return false;
			}
		});
		// Picture and file taps pass the grid or list view and the tapped position on to the
		// listener.
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickListener != null) {
					clickListener.onClickPic(noticeItem, gv_pic, position);
				}
			}
		});
		gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickListener != null) {
					clickListener.onLongClickPic(noticeItem, gv_pic, position);
					return true;
				}
				return false;
			}
		});
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickListener != null) {
					clickListener.onClickFile(noticeItem, lv_files, position);
				}
			}
		});
		lv_files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (clickListener != null) {
					clickListener.onLongClickFile(noticeItem, lv_files,
							position);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void destroyView() {
		// Only the picture adapter is released; picAdp stays null when the notice never had
		// images, hence the check.
		if (picAdp != null) {
			picAdp.destory();
		}
	}

}

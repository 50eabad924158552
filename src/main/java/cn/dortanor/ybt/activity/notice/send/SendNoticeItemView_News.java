/*
 * Shows a sent news notice: send time, recipient, optional text, a grid of images and a list of
 * attached files, each section hidden when its data is missing. initView inflates the layout,
 * fills it through setData and then binds listeners that pass taps and long presses on the text, a
 * picture or a file to clickListener, together with the notice and the item position. destroyView
 * releases the picture adapter.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;
import cn.dortanor.ybt.activity.notice.receive.ShowReceiveNoticeListViewAdp;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;
import cn.dortanor.commonlib.util.TimeUtil;

public class SendNoticeItemView_News extends SendNoticeItemView {
	public TextView tv_time;
	public TextView tv_dest;
	public TextView tv_newsContent;
	public GridViewPlus gv_pic;
	public ListViewPlus lv_files;
	
	/**
	 * picAdp is created once and reused across setData calls, while lvAdp is replaced on each
	 * call.
	 */
	ShowSendNoticeGridViewAdp picAdp;
	ShowReceiveNoticeListViewAdp lvAdp;
	
	public SendNoticeItemView_News(Context ctx, NoticeItemBean noticeItem) {
		super(ctx, noticeItem);
	}

	@Override
	public void initView() {
		rootView = mInflater.inflate(R.layout.item_list_sendnotice_news, null);
		tv_time = (TextView) rootView.findViewById(R.id.item_time);
		tv_dest = (TextView) rootView.findViewById(R.id.item_dest);
		tv_newsContent = (TextView) rootView.findViewById(R.id.newsContent);
		gv_pic = (GridViewPlus) rootView.findViewById(R.id.gd_files);
		lv_files = (ListViewPlus) rootView.findViewById(R.id.lv_files);
		
		setData();
		bindListener();
	}

	public void setData() {
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		tv_dest.setText(noticeItem.handler.ToUserName);
		// Null or empty content hides the text view, so no empty gap is shown.
		if(noticeItem.handler.content != null && noticeItem.handler.content.length() > 0){
			tv_newsContent.setVisibility(View.VISIBLE);
			tv_newsContent.setText(noticeItem.handler.content);
		}else{
			tv_newsContent.setVisibility(View.GONE);
		}
		
		if(noticeItem.handler.imageFiles != null && noticeItem.handler.imageFiles.size() > 0){
			// Later setData calls reuse this adapter and only give it the new image list.
			if(picAdp == null){
				picAdp = new ShowSendNoticeGridViewAdp(mCtx);
			}
			picAdp.setData(noticeItem.handler.imageFiles);
			gv_pic.setVisibility(View.VISIBLE);
			gv_pic.setAdapter(picAdp);
			picAdp.notifyDataSetChanged();
		}else{
			gv_pic.setVisibility(View.GONE);
		}
		
		if(noticeItem.handler.files != null && noticeItem.handler.files.size() > 0){
			// A new file adapter is built on each call, unlike the picture adapter above.
			lvAdp = new ShowReceiveNoticeListViewAdp(mCtx);
			lvAdp.setData(noticeItem.handler.files);
			lv_files.setVisibility(View.VISIBLE);
			lv_files.setAdapter(lvAdp);
			lvAdp.notifyDataSetChanged();
		}else{
			lv_files.setVisibility(View.GONE);
		}
	}

	public void bindListener() {
		tv_newsContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(clickListener != null){
					clickListener.onClickText(noticeItem, tv_newsContent);
				}
			}
		});
		
		// Returns true only when a listener handled the press, so no click fires after it.
		tv_newsContent.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				boolean result = false;
				if(clickListener != null){
					clickListener.onLongClickText(noticeItem, tv_newsContent);
					result = true;
				}
				return result;
			}
		});
		
		// position is the grid's item position, passed on as is so the listener can find the
		// tapped image.
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(clickListener != null){
					clickListener.onClickPic(noticeItem, gv_pic, position);
				}
			}
		});
		
		gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				boolean result = false;
				if(clickListener != null){
					clickListener.onLongClickPic(noticeItem, gv_pic, position);
					result = true;
				}
				return result;
			}
		});
		
		// position is the file list's item position, passed on as is.
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(clickListener != null){
					clickListener.onClickFile(noticeItem, lv_files, position);
				}
			}
		});
		
		lv_files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				boolean result = false;
				if(clickListener != null){
					clickListener.onLongClickFile(noticeItem, lv_files, position);
					result = true;
				}
				return result;
			}
		});
		
	}

	/**
	 * Releases the picture adapter through its destory method, if one was created; a notice with
	 * no images never creates one.
	 */
	@Override
	public void destroyView() {
		if(picAdp != null)
			picAdp.destory();
	}

}

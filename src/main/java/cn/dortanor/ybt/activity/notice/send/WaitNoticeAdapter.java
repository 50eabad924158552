/*
 * Binds each WaitNoticeBean in the list shared with WaitNoticeActivity to a row showing the
 * recipient, content, scheduled time, a send-error mark and attachments. Each bind decodes the
 * bean's content into its NoticeHandler. Unless the notice type is text, it then shows image
 * attachments in a grid and other files in a list. Image taps open ImageBrowserActivity from here,
 * while file taps and delete taps go to the WaitNoticeCallback so the activity handles downloads
 * and removal. The context must be an Activity, because inflation and navigation cast it.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImageBrowserActivity;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.activity.notice.receive.ShowReceiveNoticeGridViewAdp;
import cn.dortanor.ybt.ui.notice.adapter.ShowReceiveNoticeListViewAdp;
import cn.dortanor.ybt.bean.WaitNoticeBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class WaitNoticeAdapter extends BaseAdapter {

	Context context;
	/**
	 * The same list object the activity holds; the activity changes it and then calls
	 * notifyDataSetChanged.
	 */
	List<WaitNoticeBean> list;
	WaitNoticeCallback callback;

	public final int DownFileId = 1;

	public WaitNoticeAdapter(Context context, List<WaitNoticeBean> list,
			WaitNoticeCallback callback) {
		super();
		this.context = context;
		this.list = list;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they shift when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflation and view lookups happen only for new views; recycled rows reuse the Holder
		// stored in the tag.
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_wait_notice_list, null);
			Holder h = new Holder();
			h.titleName = (TextView) convertView.findViewById(R.id.item_wait_notice_title_name);
			h.deleteBtn = (ImageButton) convertView.findViewById(R.id.item_wait_notice_title_delete);
			h.contentTv = (TextView) convertView.findViewById(R.id.item_wait_notice_newsContent);
			h.gridViewPlus = (GridViewPlus) convertView.findViewById(R.id.item_wait_notice_files_gv);
			h.listViewPlus = (ListViewPlus) convertView.findViewById(R.id.item_wait_notice_files_lv);
			h.sendErrorIv = (ImageView) convertView.findViewById(R.id.item_wait_notice_send_error);
			h.timingTv = (TextView) convertView.findViewById(R.id.item_wait_notice_timing_time);
			h.titleName = (TextView) convertView.findViewById(R.id.item_wait_notice_title_name);
			h.titleName = (TextView) convertView.findViewById(R.id.item_wait_notice_title_name);
			convertView.setTag(h);
		}
		Holder h = (Holder) convertView.getTag();
		final WaitNoticeBean item = list.get(position);
		// The content is decoded again on every bind; parse exceptions are only printed and
		// binding goes on with whatever the handler holds.
		try {
			item.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		final NoticeHandler handler = item.handler;
		String itemType=item.getNoticeType();
		h.titleName.setText(handler.ToUserName);
		h.contentTv.setText(handler.content);
		h.timingTv.setText(timeFormat(item.sendTime));
		// Only state 2 shows the error icon; the else branch matters because recycled rows keep
		// their last visibility.
		if(2==item.state){
			h.sendErrorIv.setVisibility(View.VISIBLE);
		}else{
			h.sendErrorIv.setVisibility(View.GONE);	
		}
		

		
			// 处理附件显示
		if("text".equals(itemType)){
			h.gridViewPlus.setVisibility(View.GONE);
			h.listViewPlus.setVisibility(View.GONE);
		}else{
			if (handler.imageFiles != null
					&& handler.imageFiles.size() > 0) {
				// A fresh grid adapter is built on each bind, so a recycled row never shows
				// another notice's images.
				ShowReceiveNoticeGridViewAdp gvAdp = new ShowReceiveNoticeGridViewAdp(context);
				gvAdp.setData(handler.imageFiles);
				h.gridViewPlus.setVisibility(View.VISIBLE);
				h.gridViewPlus.setAdapter(gvAdp);
				gvAdp.notifyDataSetChanged();
				
			} else {
				h.gridViewPlus.setVisibility(View.GONE);
			}

			if (handler.files != null && handler.files.size() > 0) {
				ShowReceiveNoticeListViewAdp lvAdp = new ShowReceiveNoticeListViewAdp(context);
				lvAdp.setData(handler.files);
				h.listViewPlus.setVisibility(View.VISIBLE);
				h.listViewPlus.setAdapter(lvAdp);
			} else {
				h.listViewPlus.setVisibility(View.GONE);
			}
		}

		

		// Listeners are reattached on every bind so a recycled row captures the current item's
		// handler and position.
		h.gridViewPlus.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onClickPic(handler, position);
			}
		});

		h.listViewPlus.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Here position is the index within handler.files, which is what the activity's
				// onClickFile expects.
				callback.onClickFile(handler, position);
			}
		});

		
		// 删除定时公告
		h.deleteBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row position is passed so the activity can drop that row once the server
				// confirms the delete.
				callback.removeCallback(item.notifyMsgId, position);
			}
		});
		

		return convertView;
	}

	/**
	 * 点击查看图片
	 */
	public void onClickPic(NoticeHandler item, int position) {
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		ArrayList<String> files = new ArrayList<String>();
		// The browser gets every image URL in order, with the tapped index as pos, so it opens on
		// the tapped image.
		for (NoticeHandler.FileStruct f : item.imageFiles) {
			files.add(f.FileUrl);
		}
		intent.putExtra("image_type", "image_phontos");
		intent.putExtra("paths", files);
		intent.putExtra("MESSAGE_TYPE", "receiver");
		intent.putExtra("image_type", "image_phontos");

		intent.putExtra("pos", position);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
	}

	private class Holder {
		TextView titleName,contentTv,timingTv;
		ImageButton deleteBtn;
		GridViewPlus gridViewPlus;
		ListViewPlus listViewPlus;
		ImageView sendErrorIv;
	}
	
	/**
	 * Reformats a time without its seconds; empty or unparsable input returns an empty string.
	 */
	private String timeFormat(String timeStr){
		String s="";
		if(TextUtils.isEmpty(timeStr)){
			
		}else{
			SimpleDateFormat sftime  =  new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化
			Date date = null;//格式化
			try {
				date=sftime.parse(timeStr);//格式化
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			SimpleDateFormat abtime = new SimpleDateFormat("yyyy-MM-dd HH:mm");//缩减
			if(date!=null){
				s=abtime.format(date);
			}
		}
		return s;
	}
	
	/**
	 * Implemented by WaitNoticeActivity to receive the row actions this adapter does not handle
	 * itself.
	 */
	public interface WaitNoticeCallback{
		void removeCallback(int notifyMsgId,int position);
		void onClickFile(NoticeHandler item, int position);
	}
	

}

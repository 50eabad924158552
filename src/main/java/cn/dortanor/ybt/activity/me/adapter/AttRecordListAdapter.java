/*
 * Fills each row of an attendance record list from an AttendInfo, reusing inflated rows through a
 * Holder kept in the view tag. A row shows the avatar, the name, an optional leave time and an
 * optional leave reason. It then takes one of two layouts chosen by flag: a card swipe with its
 * time, a direction icon and an optional photo, or a leave request in red. Tapping the photo opens
 * ImagePreviewActivity with a one-item list built from the record's file_id. The constructor keeps
 * the caller's list itself rather than a copy.
 */
package cn.dortanor.ybt.activity.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.me.bean.AttendInfo;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AttRecordListAdapter extends BaseAdapter{
	Context context;
	List<AttendInfo> attList;
	/**
	 * Reassigned on every getView call, so between calls it points at the holder of the last row
	 * bound; each row's own holder lives in its view tag.
	 */
	private Holder h;

	public AttRecordListAdapter(Context context, List<AttendInfo> _attList) {
		this.context = context;
		attList = _attList;
	}

	@Override
	public int getCount() {
		return attList.size();
	}

	@Override
	public Object getItem(int position) {
		return attList.get(position);		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			h = new Holder();
			// The context must be an Activity, since it is cast to one to reach its inflater; any
			// other Context throws ClassCastException here.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.att_record_list_item, null);
			h.head_img = convertView.findViewById(R.id.head_img);
			h.name = convertView.findViewById(R.id.name);
			h.time = convertView.findViewById(R.id.time);
			h.info = convertView.findViewById(R.id.info);
			h.reason = convertView.findViewById(R.id.tv_leave_reason);
			h.state_icon = convertView.findViewById(R.id.state_icon);
			h.attend_img = convertView.findViewById(R.id.attend_image);
			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}
		// Declared final so the photo click listener below can capture this row's record.
		final AttendInfo unit = attList.get(position);
		if (!TextUtils.isEmpty(unit.u_headportrait)) {
			h.head_img.setImageUrl(unit.u_headportrait, R.drawable.face, R.drawable.face);
		} else {
			h.head_img.setImageResource(R.drawable.face);
		}
		h.name.setText(unit.stuname + unit.relation_name);
		// Each optional view is set to visible or gone on every call because rows are recycled;
		// without the gone branch, a row reused for another record would keep the earlier time or
		// reason text.
		if(unit.leave_time!=null){
			h.time.setVisibility(View.VISIBLE);
			h.time.setText("请假时间：" + unit.leave_time);
		}else{
			h.time.setVisibility(View.GONE);
		}
		if(unit.leave_whys!=null){
			h.reason.setVisibility(View.VISIBLE);
			h.reason.setText("请假理由：" + unit.leave_whys);
		}else{
			h.reason.setVisibility(View.GONE);
		}
		// Flags 1, 2 and 3 take the swipe layout with dark text, and any other value, including
		// null, falls to the leave branch. Flag 1 adds the in icon and flag 2 the out icon after
		// the createdate time, while flag 3 shows its label with no icon.
		if("1".equals(unit.flag)||"2".equals(unit.flag)||"3".equals(unit.flag)){
			//	1：入园，2：离园，3：刷卡，其他：请假
			h.info.setTextColor(Color.parseColor("#333333"));
			if("1".equals(unit.flag)){
				h.info.setText(TimeUtil.getHH_mm(unit.createdate) + " " + "刷卡入园");
				h.state_icon.setVisibility(View.VISIBLE);
				h.state_icon.setBackgroundResource(R.drawable.att_in_icon);
			}else if("2".equals(unit.flag)){
				h.info.setText(TimeUtil.getHH_mm(unit.createdate) + " " + "刷卡离园");
				h.state_icon.setVisibility(View.VISIBLE);
				h.state_icon.setBackgroundResource(R.drawable.att_out_icon);
			}else{
				h.info.setText(TimeUtil.getHH_mm(unit.createdate) + " " + "刷卡");
				h.state_icon.setVisibility(View.GONE);
			}
			// The swipe photo shows only when card_picture is non-null and non-empty; otherwise it
			// is hidden, so a recycled row does not keep an earlier photo.
			if (unit.card_picture!=null&&!unit.card_picture.equals("")) {
				h.attend_img.setVisibility(View.VISIBLE);
				h.attend_img.setImageUrl(unit.card_picture, 4.0F);
			}else{
				h.attend_img.setVisibility(View.GONE);
			}
		}else{
			// Leave records never show a swipe photo, whatever card_picture holds.
			h.attend_img.setVisibility(View.GONE);
			h.info.setText("发起的请假");
			h.info.setTextColor(Color.parseColor("#ff6666"));
			h.state_icon.setVisibility(View.VISIBLE);
			h.state_icon.setBackgroundResource(R.drawable.me_att_leave);
		}
		// A new listener is attached on every bind so the preview always targets this row's
		// record; it is attached even when the photo is gone, and a gone view cannot be tapped.
		h.attend_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The preview gets a single FileBean holding only file_id, not the card_picture
				// URL shown in the row, along with an empty creator id.
				List<FileBean> list = new ArrayList<FileBean>();
				FileBean bean = new FileBean();
				bean.setFileId(unit.file_id);
				list.add(bean);
				
				Intent intent = new Intent(context, ImagePreviewActivity.class);
				intent.putExtra(ImagePreviewActivity.IMAGE_LIST,  (ArrayList) list);
				intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(""));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class Holder {
		CircleImageView head_img;
		TextView name;
		TextView time;
		TextView info;
		TextView reason;
		RoundImageView attend_img;
		ImageView state_icon;
	}

}

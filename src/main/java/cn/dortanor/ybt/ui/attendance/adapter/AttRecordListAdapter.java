/*
 * Fills a ListView row for each attendance record, which is either a card swipe or a leave
 * request. getView inflates the row layout only when no recycled view is given, caches its child
 * views in a Holder stored as the view's tag, then binds the AttendInfo at that position. The flag
 * field picks the branch: "1", "2" and "3" are swipe records shown with the swipe time and an
 * optional card picture, and any other value is shown as a leave request. Tapping the card picture
 * opens ImagePreviewActivity with a one-item list. The context must be an Activity, because
 * inflation casts it.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.attendance.bean.AttendInfo;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AttRecordListAdapter extends BaseAdapter {
	
	Context context;
	
	List<AttendInfo> attList;
	
	public AttRecordListAdapter(Context context, List<AttendInfo> attList) {
		super();
		this.context = context;
		this.attList = attList;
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
	
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it carries no
	 * state from one row to the next.
	 */
	private Holder holder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			holder = new Holder();
			// Casting the context to Activity throws ClassCastException for any other Context.
			// Inflating with a null parent means the layout's root layout params are not applied.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.att_record_list_item, null);
			holder.head_img = (CircleImageView) convertView.findViewById(R.id.head_img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.reason = (TextView) convertView.findViewById(R.id.tv_leave_reason);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
			holder.replyTeaName = (TextView) convertView.findViewById(R.id.reply_teacher_name);
			holder.replyContent = (TextView) convertView.findViewById(R.id.reply_teacher_leave);
			holder.state_icon = (ImageView) convertView.findViewById(R.id.state_icon);
			holder.attend_img = (RoundImageView) convertView.findViewById(R.id.attend_image);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		final AttendInfo unit = attList.get(position);
		
		// An empty or null portrait URL shows the default face drawable directly instead of
		// loading an image.
		if(!TextUtils.isEmpty(unit.u_headportrait)){
			holder.head_img.setImageUrl(unit.u_headportrait,R.drawable.face,R.drawable.face);
		}else{
			holder.head_img.setImageResource(R.drawable.face);
		}
			// Student name and relation name are joined with no separator, and a null part is
			// printed as "null".
			holder.name.setText(unit.stuname + unit.relation_name);
		// Each optional field sets its visibility in both branches, because a recycled row may
		// still show the previous record's time, reason or reply.
		if(unit.leave_time != null){
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText("请假时间：" + unit.leave_time);
		}else{
			holder.time.setVisibility(View.GONE);
		}
		if(unit.leave_whys != null){
			holder.reason.setVisibility(View.VISIBLE);
			holder.reason.setText("请假理由：" + unit.leave_whys);
		}else{
			holder.reason.setVisibility(View.GONE);
		}
		
		// Flags 1 and 2 add an in or out icon, and flag 3 shows the swipe time with no icon. In
		// each case createdate is formatted with TimeUtil.getHH_mm before the label text.
		if("1".equals(unit.flag) || "2".equals(unit.flag) || "3".equals(unit.flag)){
			holder.info.setTextColor(Color.parseColor("#333333"));
			if("1".equals(unit.flag)){
				holder.info.setText(TimeUtil.getHH_mm(unit.createdate) + " 刷卡入园");
				holder.state_icon.setVisibility(View.VISIBLE);
				holder.state_icon.setBackgroundResource(R.drawable.att_in_icon);
			}else if("2".equals(unit.flag)){
				holder.info.setText(TimeUtil.getHH_mm(unit.createdate) + " 刷卡离园");
				holder.state_icon.setVisibility(View.VISIBLE);
				holder.state_icon.setBackgroundResource(R.drawable.att_out_icon);
			}else{
				holder.info.setText(TimeUtil.getHH_mm(unit.createdate) + " 刷卡");
				holder.state_icon.setVisibility(View.GONE);
			}
			// The empty-string test is null-safe, so both null and "" hide the picture. Otherwise
			// the picture is shown and loaded by passing 4.0F to setImageUrl.
			if("".equals(unit.card_picture)||unit.card_picture==null){
				holder.attend_img.setVisibility(View.GONE);
			}else{
				holder.attend_img.setVisibility(View.VISIBLE);
				holder.attend_img.setImageUrl(unit.card_picture,4.0F);
			}
		}else{
			// Leave requests never show a card picture, and their info line is drawn in red
			// instead of the dark grey used for swipes.
			holder.attend_img.setVisibility(View.GONE);
			holder.info.setText("发起的请假");
			holder.info.setTextColor(Color.parseColor("#ff6666"));
			holder.state_icon.setVisibility(View.VISIBLE);
			holder.state_icon.setBackgroundResource(R.drawable.me_att_leave);
		}
		
		// The reply section appears only when a teacher name exists. The reply text inside it is
		// toggled separately, so a name with no reply shows only the name.
		if(!TextUtils.isEmpty(unit.tea_name)){
			holder.replyLayout.setVisibility(View.VISIBLE);
			holder.replyTeaName.setText(unit.tea_name + "老师");
		}else{
			holder.replyLayout.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(unit.reply)){
			holder.replyContent.setVisibility(View.VISIBLE);
			holder.replyContent.setText(unit.reply);
		}else{
			holder.replyContent.setVisibility(View.GONE);
		}
		// A new listener is set on every bind so that it captures this row's unit. The preview
		// gets a single FileBean holding only unit.file_id, plus an empty creator id.
		holder.attend_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<FileBean> imageList = new ArrayList<FileBean>();
				FileBean imageUrl = new FileBean();
				imageUrl.setFileId(unit.file_id);
				imageList.add(imageUrl);
				Intent intent = new Intent(context, ImagePreviewActivity.class);
				intent.putExtra(ImagePreviewActivity.IMAGE_LIST,(ArrayList<FileBean>)imageList);
				intent.putExtra(ImagePreviewActivity.CREATE_ID, "");
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	private class Holder {
		CircleImageView head_img;
		TextView name,time,reason,info,replyTeaName,replyContent;
		LinearLayout replyLayout;
		ImageView state_icon;
		RoundImageView attend_img;
	}
}

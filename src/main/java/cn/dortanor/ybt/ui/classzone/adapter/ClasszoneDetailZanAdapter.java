/*
 * Renders the approvals on a class zone post as rows showing an avatar, a name and a time,
 * inflating a new row on each call. The date handling matches the comment adapter: a formatted
 * string, then a numeric timestamp, then the current time.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneDetailZanAdapter extends BaseAdapter {
	private Context context;
	private List<ClasszoneMsgApproval> data = new ArrayList<ClasszoneMsgApproval>();

	public ClasszoneDetailZanAdapter(Context context,List<ClasszoneMsgApproval> data) {
		super();
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so the ViewHolder stored in the tag is never reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_classzone_detail_zan, null);
		ViewHolder holder = new ViewHolder();
		holder.headImage = (CircleImageView) convertView.findViewById(R.id.classzone_detail_zan_civ);
		holder.name = (TextView) convertView.findViewById(R.id.classzone_detail_zan_name);
		holder.commentDate = (TextView) convertView.findViewById(R.id.classzone_detail_zan_date);
		convertView.setTag(holder);
		ClasszoneMsgApproval item = data.get(position);
		// The avatar URL is built as API_USER_AVATAR + creatorId + ".do", with the moren_face
		// drawable passed alongside.
		holder.headImage.setImageUrl(Constansss.API_USER_AVATAR + item.creatorId + ".do", R.drawable.moren_face);
		holder.name.setText(item.personName);

		if(!TextUtils.isEmpty(item.createdate)){
			// A string that does not match YYYYMMDDHHMMSS_FORMAT1 must be numeric, or
			// Long.parseLong throws NumberFormatException.
			if(TimeUtil.isStringTimeFormat(item.createdate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1)){
				long timestamp = TimeUtil.dateStringToLong(item.createdate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				holder.commentDate.setText(TimeUtil.messageMainShowDate(timestamp));
			}else{
				holder.commentDate.setText(TimeUtil.messageMainShowDate(Long.parseLong(item.createdate)));
			}
		}else{
			// An empty or null createdate shows the current time instead.
			holder.commentDate.setText(TimeUtil.noticeShowDate(TimeUtil.Now()));		//当前时间
		}
		return convertView;
	}

	private class ViewHolder {
		public CircleImageView headImage;
		public TextView name;
		public TextView commentDate;
	}

}

/*
 * Lists students by name in a popup. The row whose stuid matches the value given to setStuid is
 * colored green, and all other rows are grey. Rows are recycled through a Holder stored in the
 * view tag, and the mark image is always hidden.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.attendance.bean.STU;

import java.util.List;

public class AttendanceStuListPopAdapter extends BaseAdapter {
	List<STU> stuList;
	/**
	 * The new value only affects rows bound afterwards, so rows already on screen keep their color
	 * until they are redrawn.
	 */
	public void setStuid(String stuid) {
		this.stuid = stuid;
	}
	String stuid;
	Context context;
	public AttendanceStuListPopAdapter(Context context, List<STU> stuList) {
		super();
		this.context = context;
		this.stuList = stuList;
	}
	
	@Override
	public int getCount() {
		return stuList.size();
	}

	@Override
	public Object getItem(int position) {
		return stuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	Holder holder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new Holder();
			// The context must be an Activity, since it is cast to reach the layout inflater.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_unit_popup_layout, null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.item_unit_popup_tv);
			holder.mark = (ImageView) convertView.findViewById(R.id.item_unit_popup_mark);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		final STU stu = stuList.get(position);
		holder.nameTv.setText(stu.stuname);
		// equals is called on the row's stuid, so each STU needs a non-null stuid. A null selected
		// stuid simply highlights no row.
		if (stu.stuid.equals(stuid)) {
			holder.nameTv.setTextColor(Color.parseColor("#20d0a9"));
		}else{
			holder.nameTv.setTextColor(Color.parseColor("#585858"));
		}
		holder.mark.setVisibility(View.GONE);
		return convertView;
	}

	private class Holder {
		TextView nameTv;
		ImageView mark;
	}
}

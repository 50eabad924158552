/*
 * Lists students by name for a pop-up chooser, colouring the one whose stuid matches the id passed
 * to setStuid. Rows are recycled through a Holder stored in the view tag, and the mark icon is
 * hidden on every row.
 */
package cn.dortanor.ybt.activity.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.bean.STU;

import java.util.List;

public class AttendanceStuListPopAdapter extends BaseAdapter {
	
	Context context;
	List<STU> stuList;
	Holder h;
	/**
	 * Id of the highlighted student; while it is null no row matches, because equals on a non-null
	 * stuid returns false for null.
	 */
	String stuid;
	
	public void setStuid(String stuid) {
		this.stuid = stuid;
	}

	public AttendanceStuListPopAdapter(Context context, List<STU> stulist) {
		this.context = context;
		this.stuList = stulist;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			h = new Holder();
			// The context must be an Activity for this cast to succeed.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_unit_popup_layout, null);
			h.nameTv = (TextView) convertView.findViewById(R.id.item_unit_popup_tv);
			h.mark = (ImageView) convertView.findViewById(R.id.item_unit_popup_mark);
			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}
		STU unit = stuList.get(position);
		h.nameTv.setText(unit.stuname);
		// Each row's stuid must be non-null, since equals is called on it. Both colour branches
		// are needed because a recycled row would otherwise keep its last colour.
		if(unit.stuid.equals(stuid)){
			h.nameTv.setTextColor(Color.parseColor("#20d0a9"));
		} else {
			h.nameTv.setTextColor(Color.parseColor("#585858"));
		}
		h.mark.setVisibility(View.GONE);
		return convertView;
	}

	private class Holder {
		TextView nameTv;
		ImageView mark;
	}

}

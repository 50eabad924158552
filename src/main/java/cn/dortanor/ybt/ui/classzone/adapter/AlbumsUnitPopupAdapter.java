/*
 * Binds units into rows for a popup selector and colours each row's name by whether its qid equals
 * the current qun_id. Rows are reused through a Holder stored as the view tag, and the right-hand
 * mark is hidden on every bind.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;

import java.util.List;

/**
 * 
 * 班级圈选择班级Adapter
 * 
 */
public class AlbumsUnitPopupAdapter extends BaseAdapter {
	Context context;
	/**
	 * 班级list
	 */
	List<YBT_UnitListResponse.UnitList_Unit> unitList;
	/**
	 * 当前班级id
	 */
	int qun_id;
	
	private class Holder {
		TextView nameTv;
		//右边的点
		ImageView mark;
	}

	public AlbumsUnitPopupAdapter(Context context, List<YBT_UnitListResponse.UnitList_Unit> list,int qun_id) {
		super();
		this.context = context;
		this.unitList = list;
		this.qun_id = qun_id;
	}

	@Override
	public int getCount() {
		return unitList.size();
	}

	@Override
	public Object getItem(int position) {
		return unitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h = null;
		if (convertView == null) {
			h = new Holder();
			// Inflating through the Activity's inflater means the context passed in must be an
			// Activity, otherwise this cast throws ClassCastException.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_unit_popup_layout, null);
			h.nameTv = (TextView) convertView.findViewById(R.id.item_unit_popup_tv);
			h.mark = (ImageView) convertView.findViewById(R.id.item_unit_popup_mark);
			convertView.setTag(h);
		}
		YBT_UnitListResponse.UnitList_Unit unit = unitList.get(position);
		// The Holder is read back from the tag for both new and recycled rows, so the setTag above
		// is required.
		h = (Holder) convertView.getTag();
		h.nameTv.setText(unit.unit_name);
		// The colour is set in both branches so a recycled row never keeps a highlight from an
		// earlier unit; with qun_id 5, only a unit whose qid is 5 gets the highlight colour.
		if (unit.qid == qun_id) {
			h.nameTv.setTextColor(Color.parseColor("#20d0a9"));
		} else {
			h.nameTv.setTextColor(Color.parseColor("#585858"));
		}
		h.mark.setVisibility(View.GONE);
		return convertView;
	}
}

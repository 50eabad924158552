/*
 * Fills a popup list with one row per unit, showing its name and a mark when it has pending push
 * reminders. The unit whose qid equals the group id stored in shared preferences is drawn in the
 * highlight colour.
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
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.List;

/**
 * 单元列表适配器
 */
public class UnitPopupAdapter extends BaseAdapter {
 
	List<YBT_UnitListResponse.UnitList_Unit> unitList;
	Context context;
	/**
	 * This is read once in the constructor, so a later change to the stored id only takes effect
	 * in a new adapter.
	 */
	int qun_id;
	public UnitPopupAdapter(Context context, List<YBT_UnitListResponse.UnitList_Unit> unitList) {
		this.context = context;
		this.unitList = unitList;
		qun_id = SharePrefUtil.getClasszone_qun_id(context, "classzoneId");
	}

	@Override
	public int getCount() {
		return unitList.size();
	}

	@Override
	public Object getItem(int arg) {
		return unitList.get(arg);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is inflated and tagged only for new rows, and the cast requires the context to
		// be an Activity.
		if (convertView == null) {
			Holder holder = new Holder();
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_unit_popup_layout,null);
			holder.nameTv = (TextView) convertView.findViewById(R.id.item_unit_popup_tv);
			holder.mark = (ImageView) convertView.findViewById(R.id.item_unit_popup_mark);
			convertView.setTag(holder);
		}
		
		YBT_UnitListResponse.UnitList_Unit unit = unitList.get(position);
		
		Holder holder = (Holder) convertView.getTag();
		holder.nameTv.setText(unit.unit_name);
		
		// Both branches set the colour because a recycled row keeps whatever colour the previous
		// unit set.
		if (unit.qid == qun_id) {
			holder.nameTv.setTextColor(Color.parseColor("#20d0a9"));
		}else {
			holder.nameTv.setTextColor(Color.parseColor("#585858"));
		}
		
		// The reminder count is queried each time a row is bound, and any count above zero shows
		// the mark.
		if (ClasszoneDbUtil.getPushRemindCnt(unit.qid) > 0) {
			holder.mark.setVisibility(View.VISIBLE);
		}else {
			holder.mark.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	private class Holder{
		TextView nameTv;
		ImageView mark;
	}

}

/*
 * Shows each history unit entry as one list row with its unit name, organization name and a time
 * range. getView builds the row's text views once, keeps them in a Holder stored as the view's
 * tag, and reuses them when a row is recycled.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryUnitListResponse;

import java.util.List;

public class HistoryClasszoneListAdapter extends BaseAdapter{
	
private List<YBT_HistoryUnitListResponse.HistoryUnitList_Unit> list;
private Context context;
private LayoutInflater inflater;
/**
 * One field reused by every getView call, so it only refers to the holder of the row most recently
 * bound.
 */
private Holder holder;

public HistoryClasszoneListAdapter(List<YBT_HistoryUnitListResponse.HistoryUnitList_Unit> list, Context context){
	this.list = list;
	this.context = context;
	this.inflater = LayoutInflater.from(context);
}
	@Override
	public int getCount() {
		// The list is used as given with no null check, so a null list throws here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.history_classzone_list_item, null);
			holder = new Holder();
			holder.classname = (TextView)convertView.findViewById(R.id.classname);
			holder.schoolname = (TextView)convertView.findViewById(R.id.schoolname);
			holder.classzonetime = (TextView)convertView.findViewById(R.id.classzonetime);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		YBT_HistoryUnitListResponse.HistoryUnitList_Unit unitBean = list.get(position);
		holder.classname.setText(unitBean.unitName);
		holder.schoolname.setText(unitBean.orgName);
		// The two time values are joined by plain string concatenation, so a null value shows as
		// the text "null".
		holder.classzonetime.setText(unitBean.incomeTime + "-" + unitBean.outTime);
		return convertView;
	}

	private final class Holder{
		TextView classname;
		TextView schoolname;
		TextView classzonetime;
	}
}

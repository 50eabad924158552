/*
 * Binds each consult entry to a row that shows the asker's name, the time, the question and the
 * reply. Tapping the row's activity block opens the program detail screen for that entry's
 * activity. Rows are recycled through a Holder stored as the view's tag, so views are inflated and
 * looked up only for new rows.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.quxue.network.QZ_MyConsultListResult;

import java.util.List;

/**
 * 我的取学咨询adapter
 */
public class QuMyConsultListAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list as given, so later changes to it appear once
	 * notifyDataSetChanged is called.
	 */
	private List<QZ_MyConsultListResult.ConsultListBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each getView call overwrites this field, so it only refers to the holder of the row being
	 * bound at that moment.
	 */
	private Holder holder;
	public QuMyConsultListAdapter(List<QZ_MyConsultListResult.ConsultListBean> list, Context context){
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is simply the position.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A null convertView means a new row, which is the only case that inflates and looks up
		// views. Recycled rows get their holder back from the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.qu_my_consult_list_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.consult_content = (TextView) convertView.findViewById(R.id.consult_content);
			holder.response_content = (TextView) convertView.findViewById(R.id.response_content);
			holder.activityinfo_rel = (RelativeLayout) convertView.findViewById(R.id.activityinfo_rel);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// The item is final because the click listener below captures it. Each bind sets a new
		// listener, so a recycled row opens the activity of its current item.
		final QZ_MyConsultListResult.ConsultListBean item = list.get(position);
		// Every item needs both consultData and responseData, because their fields are read
		// directly.
		holder.name.setText(item.consultData.username);
		holder.time.setText(item.consultData.createdate);
		holder.consult_content.setText(item.consultData.content);
		holder.response_content.setText(item.responseData.content);

		holder.activityinfo_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, QuXueProgramDetailActivity.class);
				// The detail screen receives the item's activity id under the key "activityId".
				intent.putExtra("activityId", item.activityId);
				context.startActivity(intent);
			}
		});

		return convertView;
	}
	
	private final class Holder{
		TextView name;
		TextView time;
		TextView consult_content;
		TextView response_content;
		RelativeLayout activityinfo_rel;
	}
}

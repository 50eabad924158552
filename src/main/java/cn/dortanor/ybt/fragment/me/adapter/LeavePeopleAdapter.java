/*
 * Lists STU entries, each row showing a student name and a check box bound to that student's flage
 * field. Toggling a box writes the new state into the STU object. It then posts a message with
 * what 0 and the whole list as obj to the supplied Handler, so the owner can read the current
 * selection from the shared list.
 */
package cn.dortanor.ybt.fragment.me.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.bean.STU;

import java.util.List;

public class LeavePeopleAdapter extends BaseAdapter {
	public List<STU> list;
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;
/**
 * One holder field is shared by all rows and points only at the row being bound during the current
 * getView call.
 */
private Holder2 holder2;
	public LeavePeopleAdapter(List<STU> list, Context context, Handler handler) {
		this.list = list;
		this.context = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the STU; callers read the student from the public
		// list instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		
		
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.me_leave_people_list_item, null);
			
			holder2 = new Holder2();
			holder2.item_name = (TextView) convertView.findViewById(R.id.tv_leave_name);
			holder2.select = (CheckBox) convertView.findViewById(R.id.cb_select_leave);
			  convertView.setTag(holder2); 	
			
		}else {
			holder2 = (Holder2) convertView.getTag();
		}
		
		final STU datas = list.get(position);
		holder2.item_name.setText(datas.stuname);

		// 复用的行先去掉旧监听，避免 setChecked 改到上一条数据
		holder2.select.setOnCheckedChangeListener(null);
		holder2.select.setChecked(datas.flage);
		// The new listener captures this call's datas, so a recycled row writes to the student it
		// currently shows.
		holder2.select
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						if (!isChecked) {
							datas.setFlage(false);
						} else {
							datas.setFlage(true);
						}
						// The message is sent after the flag is updated, so the handler always
						// sees the list already holding the new state.
						Message msg = new Message();
						msg.obj = list;
						msg.what = 0;
						handler.sendMessage(msg);
					}
				});
		
		return convertView;
	}

	
	 private final class Holder2 { public TextView item_name; public
	 CheckBox select;}
	 
}

/*
 * Lists students with a checkbox bound to each STU's flage field. Toggling a box writes the new
 * state into that STU and sends the whole list to the handler as message 0, so the owner always
 * receives the current selection.
 */
package cn.dortanor.ybt.ui.attendance.adapter;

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
import cn.dortanor.ybt.ui.attendance.bean.STU;

import java.util.List;

public class LeavePeopleAdapter extends BaseAdapter{
	public List<STU> list;
	private Handler handler;
	private Context context;
	private LayoutInflater inflater;
	public LeavePeopleAdapter(List<STU> list,Context ctx,Handler hadler){
		this.list = list;
		this.context = ctx;
		this.handler = hadler;
		this.inflater = LayoutInflater.from(ctx);		
	}
	private Holder2 holder2;
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the STU at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.me_leave_people_list_item,
					null);
			holder2 = new Holder2();
			holder2.item_name = (TextView) convertView
					.findViewById(R.id.tv_leave_name);
			holder2.select = (CheckBox) convertView
					.findViewById(R.id.cb_select_leave);
			convertView.setTag(holder2);
		} else {
			holder2 = (Holder2) convertView.getTag();
		}
		final STU datas = list.get(position);
		
		holder2.item_name.setText(datas.stuname);
		// The old listener is removed before setChecked, so restoring a recycled row's state does
		// not fire a listener bound to another student or send a spurious message.
		holder2.select.setOnCheckedChangeListener(null);
		holder2.select.setChecked(datas.flage);
		holder2.select .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						
						if (!arg1) {
							datas.setFlage(false);
						} else {
							datas.setFlage(true);
						}
						// The handler given to the constructor must be non-null. Every check
						// change posts a new message with what 0 and the full list, not only the
						// changed student.
						Message msg = new Message();
						msg.obj = list;
						msg.what = 0;
						handler.sendMessage(msg);
						
						
					}
				});
		return convertView;
	}

private final class Holder2{        
        TextView item_name;
        CheckBox select;
    }
}

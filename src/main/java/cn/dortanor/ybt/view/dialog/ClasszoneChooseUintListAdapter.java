/*
 * Turns a list of maps into rows that show a unit name, plus a red marker when that unit has
 * pending reminders. Recycled row views are reused through a tagged Holder.
 */
package cn.dortanor.ybt.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ClasszoneChooseUintListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private Holder holder;
	private ArrayList list;
	public ClasszoneChooseUintListAdapter(ArrayList list, Context context) {
		this.list=list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.classzone_choose_unit_item, null);
			holder = new Holder();
			holder.content= (TextView) convertView.findViewById(R.id.content);
			holder.red_img = (TextView) convertView.findViewById(R.id.red_img);
			// The Holder is kept on the row, so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Each element must be a HashMap. The count is turned into text and parsed, so both
		// Integer 3 and "3" work, but a missing key becomes "null" and throws
		// NumberFormatException.
		HashMap<String, Object> map = (HashMap<String, Object>) list.get(position);
		String content = (String) map.get("unit_name");
		int remindCount = Integer.valueOf(String.valueOf(map.get("unit_remindCount")));
		holder.content.setText(content);
		// Example: a count of 2 shows the marker, while 0 or a negative count sets GONE. Setting
		// it both ways matters because recycled rows keep their last visibility.
		if(remindCount>0){
			holder.red_img.setVisibility(View.VISIBLE);
		}else{
			holder.red_img.setVisibility(View.GONE);
		}
		return convertView;
	}

	private final class Holder {
		TextView content,red_img;
	}

}

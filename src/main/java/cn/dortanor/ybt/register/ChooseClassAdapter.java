/*
 * Lists a teacher's classes for selection, showing the school name, class name and a checked or
 * unchecked icon on each row. Rows are drawn directly from headmasterList, so each row's checked
 * state comes from its item's isChecked flag. Changing an icon needs that flag changed and the
 * list redrawn. View holders are stored as row tags so recycled rows skip findViewById.
 */
package cn.dortanor.ybt.register;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;

public class ChooseClassAdapter extends BaseAdapter {
	private ArrayList<XXT_GetClassListByTeacherNumResponse.HeadmasterList> headmasterList;
	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	private Holder Holder2;

	public ChooseClassAdapter(
			ArrayList<XXT_GetClassListByTeacherNumResponse.HeadmasterList> headmasterList,
			Context context, Handler handler) {
		super();
		this.headmasterList = headmasterList;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// headmasterList must not be null; its size is the row count.
		return headmasterList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so a new row is inflated and its
		// views are cached in a holder set as the tag. Otherwise the cached holder is read back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.register_chooseclass_list_item, null);
			Holder2 = new Holder();
			Holder2.schoolname = (TextView) convertView
					.findViewById(R.id.schoolname);
			Holder2.classname = (TextView) convertView
					.findViewById(R.id.classname);
			Holder2.school_check = (ImageView) convertView
					.findViewById(R.id.school_check);
			convertView.setTag(Holder2);
		} else {
			Holder2 = (Holder) convertView.getTag();
		}
		XXT_GetClassListByTeacherNumResponse.HeadmasterList item = headmasterList.get(position);
		Holder2.schoolname.setText(item.orgname);
		Holder2.classname.setText(item.unitname);
		// Both branches set the background, so a recycled row always gets its icon reset and never
		// keeps the previous item's state.
		if (item.isChecked) {
			Holder2.school_check.setBackgroundResource(R.drawable.register_checked);
		} else {
			Holder2.school_check.setBackgroundResource(R.drawable.register_unchecked);

		}
		return convertView;
	}

	private final class Holder {
		TextView schoolname;
		TextView classname;
		ImageView school_check;
	}

}

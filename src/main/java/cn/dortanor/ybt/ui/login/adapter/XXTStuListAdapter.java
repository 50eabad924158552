/*
 * Binds a list of STU records to xxtstu_list_item rows, showing the student's name and
 * organisation in dark grey with the arrow icon hidden. Each row keeps its holder in its tag for
 * reuse.
 */
package cn.dortanor.ybt.ui.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.common.service.classzone.bean.STU;

import java.util.List;

public class XXTStuListAdapter extends BaseAdapter{

	private List<STU> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One holder field is shared across all getView calls and overwritten on each one, so it is
	 * valid only inside the call that set it.
	 */
	private Holder holder;
	public XXTStuListAdapter(List<STU> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the STU record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated and looked up only for a new row; a recycled row supplies its holder
		// through the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.xxtstu_list_item, null);
			holder = new Holder();
			holder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.organ = (TextView) convertView.findViewById(R.id.organ);
			holder.jiantou = (ImageView) convertView.findViewById(R.id.jiantou);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		STU xxtStu = list.get(position);
		holder.name.setText(xxtStu.getStuname());
		holder.organ.setText(xxtStu.getOrgname());
		// The text color and the hidden arrow are applied on every bind, so recycled rows always
		// look the same.
		holder.organ.setTextColor(Color.parseColor("#333333"));
		holder.jiantou.setVisibility(View.GONE);
		return convertView;
	}

	private final class Holder {
		ImageView img_head;	//头像
		TextView name;	//姓名
		TextView organ;	//班名
		ImageView jiantou;	//箭头图标
	}
}

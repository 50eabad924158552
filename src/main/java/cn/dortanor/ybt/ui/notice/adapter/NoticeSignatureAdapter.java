/*
 * List adapter over signature strings that shows a check icon on each row whose text exactly
 * matches the name set by setSelectName. Rows are inflated through the context cast to Activity
 * and reused through their holder tag.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.List;

public class NoticeSignatureAdapter extends BaseAdapter {

	/**
	 * Kept by reference and must not be null, since getCount reads its size directly.
	 */
	List<String> list;
	Context context;
	String name;
	
	public NoticeSignatureAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Does not refresh the list; the caller has to call notifyDataSetChanged to move the check.
	 */
	public void setSelectName(String name) {
		this.name = name;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			Activity activity = (Activity) context;
			convertView = activity.getLayoutInflater().inflate(R.layout.item_send_notice_signature_list, null);
			Holder holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.item_send_notice_signature_tv);
			holder.iv = (ImageView) convertView.findViewById(R.id.item_send_notice_signature_iv);
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		
		String str = list.get(position);
		holder.tv.setText(str);
		
		// A null or empty name falls back to an empty comparison string, so only a row whose text
		// is also empty would be checked.
		String selectName="";
		if (!TextUtils.isEmpty(name)) {
			selectName = name;
		}
		// Exact, case-sensitive match; if the list holds duplicates, every matching row is
		// checked.
		if (str.contentEquals(selectName)) {
			holder.iv.setVisibility(View.VISIBLE);
		}
		else {
			holder.iv.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	private class Holder {
		TextView tv;
		ImageView iv;
	}
}

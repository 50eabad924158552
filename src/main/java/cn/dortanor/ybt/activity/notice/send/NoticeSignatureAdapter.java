/*
 * Feeds a list of signature strings to a list view, showing each string in a row whose check icon
 * is visible only when the string equals the name given to setSelectName. Rows are recycled, and a
 * Holder kept in each row's tag saves repeated view lookups.
 */
package cn.dortanor.ybt.activity.notice.send;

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

public class NoticeSignatureAdapter extends BaseAdapter{
		Context context;
		List<String> list;
		String name;
		public NoticeSignatureAdapter(Context context, List<String> list){
			this.context = context;
			this.list = list;
		}
		
		/**
		 * The new name is used on the next getView call; this method does not refresh the list
		 * itself.
		 */
		public void setSelectName(String name){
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
			Holder h = null;
			if(convertView == null){
				// The context must be an Activity, or this cast throws ClassCastException.
				convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_send_notice_signature_list, null);
				h = new Holder();
				h.tv = (TextView) convertView.findViewById(R.id.item_send_notice_signature_tv);
				h.iv = (ImageView) convertView.findViewById(R.id.item_send_notice_signature_iv);
				convertView.setTag(h);
			}
			
			h = (Holder) convertView.getTag();
			String object = list.get(position);
			h.tv.setText(object);
			// A null or empty selected name is compared as "", so with no selection only an empty
			// signature would show the icon. With name "A", the row "A" shows it and the row "B"
			// hides it.
			if(object.contentEquals(TextUtils.isEmpty(name) ? "" : name)){
				h.iv.setVisibility(View.VISIBLE);
			}else{
				h.iv.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		private class Holder{
			TextView tv;
			ImageView iv;
		}
	}

/*
 * Shows complaint reasons as radio buttons and reports each tap to the host through
 * ComplainCallback. Each bind labels a button, tags it with a 1-based number and appends it to the
 * button list the caller supplied.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.dortanor.ybt.R;

import java.util.List;

public class ComplainTextAdapter extends BaseAdapter{
	Context context;
	String[] texts;
	List<RadioButton> rtList;
	public ComplainTextAdapter(Context c,String[] texts,List<RadioButton> rtList){
		this.context=c;
		this.texts=texts;
		this.rtList=rtList;
		// The context must implement ComplainCallback; any other context makes this cast throw
		// ClassCastException at construction.
		callback=(ComplainCallback) context;
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class Holder{
		RadioButton rt;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder h;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_complain_adapter, null);
			h=new Holder();
			h.rt=(RadioButton) convertView.findViewById(R.id.item_complain_rt);
			convertView.setTag(h);
		}else{
			h=(Holder) convertView.getTag();
		}
		h.rt.setText(texts[position]);
		h.rt.setTag(position+1);//序号从1开始
		// This runs on every getView call, so rebinding a recycled row appends its button again.
		rtList.add(h.rt);
		h.rt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(callback==null)return;
				// The listener captures this bind's holder, so the button reported is the one the
				// row shows now.
				callback.rtClick(h.rt);
			}
		});
		return convertView;
	}
	
	
	public interface ComplainCallback{
		/**
		 * 选项被点击
		 * @param v
		 */
		public void rtClick(View v);
	}
	ComplainCallback callback;
}

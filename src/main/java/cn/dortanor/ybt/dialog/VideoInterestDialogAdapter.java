/*
 * A list adapter that shows one string per row with a checkbox, and keeps the checked state for
 * each string in a map that starts all false. Each checkbox toggle updates the map and sends that
 * same map object to the handler as a message with what 0, so the handler's owner reads the
 * current selection from it. Rows are recycled through ViewHolder, which caches the row's text
 * view and checkbox.
 */
package cn.dortanor.ybt.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.HashMap;
import java.util.Map;

class VideoInterestDialogAdapter extends BaseAdapter {

	private String[] list;
	private Context context;
	/**
	 * The map is keyed by item text, so duplicate strings in the list share one entry and toggle
	 * together. The handler receives this live map, so it also sees any changes made after the
	 * message was sent.
	 */
	Map<String, Boolean> map = new HashMap<String, Boolean>();
	private Handler mHandler;

	public VideoInterestDialogAdapter(Context context, String[] list, Handler mHandler) {
		this.context = context;
		this.list = list;
		this.mHandler = mHandler;
		for (int i = 0; i < list.length; i++) {
			map.put(list[i], false);
		}
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			// The context must be an Activity because it is cast here to get the layout inflater.
			view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_video_interest_dialog, null);
			vh = new ViewHolder(view);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		vh.item_list_dialog_tv.setText(list[i]);
		// detach the recycled row's listener so restoring the state doesn't write into another item
		vh.check.setOnCheckedChangeListener(null);
		// The map value is unboxed here, which relies on the constructor having put an entry for
		// every string in the list.
		vh.check.setChecked(map.get(list[i]));

		vh.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (!isChecked) {
					map.put(list[i], false);
				} else {
					map.put(list[i], true);
				}
				Message msg = new Message();
				msg.what = 0;
				// The handler gets the adapter's own map instance, not a snapshot of it.
				msg.obj = map;
				mHandler.sendMessage(msg);
			}
		});

		return view;
	}

	public static class ViewHolder {

		public View rootView;
		public TextView item_list_dialog_tv;
		public CheckBox check;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.item_list_dialog_tv = (TextView) rootView
					.findViewById(R.id.item_video_list_dialog_tv);
			this.check = (CheckBox) rootView
					.findViewById(R.id.item_video_list_dialog_check);
		}

	}

}

/*
 * Shows search-history keywords as rows, each with its own clear control, followed by one footer
 * row that clears the whole history. Both actions go to the KeywordsCallback supplied by the
 * caller, which owns the list changes. Rows are inflated anew on every call. The context must be
 * an Activity, because its layout inflater is used.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.common.service.keyword.bean.Keywords;

import java.util.List;

public class QuSearchKeywordsAdapter extends BaseAdapter {
	Context context;
	KeywordsCallback callback;
	List<Keywords> list;

	public QuSearchKeywordsAdapter(Context context, List<Keywords> list,
			KeywordsCallback callback) {
		super();
		this.context = context;
		this.list = list;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// One extra slot holds the footer, and an empty list gives 0 rows with no footer. For
		// example, 3 keywords give 4 rows, with the footer at position 3.
		return list.size() > 0 ? (list.size() + 1) : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A position equal to the list size is the footer slot, the only index past the last
		// keyword.
		if (list.size() == position) {
			View view = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_listview_footer_tv, null);
			final TextView footer_tv = (TextView) view
					.findViewById(R.id.item_listview_footer_tv);

			footer_tv.setText("清除搜索历史");
			footer_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The footer's tap only notifies the callback, and the adapter's list is not
					// changed here.
					callback.callback();
				}
			});
			return view;
		}
		Keywords bean = list.get(position);
		View view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.item_quwan_search_keywords, null);

		TextView tv = (TextView) view
				.findViewById(R.id.item_quwan_search_keywords);
		tv.setText(bean.getKeyName());
		RelativeLayout clearLay = (RelativeLayout) view
				.findViewById(R.id.rl_clearword);
		clearLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row's position is passed on, and it indexes the same list this adapter
				// holds.
				callback.clearWords(position);
			}
		});
		return view;
	}

	/**
	 * callback() answers the footer's clear-all tap, and clearWords(position) answers one
	 * keyword's clear tap.
	 */
	public interface KeywordsCallback {
		void callback();

		void clearWords(int position);
	}
}

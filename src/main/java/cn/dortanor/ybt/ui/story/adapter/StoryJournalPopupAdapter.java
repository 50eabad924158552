/*
 * Lists CallSleepTime entries by name for a popup, giving the entry whose id equals the value set
 * through setId a different text color from the rest.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.CallSleepTime;

import java.util.List;

public class StoryJournalPopupAdapter extends BaseAdapter {

	Context context;
	List<CallSleepTime> journalList;
	String id = "";

	/**
	 * Only affects rows bound afterwards; rows already on screen keep their colors until getView
	 * runs for them again.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public StoryJournalPopupAdapter(Context context, List<CallSleepTime> list) {
		this.context = context;
		journalList = list;
	}

	@Override
	public int getCount() {
		return journalList.size();
	}

	@Override
	public Object getItem(int i) {
		return journalList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Holder holder = null;
		if (view == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(R.layout.item_story_journal_popup_layout, null);
			holder.nameTv = (TextView) view.findViewById(R.id.item_name_popup_tv);
			view.setTag(holder);
		}
		CallSleepTime journal = journalList.get(i);
		// Read back from the tag on both paths, so a fresh view and a recycled one end up with the
		// same holder.
		holder = (Holder) view.getTag();
		holder.nameTv.setText(journal.name);
		// The color is set in both branches so a recycled row never keeps the highlight of its
		// previous entry.
		if (journal.id.equals(id)) {
			holder.nameTv.setTextColor(Color.parseColor("#20d0a9"));
		} else {
			holder.nameTv.setTextColor(Color.parseColor("#585858"));
		}

		return view;
	}

	private class Holder {
		TextView nameTv;
	}
}

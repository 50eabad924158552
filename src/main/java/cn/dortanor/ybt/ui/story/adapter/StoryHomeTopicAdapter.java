/*
 * Supplies list rows for StoryHome topics, each showing a rounded image from the entry's logo, its
 * name, and its sentence as an introduction. A row is inflated once, and its three child views are
 * kept in a holder in the view tag. Every call to getView rebinds all three fields from the entry
 * at the given position, so a recycled row never shows stale text.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.StoryHome;

import java.util.ArrayList;
import java.util.List;

// 首页专题type adapter

public class StoryHomeTopicAdapter extends BaseAdapter {

	/**
	 * Overwritten by the constructor, so the adapter reads the caller's list and tracks its size
	 * and contents.
	 */
	List<StoryHome> data = new ArrayList<StoryHome>();
	Context context;

	public StoryHomeTopicAdapter(Context context, List<StoryHome> data) {
		this.context = context;
		this.data = data;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StroyViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_story_home_topic_list, null);

			holder = new StroyViewHolder();
			holder.storyIcon = (RoundImageView) convertView.findViewById(R.id.story_icon);

			holder.storyName = (TextView) convertView.findViewById(R.id.story_title);

			holder.storyIntroduce = (TextView) convertView.findViewById(R.id.story_introduce);

			convertView.setTag(holder);
		} else {
			holder = (StroyViewHolder) convertView.getTag();
		}

		StoryHome storyHome = data.get(position);
		// For this row type the image comes from logo, not imgurl.
		holder.storyIcon.setImageUrl(storyHome.logo, 16.0F);

		holder.storyName.setText(storyHome.name);

		holder.storyIntroduce.setText(storyHome.sentence);

		return convertView;
	}

	private class StroyViewHolder {

		private RoundImageView storyIcon;

		private TextView storyName;

		private TextView storyIntroduce;

	}

}

/*
 * Feeds a grid of StoryHome entries, one cell per list element, each showing a circular image
 * loaded from the entry's imgurl and its name. getView inflates a cell only when no recycled view
 * is supplied. It caches the two child views in a holder stored as the view's tag, then rebinds
 * both from the entry at the given position.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.StoryHome;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页专辑 适配器
 */
class StoryHomeLogoAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this list with the caller's, so getCount and getItem read that list
	 * directly.
	 */
	List<StoryHome> data = new ArrayList<StoryHome>();
	Context context;

	public StoryHomeLogoAdapter(Context context, List<StoryHome> data) {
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
		// Ids are just positions, so an item's id changes if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StroyViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_story_home_logo_grid, null);

			holder = new StroyViewHolder();
			holder.storyIcon = (CircleImageView) convertView.findViewById(R.id.story_home_logo);

			holder.storyName = (TextView) convertView.findViewById(R.id.story_home_name);

			convertView.setTag(holder);
		} else {
			holder = (StroyViewHolder) convertView.getTag();
		}

		StoryHome storyHome = data.get(position);
		holder.storyIcon.setImageUrl(storyHome.imgurl);

		holder.storyName.setText(storyHome.name);

		return convertView;
	}

	private class StroyViewHolder {

		private CircleImageView storyIcon;

		private TextView storyName;

	}

}

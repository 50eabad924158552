/*
 * Backs a two-level expandable list: each group is a category from groupList and its children are
 * that category's level2 entries. Each group and child row shows an image, a name and its story
 * count, and group rows also show an open or closed arrow. Row views are recycled through
 * convertView, with a holder stored in the view's tag so findViewById runs only when a row is
 * first inflated. IDs are plain positions, so the list is not told that ids survive data changes.
 */
package cn.dortanor.ybt.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.story.network.YBT_GetStoryStoreListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事库分组列表的adapter
 */
public class StoryLibraryElvAdapter extends BaseExpandableListAdapter{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public and held by reference; the constructor replaces this initial empty list with the
	 * caller's list, which must not be null.
	 */
	public List<YBT_GetStoryStoreListResult.EveryRecommend> groupList = new ArrayList<YBT_GetStoryStoreListResult.EveryRecommend>();

	public StoryLibraryElvAdapter(Context context, List<YBT_GetStoryStoreListResult.EveryRecommend> list){
		this.context = context;
		this.groupList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's level2 list must be non-null, because its size is read directly.
		return groupList.get(groupPosition).level2.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).level2.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupViewHolder holder;
		// Only a freshly inflated view gets a new holder; a recycled one returns the holder stored
		// in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.story_library_list_group_item, null);
			holder = new GroupViewHolder();
			holder.riv_group = (RoundImageView) convertView.findViewById(R.id.story_library_group_img);
			holder.title_group = (TextView) convertView.findViewById(R.id.story_library_group_title);
			holder.number_group = (TextView) convertView.findViewById(R.id.story_library_group_number);
			holder.state_group = (ImageView) convertView.findViewById(R.id.story_library_group_state);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		YBT_GetStoryStoreListResult.EveryRecommend group = groupList.get(groupPosition);
		holder.riv_group.setProgressiveImageUrl(group.imgurl,4,R.drawable.story_loading_error);
		holder.title_group.setText(group.name);
		// Shows the count as "共N个故事", N stories in total.
		holder.number_group.setText("共"+group.storycount+"个故事");
		// The arrow is reset on every bind because recycled views may carry the other state.
		if (isExpanded) {
			holder.state_group.setBackgroundResource(R.drawable.arrow_open);
		} else {
			holder.state_group.setBackgroundResource(R.drawable.arrow_close);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.story_library_list_child_item, null);
			holder = new ChildViewHolder();
			holder.riv_child = (RoundImageView) convertView.findViewById(R.id.story_library_child_img);
			holder.title_child = (TextView) convertView.findViewById(R.id.story_library_child_title);
			holder.number_child = (TextView) convertView.findViewById(R.id.story_library_child_number);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		YBT_GetStoryStoreListResult.StroyLevl child;
		// Reads the same level2 entry that getChild returns for these positions.
		child = groupList.get(groupPosition).level2.get(childPosition);
		holder.riv_child.setProgressiveImageUrl(child.imgurl,4,R.drawable.story_loading_error);
		holder.title_child.setText(child.name);
		holder.number_child.setText("共"+child.storycount+"个故事");
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list deliver clicks on child rows.
		return true;
	}

	private class GroupViewHolder {
		RoundImageView riv_group;
		TextView title_group,number_group;
		ImageView state_group;
	}
	private class ChildViewHolder {
		RoundImageView riv_child;
		TextView title_child,number_child;
	}

}

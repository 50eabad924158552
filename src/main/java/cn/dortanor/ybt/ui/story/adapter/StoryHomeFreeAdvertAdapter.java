/*
 * Feeds a list of advert images, one image per story, taken from its imgurl. Rows are inflated
 * once and then reused through a holder kept in the view's tag.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.StoryHome;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeFreeAdvertAdapter extends BaseAdapter {
    List<StoryHome> data = new ArrayList<>();
    Context context;

    public StoryHomeFreeAdvertAdapter(Context context, List<StoryHome> data) {
        this.context = context;
        // The caller's list is stored as given. Changes to it show on the next getView calls.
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
        StroyViewHolder holder;
        if (convertView == null) {
            // It inflates the same advert layout that the home adapter uses for its advert rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_story_home_advert, null);
            holder = new StroyViewHolder();
            holder.storyIcon = (RoundImageView) convertView.findViewById(R.id.item_story_home_advert);

            convertView.setTag(holder);
        } else {
            holder = (StroyViewHolder) convertView.getTag();
        }

        StoryHome storyHome = data.get(position);
        // Only the image is bound; the story's other fields are not shown.
        holder.storyIcon.setImageUrl(storyHome.imgurl, 16);
        return convertView;
    }

    private class StroyViewHolder {
        private RoundImageView storyIcon;
    }
}

/*
 * Feeds a grid of category stories, each a square image with its name under it. The square side is
 * computed once in the constructor from the screen width, so that three cells fit a row. getView
 * reuses recycled rows through a holder kept in the view's tag.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.StoryHome;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeCourseAdapter extends BaseAdapter {
    List<StoryHome> data = new ArrayList<>();
    /**
     * Cell side in pixels. The default is replaced in the constructor.
     */
    int width = 1080;
    Context context;
    ScreenTools screenTools;

    public StoryHomeCourseAdapter(Context context, List<StoryHome> data) {
        this.context = context;
        this.data = data;
        screenTools = ScreenTools.instance(context);
        // The screen width, less 40dp converted to pixels, is split three ways with integer
        // division. For example, with a width of 1080 and dip2px(40) returning 120, the side is
        // (1080 - 120) / 3 = 320.
        width = (screenTools.getScreenWidth() - screenTools.dip2px(40)) / 3;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_story_home_course_grid, null);
            holder = new StroyViewHolder();
            holder.storyIcon = (RoundImageView) convertView.findViewById(R.id.story_icon);
            holder.storyName = (TextView) convertView.findViewById(R.id.story_title);

            convertView.setTag(holder);
        } else {
            holder = (StroyViewHolder) convertView.getTag();
        }
        //根据计算好的宽度设置单个控件的宽度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        holder.storyIcon.setLayoutParams(params);

        // The position must lie within data, which is the caller's list stored as given.
        final StoryHome storyHome = data.get(position);
        holder.storyIcon.setImageUrl(storyHome.imgurl, 16);
        holder.storyName.setText(storyHome.name);
        return convertView;
    }

    private class StroyViewHolder {
        private RoundImageView storyIcon;
        private TextView storyName;
    }
}

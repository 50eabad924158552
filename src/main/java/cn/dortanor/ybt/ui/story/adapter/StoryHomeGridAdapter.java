/*
 * Feeds a grid of story cells whose layout depends on a mode set through setType and, in mode 3,
 * on each story's own type. Series cells show the story count, the logo and the introduction;
 * story cells show the cover, play count and duration. getView reuses recycled rows through a
 * holder kept in the view's tag. Name and sentence are bound in every case.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.StoryHome;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeGridAdapter extends BaseAdapter {
    List<StoryHome> data = new ArrayList<>();
    Context context;

    public StoryHomeGridAdapter(Context context, List<StoryHome> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Display mode. It defaults to 0, which takes the story branch, and the caller must set it
     * before the grid is drawn for it to apply.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_story_home_gride, null);
            holder = new StroyViewHolder();
            holder.storyIcon = (RoundImageView) convertView.findViewById(R.id.story_icon);
            holder.storyNum = (TextView) convertView.findViewById(R.id.story_num);
            holder.storyName = (TextView) convertView.findViewById(R.id.story_title);
            holder.storyIntroduce = (TextView) convertView.findViewById(R.id.story_introduce);
            holder.signLayout = (LinearLayout) convertView.findViewById(R.id.story_sign_layout);
            holder.playRecord = (TextView) convertView.findViewById(R.id.play_record);
            holder.playTime = (TextView) convertView.findViewById(R.id.play_time);
            convertView.setTag(holder);
        } else {
            holder = (StroyViewHolder) convertView.getTag();
        }

        StoryHome storyHome = data.get(position);
        // Mode 3 mixes both kinds of item, so each story's own type decides its layout.
        if (type == 3) {//最新故事
            // The play count is shown raw here, with no ten-thousands formatting.
            if (storyHome.type == 1) {//type为1   后台返回的类型代表故事
                holder.storyNum.setVisibility(View.GONE);
                holder.storyIcon.setImageUrl(storyHome.imgurl, 16);
                holder.signLayout.setVisibility(View.VISIBLE);
                holder.storyIntroduce.setVisibility(View.GONE);
                holder.playRecord.setText(String.valueOf(storyHome.hits));
                holder.playTime.setText(storyHome.timelen);
            } else {//专题（连续剧）
                holder.storyNum.setVisibility(View.VISIBLE);
                holder.storyNum.setText(storyHome.storynum);
                holder.storyIcon.setImageUrl(storyHome.logo, 16);
                holder.signLayout.setVisibility(View.GONE);
                holder.storyIntroduce.setVisibility(View.VISIBLE);
            }
        } else if (type == 4) {
            holder.storyNum.setVisibility(View.VISIBLE);
            holder.storyNum.setText(storyHome.storynum);
            holder.storyIcon.setImageUrl(storyHome.logo, 16);
            holder.signLayout.setVisibility(View.GONE);
            holder.storyIntroduce.setVisibility(View.VISIBLE);
        } else {//分类内的故事
            holder.storyNum.setVisibility(View.GONE);
            holder.storyIcon.setImageUrl(storyHome.imgurl, 16);
            holder.signLayout.setVisibility(View.VISIBLE);
            holder.storyIntroduce.setVisibility(View.GONE);
            holder.playRecord.setText(String.valueOf(storyHome.hits));
            holder.playTime.setText(storyHome.timelen);
        }
        // The sentence is set even when the introduction view is hidden, so a recycled cell that
        // later shows it never has stale text.
        holder.storyName.setText(storyHome.name);
        holder.storyIntroduce.setText(storyHome.sentence);
        return convertView;
    }

    private class StroyViewHolder {
        private RoundImageView storyIcon;
        private TextView storyNum;
        private TextView storyName;
        private TextView storyIntroduce;
        private LinearLayout signLayout;
        private TextView playRecord;
        private TextView playTime;
    }
}

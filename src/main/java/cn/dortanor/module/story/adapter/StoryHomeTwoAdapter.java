/*
 * Binds the two-column story cards of the home feed and switches each card between an album form
 * and a story form by the item's type. Type 2 is shown as an album, with story count, logo and
 * introduction. Every other type is shown as a single story, with its image url, listen count and
 * duration. Title and introduction text are set in both cases, though the introduction view is
 * hidden for stories.
 */
package cn.dortanor.module.story.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description 最新碎片列表
 */
public class StoryHomeTwoAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {

    public StoryHomeTwoAdapter(List<StoryData> storyList) {
        super(R.layout.story_item_home_two_list, storyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        RoundImageView storyIcon = helper.getView(R.id.story_icon);
        TextView storyNumTv = helper.getView(R.id.story_num);
        TextView storyTitleTv = helper.getView(R.id.story_title);
        TextView introduceTv = helper.getView(R.id.story_introduce);

        //听过次数  时长
        LinearLayout signLanguage = helper.getView(R.id.story_sign_layout);
        TextView playTimeTv = helper.getView(R.id.play_record);
        TextView durationTv = helper.getView(R.id.play_time);

        // Each branch sets the visibility of the count, sign and introduction views, because a
        // recycled card may have shown the other form before.
        if(item.getType() == 2){
            //专辑
            storyNumTv.setVisibility(View.VISIBLE);
            storyNumTv.setText(item.getStorynum());
            storyIcon.setImageUrl(item.getLogo(), 16f);
            signLanguage.setVisibility(View.GONE);
            introduceTv.setVisibility(View.VISIBLE);
        }else{
            //碎片
            storyNumTv.setVisibility(View.GONE);
            storyIcon.setImageUrl(item.getImgurl(), 16f);
            signLanguage.setVisibility(View.VISIBLE);
            introduceTv.setVisibility(View.GONE);

            // Same rule as the collection list: 9999 stays "9999" and 10000 shows "1.0万".
            if(item.getHits()<10000){
                playTimeTv.setText(String.valueOf(item.getHits()));
            }else{
                playTimeTv.setText(String.format("%.1f",item.getHits()/10000D)+"万");
            }

            durationTv.setText(item.getTimelen());
        }
        storyTitleTv.setText(item.getName());
        introduceTv.setText(item.getSentence());

    }
}

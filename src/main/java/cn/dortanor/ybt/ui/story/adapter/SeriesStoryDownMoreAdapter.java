/*
 * Binds each AllStory to a row showing name, cover, duration, play count and a checkbox image
 * chosen from the item's check mark.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.AllStory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  系列更多下载的adapter
 */
public class SeriesStoryDownMoreAdapter extends BaseQuickAdapter<AllStory, BaseViewHolder> {

    Context mContext;

    public SeriesStoryDownMoreAdapter(Context context, @Nullable List<AllStory> data) {
        super(R.layout.item_series_story_down_more, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllStory item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView iv_story_icon = helper.getView(R.id.logo);
        iv_story_icon.setImageUrl(item.getImgurl(), 16);
        helper.setText(R.id.play_time, item.getTimelen());
        // Counts from 10000 up are shown in units of 万 with one decimal, so 34567 becomes 3.5万.
        if (item.getHits() < 10000) {
            helper.setText(R.id.play_record, String.valueOf(item.getHits()));
        } else {
            helper.setText(R.id.play_record,
                    String.format("%.1f", item.getHits()/10000.0) + "万");
        }

        // Values 2 and 1 each get their own checkbox image, and 0 or any other value falls back to
        // the first image. The image is only drawn here and no click target is registered for it.
        if (item.getCheckMark() == 2) {
            helper.setImageResource(R.id.checkbox, R.drawable.ic_new_checkbox_3);
        } else if (item.getCheckMark() == 1) {
            helper.setImageResource(R.id.checkbox, R.drawable.ic_new_checkbox_2);
        }else {
            helper.setImageResource(R.id.checkbox, R.drawable.ic_new_checkbox_1);
        }

    }
}

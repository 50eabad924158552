/*
 * Binds rows of a list of stories to pick for download: name, cover, duration, play count and a
 * checkbox icon with three looks taken from checkMark.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 下载更多
 */
public class SeriesStoryDownMoreAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {

    Context mContext;

    public SeriesStoryDownMoreAdapter(Context context, List<StoryData> list) {
        super(R.layout.story_item_series_down_more, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView logo = (RoundImageView) helper.getView(R.id.logo);
        logo.setImageUrl(item.getImgurl(), 16.0F);
        helper.setText(R.id.play_time, item.getTimelen());
        // Counts from 10000 show in units of 万 with one decimal, so 25000 reads "2.5万".
        if (item.getHits() < 10000) {
            helper.setText(R.id.play_record, String.valueOf(item.getHits()));
        } else {
            double hits = item.getHits() / 10000.0;
            helper.setText(R.id.play_record, String.format("%.1f", hits) + "万");
        }
        // checkMark 2 shows the middle icon, 1 the pressed icon, and any other value, 0 included,
        // the normal icon; this adapter registers no child clicks.
        if (item.getCheckMark() == 2) {
            helper.setImageResource(R.id.checkbox, R.mipmap.checkbox_middle_icon1);
        } else if (item.getCheckMark() == 1) {
            helper.setImageResource(R.id.checkbox, R.mipmap.checkbox_press_icon1);
        } else helper.setImageResource(R.id.checkbox, R.mipmap.checkbox_normal_icon);
    }

}

/*
 * Binds the two story row kinds, album and single story, chosen by getItemType. Two flags switch
 * the row controls: isShowDel swaps the arrow and download button for a delete button, and
 * isShowMark lets album rows show a mark when the database reports new downloaded stories for that
 * album. Single-story rows are highlighted when they match the story GllPlayService reports as
 * playing, and their download icon and downloadFlag are refreshed from StoryDbUtil on every bind.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.service.GllPlayService;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 多种样式的适配器
 */
public class StoryAdapter extends BaseMultiItemQuickAdapter<StoryData, BaseViewHolder> {

    private Context context;
    private boolean isShowDel = false;//删除按钮
    private boolean isShowMark = false;//选中标注

    public StoryAdapter(Context context, List<StoryData> list) {
        super(list);
        this.context = context;
        addItemType(StoryCommon.STORY_TYPE_SERIES, R.layout.story_item_series);
        addItemType(StoryCommon.STORY_TYPE_SIGN, R.layout.story_item_sign);
    }

    /**
     * Both flags are read only in convert, so after changing one the caller must notify the
     * adapter before visible rows change.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public void setShowMark(boolean showMark) {
        isShowMark = showMark;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        switch (item.getItemType()) {
            case StoryCommon.STORY_TYPE_SERIES://专辑
                initSeries(helper, item);
                break;
            case StoryCommon.STORY_TYPE_SIGN://单品
                initSign(helper, item);
                break;
        }
    }

    /**
     * Summary: 专辑
     */
    private void initSeries(BaseViewHolder helper, StoryData item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView logo = (RoundImageView) helper.getView(R.id.logo);
        logo.setImageUrl(item.getLogo(), 16.0F);
        helper.setText(R.id.digest, item.getSentence());
        helper.setText(R.id.story_num, item.getStorynum());
        // Delete mode hides the arrow and shows delete; del_btn is registered for clicks either
        // way but can only be tapped while visible.
        helper.setGone(R.id.jiantou, !isShowDel);
        helper.setGone(R.id.del_btn, isShowDel);
        if (isShowMark) {
            // Runs a database count for this album on each bind; a count above 0 shows mark_iv.
            helper.setGone(R.id.mark_iv, StoryDbUtil.getInstance().queryNewDownStoryCountBySeriesId(item.getDataId()) > 0);
        } else
            helper.setGone(R.id.mark_iv, false);
        helper.addOnClickListener(R.id.del_btn);
    }

    /**
     * Summary: 单品
     */
    private void initSign(BaseViewHolder helper, StoryData item) {
        // Read once per bind; a null playing story or a null id means no row is highlighted.
        StoryData playStory = GllPlayService.getPlayingStory();
        helper.setText(R.id.name, item.getName());
        RoundImageView logo = (RoundImageView) helper.getView(R.id.logo);
        logo.setImageUrl(item.getImgurl(), 16.0F);
        helper.setText(R.id.play_time, item.getTimelen());
        TextView playTime = helper.getView(R.id.play_time);
        TextView playReocrd = helper.getView(R.id.play_record);
        // Both branches set all three text colors and both icons, so a recycled row never keeps
        // the highlight of the item it showed before.
        if (playStory != null && playStory.getDataId() != null && playStory.getDataId().equals(item.getDataId())) {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.green_30d5b0));
            helper.setTextColor(R.id.play_time, mContext.getResources().getColor(R.color.green_30d5b0));
            helper.setTextColor(R.id.play_record, mContext.getResources().getColor(R.color.green_30d5b0));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.story_item_play_record_green_icon);
            // setCompoundDrawables draws nothing without bounds, so each drawable is first sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playReocrd.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.story_item_play_time_green_icon);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            playTime.setCompoundDrawables(drawable1, null, null, null);
        } else {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.black_333333));
            helper.setTextColor(R.id.play_time, mContext.getResources().getColor(R.color.gray_999999));
            helper.setTextColor(R.id.play_record, mContext.getResources().getColor(R.color.gray_999999));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.story_item_play_record_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playReocrd.setCompoundDrawables(drawable, null, null, null);
            Drawable drawable1 = context.getResources().getDrawable(R.mipmap.story_item_play_time_icon);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            playTime.setCompoundDrawables(drawable1, null, null, null);
        }
        // Counts from 10000 use 万 units with one decimal, e.g. 10000 reads "1.0万".
        if (item.getHits() < 10000) {
            helper.setText(R.id.play_record, String.valueOf(item.getHits()));
        } else {
            double hits = item.getHits() / 10000.0;
            helper.setText(R.id.play_record, String.format("%.1f", hits) + "万");
        }
        //下载状态更改
        int down_state = StoryDbUtil.getInstance().queryDownloadById(item.getDataId());
        if (down_state == 1) {
            helper.setImageResource(R.id.down_btn, R.mipmap.story_item_down_pres_btn);
            item.setDownloadFlag(1);
        } else {
            helper.setImageResource(R.id.down_btn, R.mipmap.story_item_down_btn);
            item.setDownloadFlag(0);
        }

        // In delete mode the download button is gone and delete shows; otherwise the reverse.
        helper.setGone(R.id.del_btn, isShowDel);
        helper.setGone(R.id.down_btn, !isShowDel);
        helper.addOnClickListener(R.id.down_btn);
        helper.addOnClickListener(R.id.del_btn);
    }

}

/*
 * Renders a mixed story list from AllStoryEntity items: type 0 rows show a series and type 1 rows
 * show a single story. Two flags set from outside control every row. One switches rows between
 * browse mode, with an arrow or a download button, and delete mode. The other turns on an unread
 * badge for series rows. The setters do not refresh the list, so a change shows only on rows bound
 * afterwards. Single-story rows also read the playing story from the play service and the download
 * state from the story database, and write that state back onto the StoryData.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.AllStoryEntity;
import cn.dortanor.module.story.service.GllPlayService;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 全部故事目录adapter
 */
public class AllStoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;

    //删除
    private boolean isShowDel = false;
    //未收听内容气泡提示角标
    private boolean isShowMark = false;

    /**
     * Registers one layout per item type. convert binds only types 0 and 1, so getItemType must
     * return one of those for a row to be filled.
     */
    public AllStoryAdapter(Context context, List<MultiItemEntity> data){
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_story_series);
        addItemType(1, R.layout.item_story_sign);
    }

    /**
     * Takes effect only when rows are bound again, so callers must refresh the list for visible
     * rows to change.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public void setShowMark(boolean showMark) {
        isShowMark = showMark;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity entity) {
        switch (entity.getItemType()) {
            case 0:
                // Both branches cast to AllStoryEntity, so entities of either type must be that
                // class.
                initSeries(holder, (AllStoryEntity) entity);
                break;
            case 1:
                initSign(holder, (AllStoryEntity) entity);
                break;
        }
    }

    private void initSeries(BaseViewHolder holder, AllStoryEntity entity){

        StoryData allStory = entity.getStory();

        holder.setText(R.id.name, allStory.getName());

        RoundImageView iv_story_icon = holder.getView(R.id.logo);
        iv_story_icon.setImageUrl(allStory.getLogo(), 16);
        holder.setText(R.id.digest, allStory.getSentence());
        holder.setText(R.id.story_num, allStory.getStorynum());

        //更多
        holder.setVisible(R.id.jiantou, !isShowDel);
        //删除
        holder.setVisible(R.id.del_btn, isShowDel);

        //是否需要气泡标记
        if (isShowMark) {
            // Runs one database query per series row each time it is bound. A count of 1 or more
            // shows the badge, and 0 or less hides it.
            int newDownCount = StoryDbUtil.getInstance().queryNewDownStoryCountBySeriesId(allStory.getDataId());
            if (newDownCount > 0) {
                holder.setVisible(R.id.mark_iv, true);
            } else {
                holder.setVisible(R.id.mark_iv, false);
            }
        }else {
            // Set to hidden explicitly because a recycled holder may still show the badge from its
            // previous row.
            holder.setVisible(R.id.mark_iv, false);
        }

        // Makes the delete button a child-click target, so its tap reaches the adapter's
        // item-child click listener instead of the row's click.
        holder.addOnClickListener(R.id.del_btn);
    }

    private void initSign(BaseViewHolder holder, AllStoryEntity entity){

        StoryData allStory = entity.getStory();

        // Read once per bind. The row is highlighted only when the playing story's id is non-null
        // and equals this story's id.
        StoryData currentStory = GllPlayService.getPlayingStory();

        holder.setText(R.id.name, allStory.getName());

        RoundImageView iv_story_icon = holder.getView(R.id.logo);
        iv_story_icon.setImageUrl(allStory.getImgurl(), 16);

        holder.setText(R.id.play_time, allStory.getTimelen());
        TextView timeTecxtView = holder.getView(R.id.play_time);
        TextView hitTecxtView =  holder.getView(R.id.play_record);

        if (currentStory != null
                && currentStory.getDataId() != null
                && currentStory.getDataId().equals(allStory.getDataId())) {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.green_30D5B0));
            holder.setTextColor(R.id.play_time, mContext.getResources().getColor(R.color.green_30D5B0));
            holder.setTextColor(R.id.play_record, mContext.getResources().getColor(R.color.green_30D5B0));

            //左上图标
            Drawable hitDrawable = context.getResources().getDrawable(R.drawable.gll_story_play_record_green);
            // setCompoundDrawables draws nothing until bounds are set, so each icon first gets its
            // minimum width and height.
            hitDrawable.setBounds(0, 0, hitDrawable.getMinimumWidth(), hitDrawable.getMinimumHeight());
            hitTecxtView.setCompoundDrawables(hitDrawable,null,null,null);
            //左下图标
            Drawable timeDrawable = context.getResources().getDrawable(R.drawable.gll_story_play_time_green);
            timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
            timeTecxtView.setCompoundDrawables(timeDrawable,null,null,null);
        } else {
            // All three colors and both icons are reset here because a recycled holder may still
            // carry the green styling of the playing row.
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.black_333333));
            holder.setTextColor(R.id.play_time, mContext.getResources().getColor(R.color.gray_999999));
            holder.setTextColor(R.id.play_record, mContext.getResources().getColor(R.color.gray_999999));

            //左上图标
            Drawable hitDrawable= context.getResources().getDrawable(R.drawable.gll_story_play_record);
            hitDrawable.setBounds(0, 0, hitDrawable.getMinimumWidth(), hitDrawable.getMinimumHeight());
            hitTecxtView.setCompoundDrawables(hitDrawable, null, null, null);
            //左下图标
            Drawable timeDrawable = context.getResources().getDrawable(R.drawable.gll_story_play_time);
            timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
            timeTecxtView.setCompoundDrawables(timeDrawable,null,null,null);
        }

        // Counts below 10000 print as they are. Larger counts print in units of 万 with one
        // decimal, so 123456 becomes 12.3万.
        if (allStory.getHits() < 10000) {
            holder.setText(R.id.play_record, String.valueOf(allStory.getHits()));
        } else {
            holder.setText(R.id.play_record,
                    String.format("%.1f", allStory.getHits()/10000.0) + "万");
        }

        // Only state 1 counts as downloaded, and any other value is treated as not downloaded. The
        // result is also stored on the StoryData as its download flag.
        int downState = StoryDbUtil.getInstance().queryDownloadById(allStory.getDataId());
        if (downState == 1) {
            holder.setImageResource(R.id.down_btn, R.drawable.gll_story_down_pres_btn);
            allStory.setDownloadFlag(1);
        } else {
            holder.setImageResource(R.id.down_btn, R.drawable.gll_story_down_btn);
            allStory.setDownloadFlag(0);
        }

        // In delete mode the delete button replaces the download button. Both are registered for
        // child clicks, but only the visible one can be tapped.
        holder.setVisible(R.id.del_btn, isShowDel);
        holder.setVisible(R.id.down_btn, !isShowDel);
        holder.addOnClickListener(R.id.down_btn);
        holder.addOnClickListener(R.id.del_btn);
    }
}

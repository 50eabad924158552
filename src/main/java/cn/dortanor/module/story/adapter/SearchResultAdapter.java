/*
 * Binds a mixed search result list of section titles, albums, single stories and ranked entries,
 * with each row's layout chosen by its item type. Title rows must be ItemTitle and the other bound
 * types StoryData, since each bind method casts. Single-story rows look up their download status
 * in StoryDbUtil on every bind and record it on the item.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;

import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.base.ItemTitle;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 搜索结果adapter
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    Context context;

    public SearchResultAdapter(Context context, List<MultiItemEntity> list) {
        super(list);
        this.context = context;
        addItemType(StoryCommon.STORY_TYPE_ITEM_TITLE, R.layout.story_item_title);
        addItemType(StoryCommon.STORY_TYPE_SERIES, R.layout.story_item_series);
        addItemType(StoryCommon.STORY_TYPE_SIGN, R.layout.story_item_sign);
        // The more row gets a layout here but convert has no case for it, so it shows that layout
        // unchanged.
        addItemType(StoryCommon.STORY_TYPE_ITEM_MORE, R.layout.story_item_series_more);
        addItemType(StoryCommon.STORY_TYPE_RECOMMEND, R.layout.story_item_recommend_series);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case StoryCommon.STORY_TYPE_ITEM_TITLE://标题
                initTitleHolder(helper, item);
                break;
            case StoryCommon.STORY_TYPE_SIGN://单品
                initSeriesSignHolder(helper, item);
                break;
            case StoryCommon.STORY_TYPE_SERIES://专辑
                initSeriesStoryHolder(helper, item);
                break;
            case StoryCommon.STORY_TYPE_RECOMMEND://排行榜
                initRecommendStorySeries(helper, item);
                break;
        }
    }

    /**
     * Summary: 标题
     */
    private void initTitleHolder(BaseViewHolder helper, MultiItemEntity item) {
        // A title-type row that is not an ItemTitle fails here with ClassCastException.
        ItemTitle info = (ItemTitle) item;
        helper.setText(R.id.title, info.getTitle());
    }

    /**
     * Summary: 专辑
     */
    private void initSeriesStoryHolder(BaseViewHolder helper, MultiItemEntity item) {
        StoryData data = (StoryData) item;
        helper.setText(R.id.name, data.getName());
        RoundImageView logo = (RoundImageView) helper.getView(R.id.logo);
        logo.setImageUrl(data.getLogo(), 16.0F);
        helper.setText(R.id.digest, data.getSentence());
        helper.setText(R.id.story_num, data.getStorynum());
        // setGone shows the view when passed true: album rows here always show the arrow and hide
        // delete.
        helper.setGone(R.id.jiantou, true);
        helper.setGone(R.id.del_btn, false);
    }

    /**
     * 单品
     */
    private void initSeriesSignHolder(BaseViewHolder helper, MultiItemEntity item) {
        // Single stories take the cover from getImgurl, while album rows use getLogo.
        StoryData data = (StoryData) item;
        helper.setText(R.id.name, data.getName());
        RoundImageView logo = (RoundImageView) helper.getView(R.id.logo);
        logo.setImageUrl(data.getImgurl(), 16.0F);
        helper.setText(R.id.play_time, data.getTimelen());
        if (data.getHits() < 10000) {
            helper.setText(R.id.play_record, String.valueOf(data.getHits()));
        } else {
            double hits = data.getHits() / 10000.0;
            helper.setText(R.id.play_record, String.format("%.1f", hits) + "万");
        }
        //下载状态更改
        int down_state = StoryDbUtil.getInstance().queryDownloadById(data.getDataId());
        if (down_state == 1) {
            helper.setImageResource(R.id.down_btn, R.mipmap.story_item_down_pres_btn);
            data.setDownloadFlag(1);
        } else {
            helper.setImageResource(R.id.down_btn, R.mipmap.story_item_down_btn);
            data.setDownloadFlag(0);
        }
        helper.setGone(R.id.down_btn, true);
        helper.setGone(R.id.del_btn, false);
        helper.addOnClickListener(R.id.down_btn);
    }

    /**
     * Summary: 排行榜
     */
    private void initRecommendStorySeries(BaseViewHolder helper, MultiItemEntity item) {
        StoryData data = (StoryData) item;
        // The rank is the row's adapter position, which counts every row above it: with one title
        // row at 0 the first entry shows 1 in the first color, positions 2 and 3 get their own
        // colors, and 4 onward are gray.
        int position = helper.getAdapterPosition();
        if (position == 1)
            helper.setTextColor(R.id.position, UiUtils.getColor(R.color.red_f15b01));
        else if (position == 2)
            helper.setTextColor(R.id.position, UiUtils.getColor(R.color.red_fb8f0d));
        else if (position == 3)
            helper.setTextColor(R.id.position, UiUtils.getColor(R.color.orange_f5c609));
        else helper.setTextColor(R.id.position, UiUtils.getColor(R.color.gray_999999));

        helper.setText(R.id.position, String.valueOf(position));
        helper.setText(R.id.name, data.getName());
    }

}

/*
 * Renders search results as a mixed list: section titles (type 10), series rows (type 0),
 * single-story rows (type 2) and ranked popular series (type 24). convert picks a binder by item
 * type and casts the entity to the class that type uses. Story rows read their download state from
 * the story database and record it on the AllStory. Only the download button of story rows is
 * registered for child clicks.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.db.StoryDbUtil;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.ItemTitleEntity;
import cn.dortanor.ybt.ui.story.entity.RecommendSeriesEntity;
import cn.dortanor.ybt.ui.story.entity.SeriesEntity;
import cn.dortanor.ybt.ui.story.entity.StoryEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 故事系列页面搜索热度adapter
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    Context context;

    public SearchResultAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;

        // These type numbers must match what the entity classes return from getItemType, because
        // convert's switch uses the same values.
        addItemType(10, R.layout.item_gll_story_title);

        //故事系列
        addItemType(0, R.layout.item_story_series);
        //系列下的故事
        addItemType(2, R.layout.item_story_sign);
        //此系列更多
        addItemType(3, R.layout.item_story_series_more);
        //热播推荐故事系列
        addItemType(24, R.layout.item_recommend_series_story);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // Each branch casts to one specific class. An entity reporting a type must be that type's
        // class, or the cast throws ClassCastException.
        switch (multiItemEntity.getItemType()) {
            case 0:
                initSeriesStoryHolder(holder, multiItemEntity);
                break;
            case 2:
                initSeriesSignHolder(holder, multiItemEntity);
                break;
            case 10:
                initTitleHolder(holder, multiItemEntity);
                break;
            case 24:
                initRecommendStorySeries(holder, (RecommendSeriesEntity) multiItemEntity);
                break;

            default:
                break;
        }
    }

    private void initTitleHolder(BaseViewHolder holder, MultiItemEntity multiItemEntity){
        ItemTitleEntity itemTitleEntity = (ItemTitleEntity)multiItemEntity;

        holder.setText(R.id.title, itemTitleEntity.getTitle());
    }


    /**
     * Visibility is fixed here, with the arrow always shown and the delete button always hidden.
     * No child-click target is registered for this row type.
     */
    private void initSeriesStoryHolder(BaseViewHolder holder, MultiItemEntity multiItemEntity){
        SeriesEntity seriesEntity = (SeriesEntity)multiItemEntity;

        AllStory mStory = seriesEntity.getStory();

        holder.setText(R.id.name, mStory.getName());
        RoundImageView iv_story_icon = holder.getView(R.id.logo);
        iv_story_icon.setImageUrl(mStory.getLogo(), 16);
        holder.setText(R.id.digest, mStory.getSentence());
        holder.setText(R.id.story_num, mStory.getStorynum());

        //更多
        holder.setVisible(R.id.jiantou, true);
        //删除
        holder.setVisible(R.id.del_btn, false);

    }

    private void initSeriesSignHolder(BaseViewHolder holder, MultiItemEntity multiItemEntity){
        StoryEntity storyEntity = (StoryEntity)multiItemEntity;

        AllStory allStory = storyEntity.getStory();

        holder.setText(R.id.name, allStory.getName());

        RoundImageView iv_story_icon = holder.getView(R.id.logo);
        iv_story_icon.setImageUrl(allStory.getImgurl(), 16);

        holder.setText(R.id.play_time, allStory.getTimelen());
        // Counts from 10000 up are shown in units of 万 with one decimal, so 150000 becomes 15.0万.
        if (allStory.getHits() < 10000) {
            holder.setText(R.id.play_record, String.valueOf(allStory.getHits()));
        } else {
            holder.setText(R.id.play_record,
                    String.format("%.1f", allStory.getHits()/10000.0) + "万");
        }

        // Only a database state of 1 marks the story as downloaded. The flag set on the AllStory
        // matches the button image chosen here.
        int downState = StoryDbUtil.getInstance().queryDownloadById(allStory.getDataId());
        if (downState == 1) {
            holder.setImageResource(R.id.down_btn, R.drawable.gll_story_down_pres_btn);
            allStory.setDownloadFlag(1);
        } else {
            holder.setImageResource(R.id.down_btn, R.drawable.gll_story_down_btn);
            allStory.setDownloadFlag(0);
        }

        // Set on every bind so a recycled holder never keeps another row's visibility.
        holder.setVisible(R.id.down_btn, true);
        holder.setVisible(R.id.del_btn, false);
        holder.addOnClickListener(R.id.down_btn);
    }

    private void initStoryMoreHolder(BaseViewHolder holder, MultiItemEntity multiItemEntity){

    }


    /**
     * 搜索热播故事系列
     */
    private void initRecommendStorySeries(BaseViewHolder holder, RecommendSeriesEntity storyEntity) {
        AllStory story = storyEntity.getStory();
        // position is zero-based. Positions 0, 1 and 2 each get their own color and every later
        // rank is gray. The displayed rank adds one, so position 0 shows as 1.
        int position = storyEntity.getPosition();

        if (position == 0) {
            holder.setTextColor(R.id.position, context.getResources().getColor(R.color.red_f15b01));
        }else if (position == 1) {
            holder.setTextColor(R.id.position, context.getResources().getColor(R.color.red_fb8f0d));
        }else if (position == 2) {
            holder.setTextColor(R.id.position, context.getResources().getColor(R.color.yellow_f5c609));
        }else {
            holder.setTextColor(R.id.position, context.getResources().getColor(R.color.gray_999999));
        }
        holder.setText(R.id.position, String.valueOf(position + 1));
        holder.setText(R.id.name, story.getName());
    }

}

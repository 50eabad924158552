/*
 * Drives a multi-type list for a topic detail screen: view type 0 is a header with the StoryTopic
 * logo and sentence, 2 is a StoryData row, and 4 is an empty or no-network placeholder. convert
 * chooses the binder from the holder's view type and casts the item to the class that type
 * expects. Rows show a rounded image, the name, a formatted play count and the length. The
 * download button is shown and the delete button hidden on every bind.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.entity.CZNotDataEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZNotNetworkEntity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.entity.StoryEntity;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.ybt.ui.story.entity.StoryTopicDetailEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 专辑详情 适配器
 */
@Deprecated
public class StoryTopicDetailAdapater extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    private Context context;

    public StoryTopicDetailAdapater(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.story_topic_detail_header);
        addItemType(2, R.layout.item_story_sign);
        addItemType(4, R.layout.item_classzone_not_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 items must be StoryTopicDetailEntity and type 2 items StoryEntity, or the casts
        // throw; unregistered type numbers bind nothing.
        switch (helper.getItemViewType()) {
            case 4:
                initNotDataHolder(helper, item);
                break;
            case 0:
                initHeaderHolder(helper, ((StoryTopicDetailEntity) item).getMessage());
                break;
            case 2:
                initMsgHolder(helper, ((StoryEntity) item).getStory(), helper.getAdapterPosition());
                break;
            default:
                break;
        }
    }

    /**
     * 无数据 holder
     */
    private void initNotDataHolder(BaseViewHolder holder, MultiItemEntity msg) {
        // Same placeholder rules as the sleep list: tag "0" with a clickable button for no data,
        // tag "1" with a clickable image for no network, and nothing changed for any other item
        // class.
        if (msg instanceof CZNotDataEntity) {
            holder.setImageResource(R.id.main_classzone_null_data_iv, ((CZNotDataEntity) msg).getResId());
            holder.setVisible(R.id.main_classzone_null_data_btn, true);
            holder.addOnClickListener(R.id.main_classzone_null_data_btn);
            holder.setTag(R.id.main_classzone_null_data_iv, "0");
        } else if (msg instanceof CZNotNetworkEntity) {
            holder.setImageResource(R.id.main_classzone_null_data_iv, ((CZNotNetworkEntity) msg).getResId());
            holder.setVisible(R.id.main_classzone_null_data_btn, false);
            holder.addOnClickListener(R.id.main_classzone_null_data_iv);
            holder.setTag(R.id.main_classzone_null_data_iv, "1");
        }

    }

    private void initHeaderHolder(BaseViewHolder holder, StoryTopic item) {

        LoadImageView image = holder.getView(R.id.story_topic_detail_image);
        TextView introduce = holder.getView(R.id.story_topic_detail_sentence);
        // 专辑标题图片
        image.setImageUrl(item.getLogo());
        // 专辑简介
        introduce.setText(item.getSentence());
    }

    private void initMsgHolder(BaseViewHolder holder, StoryData item, int position) {
        RoundImageView imgurl = holder.getView(R.id.logo);

        imgurl.setImageUrl(item.getImgurl(), 16.0F);

        holder.setText(R.id.name, item.getName());
        // Example: 8500 hits shows "8500" and 25000 shows "2.5万"; the switch to the "万" form
        // happens at 10000.
        if (item.getHits() < 10000) {
            holder.setText(R.id.play_record, String.valueOf(item
                    .getHits()));
        } else {
            holder.setText(R.id.play_record, String.format("%.1f",
                    item.getHits() / 10000.0D)
                    + "万");
        }

        holder.setText(R.id.play_time, item.getTimelen());
        // Set on every bind so recycled rows consistently show the download button and hide the
        // delete button.
        holder.setVisible(R.id.down_btn, true);
        holder.setVisible(R.id.del_btn, false);
    }
}

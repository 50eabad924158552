/*
 * Drives a multi-type list for a sleep-story screen with three view types: 0 is a header for the
 * latest CallSleepTime update, 2 is a story row, and 4 is an empty or no-network placeholder.
 * convert picks the binder from the holder's view type and casts the item to match, so each item's
 * type number must agree with its class. Every binder sets colors and icons on each bind rather
 * than relying on layout defaults. Each binder also registers child-click ids, so play, time,
 * download and retry taps reach the hosting screen through the adapter's callback.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.entity.CZNotDataEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZNotNetworkEntity;
import cn.dortanor.ybt.ui.story.db.StoryDbUtil;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.CallSleepTime;
import cn.dortanor.ybt.ui.story.entity.StoryCallSleepHeard;
import cn.dortanor.ybt.ui.story.entity.StoryEntity;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StorySleepAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public StorySleepAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.story_call_sleep_header);
        addItemType(2, R.layout.story_collection_list_item);
        addItemType(4, R.layout.item_classzone_not_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 items must be StoryCallSleepHeard and type 2 items StoryEntity, or the casts
        // throw ClassCastException; any other type number binds nothing.
        switch (helper.getItemViewType()) {
            case 4:
                initNotDataHolder(helper, item);
                break;
            case 0:
                initHeaderHolder(helper, ((StoryCallSleepHeard) item).getMessage(), helper.getAdapterPosition());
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
        // The image tag records which placeholder is shown, "0" for no data and "1" for no
        // network, so click handling can tell them apart. Only the button is clickable in the
        // first case and only the image in the second. An item of neither class leaves the view as
        // it was last bound.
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

    private void initHeaderHolder(BaseViewHolder holder, CallSleepTime callSleepTime, int position) {
        ImageView image = holder.getView(R.id.story_call_sleep_play_image);
        TextView play = holder.getView(R.id.story_call_sleep_play_tv);
        TextView name = holder.getView(R.id.story_call_sleep_name);
        View view = holder.getView(R.id.story_call_sleep_padding);
        ImageView arrow = holder.getView(R.id.story_call_sleep_arrow);
        image.setImageResource(R.drawable.story_sleep_play_green);
        play.setTextColor(Color.parseColor("#a1ddd0"));
        name.setTextColor(Color.parseColor("#a1ddd0"));
        view.setBackgroundColor(Color.parseColor("#144036"));
        // The name line is the pubdate formatted with YYYYMMDD_FORMAT1, followed by "更新至" and the
        // entry's name.
        holder.setText(R.id.story_call_sleep_name, TimeUtil.getTimeFormt(callSleepTime.pubdate, TimeUtil.YYYYMMDD_FORMAT1) + "更新至" + callSleepTime.name);
        arrow.setImageResource(R.drawable.arrow_green_close);
        // Play and time taps go to the adapter's child-click callback by id.
        holder.addOnClickListener(R.id.story_call_sleep_play);
        holder.addOnClickListener(R.id.story_call_sleep_time);
    }

    private void initMsgHolder(BaseViewHolder holder, AllStory story, int position) {
        RoundImageView imgurl = holder.getView(R.id.story_image);
        TextView storyName = holder.getView(R.id.stoty_title);
        ImageView listenImage = holder.getView(R.id.listener_number_image);
        TextView listenNumber = holder.getView(R.id.listener_number_tv);
        ImageView timeImage = holder.getView(R.id.stoty_time_image);
        TextView timeNumber = holder.getView(R.id.stoty_time_tv);
        ImageButton down = holder.getView(R.id.down_btn);
        View view = holder.getView(R.id.story_call_sleep_line);
        storyName.setTextColor(Color.parseColor("#a1ddd0"));
        listenNumber.setTextColor(Color.parseColor("#a1ddd0"));
        timeNumber.setTextColor(Color.parseColor("#a1ddd0"));
        view.setBackgroundColor(Color.parseColor("#144036"));

        listenImage.setImageResource(R.drawable.story_sleep_record_green);
        timeImage.setImageResource(R.drawable.story_sleep_time_green);

        //判断是否是下载选项
        if (StoryDbUtil.getInstance().queryDownloadById(story.getDataId()) == 1) {
            // Download state is read from StoryDbUtil on every bind, and 1 means downloaded. The
            // flag is written back into the AllStory so later handling of a down_btn click can
            // read it.
            holder.setImageResource(R.id.down_btn, R.drawable.story_down_pres_green_btn);
            story.setDownloadFlag(1);
        } else {
            down.setImageResource(R.drawable.down_btn_green);
            story.setDownloadFlag(0);
        }
        // 加载图片
        imgurl.setImageUrl(story.getImgurl(), 16.0F);
        storyName.setText(story.getName());
        // 收听数
        if (story.getHits() < 10000) {
            // Counts under 10000 show as plain digits, e.g. 9999. Larger counts are divided by
            // 10000 and shown with one decimal plus "万": 12345 gives "1.2万" and 10000 gives
            // "1.0万".
            listenNumber.setText(String.valueOf(story.getHits()));
        } else {
            listenNumber.setText(String.format("%.1f",
                    (double) (story.getHits() / 10000.0D))
                    + "万");
        }

        timeNumber.setText(story.getTimelen());
        // Registers the download button so its taps reach the child-click callback.
        holder.addOnClickListener(R.id.down_btn);
    }
}

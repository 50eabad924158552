/*
 * Binds each StoryData row to the story_item_collection_list layout, showing cover, title, listen
 * count, duration and a download button. On each bind it sets the text colours and icons, then
 * asks StoryDbUtil whether the story's data id is downloaded. It writes that answer back into the
 * item as its download flag and picks the matching button image. Taps on the download button go to
 * the host's child-click listener, not to this adapter.
 */
package cn.dortanor.module.story.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryCallAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
    public StoryCallAdapter(List<StoryData> storyList) {
        super(R.layout.story_item_collection_list, storyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        initMsgHolder(helper, item);
    }

    private void initMsgHolder(BaseViewHolder helper, StoryData item) {
        RoundImageView freeStoryIcon = helper.getView(R.id.story_image);
        TextView freeStoryTitle = helper.getView(R.id.stoty_title);
        ImageView listenerNumImage = helper.getView(R.id.listener_number_image);
        TextView listenerNumTv = helper.getView(R.id.listener_number_tv);
        ImageView duringImage = helper.getView(R.id.stoty_time_image);
        TextView duringTv = helper.getView(R.id.stoty_time_tv);
        View sleepLine = helper.getView(R.id.story_call_sleep_line);

        freeStoryTitle.setTextColor(Color.parseColor("#333333"));
        listenerNumTv.setTextColor(Color.parseColor("#999999"));
        duringTv.setTextColor(Color.parseColor("#999999"));
        sleepLine.setBackgroundColor(Color.parseColor("#f3f3f3"));
        listenerNumImage.setImageResource(R.mipmap.story_item_play_record_icon);
        duringImage.setImageResource(R.mipmap.story_item_play_time_icon);


        // The flag is rewritten on every bind, so the item's download flag follows the database
        // each time the row is shown. Only a result of exactly 1 counts as downloaded.
        if (StoryDbUtil.getInstance().queryDownloadById(item.getDataId()) == 1) {
            helper.setImageResource(R.id.down_btn, R.mipmap.story_item_down_pres_btn);
            //已下载
            item.setDownloadFlag(1);
        } else {
            helper.setImageResource(R.id.down_btn, R.mipmap.story_item_down_btn);
            //未下载
            item.setDownloadFlag(0);
        }

        freeStoryIcon.setImageUrl(item.getImgurl(), 16f);
        freeStoryTitle.setText(item.getName());
        // Counts below 10000 print as plain integers. Larger ones are divided by 10000 and shown
        // with one decimal and the 万 unit, so 123456 becomes 12.3万. String.format uses the default
        // locale, so the decimal separator follows it.
        if(item.getHits()<10000){
            listenerNumTv.setText(String.valueOf(item.getHits()));
        }else{
            listenerNumTv.setText(String.format("%.1f",item.getHits()/10000D)+"万");
        }

        duringTv.setText(item.getTimelen());
        // Registers the download button as a child click target so the host can start or show the
        // download.
        helper.addOnClickListener(R.id.down_btn);
    }
}

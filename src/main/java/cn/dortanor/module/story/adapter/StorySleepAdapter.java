/*
 * Binds StoryData items to collection rows drawn in one fixed palette, showing title, cover, hit
 * count, duration and a download button. On each bind it reads the story's download state from
 * StoryDbUtil by data id, picks the button image from that state and writes it back into the
 * item's download flag. Taps on the download button go to the adapter's item-child click listener.
 */
package cn.dortanor.module.story.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StorySleepAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
    public StorySleepAdapter(List<StoryData> list) {
        super(R.layout.story_item_collection_list, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHodler, final StoryData item) {
        initMsgHolder(viewHodler, item);
    }

    private void initMsgHolder(BaseViewHolder viewHolder, final StoryData item) {
        RoundImageView logo = viewHolder.getView(R.id.story_image);
        TextView name = viewHolder.getView(R.id.stoty_title);
        ImageView hints_img = viewHolder.getView(R.id.listener_number_image);
        TextView hints_num = viewHolder.getView(R.id.listener_number_tv);
        ImageView time_img = viewHolder.getView(R.id.stoty_time_image);
        TextView time = viewHolder.getView(R.id.stoty_time_tv);
        //下载按钮
        ImageButton downTv = viewHolder.getView(R.id.down_btn);
        View lineView =  viewHolder.getView(R.id.story_call_sleep_line);

        //刷新界面颜色
        name.setTextColor(Color.parseColor("#a1ddd0"));
        hints_num.setTextColor(Color.parseColor("#a1ddd0"));
        time.setTextColor(Color.parseColor("#a1ddd0"));
        lineView.setBackgroundColor(Color.parseColor("#144036"));

        //刷新界面图片
        hints_img.setImageResource(R.mipmap.story_item_sleep_record_green);
        time_img.setImageResource(R.mipmap.story_item_sleep_time_green);

        //初始化下载状态
        int downState = StoryDbUtil.getInstance().queryDownloadById(item.getDataId());
        if (downState == 1) {
            viewHolder.setImageResource(R.id.down_btn, R.mipmap.story_item_sleep_down_pres_green_btn);
            item.setDownloadFlag(1);
        } else {
            downTv.setImageResource(R.mipmap.story_item_sleep_down_btn_green);
            item.setDownloadFlag(0);
        }

        //封面图标
        logo.setImageUrl(item.getImgurl(), 16f);
        //名字
        name.setText(item.getName());
        //播放数量
        if (item.getHits() < 10000) {
            hints_num.setText(String.valueOf(item.getHits()));
        } else {
            double hit = item.getHits() / 10000d;
            hints_num.setText(String.format("%.1f", hit) + "万");
        }
        //播放时间
        time.setText(item.getTimelen());


        //绑定点击事件
        viewHolder.addOnClickListener(R.id.down_btn);
    }


}

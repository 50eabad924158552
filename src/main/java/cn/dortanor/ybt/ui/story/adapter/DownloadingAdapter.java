/*
 * Binds each AllStory in the download list to a row. The row shows name, cover, duration, play
 * count, a download-state icon and label, a progress bar, and a downloaded-versus-total size.
 * Progress is read as a percentage of the audio byte count. The row's delete and download buttons
 * are registered as child-click targets.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.AllStory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 *  下载的adapter
 */
public class DownloadingAdapter extends BaseQuickAdapter<AllStory, BaseViewHolder> {

    Context mContext;

    public DownloadingAdapter(Context context, @Nullable List<AllStory> data) {
        super(R.layout.item_story_down_state, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllStory item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView iv_story_icon = helper.getView(R.id.logo);
        iv_story_icon.setImageUrl(item.getImgurl(), 16);
        helper.setText(R.id.play_time, item.getTimelen());
        // Counts from 10000 up are shown in units of 万 with one decimal, so 25000 becomes 2.5万.
        if (item.getHits() < 10000) {
            helper.setText(R.id.play_record, String.valueOf(item.getHits()));
        } else {
            helper.setText(R.id.play_record,
                    String.format("%.1f", item.getHits()/10000.0) + "万");
        }
        downState(helper, item.getDownloadFlag());
        helper.setProgress(R.id.progress_bar, item.getProgress());
        double i = item.getAudiobytes();
        // The downloaded size is derived from the percentage. With progress 40 and 5242880 bytes
        // it is 2097152 bytes, shown as 2.0M / 5.0M.
        String downSize = getSizeName(item.getProgress() / 100.0 * i);
        String totalSize = getSizeName(i);
        helper.setText(R.id.time_len, downSize + " / " + totalSize);

        helper.addOnClickListener(R.id.del_btn);
        helper.addOnClickListener(R.id.down_btn);
    }

    /**
     * Maps the download flag to an icon and label: 1 is waiting, 2 is downloading, 3 is finished,
     * and 4 and 5 are both paused. Any other value leaves the icon and text the holder already
     * had.
     */
    private void downState(BaseViewHolder helper, int downState){
        switch (downState){
            case 1://等待下载
                helper.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_wath_icon);
                helper.setText(R.id.down_state_tv, "等待下载");
                break;
            case 2://正在下载
                helper.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_ing_icon);
                helper.setText(R.id.down_state_tv, "正在下载");
                break;
            case 3://下载完成
                helper.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_ing_icon);
                helper.setText(R.id.down_state_tv, "下载完成");
                break;
            case 4://暂停下载
            case 5:
                helper.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_start_icon);
                helper.setText(R.id.down_state_tv, "暂停下载");
                break;
        }
    }

    /**
     * 下载进度
     */
    private void downProgresNum(){

    }

    /**
     * 文件大小显示文字
     */
    public String getSizeName(double size) {
        String sizeName = "";
        if (String.valueOf(size).length() > 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            // Below 1024 shows whole bytes, and below 1048576 shows kilobytes truncated to an
            // integer. Anything larger shows megabytes with one decimal, so 1536 gives 1KB and
            // 1572864 gives 1.5M.
            if (size < 1024) {
                // 不足1K的语音 直接显示xxxB
                sizeName = (int)size + "B";
            } else if (size >= 1024 && size < 1024*1024) {
                sizeName = (int)(size/1024) + "KB";
            }else {
                sizeName = df.format(size/1024/1024) + "M";
            }
            return sizeName;
        } else {
            return "";
        }
    }
}

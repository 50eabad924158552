/*
 * Binds rows of the download list: name, cover, duration, play count, a state icon and label
 * chosen from downloadFlag, and a progress bar with a downloaded-over-total size label. The delete
 * and download buttons are registered as child clicks for the owning screen to handle.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 下载中的列表
 */
public class DownloadingAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {

    Context mContext;

    public DownloadingAdapter(Context context, List<StoryData> list) {
        super(R.layout.story_item_story_down_state, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView logo = (RoundImageView) helper.getView(R.id.logo);
        logo.setImageUrl(item.getImgurl(), 16.0F);
        helper.setText(R.id.play_time, item.getTimelen());

        // Counts of 10000 and up show in units of 万 with one decimal, e.g. 12345 becomes "1.2万";
        // String.format uses the default locale.
        if (item.getHits() < 10000) {
            helper.setText(R.id.play_record, String.valueOf(item.getHits()));
        } else {
            double hits = item.getHits() / 10000.0;
            helper.setText(R.id.play_record, String.format("%.1f", hits) + "万");
        }
        downState(helper, item.getDownloadFlag());
        helper.setProgress(R.id.progress_bar, item.getProgress());
        double totalSize = item.getAudiobytes();
        // getProgress() is taken as a percentage: with 2097152 total bytes and progress 50,
        // currSize is 1048576 and the label reads "1.0M / 2.0M".
        double currSize = totalSize * (item.getProgress() / 100.0) ;
        helper.setText(R.id.time_len, getSizeName(currSize) + " / " + getSizeName(totalSize));
        helper.addOnClickListener(R.id.del_btn);
        helper.addOnClickListener(R.id.down_btn);
    }

    private void downProgresNum() {

    }

    private void downState(BaseViewHolder helper, int downState) {
        // Values 4 and 5 share the paused look; any other value sets nothing, so a recycled row
        // keeps the icon and label of the item it showed before.
        switch (downState) {
            case 1://waitting
                helper.setImageResource(R.id.down_icon, R.mipmap.gll_story_down_item_wath_icon);
                helper.setText(R.id.down_state_tv, "等待下载");
                break;
            case 2://downloading
                helper.setImageResource(R.id.down_icon, R.mipmap.gll_story_down_item_ing_icon);
                helper.setText(R.id.down_state_tv, "正在下载");
                break;
            case 3://完成
                helper.setImageResource(R.id.down_icon, R.mipmap.gll_story_down_item_ing_icon);
                helper.setText(R.id.down_state_tv, "下载完成");
                break;
            case 4:
            case 5://pause
                helper.setImageResource(R.id.down_icon, R.mipmap.gll_story_down_item_start_icon);
                helper.setText(R.id.down_state_tv, "暂停下载");
                break;
        }
    }

    /**
     * Picks the unit by size: below 1024 prints whole bytes, below 1048576 prints kilobytes
     * truncated to an integer (1536 gives "1KB"), and larger values print megabytes with one
     * decimal (1572864 gives "1.5M").
     */
    public String getSizeName(double lenth) {
        String s = String.valueOf(lenth);
        String temp = "";
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (s.length() > 0) {
            if (lenth < 1024) {
                temp = (int) lenth + "B";
            } else if (lenth >= 1024 && lenth < 1024 * 1024) {
                temp = (int) (lenth / 1024) + "KB";
            } else {
                temp = decimalFormat.format(lenth / 1024 / 1024) + "M";
            }
        }
        return temp;
    }

}

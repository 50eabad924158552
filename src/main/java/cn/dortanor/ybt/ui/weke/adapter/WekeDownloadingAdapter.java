/*
 * Binds each Course to a download row showing its name, duration, a status icon and label chosen
 * from the download flag, a progress bar, and a "downloaded / total" size string. The size string
 * treats progress as a percentage of the file size, and getSizeName formats both numbers. The
 * delete and download buttons are registered as child click targets, so the screen that owns this
 * adapter handles those taps through its item-child click listener.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.story.util.MediaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class WekeDownloadingAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    Context mContext;

    public WekeDownloadingAdapter(Context context, @Nullable List<Course> data) {
        super(R.layout.item_weke_down_state, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.play_time, MediaUtils.formatTime(item.getLength()));
        downState(holder, item.getDownloadFlag());
        holder.setProgress(R.id.progress_bar, item.getProgress());
        double fileSize = item.getFileSize();
        // Progress is read as a percent, so the downloaded byte count is progress / 100 ×
        // fileSize. For example, progress 50 with fileSize 2097152 gives 1048576 bytes, and the
        // label becomes "1.0M / 2.0M".
        holder.setText(R.id.time_len, getSizeName(item.getProgress() / 100.0 * fileSize) + " / " + getSizeName(fileSize));
        holder.addOnClickListener(R.id.del_btn);
        holder.addOnClickListener(R.id.down_btn);
    }

//      1 等待下载
//      2 正在下载
//      3 下载完成
//      4 暂停下载

    private void downState(BaseViewHolder holder, int downloadFlag) {
        // Flags 4 and 5 both show the paused state, and flag 3 reuses the in-progress icon with a
        // different label. Any other value sets nothing, so a recycled row keeps the icon and text
        // it was last bound with.
        switch (downloadFlag) {
            case 1:
                holder.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_wath_icon);
                holder.setText(R.id.down_state_tv, "等待下载");
                break;
            case 2:
                holder.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_ing_icon);
                holder.setText(R.id.down_state_tv, "正在下载");
                break;
            case 3:
                holder.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_ing_icon);
                holder.setText(R.id.down_state_tv, "下载完成");
                break;
            case 4:
            case 5:
                holder.setImageResource(R.id.down_icon, R.drawable.gll_story_down_item_start_icon);
                holder.setText(R.id.down_state_tv, "暂停下载");
                break;
        }
    }

    /**
     * Picks the unit by magnitude. Values under 1024 are shown as whole bytes, values under 1024 ×
     * 1024 as truncated whole KB (1536 gives "1KB"), and anything larger as megabytes with one
     * decimal (5767168 gives "5.5M").
     */
    public String getSizeName(double length) {
        String lengthName = "";
        String sizeStr = String.valueOf(length);
        if (sizeStr.length() > 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            double mbLength = length / 1024 / 1024;
            if (length < 1024) {
                long l_length = (int) length;
                lengthName = l_length + "B";
            } else if (length >= 1024 && length < 1024 * 1024) {
                long kb = (int) (length / 1024);
                lengthName = kb + "KB";
            } else {
                lengthName = df.format(mbLength) + "M";
            }
        }
        return lengthName;
    }

    private void downProgresNum() {

    }
}

/*
 * Binds one row per download task: the name, formatted play length, a state icon and label from
 * the download flag, a progress bar, and a downloaded-of-total size line. Both the delete and
 * download buttons are registered for child clicks.
 */
package cn.dortanor.module.weke.adapter;

import android.content.Context;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class WekeDownloadingAdapter extends BaseQuickAdapter<Course,BaseViewHolder> {

    Context mContext;
    public WekeDownloadingAdapter(Context context, List<Course> data) {
        super(R.layout.item_weke_down_state, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.play_time, TimeUtil.formatTime(item.getLength()));

        downState(helper,item.getDownloadFlag());
        helper.setProgress(R.id.progress_bar,item.getProgress());

        double fSize = item.getFileSize();
        // Progress is read as a percentage of the file size. For example, progress 40 of a
        // 2,097,152-byte file gives 838,860.8 bytes, shown as "819KB / 2.0M".
        double downloaded = item.getProgress() / 100D * fSize;
        String fs = getSizeName(downloaded) + " / " + getSizeName(fSize);
        helper.setText(R.id.time_len,fs);

        helper.addOnClickListener(R.id.del_btn);
        helper.addOnClickListener(R.id.down_btn);
    }

    private void downState(BaseViewHolder helper,int downState){
        // Flags 1 to 3 mean waiting, downloading and done, with 3 reusing the downloading icon.
        // Paused (4) and failed (5) share the start icon and the paused label. Any other flag
        // changes neither view.
        switch (downState){
            case 1://等待下载
                helper.setImageResource(R.id.down_icon,R.mipmap.gll_story_down_item_wath_icon);
                helper.setText(R.id.down_state_tv,"等待下载");
                break;
            case 2://正在下载
                helper.setImageResource(R.id.down_icon,R.mipmap.gll_story_down_item_ing_icon);
                helper.setText(R.id.down_state_tv,"正在下载");
                break;
            case 3://下载完成
                helper.setImageResource(R.id.down_icon,R.mipmap.gll_story_down_item_ing_icon);
                helper.setText(R.id.down_state_tv,"下载完成");
                break;
            case 4://下载暂停
            case 5://下载失败
                helper.setImageResource(R.id.down_icon,R.mipmap.gll_story_down_item_start_icon);
                helper.setText(R.id.down_state_tv,"暂停下载");
                break;
        }
    }

    /**
     * Sizes below 1024 show whole bytes, and sizes below 1024×1024 show whole kilobytes, truncated
     * so 1536 gives "1KB". Larger sizes show megabytes to one decimal, so 1,572,864 gives "1.5M".
     */
    public  String  getSizeName(double size) {
        if (String.valueOf(size).length() > 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            if (size < 1024) {
                return  (int) size + "B";
            } else if (size >= 1024 && size < 1024 * 1024) {
                return  (int) (size / 1024) + "KB";
            } else {
                return  df.format( size / 1024.0 / 1024.0) + "M";
            }
        }
        return "";
    }

    private void downProgresNum(){
    }
}

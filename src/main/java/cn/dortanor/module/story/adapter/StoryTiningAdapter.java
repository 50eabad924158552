/*
 * Binds StoryData items to a story list that highlights the one currently playing and switches
 * between a normal mode and an edit mode. For each row it asks GllPlayService for the playing
 * story and colors the title, duration and hit count, plus their icons, by whether the row matches
 * it. It also formats the hit count and syncs the item's download flag from StoryDbUtil. The
 * isEdit flag decides whether the checkbox or the download button is shown, and the checkbox image
 * follows the item's check mark.
 */
package cn.dortanor.module.story.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.service.GllPlayService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryTiningAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
    /**
     * Edit-mode flag, read on every bind to choose between the checkbox and the download button.
     */
    private boolean isEdit = false;
    /**
     * Used to load the icon drawables; the text colors come from the base adapter's mContext
     * instead.
     */
    private Context context;

    public StoryTiningAdapter(Context context, List<StoryData> list) {
        super(R.layout.story_item_sign_tining, list);
        this.context = context;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag. Rows already on screen keep their old controls until they are rebound,
     * for example after a data-set change notification.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(final BaseViewHolder holder, StoryData item) {
        initSign(holder, item);
    }

    private void initSign(BaseViewHolder holder, StoryData item) {
        // Fetched on every bind, so rebinding after the playing story changes moves the highlight
        // to the new row.
        StoryData playingStory = GllPlayService.getPlayingStory();

        holder.setText(R.id.name, item.getName());
        //封面图标
        ((RoundImageView) holder.getView(R.id.logo)).setImageUrl(item.getImgurl(), 16f);
        //播放时间
        holder.setText(R.id.play_time, item.getTimelen());
        TextView timeTvX = holder.getView(R.id.play_time);
        //播放次数
        TextView recordTvX = holder.getView(R.id.play_record);
        //正在播放的故事高亮显示
        if (playingStory!=null&&playingStory.getDataId()!=null&&playingStory.getDataId().equals(item.getDataId())) {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.green_30d5b0));
            holder.setTextColor(R.id.play_time, mContext.getResources().getColor(R.color.green_30d5b0));
            holder.setTextColor(R.id.play_record, mContext.getResources().getColor(R.color.green_30d5b0));

            Drawable drawICon = context.getResources().getDrawable(R.mipmap.story_item_play_record_green_icon);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
            // first set to its minimum size; with default zero bounds the icon would not show.
            drawICon.setBounds(0, 0, drawICon.getMinimumWidth(), drawICon.getMinimumHeight());
            recordTvX.setCompoundDrawables(drawICon, null, null, null);

            Drawable drawICon3 = context.getResources().getDrawable(R.mipmap.story_item_play_time_green_icon);
            drawICon3.setBounds(0, 0, drawICon3.getMinimumWidth(), drawICon3.getMinimumHeight());
            timeTvX.setCompoundDrawables(drawICon3, null, null, null);

        } else {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.black_333333));
            holder.setTextColor(R.id.play_time, mContext.getResources().getColor(R.color.gray_999999));
            holder.setTextColor(R.id.play_record, mContext.getResources().getColor(R.color.gray_999999));

            Drawable drawICon = context.getResources().getDrawable(R.mipmap.story_item_play_record_icon);
            drawICon.setBounds(0, 0, drawICon.getMinimumWidth(), drawICon.getMinimumHeight());
            recordTvX.setCompoundDrawables(drawICon, null, null, null);
            Drawable drawICon3 = context.getResources().getDrawable(R.mipmap.story_item_play_time_icon);
            drawICon3.setBounds(0, 0, drawICon3.getMinimumWidth(), drawICon3.getMinimumHeight());
            timeTvX.setCompoundDrawables(drawICon3, null, null, null);
        }

        //播放量
        if (item.getHits() < 10000) {
            holder.setText(R.id.play_record, String.valueOf(item.getHits()));
        } else {
            double hit = item.getHits() / 10000d;
            holder.setText(R.id.play_record, String.format("%.1f", hit) + "万");
        }

        //初始化下载状态
        int downState = StoryDbUtil.getInstance().queryDownloadById(item.getDataId());
        // The queried state is written back into the item, so its download flag matches the
        // database at bind time.
        if (downState == 1) {
            holder.setImageResource(R.id.down_btn, R.mipmap.story_item_down_pres_btn);
            item.setDownloadFlag(1);
        } else {
            holder.setImageResource(R.id.down_btn, R.mipmap.story_item_down_btn);
            item.setDownloadFlag(0);
        }

        //选中状态
        if (item.getCheckMark() == 1) {
            holder.setImageResource(R.id.checkbox, R.mipmap.checkbox_press_icon);
        } else {
            holder.setImageResource(R.id.checkbox, R.mipmap.checkbox_normal_icon);
        }

        //编辑状态
        holder.setGone(R.id.checkbox, isEdit);
        holder.setGone(R.id.down_btn, !isEdit);

        //点击事件
        holder.addOnClickListener(R.id.down_btn);


    }
}

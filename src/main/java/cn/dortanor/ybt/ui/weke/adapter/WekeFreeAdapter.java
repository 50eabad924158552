/*
 * Lists free courses with each course's name and formatted duration. The divider line is shown
 * under every row except the last.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.story.util.MediaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeFreeAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private Context context;

    public WekeFreeAdapter(Context context, @Nullable List<Course> data) {
        super(R.layout.item_weke_free_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        holder.setText(R.id.text, item.getName());
        holder.setText(R.id.time, MediaUtils.formatTime(item.getLength()));
        // The holder's adapter position is compared with the last index. For example, with 3
        // items, positions 0 and 1 show the divider and position 2 hides it.
        if (holder.getAdapterPosition() < getItemCount() - 1) {
            holder.setVisible(R.id.line, true);
        } else {
            holder.setVisible(R.id.line, false);
        }
    }
}

/*
 * Binds check-in task rows onto a separate layout with title, class name and remaining time, plus
 * a status-driven button and label. convert fills the texts, then punchinState sets the button and
 * decides whether the remaining-time line shows. Button taps go through the base adapter's
 * child-click listener.
 */
package cn.dortanor.module.clock.adapter;

import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.PunchinTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@Deprecated
public class PunchinTaskAdapter2 extends BaseQuickAdapter<PunchinTask, BaseViewHolder> {

    public PunchinTaskAdapter2(List<PunchinTask> channelList) {
        super(R.layout.punchin_item_task, channelList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinTask item) {
        helper.setText(R.id.punchin_name, item.getTitle());
        helper.setText(R.id.class_tv, item.getUnitName());
        // The text is set on every row, but punchinState below decides whether it is visible, so
        // that call must come after this one.
        helper.setText(R.id.date_tv, item.getRemainTime());

        punchinState(helper, item);

        helper.addOnClickListener(R.id.task_btn);
    }

    /**
     * 打卡状态
     */
    private void punchinState(BaseViewHolder helper, PunchinTask item) {
        TextView btn = helper.getView(R.id.task_btn);
        int state = item.getStatus();
        switch (state) {
            case 1:
                btn.setText("今日无需打卡");
                btn.setEnabled(false);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "打卡进行中");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
                helper.setGone(R.id.date_tv, true);
                break;
            case 2:
                btn.setText("立即打卡");
                btn.setEnabled(true);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "打卡进行中");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
                helper.setGone(R.id.date_tv, true);
                break;
            case 3:
                btn.setText("已打卡");
                btn.setEnabled(true);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "打卡进行中");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
                helper.setGone(R.id.date_tv, true);
                break;
            case 4:
                // GONE removes the button from the layout. Every other branch sets VISIBLE again,
                // so a recycled row gets its button back.
                btn.setVisibility(View.GONE);
                btn.setEnabled(false);
                helper.setText(R.id.task_state_tv, "已结束");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.gray_999999));
                helper.setGone(R.id.date_tv, false);
                break;
            default:
                btn.setText("未开始");
                btn.setEnabled(false);
                btn.setVisibility(View.VISIBLE);
                helper.setText(R.id.task_state_tv, "未开始打卡");
                helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.gray_999999));
                helper.setGone(R.id.date_tv, false);
                break;
        }
    }

}

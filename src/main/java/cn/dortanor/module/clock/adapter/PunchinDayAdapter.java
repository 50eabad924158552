/*
 * Shows one cell per PunchinDay, with the date formatted as month and day on separate lines, plus
 * a mark or a status label.
 */
package cn.dortanor.module.clock.adapter;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.PunchinDay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinDayAdapter extends BaseQuickAdapter<PunchinDay, BaseViewHolder> {

      public PunchinDayAdapter(List<PunchinDay> data) {
            super(R.layout.punchin_item_user_home_day, data);
      }
      @Override
      protected void convert(BaseViewHolder helper, PunchinDay item) {
            helper.setText(R.id.date_tv, TimeUtil.getTimeFormt(item. getDate(), "MM月\ndd日"));
            // Flag 3 shows the mark icon on the pressed background and hides the label. Any other
            // value hides the mark and shows the normal background with a label, which reads 未打卡
            // for flag 2 and 未开始 for every other value.
            if (item.getConfirm_flag() == 3) {//已打卡
                  helper.setGone(R.id.mark_iv, true);
                  helper.setGone(R.id.not_tv, false);
                  helper.setBackgroundRes(R.id.date_tv, R.mipmap.punchin_day_bg_press);
            } else {
                  helper.setGone(R.id.mark_iv, false);
                  helper.setGone(R.id.not_tv, true);
                  helper.setBackgroundRes(R.id.date_tv, R.mipmap.punchin_day_bg_normal);
                  helper.setText(R.id.not_tv, item.getConfirm_flag() == 2 ? "未打卡": "未开始");
            }
      }
}

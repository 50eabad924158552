/*
 * Shows each time card with its school name and card number and switches the background and two
 * labels according to whether a child is bound.
 */
package cn.dortanor.module.attendance.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.module.attendance.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimeCardAdapter extends BaseQuickAdapter<TimeCard, BaseViewHolder> {
    public TimeCardAdapter(List<TimeCard> data) {
        super(R.layout.time_card_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeCard item) {
        RelativeLayout layout=helper.getView(R.id.layout_time_card);
        TextView tv_card_school=helper.getView(R.id.tv_card_school);
        TextView tv_card_no=helper.getView(R.id.tv_card_no);
        TextView tv_card_name=helper.getView(R.id.tv_card_name);
        TextView tv_see_card=helper.getView(R.id.tv_see_card);
        // A stu_id of 0 means no child is bound, so the row shows the unbound background and
        // labels that invite binding a child. Any other id shows the bound background, the child's
        // name and a link to view the attendance card.
        if (item.getStu_id()== 0){
            layout.setBackground(mContext.getDrawable(R.mipmap.time_card_no_bind_icon));
            tv_card_name.setText("未绑定孩子");
            tv_see_card.setText("去绑定孩子");
        }else {
            layout.setBackground(mContext.getDrawable(R.mipmap.time_card_binded_icon));
            tv_card_name.setText(item.getStu_name());
            tv_see_card.setText("查看考勤卡");
        }
        tv_card_school.setText(item.getOrg_name());
        tv_card_no.setText(item.getCard_no());
    }
}

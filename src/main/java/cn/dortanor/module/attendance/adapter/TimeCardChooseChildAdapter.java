/*
 * Lists children for binding to a time card and lets a child be chosen only when their org_id
 * equals the card's orgId. Matching children get dark text, the no-bind label is hidden, and their
 * info area becomes a child click target. Others are greyed with the label shown and are not
 * clickable. A separate marker shows which child is selected.
 */
package cn.dortanor.module.attendance.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.attendance.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimeCardChooseChildAdapter extends BaseQuickAdapter<STU, BaseViewHolder> {

    private String orgId;
    public TimeCardChooseChildAdapter(List<STU> data,String orgId) {
        super(R.layout.time_card_choose_child_item, data);
        this.orgId = orgId;
    }

    @Override
    protected void convert(BaseViewHolder helper, STU item) {
        TextView time_card_child_name=helper.getView(R.id.time_card_child_name);
        TextView time_card_child_school=helper.getView(R.id.time_card_child_school);
        RelativeLayout time_card_child_info=helper.getView(R.id.time_card_child_info);
        TextView time_card_no_bind=helper.getView(R.id.time_card_no_bind);
        // equals is called on the child's org_id, so a null orgId matches no child and every row
        // is greyed.
        if (item.getOrg_id().equals(orgId)){
            time_card_child_school.setTextColor(Color.parseColor("#333333"));
            time_card_child_name.setTextColor(Color.parseColor("#333333"));
            time_card_no_bind.setVisibility(View.GONE);
            time_card_child_info.setClickable(true);
            helper.addOnClickListener(R.id.time_card_child_info);
        }else {
            time_card_child_school.setTextColor(Color.parseColor("#b1b1b1"));
            time_card_child_name.setTextColor(Color.parseColor("#b1b1b1"));
            time_card_no_bind.setVisibility(View.VISIBLE);
            // Set explicitly because a reused row may have been made clickable when it held a
            // matching child.
            time_card_child_info.setClickable(false);
        }
        time_card_child_name.setText(item.getStuname());
        time_card_child_school.setText(item.getOrgname());
        // The marker follows the item's flage: true shows time_card_choose_child, false removes
        // it.
        if (item.isFlage()){
            helper.setGone(R.id.time_card_choose_child,true);
        }else {
            helper.setGone(R.id.time_card_choose_child,false);
        }
    }

    /**
     * Only stores the id, so clickability and colours change when rows are bound again.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}

/*
 * Lists units to choose from. A checkmark marks the row whose qid matches the stored qid, and a
 * badge appears when the new-message store holds unread entries for that unit.
 */
package cn.dortanor.module.classzone.adapter;

import android.text.TextUtils;

import cn.dortanor.common.service.classzone.ClasszonePushType;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneNewMsgUtil;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassChooseAdapter extends BaseQuickAdapter<ClasszoneUnit, BaseViewHolder> {

    /**
     * The selected unit's id. Rows reflect a change only when they are bound again.
     */
    private String qid;

    public ClassChooseAdapter(List<ClasszoneUnit> list) {
        super(R.layout.classzone_item_choose_school_popup, list);
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneUnit item) {
        helper.setText(R.id.name, item.getUnit_name());
        // Rows with an empty qid can be neither selected nor badged, so both views are hidden.
        if (!TextUtils.isEmpty(item.getQid())) {
            helper.setGone(R.id.choose_ch, item.getQid().equals(qid));
            int count = ClasszoneNewMsgUtil.getInstance().queryCountByIdOrType(item.getQid(), ClasszonePushType.DB_TYPE_NEW_MSG);
            // A count above 0 shows the badge, for example 3 new messages. A count of 0 hides it.
            helper.setGone(R.id.mark, count > 0);
        }else{
            helper.setGone(R.id.choose_ch, false);
            helper.setGone(R.id.mark, false);
        }
    }
}

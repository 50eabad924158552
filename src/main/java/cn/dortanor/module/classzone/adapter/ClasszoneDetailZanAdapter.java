/*
 * Binds each approval of a message to a row with the approver's avatar, loaded from an address
 * built from the creator id, the approver's name and a date. The date is the current time when
 * empty, is parsed with the expected pattern when it matches, and is otherwise read as
 * milliseconds.
 */
package cn.dortanor.module.classzone.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClasszoneDetailZanAdapter extends BaseQuickAdapter<ClasszoneMsgApproval, BaseViewHolder> {
    public ClasszoneDetailZanAdapter(List<ClasszoneMsgApproval> data) {
        super(R.layout.classzone_item_detail_zan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneMsgApproval item) {
        CircleImageView imageView = helper.getView(R.id.zan_civ);

            imageView.setImageUrl("https://classzone.example/ajax/avatar/"+item.getCreatorId()+".do"
                    , R.mipmap.default_face);
            helper.setText(R.id.zan_name, item.getPersonName());
        if (TextUtils.isEmpty(item.getCreatedate())) {
            helper.setText(R.id.zan_date,
                    TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(
                            TimeUtil.Now(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        } else {
            if (TimeUtil.isStringTimeFormat(item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)) {
                helper.setText(R.id.zan_date, TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(
                        item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
            } else {
                // Long.parseLong throws if a date that fails the pattern check is not numeric.
                helper.setText(R.id.zan_date, TimeUtil.messageMainShowDate(Long.parseLong(item.getCreatedate())));
            }
        }
    }
}

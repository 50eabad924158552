/*
 * Shows course notification messages in two layouts. Type 33 is a consultation row with the
 * question and its reply, and type 34 is a comment row with the comment text. Both kinds show the
 * nickname and the creation date formatted by TimeUtil, and register btn as a child click target.
 * Each item is cast to WekeMsgEntity and its WekeMsg is passed to the binder for its type.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WekeMsg;
import cn.dortanor.ybt.ui.weke.bean.WekeMsgEntity;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WekeMsgNoticeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public WekeMsgNoticeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(33, R.layout.item_weke_msg_notice_consul);
        addItemType(34, R.layout.item_weke_msg_notice_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch uses the holder's view type, which is the item type the holder was created
        // for, so it matches the registered layout ids.
        switch (helper.getItemViewType()) {
            case 33:
                itemConsul(helper, ((WekeMsgEntity) item).getMsg());
                break;
            case 34:
                itemComment(helper, ((WekeMsgEntity) item).getMsg());
                break;
        }
    }

    /**
     * Consultation rows show the question under "wen" and the reply under "da".
     */
    private void itemConsul(BaseViewHolder helper, WekeMsg item) {
        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.time, TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1));
        helper.setText(R.id.wen, item.getContent());
        helper.setText(R.id.da, item.getReplyContent());
        helper.addOnClickListener(R.id.btn);
    }

    private void itemComment(BaseViewHolder helper, WekeMsg item) {
        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.time, TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1));
        helper.setText(R.id.content, item.getContent());
        helper.addOnClickListener(R.id.btn);
    }
}

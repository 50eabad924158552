/*
 * Shows weke message notices in two layouts: type 33 for a consultation with its question and
 * reply, type 34 for a comment. convert picks the binder from the holder's view type, which is the
 * item type the WekeMsg reported when the row was created, and does nothing for other types.
 */
package cn.dortanor.module.weke.adapter;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WekeMsg;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeMsgNoticeAdapter extends BaseMultiItemQuickAdapter<WekeMsg,BaseViewHolder> {
    public WekeMsgNoticeAdapter(List<WekeMsg> data) {
        super(data);
        addItemType(33,R.layout.item_weke_msg_notice_consul);
        addItemType(34,R.layout.item_weke_msg_notice_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, WekeMsg wekeMsg) {
        int type = holder.getItemViewType();
        switch (type){
            case 33:
                itemConsul(holder,wekeMsg);
                break;
            case 34:
                itemComment(holder,wekeMsg);
                break;
        }
    }

    private void itemConsul(BaseViewHolder holder, WekeMsg wekeMsg){
        holder.setText(R.id.name,wekeMsg.getNickname());
        holder.setText(R.id.time, TimeUtil.getTimeFormt(wekeMsg.getCreatedate(),TimeUtil.YYYYMMDD_FORMAT1));
        holder.setText(R.id.wen,wekeMsg.getContent());
        holder.setText(R.id.da,wekeMsg.getReplyContent());

        // Registering btn as a child-click view sends taps on it to the adapter's
        // OnItemChildClickListener instead of its item click listener; the comment layout
        // registers the same id.
        holder.addOnClickListener(R.id.btn);
    }

    private void itemComment(BaseViewHolder holder, WekeMsg wekeMsg){
        holder.setText(R.id.name,wekeMsg.getNickname());
        holder.setText(R.id.time, TimeUtil.getTimeFormt(wekeMsg.getCreatedate(),TimeUtil.YYYYMMDD_FORMAT1));
        holder.setText(R.id.content,wekeMsg.getContent());

        holder.addOnClickListener(R.id.btn);
    }
}

package cn.dortanor.ybt.ui.weke.adapter;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WeikeConsultListBean;
import cn.dortanor.ybt.ui.weke.bean.WekeConsultEntity;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 问答的页面的主播回答数据
 */

public class WeikeConsultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Type 35 is the question input header and type 36 is an answered question. Entities of any
     * other type get a layout lookup but no binding here.
     */
    public WeikeConsultAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(35, R.layout.item_qz_consult_header);
        addItemType(36, R.layout.qu_consult_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 35:
                consultInput(helper);
                break;
            case 36:
                // Only type 36 entries may be WekeConsultEntity; anything else under that type
                // fails this cast.
                WekeConsultEntity entity = (WekeConsultEntity) item;
                consultList(helper, entity.getData());
                break;
        }
    }


    /**
     * 咨询
     *
     * @param helper
     */
    private void consultInput(BaseViewHolder helper) {
        // The input box is cleared on every bind, so a rebind drops any text typed so far.
        helper.setText(R.id.item_qz_consult_header_ed, "");
        // The submit tap is reported through the adapter's child click listener.
        helper.addOnClickListener(R.id.item_qz_consult_header_submit_btn);
    }

    private void consultList(BaseViewHolder helper, WeikeConsultListBean data) {
        helper.setText(R.id.name, data.getNickname());
        helper.setText(R.id.time, TimeUtil.getTimeFormt(data.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1));
        helper.setText(R.id.consult_content, data.getContent());
        helper.setText(R.id.response_content, data.getReplyContent());

    }
}

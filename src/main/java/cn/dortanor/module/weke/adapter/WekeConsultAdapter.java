/*
 * Binds consult rows with the nickname, a creation time formatted down to the minute, the question
 * text and the teacher's reply.
 */
package cn.dortanor.module.weke.adapter;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeConsultAdapter extends BaseQuickAdapter<WeikeConsultListBean, BaseViewHolder> {

    public WekeConsultAdapter(List<WeikeConsultListBean> datas) {
        super(R.layout.weke_item_consult_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeikeConsultListBean consultItem) {
        // All binding is handed to consultList, which sets the four text views.
        consultList(helper, consultItem);
    }

    /**
     * 赋值老师回复内容
     * @param helper viewHolder
     * @param teacherConsult 老师回复内容
     */
    private void consultList(BaseViewHolder helper, WeikeConsultListBean teacherConsult) {
        helper.setText(R.id.name, teacherConsult.getNickname());
        helper.setText(R.id.time, TimeUtil.getTimeFormt(
                teacherConsult.getCreatedate(),TimeUtil.YYYYMMDDHHMM_FORMAT1));
        helper.setText(R.id.consult_content, teacherConsult.getContent());
        helper.setText(R.id.response_content, teacherConsult.getReplyContent());
    }

}

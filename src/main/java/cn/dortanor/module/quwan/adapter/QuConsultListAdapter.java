/*
 * Binds each consultation row to the asker's user name, time and question, plus the response
 * content.
 */
package cn.dortanor.module.quwan.adapter;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QwConsult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuConsultListAdapter extends BaseQuickAdapter<QwConsult, BaseViewHolder> {

    public QuConsultListAdapter(List<QwConsult> data) {
        super(R.layout.qw_item_consult_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QwConsult item) {
        // getConsultData() and getResponseData() must return non-null objects, since binding
        // dereferences both without checks.
        helper.setText(R.id.name, item.getConsultData().getUsername());
        helper.setText(R.id.time,item.getConsultData().getCreatedate());
        helper.setText(R.id.consult_content, item.getConsultData().getContent());

        helper.setText(R.id.response_content, item.getResponseData().getContent());

    }

}

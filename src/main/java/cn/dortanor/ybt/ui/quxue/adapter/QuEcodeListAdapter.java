/*
 * Binds each QzEcode to a row showing its activity name and expiry, plus a count of codes only
 * when there are two or more.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.module.order.bean.QzEcode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuEcodeListAdapter extends BaseQuickAdapter<QzEcode,BaseViewHolder> {

	public QuEcodeListAdapter(@Nullable List<QzEcode> data) {
		super(R.layout.qu_ecode_list_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, QzEcode item) {
		helper.setText(R.id.tv_title,item.activityName);
		helper.setText(R.id.tv_time,"有效期至:"+item.expireTime);
		// A null list or a single code hides the count; three codes show "3".
		if(item.codeList!=null&& item.codeList.size()>1){
			helper.setVisible(R.id.tv_num,true);
			helper.setText(R.id.tv_num,item.codeList.size()+"");
		}else{
			helper.setVisible(R.id.tv_num,false);
		}
	}
}

/*
 * Adapter for a simple list dialog that inflates dialog_item_normal_list for each row and fills it
 * with one string.
 */
package cn.dortanor.commonlib.view.dialog.adapter;

import cn.dortanor.commonlib.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通用列表对话框的条目: 一行文字
 */
public class NormalListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NormalListAdapter(List<String> data) {
        super(R.layout.dialog_item_normal_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout must contain a text view with id text.
        helper.setText(R.id.text, item);
    }
}

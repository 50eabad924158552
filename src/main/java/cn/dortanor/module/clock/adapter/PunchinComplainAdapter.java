/*
 * Lists complaint reasons as radio buttons, one per string. Each bound button is added to the list
 * the caller passed in, and its clicks are forwarded to IComplainCallback, so the caller can
 * handle selection across the buttons.
 */
package cn.dortanor.module.clock.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.dortanor.module.clock.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinComplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private IComplainCallback callback;
    private List<RadioButton> rtList;

    public PunchinComplainAdapter(IComplainCallback callback, List<String> data, List<RadioButton> list) {
        super(R.layout.punchin_item_complain, data);
        this.callback = callback;
        rtList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadioButton rt = helper.getView(R.id.item_complain_rt);
        rt.setText(item);
        // The tag is the 1-based position, so the first reason is tagged 1.
        rt.setTag(1 + helper.getAdapterPosition());
        // The list is appended on every bind, so a row that is bound again adds its button again.
        rtList.add(rt);
        rt.setOnClickListener(v ->{
                // With no callback, clicks do nothing.
                if (callback == null) {
                    return;
                }
                callback.rtClick(rt);
        });

    }

    public interface IComplainCallback{
        void rtClick(View v);
    }
}

/*
 * Shows complaint reasons as a list of radio buttons, one per string. Each bound button gets its
 * reason as text, is tagged with its one-based position and is appended to the caller's shared
 * list. Its clicks are forwarded to the callback, which receives the button itself.
 */
package cn.dortanor.module.classzone.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 投诉理由列表
 */
public class ComplainTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 点击回调
     */
    private IComplainCallback callback;


    private List<RadioButton> rtList;

    public ComplainTextAdapter(IComplainCallback cb, List<String> data, List<RadioButton> rtList) {
        super(R.layout.classzone_item_complain, data);
        callback = cb;
        this.rtList = rtList;
    }

    public interface IComplainCallback {
        void rtClick(View v);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final RadioButton rt = helper.getView(R.id.item_complain_rt);
        rt.setText(item);
        // The tag is the adapter position plus one, so the first reason is tagged 1 and the third
        // is tagged 3.
        rt.setTag(helper.getAdapterPosition() + 1);
        rtList.add(rt);
        rt.setOnClickListener(v -> {
            if(callback == null){
                return;
            }
            callback.rtClick(rt);

        });
    }
}

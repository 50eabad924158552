/*
 * Binds each complaint reason string to a radio button, tags the button with its one-based
 * position, and adds it to a list shared with the host screen. Button taps go to the
 * IComplainCallback, which decides which buttons stay checked.
 */
package cn.dortanor.module.square.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.dortanor.module.square.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComplainTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private IComplainCallback callback;
    private List<RadioButton> rtList;

    public interface IComplainCallback {
        void rtClick(View view);
    }

    public ComplainTextAdapter(IComplainCallback callback, List<String> list, List<RadioButton> rtList) {
        super(R.layout.square_item_complain, list);
        this.callback = callback;
        this.rtList = rtList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RadioButton rt = helper.getView(R.id.item_complain_rt);

        rt.setText(item);
        // Tags are one-based, so the host screen can treat a type of 0 as no selection.
        rt.setTag(helper.getAdapterPosition() + 1);
        // Appends to the caller's list on every bind, so the host sees each button this adapter
        // has bound.
        rtList.add(rt);
        rt.setOnClickListener(view -> {

            // Without a callback, taps have no effect on the other buttons.
            if (callback == null) return;
            callback.rtClick(rt);
        });
    }
}

/*
 * Binds each complaint reason string to a radio button in the weke layout, adds that button to the
 * caller's rtList, and passes clicks on it to the callback.
 */
package cn.dortanor.module.weke.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.dortanor.module.weke.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeComplainAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    private IComplainCallback callback;
    private List<RadioButton> rtList;
    public WekeComplainAdapter(IComplainCallback callback, List<String> data, List<RadioButton> rtList) {
        super(R.layout.weke_item_complain, data);
        this.callback = callback;
        this.rtList = rtList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadioButton rtButton = helper.getView(R.id.item_complain_rt);
        rtButton.setText(item);
        // The tag is the 1-based row position, e.g. the first row gets 1.
        rtButton.setTag(helper.getAdapterPosition()+1);
        // A button is added on every bind, so rebinding a row adds its view to the list again.
        rtList.add(rtButton);
        rtButton.setOnClickListener(v -> {
            // With no callback, clicks on the button only change its own checked state.
            if (null == callback){
                return;
            }
            callback.rtClick(rtButton);
        });
    }

    public interface IComplainCallback{
        /**
         * 举报
         * @param rtButton 选中
         */
        void rtClick(View rtButton);
    }
}

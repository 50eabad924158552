/*
 * Shows each complaint text as a radio button row and forwards clicks to the callback given to the
 * constructor. Each bound button is tagged with its position and added to the list the caller
 * passed in.
 */
package cn.dortanor.module.chat.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.dortanor.module.chat.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComplainTextAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private IComplainCallback callback;
    private List<RadioButton> rtList;

    public ComplainTextAdapter(IComplainCallback callback, List<String> data,List<RadioButton> rtList) {
        super(R.layout.chat_item_complain, data);
        this.callback = callback;
        this.rtList = rtList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadioButton rt = helper.getView(R.id.item_complain_rt);
        rt.setText(item);
        // The tag is the adapter position plus one, so the first row is tagged 1. A position of -1
        // (no position) gives 0.
        rt.setTag(helper.getAdapterPosition()+1);
        rtList.add(rt);
        rt.setOnClickListener(v->{
            // With a null callback, a click does nothing.
            if (callback == null){
                return;
            }
            callback.rtClick(rt);
        });
    }

    public interface IComplainCallback{
        void rtClick(View view);
    }
}

/*
 * Shows complaint reasons as a list of radio buttons and passes each button's click to an
 * IComplainCallback. Each bind tags the button with its 1-based adapter position and adds it to a
 * list owned by the caller. The caller can then read the chosen reason from the tag and reach the
 * other buttons through the list.
 */
package cn.dortanor.module.story.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.dortanor.module.story.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryComplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private IComplainCallback callback;
    private List<RadioButton> rtList; // 收集每一项的单选按钮

    public StoryComplainAdapter(IComplainCallback callback, List<String> data, List<RadioButton> list) {
        super(R.layout.story_item_complain, data);
        this.callback = callback;
        this.rtList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadioButton rt = helper.getView(R.id.item_complain_rt);
        rt.setText(item);
        // The tag is the adapter position plus one, so the first reason is tagged 1 and the third
        // is tagged 3.
        rt.setTag(helper.getAdapterPosition() + 1);
        rtList.add(rt);
        rt.setOnClickListener(v -> {
            // With a null callback, a click only changes the radio button's own checked state.
            if (callback == null) {
                return;
            }
            callback.rtClick(rt);
        });
    }

    public interface IComplainCallback {
        void rtClick(View view);
    }
}

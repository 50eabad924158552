/*
 * Lists label-and-input rows for special order fields and keeps what the user types in each row.
 * Each holder gets one text watcher when it is created. Every bind tags the EditText with its row
 * position, so the watcher writes typed text into inputs under that position. Binding then
 * restores the stored text, which lets values survive view recycling.
 */
package cn.dortanor.module.quwan.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.priraren.framework.util.InputFilterUtil;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QxActivityDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuOrderSpecialInfoAdapter extends BaseQuickAdapter<QxActivityDetail.SpecialItem, BaseViewHolder> {
    /**
     * Keyed by layout position, so stored values follow row positions rather than the items
     * themselves.
     */
    private final SparseArray<String> inputs = new SparseArray<>();

    public QuOrderSpecialInfoAdapter(List<QxActivityDetail.SpecialItem> list) {
        super(R.layout.qw_item_order_specialinfo, list);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        final EditText et = holder.getView(R.id.et_value);
        // Added once per holder here, not in convert, so rebinding never stacks watchers on one
        // EditText.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Object tag = et.getTag();
                // Text changes before the first bind, while the tag is still unset, are not
                // stored.
                if (tag instanceof Integer) {
                    inputs.put((Integer) tag, s.toString());
                }
            }
        });
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, QxActivityDetail.SpecialItem item) {
        helper.setText(R.id.tv_key, String.format("%s:", item.key));
        EditText etValue = helper.getView(R.id.et_value);
        etValue.setFilters(new InputFilter[]{InputFilterUtil.getEmojiInputFilter()});
        // The tag must be set before setText below. setText fires afterTextChanged, which would
        // otherwise store the restored text under the previous row's position.
        etValue.setTag(helper.getLayoutPosition());
        etValue.setHint(item.value);
        // A position with no stored value yields null, which the EditText shows as empty text; the
        // watcher then stores an empty string for that position.
        etValue.setText(inputs.get(helper.getLayoutPosition()));
    }
}

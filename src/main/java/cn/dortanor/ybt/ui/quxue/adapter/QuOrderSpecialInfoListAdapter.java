/*
 * Shows one editable row per SpecialItem and keeps what the user types in inputs, keyed by row
 * position rather than by view, because ListView reuses row views while scrolling. Each bind tags
 * the EditText with its current position, so the single watcher attached at inflation writes into
 * the right slot.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QxActivityDetail.SpecialItem;

import java.util.List;

/**
 * 下单时活动要求填写的附加信息：每行显示名称，输入框提示为说明
 */
public class QuOrderSpecialInfoListAdapter extends BaseAdapter {

    List<SpecialItem> list;
    Context context;
    /**
     * Maps a row position to its typed text; positions the user never typed in have no entry.
     */
    private final SparseArray<String> inputs = new SparseArray<>();

    public QuOrderSpecialInfoListAdapter(List<SpecialItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qw_item_order_specialinfo, parent, false);
            final EditText et = (EditText) convertView.findViewById(R.id.et_value);
            // The watcher is added only when a view is inflated, so a recycled view never collects
            // a second listener.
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
                    if (tag instanceof Integer) {
                        inputs.put((Integer) tag, s.toString());
                    }
                }
            });
        }
        SpecialItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_key)).setText(item.key + ":");
        EditText etValue = (EditText) convertView.findViewById(R.id.et_value);
        // The tag must be set before setText: setText fires afterTextChanged, and with the old tag
        // the restored text would be saved under the row this view showed before.
        etValue.setTag(position);
        etValue.setHint(item.value);
        // A row with no saved text gets null, which TextView shows as empty, clearing text left
        // over from the recycled view.
        etValue.setText(inputs.get(position));
        return convertView;
    }
}

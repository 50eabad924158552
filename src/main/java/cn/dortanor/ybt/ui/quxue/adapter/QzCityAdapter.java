/*
 * Lists areas in the given order and shows a letter header above the first area whose pinyin
 * starts with each letter. A header appears only at the first occurrence of a letter, so the list
 * must be sorted by pinyin for every letter group to get one. Tapping a row reports its area code
 * and name to the context, but only when the context implements ICityCallListener; otherwise taps
 * do nothing.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzArea;

import java.util.List;

/**
 * 城市列表：按拼音分组，每组第一行显示首字母，点击城市回调城市编码和名称
 */
public class QzCityAdapter extends BaseAdapter {

    Context context;
    List<QzArea> list;
    ICityCallListener listener;

    public QzCityAdapter(Context context, List<QzArea> list) {
        this.context = context;
        this.list = list;
        // The listener comes only from the context. There is no setter, so a context without the
        // interface leaves it null.
        if (context instanceof ICityCallListener) {
            this.listener = (ICityCallListener) context;
        }
    }

    @Override
    public int getCount() {
        return list.size();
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
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qw_item_city, parent, false);
            holder = new Holder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final QzArea item = list.get(position);
        // 本组第一个城市显示首字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getPinyin().substring(0, 1).toUpperCase());
        } else {
            holder.title.setVisibility(View.GONE);
        }
        holder.name.setText(item.getArea_name());
        // The listener is set on every bind so it captures this row's area, not the area of a
        // recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.callback(item.getArea_code(), item.getArea_name());
                }
            }
        });
        return convertView;
    }

    /**
     * 第position个城市拼音首字母(大写)
     */
    public int getSectionForPosition(int position) {
        // Returns the upper-cased first character as its char code, for example 66 for 'B'. An
        // empty pinyin string throws.
        return list.get(position).getPinyin().toUpperCase().charAt(0);
    }

    /**
     * 首字母为section的第一个城市的位置，没有时为-1
     */
    public int getPositionForSection(int section) {
        // The scan matches with the same upper-casing as getSectionForPosition, so both methods
        // agree on letter case.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPinyin().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private final class Holder {
        TextView title;
        TextView name;
    }

    public interface ICityCallListener {
        void callback(String code, String name);
    }
}

/*
 * Binds a list of TemplateNewBean to rows that show each bean's msgContent over a background
 * chosen by the bean's flag. Rows are recycled, and each one carries a Holder in its tag so its
 * child views are looked up only once. The adapter keeps the caller's list itself rather than a
 * copy, so callers change that list in place and then call notifyDataSetChanged.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.TemplateNewBean;

import java.util.List;

/**
 * 消息模板列表适配器
 */
public class TemplateNewAdapter extends BaseAdapter {

    Context context;
    List<TemplateNewBean> list;

    /**
     * The context has to be an Activity, because getView casts it to get a layout inflater.
     */
    public TemplateNewAdapter(Context context, List<TemplateNewBean> list) {
        this.context = context;
        this.list = list;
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
        // Item ids are just positions, so an id follows the slot, not the bean, when the list is
        // refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row inflates the layout and builds a Holder. A recycled convertView already
        // has its Holder in the tag, which is read just below.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.item_template_new_list, null);
            Holder h = new Holder();
            h.layout = (LinearLayout) convertView
                    .findViewById(R.id.item_template_new_layout);
            h.textView = (TextView) convertView
                    .findViewById(R.id.item_template_new_tv);
            convertView.setTag(h);

        }

        Holder h = (Holder) convertView.getTag();
        TemplateNewBean bean = list.get(position);

        // Flag 1 gives the top background and flag 2 the new background. Flag 0 and any other
        // value, such as 3, fall through to the null background.
        if (0 == bean.flag) {
            h.layout
                    .setBackgroundResource(R.drawable.ic_template_thelabel_null_bg);
        } else {
            if (1 == bean.flag) {
                h.layout
                        .setBackgroundResource(R.drawable.ic_template_thelabel_top_bg);
            } else if (2 == bean.flag) {
                h.layout
                        .setBackgroundResource(R.drawable.ic_template_thelabel_new_bg);
            } else {
                h.layout
                        .setBackgroundResource(R.drawable.ic_template_thelabel_null_bg);
            }
        }

        h.textView.setText(bean.msgContent);

        return convertView;
    }

    /**
     * Caches the row's layout and text view, so findViewById runs once per row view instead of on
     * every bind.
     */
    private class Holder {
        LinearLayout layout;
        TextView textView;
    }
}

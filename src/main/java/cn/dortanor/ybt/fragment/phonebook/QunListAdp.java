/*
 * Turns a list of phonebook items into rows that show only each item's name, reusing recycled row
 * views through an ItemHolder kept as the view's tag. It reads whichever list reference it was
 * given or last set by setData, so outside changes to that list show only after
 * notifyDataSetChanged.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.PhoneBookItemBean;

import java.util.List;

public class QunListAdp extends BaseAdapter {
    private LayoutInflater inflater;
    private Context ctx;
    List<PhoneBookItemBean> qunlistdata;

    public QunListAdp(Context ctx, List<PhoneBookItemBean> qunlistdata) {
        this.qunlistdata = qunlistdata;
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getItem on it.
        return null == qunlistdata ? 0 : qunlistdata.size();
    }

    @Override
    public Object getItem(int position) {
        return qunlistdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so it changes when items are inserted or removed before
        // it.
        return position;
    }

    public void setData(List<PhoneBookItemBean> data) {
        // Swaps the reference without refreshing; call notifyDataSetChanged afterwards for the
        // change to show.
        this.qunlistdata = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            // Each new row is inflated once and its name view is cached in the holder, so recycled
            // rows skip findViewById.
            convertView = inflater.inflate(R.layout.qunlist_item, null);
            holder.tv_qunName = (TextView) convertView.findViewById(R.id.qun_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        PhoneBookItemBean item = (PhoneBookItemBean) getItem(position);

        holder.tv_qunName.setText(item.getName());
        return convertView;
    }

    public class ItemHolder {


        public TextView tv_qunName;

    }
}

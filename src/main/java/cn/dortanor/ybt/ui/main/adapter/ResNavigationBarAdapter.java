/*
 * Supplies titled tabs to a RollNavigationBar. Each map in the list gives its tab text under the
 * key "title". getView colours a tab and its line green when its position equals the bar's
 * selected child, and otherwise sets grey text and a white line.
 */
package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.view.menus.MenuAdapter;

import java.util.List;
import java.util.Map;

public class ResNavigationBarAdapter extends BaseAdapter implements MenuAdapter {

    private LayoutInflater mInflater;

    private List<Map<String, Object>> list;

    private Context mContext;

    public ResNavigationBarAdapter(Context context, List<Map<String, Object>> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the map, so callers get an index back.
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The tab layout is inflated into the supplied convertView, and that same view is filled
        // and returned, so getView expects convertView to be a ViewGroup. parent must be the
        // RollNavigationBar whose selection decides the highlight.
        mInflater.inflate(R.layout.res_navigationbar_item,(ViewGroup)convertView);

		RollNavigationBar rnb = (RollNavigationBar)parent;
		View line = convertView.findViewById(R.id.view_line);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_name);

        tv.setText((String) list.get(position).get("title"));

        // Non-selected tabs are explicitly reset, so a reused view drops any earlier highlight.
        if (position == rnb.getSelectedChildPosition()) {
            tv.setTextColor(mContext.getResources().getColor(R.color.green_20d0a9));
            line.setBackgroundResource(R.color.green_20d0a9);
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            line.setBackgroundResource(R.color.white);
        }

        return convertView;
    }

}

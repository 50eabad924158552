/*
 * Feeds a RollNavigationBar, which getView casts its parent to, from a list of maps. The
 * highlighted item is whichever position the bar reports as selected when the view is built, so
 * the highlight changes only when the bar asks for views again.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.view.menus.MenuAdapter;

import java.util.List;
import java.util.Map;

/**
 * 趣玩首页底部导航：每项取 "title"、"photo"、"photoSelected"、"msgnum"，
 * 选中项用选中图标和绿色文字，msgnum 大于 0 时显示未读数
 */
public class QuXueMainNavigationBarAdapter extends BaseAdapter implements MenuAdapter {

    private LayoutInflater mInflater;

    /**
     * Stored by reference, so edits to the caller's list show on the next refresh; a null list
     * gives a count of 0.
     */
    private List<Map<String, Object>> list;

    private Context mContext;

    public QuXueMainNavigationBarAdapter(Context context, List<Map<String, Object>> list) {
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
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must be a non-null ViewGroup, since the item layout is inflated into it and
        // its children are looked up there.
        mInflater.inflate(R.layout.quxue_main_navigationbar_item, (ViewGroup) convertView);

        // Throws ClassCastException if the adapter is attached to any other parent type.
        RollNavigationBar rnb = (RollNavigationBar) parent;
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_name);
        TextView num = (TextView) convertView.findViewById(R.id.tv_msgnum);

        Map<String, Object> item = list.get(position);
        tv.setText((String) item.get("title"));
        if (position == rnb.getSelectedChildPosition()) {
            icon.setImageResource((Integer) item.get("photoSelected"));
            tv.setTextColor(mContext.getResources().getColor(R.color.green_20d0a9));
        } else {
            icon.setImageResource((Integer) item.get("photo"));
            tv.setTextColor(Color.parseColor("#666666"));
        }

        // Each map needs Integer values under msgnum, photo and photoSelected, since they are cast
        // and unboxed; e.g. msgnum 3 shows "3", while 0 or less hides the badge.
        int msgnum = (Integer) item.get("msgnum");
        if (msgnum > 0) {
            num.setText(String.valueOf(msgnum));
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.GONE);
        }

        return convertView;
    }

}

/*
 * Feeds popular search words into a grid, one text cell per word; the list must be non-null
 * because getCount reads its size directly.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.network.QZ_GetSearchPopularWprdsResult;

import java.util.List;

/**
 * 搜索推荐词填充
 */
public class QuxueSearchWordsGVAdapter extends BaseAdapter {

    Context context;
    List<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord> list;

    public QuxueSearchWordsGVAdapter(Context context, List<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused; context must be an
        // Activity, and with a null parent the layout's root size attributes are not applied.
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_quxue_main_popup_gridview, null);
        TextView titleTxt = (TextView) convertView.findViewById(R.id.item_quxue_main_gv_tv);
        titleTxt.setBackgroundResource(R.drawable.quxue_main_select_bg);
        titleTxt.setText(list.get(position).word);
        return convertView;
    }

}

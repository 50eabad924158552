/*
 * Lists search-history keywords, each with its own delete control, followed by one "清除搜索历史" row.
 * Both actions are passed to a KeywordsCallback. The Context must be an Activity, because rows are
 * inflated through its layout inflater. Every row is inflated fresh, with no view recycling.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.common.service.keyword.bean.Keywords;

import java.util.List;

/**
 * this is used to show the search keyword history
 * 
 */
public class QuSearchKeywordsAdapter extends BaseAdapter {

    List<Keywords> list;
    Context context;
    KeywordsCallback callback;

    public QuSearchKeywordsAdapter(Context context, List<Keywords> list, KeywordsCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {

        // An empty history shows nothing, not even the clear row. For example, 3 keywords give 4
        // rows.
        return list.size() > 0 ? list.size() + 1 : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // The position equal to the list size is the trailing clear-history row.
        if (list.size() == position) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_listview_footer_tv, null);
            TextView tv = (TextView) view.findViewById(R.id.item_listview_footer_tv);
            tv.setText("清除搜索历史");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.callback();
                }
            });
            return view;
        }
        Keywords key = list.get(position);
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_quwan_search_keywords, null);
        TextView tv = (TextView) view.findViewById(R.id.item_quwan_search_keywords);
        tv.setText(key.getKeyName());
        RelativeLayout rl_clearword = (RelativeLayout) view.findViewById(R.id.rl_clearword);
        rl_clearword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the index that was bound when the row was built. It matches the list
                // only until the list changes and the view is rebuilt.
                callback.clearWords(position);
            }
        });
        return view;
    }

    /**
     * callback() is called for the clear-all row. clearWords(position) is called for a single
     * keyword's delete control.
     */
    public interface KeywordsCallback {
        public void callback();

        public void clearWords(int position);
    }

}

/*
 * Fills a popup grid of categories, highlighting the one that matches categoryId. The context must
 * be an Activity, since getView casts it to inflate each cell, and a new cell is inflated on every
 * call.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.module.quwan.bean.QzClassify;

import java.util.List;

/**
 * 分类弹窗填充
 */
public class QuxueClassifyGVAdapter extends BaseAdapter {

    Context context;
    List<QzClassify> list;
    /**
     * Selected category id, given at construction; empty or "0" makes the first cell the
     * selection.
     */
    String categoryId;

    public QuxueClassifyGVAdapter(Context context, List<QzClassify> list, String categid) {
        this.context = context;
        this.list = list;
        this.categoryId = categid;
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
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_quxue_main_popup_gridview, null);
        TextView titleTxt = (TextView) convertView.findViewById(R.id.item_quxue_main_gv_tv);

        QzClassify classify = list.get(position);

        // When nothing specific is selected, position 0 is highlighted without checking its id.
        // Otherwise a cell is highlighted only if its id equals categoryId: for example,
        // categoryId "7" highlights just the item with id "7". getId must not be null, because
        // equals is called on its result.
        if (position == 0 && (TextUtils.isEmpty(this.categoryId) || "0".equals(this.categoryId))) {//全部默认选中
            titleTxt.setBackgroundResource(R.drawable.ic_quxue_main_select_press_bg);
        } else {
            if (classify.getId().equals(this.categoryId)) {//选中
                titleTxt.setBackgroundResource(R.drawable.ic_quxue_main_select_press_bg);
            } else {
                titleTxt.setBackgroundResource(R.drawable.quxue_main_select_bg);
            }
        }
        titleTxt.setText(classify.getCategory_name());

        return convertView;
    }

}

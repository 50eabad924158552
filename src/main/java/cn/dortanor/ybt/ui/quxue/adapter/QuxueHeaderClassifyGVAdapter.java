/*
 * Fills a grid of category cells, each with a name and an icon. The context must be an Activity,
 * because getView casts it to get a layout inflater, and each call inflates a fresh cell.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.module.quwan.bean.QzClassify;

import java.util.List;

/**
 * 趣学类别选择
 */
public class QuxueHeaderClassifyGVAdapter extends BaseAdapter {

    Context context;
    List<QzClassify> list;

    public QuxueHeaderClassifyGVAdapter(Context context, List<QzClassify> list) {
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
        convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_quxue_header_classify, null);
        TextView titleTxt = (TextView) convertView.findViewById(R.id.item_quxue_header_tv);
        LoadImageView headIv = (LoadImageView) convertView.findViewById(R.id.item_quxue_header_iv);

        final QzClassify classify = list.get(position);
        titleTxt.setText(classify.getCategory_name());
        // The entry whose name is the all-categories text gets a bundled icon. Every other entry
        // loads its picture from a URL made by joining Constansss.HTTP, Constansss.HOST_QINZI and
        // the item's pic path, with no separator added.
        if ("全部分类".equals(classify.getCategory_name())) {
            headIv.setImageResource(R.drawable.ic_quwan_classify_all_icon);
        } else {
            headIv.setImageUrl(Constansss.HTTP + Constansss.HOST_QINZI + classify.getPic());
        }

        return convertView;
    }


}

/*
 * Shows an evaluation's attached files as a grid of small images, one cell per entry; the list
 * must be non-null because getCount reads its size directly.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.quwan.R;
import cn.dortanor.ybt.quxue.bean.Evaluates;

import java.util.List;

/**
 * 评价的图片：显示小图
 */
public class QzEvaluationGvAdapter extends BaseAdapter {

    Context context;
    List<Evaluates.EvaluatesFile> list;

    public QzEvaluationGvAdapter(Context context, List<Evaluates.EvaluatesFile> list) {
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
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false keeps the layout's own size
            // attributes without adding the cell to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.qw_item_organ_evaluation_file, parent, false);
        }
        LoadImageView iv = (LoadImageView) convertView.findViewById(R.id.image);
        // Recycled cells are reused, so the image URL is set on every bind to replace what the
        // cell showed before.
        iv.setImageUrl(list.get(position).smallFilePath);
        return convertView;
    }
}

/*
 * Shows evaluation entries, each with an avatar, a star rating, a nickname, a time, and optional
 * text, picture grid and reply. It can also add one extra row holding a progress footer for paged
 * loading. With setShowFoot(true), the count grows by one, and binding that last row calls
 * listener.loadMore() before returning the footer, so the next page loads when the footer comes
 * into view. Each entry's pictures get their own QzEvaluationGvAdapter, built anew on every bind.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.List;

public class QzEvaluationAdapter extends BaseAdapter {

    Context context;
    List<Evaluates> list;
    LayoutInflater inflater;
    /**
     * Inflated once in the constructor and returned for the footer position every time, so one
     * view instance serves as the footer.
     */
    View footView;
    View headleView;
    QzEvaluationListener listener;
    /**
     * Off by default, and only setShowFoot changes it.
     */
    boolean isShowFoot = false;

    public interface QzEvaluationListener {
        public void loadMore();
    }

    public QzEvaluationAdapter(Context context, List<Evaluates> list,QzEvaluationListener listener) {
        super();
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        footView = LayoutInflater.from(context).inflate(
                R.layout.item_classzone_adapter_progressbar, null);
    }

    /**
     * 设置是否显示底部加载项
     * 
     * @param isShowFoot
     */
    public void setShowFoot(boolean isShowFoot) {
        this.isShowFoot = isShowFoot;
    }

    @Override
    public int getCount() {
        // For example, with 10 entries and the footer on, the count is 11 and position 10 is the
        // footer.
        return isShowFoot  ? list.size() + 1 : list.size();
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
        if (position == list.size() && isShowFoot) {
            // This runs on every bind of the footer position, which can happen more than once
            // while the list redraws, so the listener must handle repeated calls.
            listener.loadMore();
            return footView;
        }
        if (footView != null) {
            convertView = null;
        }
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qz_detail_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // score is later read with Float.parseFloat, so each entry needs numeric score text. A
        // null or non-numeric score throws.
        final Evaluates item = list.get(position);
        //头像
        if (!TextUtils.isEmpty(item.headPortrait)) {
            // Only a non-empty headPortrait is loaded, with R.drawable.face passed for both
            // drawable arguments.
            holder.item_qz_detail_evaluation_iv.setImageUrl(item.headPortrait, R.drawable.face,
                    R.drawable.face);
        }
        //星星
        holder.item_qz_evaluation_ratingbar.setRating(Float.parseFloat(item.score));
        //名字
        holder.item_qz_detail_evaluation_name.setText(item.nickname);
        //时间
        holder.item_qz_detail_evaluation_time.setText(item.createdate);
        //评价
        if (!TextUtils.isEmpty(item.evaluateInfo)) {
            // Empty text is cleared and its view hidden, so no blank gap is left in the row.
            holder.item_qz_detail_evaluation_content.setText(item.evaluateInfo);
            holder.item_qz_detail_evaluation_content.setVisibility(View.VISIBLE);
        }
        else {
            holder.item_qz_detail_evaluation_content.setText("");
            holder.item_qz_detail_evaluation_content.setVisibility(View.GONE);
        }

        //图片
        if (null != item.picFiles && item.picFiles.size() > 0) {
            // The grid gets a new adapter holding only this entry's picFiles. A null or empty list
            // hides the grid instead.
            holder.item_qz_detail_evaluation_gv.setAdapter(new QzEvaluationGvAdapter(context,
                    item.picFiles));
            holder.item_qz_detail_evaluation_gv.setVisibility(View.VISIBLE);
        }
        else {
            holder.item_qz_detail_evaluation_gv.setVisibility(View.GONE);
        }

        //回复
        if (null != item.replyInfo && !TextUtils.isEmpty(item.replyInfo.replyContent)) {
            // The reply shows only when replyInfo exists and its content is non-empty.
            holder.item_qz_detail_evaluation_reply.setText(item.replyInfo.replyContent);
            holder.item_qz_detail_evaluation_reply.setVisibility(View.VISIBLE);
        }
        else {
            holder.item_qz_detail_evaluation_reply.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the child views of one evaluation row, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        public View rootView;
        public CircleImageView item_qz_detail_evaluation_iv;
        public RatingBar item_qz_evaluation_ratingbar;
        public TextView item_qz_detail_evaluation_name;
        public TextView item_qz_detail_evaluation_time;
        public TextView item_qz_detail_evaluation_content;
        public GridViewPlus item_qz_detail_evaluation_gv;
        public TextView item_qz_detail_evaluation_reply;

        public ViewHolder(View rootView) {
            super();
            this.rootView = rootView;
            this.item_qz_detail_evaluation_iv = (CircleImageView) rootView
                    .findViewById(R.id.item_qz_detail_evaluation_iv);
            this.item_qz_evaluation_ratingbar = (RatingBar) rootView
                    .findViewById(R.id.item_qz_evaluation_ratingbar);
            this.item_qz_detail_evaluation_name = (TextView) rootView
                    .findViewById(R.id.item_qz_detail_evaluation_name);
            this.item_qz_detail_evaluation_time = (TextView) rootView
                    .findViewById(R.id.item_qz_detail_evaluation_time);
            this.item_qz_detail_evaluation_content = (TextView) rootView
                    .findViewById(R.id.item_qz_detail_evaluation_content);
            this.item_qz_detail_evaluation_gv = (GridViewPlus) rootView
                    .findViewById(R.id.item_qz_detail_evaluation_gv);
            this.item_qz_detail_evaluation_reply = (TextView) rootView
                    .findViewById(R.id.item_qz_detail_evaluation_reply);
        }

    }
}

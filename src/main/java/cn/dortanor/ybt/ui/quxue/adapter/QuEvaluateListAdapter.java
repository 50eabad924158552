/*
 * Lists user evaluations with avatar, rating, text, an optional photo grid, an optional reply and,
 * when enabled, a link to the evaluated activity. After isFootView(true), one extra row with a
 * "点击查看更多" footer is appended, and tapping it calls loadmore on the Context. That Context must
 * implement ILoadMore, because the constructor casts it. Tapping an activity name opens
 * QuXueProgramDetailActivity with that evaluation's activityId.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.List;

public class QuEvaluateListAdapter extends BaseAdapter {

    private List<Evaluates> list;
    private Context context;
    private LayoutInflater inflater;
    private Holder holder;
    private boolean isFootView = false;
    private View footView;
    ILoadMore listener;
    private boolean showActivityName;

    public QuEvaluateListAdapter(List<Evaluates> list, Context context, boolean showActivityName) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showActivityName = showActivityName;
        // Throws ClassCastException if the Context does not implement ILoadMore.
        listener = (ILoadMore) context;
    }

    public void isFootView(boolean isFootView) {
        this.isFootView = isFootView;
    }

    @Override
    public int getCount() {
        // With the footer on, the footer sits at position list.size(), one past the last
        // evaluation.
        return isFootView ? list.size() + 1 : list.size();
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
        if (position == list.size() && isFootView) {
            // A new footer is inflated on each bind of that row and kept in the field, which the
            // next branch checks.
            footView = inflater.inflate(R.layout.item_listview_footer_tv, null);
            TextView footTv = (TextView) footView.findViewById(R.id.item_listview_footer_tv);
            footTv.setText("点击查看更多");
            footTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.loadmore();
                }
            });
            return footView;
        }
        // Once any footer has been built, footView stays non-null, so every later row is inflated
        // fresh instead of reusing convertView. This also keeps a recycled footer, which has no
        // Holder tag, from being cast.
        if (footView != null) {
            convertView = null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qu_evaluate_list_item, null);
            holder = new Holder();

            holder.img_face = (CircleImageView) convertView.findViewById(R.id.img_face);
            holder.comment_name = (TextView) convertView.findViewById(R.id.comment_name);
            holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.comment_score = (RatingBar) convertView.findViewById(R.id.comment_score);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.activity_name = (TextView) convertView.findViewById(R.id.activity_name);
            holder.item_qz_detail_evaluation_gv = (GridViewPlus) convertView.findViewById(R.id.qz_detail_evaluation_gv);
            holder.item_qz_detail_evaluation_reply = (TextView) convertView.findViewById(R.id.qz_detail_evaluation_reply);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final Evaluates item = list.get(position);

        holder.comment_name.setText(item.nickname);
        holder.comment_time.setText(item.createdate);
        // score is text: "4.5" shows four and a half stars, while non-numeric text throws
        // NumberFormatException and null throws NullPointerException.
        holder.comment_score.setRating(Float.parseFloat(item.score));
        holder.comment_content.setText(item.evaluateInfo);

        if (showActivityName) {
            holder.activity_name.setText(item.activityName + ">");
            holder.activity_name.setVisibility(View.VISIBLE);
        } else {
            holder.activity_name.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.headPortrait)) {
                // The face drawable serves as both the loading placeholder and the error image.
                holder.img_face.setImageUrl(item.headPortrait,R.drawable.face,R.drawable.face);
        } else {
            holder.img_face.setImageResource(R.drawable.face);
        }

        if (item.picFiles != null && item.picFiles.size() > 0) {
            // A new grid adapter is created on every bind, using this evaluation's picture list.
            holder.item_qz_detail_evaluation_gv.setAdapter(new QzEvaluationGvAdapter(context,item.picFiles));
            holder.item_qz_detail_evaluation_gv.setVisibility(View.VISIBLE);
        } else {
            holder.item_qz_detail_evaluation_gv.setVisibility(View.GONE);
        }

        // The reply row shows only when a reply object exists and its text is non-empty.
        if (item.replyInfo != null && !TextUtils.isEmpty(item.replyInfo.replyContent)) {
            holder.item_qz_detail_evaluation_reply.setText(item.replyInfo.replyContent);
            holder.item_qz_detail_evaluation_reply.setVisibility(View.VISIBLE);
        } else {
            holder.item_qz_detail_evaluation_reply.setVisibility(View.GONE);
        }

        // The click handler captures this row's item, so a recycled row opens the evaluation it is
        // currently bound to.
        holder.activity_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuXueProgramDetailActivity.class);
                intent.putExtra("activityId", item.activityId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Implemented by the hosting Context to load further evaluations when the footer is tapped.
     */
    public interface ILoadMore{
        void loadmore();
    }

    private final class Holder {
        CircleImageView img_face;
        TextView comment_name, comment_time;
        RatingBar comment_score;
        TextView comment_content, activity_name;
        public GridViewPlus item_qz_detail_evaluation_gv;
        public TextView item_qz_detail_evaluation_reply;
    }

}

/*
 * Lists user evaluations. Each row has nickname, time, star score, text, an optional activity
 * link, an avatar, a photo grid and a merchant reply. An optional footer row at the end asks the
 * host to load more. The Context passed in must implement ILoadMore, because the constructor casts
 * it and the footer's click calls loadmore(). Once a footer has been built, later rows are
 * inflated fresh instead of recycled, since a recycled view could be the footer, which has no
 * Holder tag.
 */
package cn.dortanor.ybt.quxue.adapter;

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
import cn.dortanor.ybt.quxue.QuXueProgramDetailActivity;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.List;

public class QuEvaluateListAdapter extends BaseAdapter {
    private List<Evaluates> list;
    private LayoutInflater inflater;
    private Context context;
    private Holder holder;
    private boolean showActivityName;
    ILoadMore listener;

    public QuEvaluateListAdapter(List<Evaluates> list, Context context, boolean showActivityName) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showActivityName=showActivityName;
        // Throws ClassCastException if the context does not implement ILoadMore.
        listener=(ILoadMore)context;
    }
        
  
    /**
     * Set the first time the footer is drawn and never cleared. From then on it turns off view
     * recycling for normal rows.
     */
    private   View footView;
    private boolean isFootView=false;
    /**
     * Only changes the flag. The row count changes the next time the list asks for getCount, after
     * a data-set refresh.
     */
    public void isFootView(boolean isShow){
        this.isFootView=isShow;
    }
    
    
    @Override
    public int getCount() {
        // With the footer on, one extra position follows the data. For example, 10 evaluations
        // give 11 rows.
        return isFootView ? list.size()+1:list.size();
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
        // The footer is the position just past the last evaluation. It is inflated anew on each
        // call and returned without a holder.
        if (position == list.size() && isFootView) {
            footView = inflater.inflate(R.layout.item_listview_footer_tv, null);
            TextView tv = (TextView) footView.findViewById(R.id.item_listview_footer_tv);
            tv.setText("点击查看更多");
            tv.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    listener.loadmore();
                }
            });
            return footView;
        }
        
        // Drops the recycled view because it may be the tagless footer, so getTag would not return
        // a Holder.
        if (footView != null) {
            convertView = null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qu_evaluate_list_item, null);
            holder = new Holder();
            holder.img_face=(CircleImageView)convertView.findViewById(R.id.img_face);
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
        // The score arrives as a string. A non-numeric value throws NumberFormatException and a
        // null throws NullPointerException.
        holder.comment_score.setRating(Float.parseFloat(item.score));
        holder.comment_content.setText(item.evaluateInfo);
        if (showActivityName) {
            // The trailing ">" marks the name as a link to the activity page.
            holder.activity_name.setText(item.activityName+">");
            holder.activity_name.setVisibility(View.VISIBLE);
        }else {
            holder.activity_name.setVisibility(View.GONE);
        }
        // Without an avatar URL the default face drawable is shown. With one, the same drawable
        // serves as placeholder and error image.
        if(!TextUtils.isEmpty(item.headPortrait)){
            holder.img_face.setImageUrl(item.headPortrait,R.drawable.face,R.drawable.face);
        } else {
            holder.img_face.setImageResource(R.drawable.face);
        }

        //处理图片
        if (item.picFiles != null && item.picFiles.size() > 0) {
            // A new grid adapter is built for each bind, because the grid may be a recycled one
            // that showed another evaluation's photos.
            holder.item_qz_detail_evaluation_gv.setAdapter(new QzEvaluationGvAdapter(context, item.picFiles));
            holder.item_qz_detail_evaluation_gv.setVisibility(View.VISIBLE);
        } else {
            holder.item_qz_detail_evaluation_gv.setVisibility(View.GONE);
        }

        //商户回复
        if (item.replyInfo != null && !TextUtils.isEmpty(item.replyInfo.replyContent)) {
            holder.item_qz_detail_evaluation_reply.setText(item.replyInfo.replyContent);
            holder.item_qz_detail_evaluation_reply.setVisibility(View.VISIBLE);
        } else {
            holder.item_qz_detail_evaluation_reply.setVisibility(View.GONE);
        }
     
        // Opens the program detail page for this evaluation's activityId. The listener is attached
        // even when the name view is GONE, where it cannot be tapped.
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

    private final class Holder {
        CircleImageView img_face;
        TextView comment_name;
        TextView comment_time;
        RatingBar comment_score;
        TextView comment_content;
        TextView activity_name;
        public GridViewPlus item_qz_detail_evaluation_gv;

        public TextView item_qz_detail_evaluation_reply;
    }
    
    /**
     * Must be implemented by the Context given to the constructor. loadmore() is called when the
     * footer text is tapped.
     */
    public interface ILoadMore{
        void loadmore();
    }
}

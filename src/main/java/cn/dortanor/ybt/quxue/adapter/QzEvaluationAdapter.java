/*
 * Shows user evaluations, each with avatar, star score, nickname, time, and optional text, picture
 * grid and reply. After setShowFoot(true), one extra row past the last evaluation returns a
 * progress footer inflated in advance. Binding that row calls the listener's loadMore, so paging
 * is driven by the footer coming into view. Evaluation rows are built through a ViewHolder tag,
 * and each picture grid gets a new QzEvaluationGvAdapter over that evaluation's picFiles.
 */
package cn.dortanor.ybt.quxue.adapter;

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

/**
 * 趣值- 所有评价adapter
 */
public class QzEvaluationAdapter extends BaseAdapter {

    Context context;
    List<Evaluates> list;
    LayoutInflater inflater;
    QzEvaluationListener listener;
    /**
     * footView is inflated once in the constructor, and that one instance is returned on every
     * footer request.
     */
    View footView,headleView;
    boolean isShowFoot = false;

    public QzEvaluationAdapter(Context context, List<Evaluates> list, QzEvaluationListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        footView = LayoutInflater.from(context).inflate(R.layout.item_classzone_adapter_progressbar, null);
    }
    public void setShowFoot(boolean isShow){
        this.isShowFoot = isShow;
    }

    @Override
    public int getCount() {
        // For example, 10 evaluations with the footer on gives 11 rows, and the footer sits at
        // position 10.
        return isShowFoot ? list.size()+1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for evaluation positions; the footer position equals list.size() and has no
        // element.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // loadMore runs each time the footer row is requested, so it can fire more than once while
        // the footer stays on screen.
        if(position == list.size() && isShowFoot) {
            listener.loadMore();
            return footView;
        } else {
            // footView is assigned in the constructor, so this condition holds on every call; each
            // evaluation row is inflated anew, and a recycled footer is never reused as a row.
            if(footView != null)
                convertView = null;

            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_qz_detail_evaluation,null);
                ViewHolder h = new ViewHolder(convertView);
                convertView.setTag(h);
            }
            ViewHolder h = (ViewHolder) convertView.getTag();
            final Evaluates item = list.get(position);

            if(!TextUtils.isEmpty(item.headPortrait)) {
                // When headPortrait is empty the call is skipped, leaving the newly inflated
                // view's default image.
                h.item_qz_detail_evaluation_iv.setImageUrl(item.headPortrait,R.drawable.face,R.drawable.face);
            }
            // score must be numeric text: "4.5" gives 4.5 stars, while parseFloat throws on null
            // or non-numeric input.
            h.item_qz_evaluation_ratingbar.setRating(Float.parseFloat(item.score));
            h.item_qz_detail_evaluation_name.setText(item.nickname);
            h.item_qz_detail_evaluation_time.setText(item.createdate);
            //判断是否有内容，如果有，显示,没有，隐藏
            if(!TextUtils.isEmpty(item.evaluateInfo)) {
                h.item_qz_detail_evaluation_content.setText(item.evaluateInfo);
                h.item_qz_detail_evaluation_content.setVisibility(View.VISIBLE);
            }else{
                h.item_qz_detail_evaluation_content.setText("");
                h.item_qz_detail_evaluation_content.setVisibility(View.GONE);
            }
            //判断是否有图片，有显示，无隐藏
            if(item.picFiles != null && item.picFiles.size() > 0){
                // A new grid adapter is created on each bind from this evaluation's picture list.
                QzEvaluationGvAdapter qAdapter = new QzEvaluationGvAdapter(context,item.picFiles);

                h.item_qz_detail_evaluation_gv.setAdapter(qAdapter);
                h.item_qz_detail_evaluation_gv.setVisibility(View.VISIBLE);
            }else{
                h.item_qz_detail_evaluation_gv.setVisibility(View.GONE);
            }

            //判断是否有回复
            if(item.replyInfo != null && !TextUtils.isEmpty(item.replyInfo.replyContent)){
                h.item_qz_detail_evaluation_reply.setText(item.replyInfo.replyContent);
                h.item_qz_detail_evaluation_reply.setVisibility(View.VISIBLE);
            }else{
                h.item_qz_detail_evaluation_reply.setVisibility(View.GONE);
            }

        }
        return convertView;
    }


    /**
     * The host implements this to fetch the next page when the footer row is shown.
     */
    public interface QzEvaluationListener{
        void loadMore();
    }

    /**
     * Holds the row's child views, looked up once per inflation.
     */
    public static class ViewHolder {

        public View rootView;
        public CircleImageView item_qz_detail_evaluation_iv;
        public RatingBar item_qz_evaluation_ratingbar;
        public TextView item_qz_detail_evaluation_name;
        public TextView item_qz_detail_evaluation_time;
        public TextView item_qz_detail_evaluation_content;
        public TextView item_qz_detail_evaluation_reply;
        public GridViewPlus item_qz_detail_evaluation_gv;

        public ViewHolder(View rootView) {
            super();

            this.rootView = rootView;
            item_qz_detail_evaluation_iv = (CircleImageView) rootView.findViewById(R.id.item_qz_detail_evaluation_iv);
            item_qz_evaluation_ratingbar = (RatingBar) rootView.findViewById(R.id.item_qz_evaluation_ratingbar);
            item_qz_detail_evaluation_name = (TextView) rootView.findViewById(R.id.item_qz_detail_evaluation_name);
            item_qz_detail_evaluation_time = (TextView) rootView.findViewById(R.id.item_qz_detail_evaluation_time);
            item_qz_detail_evaluation_content = (TextView) rootView.findViewById(R.id.item_qz_detail_evaluation_content);
            item_qz_detail_evaluation_gv = (GridViewPlus) rootView.findViewById(R.id.item_qz_detail_evaluation_gv);
            item_qz_detail_evaluation_reply = (TextView) rootView.findViewById(R.id.item_qz_detail_evaluation_reply);
        }

    }

}

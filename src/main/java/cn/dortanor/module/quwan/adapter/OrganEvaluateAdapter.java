/*
 * Renders evaluation rows: reviewer name, time, text, star score and avatar. Each row can also
 * show a grid of attached pictures and a reply. The pictures and the reply are shown or hidden on
 * every bind, so a recycled row drops the previous review's content. Taps on the activity-name
 * view are routed to the base adapter's child-click listener.
 */
package cn.dortanor.module.quwan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.Evaluates;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrganEvaluateAdapter extends BaseQuickAdapter<Evaluates,BaseViewHolder>{


    private boolean showActivityName;
    public OrganEvaluateAdapter(List<Evaluates> data) {
        super(R.layout.qw_item_organ_evaluate, data);
        showActivityName = false;
    }


    @Override
    protected void convert(BaseViewHolder helper, Evaluates item) {
        helper.setText(R.id.comment_name, item.nickname);
        helper.setText(R.id.comment_time, item.createdate);
        helper.setText(R.id.comment_content, item.evaluateInfo);
        RatingBar mRatingBar = helper.getView(R.id.comment_score);
        // score must be a numeric string; Float.parseFloat throws on null or non-numeric text.
        mRatingBar.setRating(Float.parseFloat(item.score));

        // When true, the activity name shows with a trailing '>'; otherwise the view is gone.
        if (showActivityName) {
            helper.setText(R.id.activity_name, item.activityName + ">");
            helper.setGone(R.id.activity_name, true);
        }else {
            helper.setGone(R.id.activity_name, false);
        }

        CircleImageView faceImg= helper.getView(R.id.img_face);

        // Passes R.mipmap.normal_face_icon for both extra image arguments.
        faceImg.setImageUrl(item.headPortrait, R.mipmap.normal_face_icon, R.mipmap.normal_face_icon);

        //评论图片
       RecyclerView mRecyclerView= helper.getView(R.id.evaluation_file_rv);
        // Four columns of pictures; the layout manager is set again on every bind.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));


        // A null or empty picture list hides the grid, so a reused row never keeps another
        // review's pictures.
        if (item.picFiles != null && item.picFiles.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(new QzEvaluationGvAdapter(item.picFiles));
        }else {
            mRecyclerView.setVisibility(View.GONE);
        }

        //评价回复
        if (item.replyInfo != null && !TextUtils.isEmpty(item.replyInfo.replyContent)) {
            helper.setGone(R.id.evaluation_reply, true);
            helper.setText(R.id.evaluation_reply, item.replyInfo.replyContent);
        }else {
            helper.setGone(R.id.evaluation_reply, false);
        }
        // Registers the activity-name view for child clicks whether or not it is currently
        // visible.
        helper.addOnClickListener(R.id.activity_name);
    }



}

/*
 * Binds each evaluation into a row with avatar, star rating, name, time, optional text, an
 * optional four-column picture grid and an optional reply. Each optional part is shown only when
 * its data is non-empty and hidden otherwise, which also resets recycled rows that earlier held
 * another evaluation.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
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

/**
 * 机构/活动评价
 */
public class QzEvaluationAdapter extends BaseQuickAdapter<Evaluates, BaseViewHolder> {
    Context context;
    public QzEvaluationAdapter(Context context,List<Evaluates> list) {
        super(R.layout.qw_item_detail_evaluation, list);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Evaluates item) {
        CircleImageView civ = holder.getView(R.id.item_qz_detail_evaluation_iv);
        RatingBar ratingbar = holder.getView(R.id.item_qz_evaluation_ratingbar);
        civ.setImageUrl(item.headPortrait, R.mipmap.me_header_icon, R.mipmap.me_header_icon);
        // score must be numeric text such as "4.5"; Float.parseFloat throws on null or non-numeric
        // input.
        ratingbar.setRating(Float.parseFloat(item.score));
        holder.setText(R.id.item_qz_detail_evaluation_name, item.nickname);
        holder.setText(R.id.item_qz_detail_evaluation_time, item.createdate);
        if(!TextUtils.isEmpty(item.evaluateInfo)){
            holder.setText(R.id.item_qz_detail_evaluation_content,item.evaluateInfo);
            // In this library setGone(id, true) makes the view visible and false sets it GONE.
            holder.setGone(R.id.item_qz_detail_evaluation_content,true);
        }else {
            // Clearing the text keeps stale content from a recycled row out of the hidden view.
            holder.setText(R.id.item_qz_detail_evaluation_content,"");
            holder.setGone(R.id.item_qz_detail_evaluation_content,false);
        }

        RecyclerView rv = holder.getView(R.id.item_qz_detail_evaluation_gv);
        // A new grid layout, and below it a new picture adapter, are created on every bind.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        if(item.picFiles!=null&&item.picFiles.size()>0){
            rv.setAdapter(new QzEvaluationGvAdapter(item.picFiles));
            rv.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.GONE);
        }
        // Hidden both when there is no reply object and when its content is empty.
        if(item.replyInfo!=null&& !TextUtils.isEmpty(item.replyInfo.replyContent)){
            holder.setText(R.id.item_qz_detail_evaluation_reply,item.replyInfo.replyContent);
            holder.setGone(R.id.item_qz_detail_evaluation_reply,true);
        }else{
            holder.setGone(R.id.item_qz_detail_evaluation_reply,false);
        }
    }
}

/*
 * Feeds a RecyclerView with one cell per topic banner plus one trailing "all topics" cell.
 * getItemCount reports one more than the list size, and getItemViewType marks that final position
 * as TYPE_MORE. onCreateViewHolder then builds a FooterHolder for that position instead of a
 * ViewHolder, and onBindViewHolder picks the branch by holder class. A banner cell opens
 * TopicDetailActivity with the topic's id, and the trailing cell opens SquareTopicListActivity.
 */
package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.square.activity.SquareTopicListActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;

import java.util.List;

/**
 * The list is read live, so it must not be null, and it must not change size without a notify
 * call, or positions and types drift apart.
 */
public class SquareMainBannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final int TYPE_ITEM = 0;
    private final int TYPE_MORE = 1;
    private LayoutInflater mInflater;
    Context context;
    List<YBT_SquareTopicBannerResponse_struct.Banner> list;

    public SquareMainBannerListAdapter(Context context, List<YBT_SquareTopicBannerResponse_struct.Banner> list)
    {
        this.list=list;
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout and look up the same two child views; they differ
        // only in how they are bound.
        View view =mInflater.inflate(R.layout.square_main_banner_list_item, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM){
            ViewHolder itemHolder= new ViewHolder(view);
            itemHolder.img_bg=(RoundImageView) view.findViewById(R.id.img_bg);
            itemHolder.tv_topic=(TextView) view.findViewById(R.id.tv_topic);
            holder = itemHolder;
        }else {
            FooterHolder footerHolder = new FooterHolder(view);
            footerHolder.img_bg=(RoundImageView) view.findViewById(R.id.img_bg);
            footerHolder.tv_topic=(TextView) view.findViewById(R.id.tv_topic);
            holder = footerHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder)
        {
            final YBT_SquareTopicBannerResponse_struct.Banner item = list.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tv_topic.setText("#"+item.topicName+"#");
            // The banner image comes from pathToUrl(topicImg), with ic_placeholder_image as the
            // drawable passed for the image view.
            viewHolder.img_bg.setProgressiveImageUrl(pathToUrl(item.topicImg),12,R.drawable.ic_placeholder_image);
            // The adapter position is stored on the cell as its tag. The click handler here does
            // not read it, because it captures the bound item directly.
            viewHolder.itemView.setTag(position);
            // The listener is set again on every bind, so a recycled cell always opens the topic
            // it currently shows, passed under the "topicId" extra.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    //点击跳转到topicid 话题详情页面
                    Intent intent=new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("topicId",item.topicId);
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof FooterHolder){
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.tv_topic.setText("全部话题>>");
            footerHolder.img_bg.setImageUrl("res://cn.dortanor.ybt/" + R.mipmap.squra_topic_all_icon,6f,Color.parseColor("#ffffff"),50,R.drawable.ic_placeholder_image);
            footerHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到全部话题列表页面
                    Intent intent=new Intent(context, SquareTopicListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
    private String  pathToUrl(String path)
    {
        // The path is placed between the METHOD_CLASSZONE_FILE_GET_L prefix and "&imgsize=m", so
        // the prefix must already end where a query value begins.
        return Constansss.METHOD_CLASSZONE_FILE_GET_L + path+"&imgsize=m";
    }
    @Override
    public int getItemViewType(int position) {
        // With 3 banners, positions 0 to 2 are TYPE_ITEM and position 3 equals list.size(), so it
        // is TYPE_MORE. An empty list yields only the footer at position 0.
        if (position == list.size())
        {
            return TYPE_MORE;
        }
        return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // The extra count is the footer cell, and onBindViewHolder relies on it never reaching
        // list.get at that index.
        return list.size()+1;
    }


    public static  class ViewHolder extends RecyclerView.ViewHolder
    {
        View rootView;
        RoundImageView img_bg;
        TextView tv_topic;
        public ViewHolder(View rootView)
        {
            super(rootView);
            this.rootView=rootView;
        }
    }
    public static  class FooterHolder extends RecyclerView.ViewHolder
    {
        View rootView;
        RoundImageView img_bg;
        TextView tv_topic;

        public FooterHolder(View rootView)
        {
            super(rootView);
            this.rootView=rootView;
        }
    }
}

/*
 * Shows a story's comments in a RecyclerView with exactly one extra last row. While isLoadMore is
 * true that row is a loading footer that asks the listener for more comments when bound; otherwise
 * it is an end marker. Each comment row shows avatar, name, date and an optional source label. A
 * reply also prefixes its content with the replied-to name and shows the parent text in its own
 * block. A tap on the content text or on the row hands the comment to the listener.
 */
package cn.dortanor.ybt.story.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.story.entity.Comment;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class StoryReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Comment> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts false, so the last row is the end marker until setLoadMore(true) is called.
     */
    private boolean isLoadMore = false;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER_END = 3;
    StoryListReplyListener listener;
    private Holder holder;
    Handler mHandler;
    public StoryReplyAdapter(List<Comment> list,Context context,StoryListReplyListener listener){
        this.list=list;
        this.context=context;
        this.listener=listener;
        inflater= LayoutInflater.from(context);
    }

    /**
     * Only changes which footer type the last row reports; nothing is notified here, so the footer
     * switches after the caller refreshes the adapter.
     */
    public void setLoadMore(boolean isLoadMore){
          this.isLoadMore = isLoadMore;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Every view type other than the two footers gets a comment Holder.
       return viewType == TYPE_FOOTER
                ?new FooterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classzone_adapter_progressbar,null))
                :viewType == TYPE_FOOTER_END?new FooterEndHolder(LayoutInflater.from(parent.getContext())
               .inflate(R.layout.item_listview_footer_end,null))
                :new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_reply_list_item, null));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {

            // Each bind of the loading footer calls onLoadMore again, not once per page.
            if(listener!=null) {
                listener.onLoadMore();
            }
        } else if (holder instanceof Holder) {
            Holder mHolder= (Holder) holder;
            final Comment item= list.get(position);
            mHolder.item_topic_msg_head_iv.setImageUrl(item.avatar, R.drawable.face, R.drawable.face);
            mHolder.item_topic_msg_name_tv.setText(item.creator_name);
            // A parent reply counts as absent when its text is empty or the literal string "null".
            // Both branches set visibility and content because rows are recycled.
            if (TextUtils.isEmpty(item.parentReplyContent)||"null".equals(item.parentReplyContent)){
                mHolder.ll_parent_reply.setVisibility(View.GONE);
                mHolder.item_topic_msg_content_tv.setText(item.content);
            }else{
                mHolder.ll_parent_reply.setVisibility(View.VISIBLE);
                // Example: parentReplyName A and content ok display as 回复@A:ok, and the parent
                // block shows A, a colon and the parent text.
                mHolder.item_topic_msg_content_tv.setText("回复@"+item.parentReplyName+":"+item.content);
                mHolder.tv_parent_content.setText(item.parentReplyName+":"+item.parentReplyContent);
            }
            mHolder.item_topic_msg_datetime.setText(TimeUtil.noticeShowDate(item.createdate));
            // The source label is hidden for a null or empty name and otherwise shows the name
            // after 来自：.
            if (item.name == null || item.name.equals("")) {
                mHolder.item_topic_msg_from.setVisibility(View.GONE);
            }else{
                mHolder.item_topic_msg_from.setVisibility(View.VISIBLE);
                mHolder.item_topic_msg_from.setText("来自："+item.name);
            }
            mHolder.item_topic_msg_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(item);
                }
            });
            mHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(item);
                }
            });
        }else if(holder instanceof FooterEndHolder){
            FooterEndHolder mHolder= (FooterEndHolder) holder;
            // The end marker's background is set to white on every bind.
            mHolder.endFlage.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


    @Override
    public int getItemCount() {
        // One row more than the comments, so the footer exists even when the list is empty.
        return list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 comments, positions 0 to 4 are comments, and position 5 is TYPE_FOOTER
        // while isLoadMore is true, else TYPE_FOOTER_END.
        return position==list.size()?isLoadMore?TYPE_FOOTER:TYPE_FOOTER_END:TYPE_ITEM;
    }

    private class Holder extends RecyclerView.ViewHolder {
        CircleImageView item_topic_msg_head_iv;
        TextView item_topic_msg_name_tv,
                 item_topic_msg_datetime;
        EmoticonsTextView item_topic_msg_content_tv;
        LinearLayout ll_parent_reply,rootView;
        TextView tv_parent_content,item_topic_msg_from;
        public Holder(View itemView) {
            super(itemView);
            item_topic_msg_head_iv = (CircleImageView) itemView.findViewById(R.id.item_topic_msg_head_iv);
            item_topic_msg_name_tv = (TextView) itemView.findViewById(R.id.item_topic_msg_name_tv);
            tv_parent_content = (TextView) itemView.findViewById(R.id.tv_parent_content);
            item_topic_msg_content_tv = (EmoticonsTextView) itemView.findViewById(R.id.item_topic_msg_content_tv);
            item_topic_msg_datetime = (TextView) itemView.findViewById(R.id.item_topic_msg_datetime);
            item_topic_msg_from = (TextView) itemView.findViewById(R.id.item_story_reply_from);
            ll_parent_reply = (LinearLayout) itemView.findViewById(R.id.ll_parent_reply);
            rootView = (LinearLayout) itemView.findViewById(R.id.rootView);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, needed because footers are inflated
            // without a parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
        }
    }

    private class FooterEndHolder extends RecyclerView.ViewHolder {
        LinearLayout endFlage ;
        public FooterEndHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
            endFlage=(LinearLayout)itemView.findViewById(R.id.item_msg_end_ll);
        }
    }

    /**
     * Implemented by the owning screen: onLoadMore comes from binding the loading footer, and
     * onClickItem comes from tapping a comment.
     */
    public interface StoryListReplyListener{
        public void onLoadMore();
        public void onClickItem(Comment item);
    }
}

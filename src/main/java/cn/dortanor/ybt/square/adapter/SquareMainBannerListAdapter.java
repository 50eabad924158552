/*
 * Binds a RecyclerView with one row per topic banner, followed by one fixed trailing row that
 * links to the full topic list. getItemCount reports one more than the banner count, and
 * getItemViewType marks only that last position with type 1. For that position onCreateViewHolder
 * wraps the shared item layout in a FooterHolder, and everywhere else in a ViewHolder.
 * onBindViewHolder then dispatches on the holder class: banner rows show the topic name and image
 * and open that topic's detail screen, while the trailing row shows a bundled icon and opens the
 * topic list.
 */
package cn.dortanor.ybt.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.square.activity.SquareTopicListActivity;
import cn.dortanor.ybt.square.activity.TopicDetailActivity;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicBannerResponse_struct.Banner;

import java.util.List;

public class SquareMainBannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private final int TYPE_MORE = 1;
    Context context;
    private LayoutInflater mInflater;
    /**
     * Banners in display order: the banner at index i is bound at adapter position i, and position
     * list.size() is the trailing row.
     */
    List<Banner> list;

    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        RoundImageView img_bg;
        View rootView;
        TextView tv_topic;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }

    public static class FooterHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        RoundImageView img_bg;
        View rootView;
        TextView tv_topic;

        public FooterHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }

    public SquareMainBannerListAdapter(Context _context, List<Banner> _list) {
        this.list = _list;
        this.context = _context;
        this.mInflater = LayoutInflater.from(this.context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both view types use the same layout and the same two child views, so only the holder
        // class tells onBindViewHolder which kind of row it has.
        View view = this.mInflater.inflate(R.layout.square_main_banner_list_item, parent, false);
        // Any type other than 0 becomes a FooterHolder; getItemViewType returns only 0 or 1.
        if (viewType == 0) {
            holder = new ViewHolder(view);
            ((ViewHolder) holder).img_bg = (RoundImageView) view.findViewById(R.id.img_bg);
            ((ViewHolder) holder).tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        } else {
            holder = new FooterHolder(view);
            ((FooterHolder) holder).img_bg = (RoundImageView) view.findViewById(R.id.img_bg);
            ((FooterHolder) holder).tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        }
        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String picUrl;
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Banner item = this.list.get(position);
            // The topic name is wrapped in '#' marks, so a topicName of Art is shown as #Art#.
            h.tv_topic.setText("#" + item.topicName + "#");
            picUrl = pathToUrl(item.topicImg);
            h.img_bg.setProgressiveImageUrl(picUrl, 12.0f, R.drawable.ic_placeholder_image);
            // The tag records the adapter position this view was last bound to.
            h.itemView.setTag(Integer.valueOf(position));
            final Banner banner = item;
            // The listener captures this row's banner, so rebinding the view to another position
            // installs a new listener with that banner's topicId.
            h.rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(SquareMainBannerListAdapter.this.context, TopicDetailActivity.class);
                    intent.putExtra("topicId", banner.topicId);
                    SquareMainBannerListAdapter.this.context.startActivity(intent);
                }
            });
        } else if (holder instanceof FooterHolder) {
            FooterHolder h = (FooterHolder) holder;
            h.tv_topic.setText("全部话题>>");
            picUrl = "res://cn.dortanor.ybt/" + R.mipmap.squra_topic_all_icon;
            h.img_bg.setImageUrl(picUrl, 6.0f, Color.parseColor("#ffffff"), 50.0f, R.drawable.ic_placeholder_image);
            h.rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SquareMainBannerListAdapter.this.context.startActivity(new Intent(SquareMainBannerListAdapter.this.context, SquareTopicListActivity.class));
                }
            });
        }
    }

    private String pathToUrl(String url) {
        return Constansss.METHOD_CLASSZONE_FILE_GET_L + url;
    }

    /**
     * With 3 banners getItemCount is 4: positions 0 to 2 return 0, and position 3 returns 1 for
     * the trailing row.
     */
    public int getItemViewType(int position) {
        if (position == this.list.size()) {
            return 1;
        }
        return 0;
    }

    public int getItemCount() {
        return this.list.size() + 1;
    }
}

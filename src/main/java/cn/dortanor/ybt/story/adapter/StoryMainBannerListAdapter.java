/*
 * Supplies the horizontal banner row shown in the story header: one tile per FirstStory followed
 * by a final "more" tile. getItemCount adds one slot, and getItemViewType marks the position equal
 * to the list size as that extra tile. Both tile kinds inflate the same layout and differ only in
 * their holder class, which decides in onBindViewHolder what is shown and which screen a tap
 * opens. Tapping a story tile opens its topic screen, and tapping the last tile opens the story
 * library.
 */
package cn.dortanor.ybt.story.adapter;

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
import cn.dortanor.ybt.story.activity.StoryLibraryActivity;
import cn.dortanor.ybt.story.activity.StoryTopicActivity;
import cn.dortanor.ybt.ui.story.network.YBT_GetTopClassifyResult;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StoryMainBannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<YBT_GetTopClassifyResult.FirstStory> list;
    Context context;
    /**
     * TYPE_MORE marks the trailing tile; every other position is TYPE_ITEM.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_MORE = 1;
    private LayoutInflater mInflater;

    public StoryMainBannerListAdapter(Context _context, List<YBT_GetTopClassifyResult.FirstStory> _list) {
        list = _list;
        context = _context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        view = mInflater.inflate(R.layout.story_main_banner_list_item, parent, false);
        // Both kinds share one layout, so the same views are looked up and only the holder class
        // differs.
        if (viewType == TYPE_ITEM) {
            ViewHolder holde = new ViewHolder(view);
            holder = holde;
            holde.img_bg = (RoundImageView) view.findViewById(R.id.img_bg);
            holde.tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        } else {
            FooterHolder holde = new FooterHolder(view);
            holder = holde;
            holde.img_bg = (RoundImageView) view.findViewById(R.id.img_bg);
            holde.tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            final YBT_GetTopClassifyResult.FirstStory item = list.get(position);
            h.tv_topic.setText(item.name);
            h.img_bg.setProgressiveImageUrl(item.imgurl, 4, R.drawable.story_loading_error);
            // The item view is tagged with its adapter position.
            h.itemView.setTag(position);
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "mainDisplay");

                    Intent intent = new Intent(context, StoryTopicActivity.class);
                    // Passes the topic's id and banner, with "library" as the name extra, to the
                    // topic screen.
                    intent.putExtra("id", item.id);
                    intent.putExtra("banner", item.banner);
                    intent.putExtra("name", "library");
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof FooterHolder) {
            FooterHolder h = (FooterHolder) holder;
            h.tv_topic.setText("更多故事>>");
            // Builds a resource URI from the app package and a drawable id, so the image loader
            // loads a bundled image instead of a network one.
            String url = "res://cn.dortanor.ybt/" + R.drawable.story_more;
            h.img_bg.setImageUrl(url, 4, Color.parseColor("#ffffff"), 50, R.drawable.story_loading_error);
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StoryLibraryActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }

    private String pathToUrl(String path) {
        return Constansss.METHOD_CLASSZONE_FILE_GET_L + path;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 banners, positions 0 to 3 are story tiles and position 4 is the "more" tile.
        return position == list.size() ? TYPE_MORE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the "more" tile, so even an empty list shows one tile.
        return list.size() + 1;
    }

    /**
     * rootView is the whole tile, so a tap anywhere on it opens the library.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        RoundImageView img_bg;
        TextView tv_topic;
        View rootView;

        public FooterHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView img_bg;
        TextView tv_topic;
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }

}

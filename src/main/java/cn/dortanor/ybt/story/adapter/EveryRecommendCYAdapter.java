/*
 * Feeds a RecyclerView of recommended stories: an optional header row holding a horizontal banner
 * list, one row per Story, and one trailing footer that is either a loading row or an end row.
 * getItemViewType maps each position to one of these four kinds, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder has to undo the one-position shift the header adds. Story
 * rows read the playing story from GllPlayService to highlight it. A tap copies this adapter's
 * list into GllPlayService.playList before the music service is asked to play. The owner sets the
 * header and load-more flags through setters and must refresh the adapter afterwards.
 */
package cn.dortanor.ybt.story.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.story.GllPlayActivity;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.ybt.story.activity.StoryLibraryActivity;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.ui.story.network.YBT_GetTopClassifyResult;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EveryRecommendCYAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder builds a story row for
     * TYPE_ITEM and for any value it does not recognise.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER_END = 3;
    /**
     * Held by reference, so the caller's later edits to this list appear after the next notify,
     * and the item count follows its size.
     */
    private List<Story> list;
    /**
     * Picks the footer kind: true gives the loading row, whose binding asks the listener for more
     * data; false gives the end row.
     */
    private boolean isLoadMore = false;
    private boolean isShowOffline = false;
    /**
     * When true, position 0 is the header and every story row sits one position later than its
     * list index.
     */
    private boolean isShowHeader = false;
    private boolean isShowMyMessage = false;
    private Context context;
    /**
     * Passed to the banner adapter that is built inside the header row on each bind.
     */
    List<YBT_GetTopClassifyResult.FirstStory> bannerList = new ArrayList<>();
    /**
     * Receives onLoadMore when the loading footer is bound; when null, nothing is requested.
     */
    ITopicMsgListener listener;
    ScreenTools screenTools;

    /**
     * Leaves the banner list empty and the listener null, so the header shows no banners and the
     * loading footer requests nothing.
     */
    public EveryRecommendCYAdapter(Context context, List<Story> list) {
        this.context = context;
        this.list = list;
    }

    public EveryRecommendCYAdapter(Context context, List<Story> list, List<YBT_GetTopClassifyResult.FirstStory> mList, ITopicMsgListener listener) {
        this.list = list;
        this.context = context;
        this.bannerList = mList;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two footers are inflated with a null parent and lose the layout attributes of their
        // XML root, so their holders set width and height in code; the header and story rows pass
        // the parent so their XML layout params are kept.
        return viewType == TYPE_FOOTER ? new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classzone_adapter_progressbar, null)) : viewType == TYPE_HEADER ?
                new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_first, parent, false)) : viewType == TYPE_FOOTER_END ?
                new FooterEndHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_footer_end, null)) : new StroyMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_first_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            //配置头部数据，包括banner
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // A new layout manager and banner adapter are created on every bind, so the header
            // always reflects the current contents of bannerList.
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
            headerHolder.banner_listview.setLayoutManager(mLayoutManager);
            headerHolder.banner_listview.setHasFixedSize(true);
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            StoryMainBannerListAdapter adapter = new StoryMainBannerListAdapter(context, bannerList);
            headerHolder.banner_listview.setAdapter(adapter);
            // Records an analytics event and opens the story library screen.
            headerHolder.topic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "mainLibraryentrance");
                    Intent intento = new Intent(context, StoryLibraryActivity.class);
                    context.startActivity(intento);
                }
            });
        } else if (holder instanceof FooterHolder) {
            // The footer is bound each time it scrolls into view, so a load is requested on each
            // such bind while isLoadMore is true.
            if (listener != null) {
                listener.onLoadMore();
            }
        } else if (holder instanceof StroyMsgHolder) {
            if (list.size() > 0) {
                // Converts the adapter position to a list index; with the header shown, position 1
                // maps to index 0.
                final Story story = list.get(isShowHeader ? position - 1 : position);
                StroyMsgHolder storyHolder = (StroyMsgHolder) holder;
                Story nowStory = GllPlayService.getPlayingStory();
                // A row is highlighted only when a story is playing, its id is non-null and it
                // equals this row's id.
                if (nowStory != null && nowStory.getId() != null && nowStory.getId().equals(story.getId())){
                    storyHolder.title.setTextAppearance(context, R.style.play_tining_title_text_green);
                    storyHolder.subitable_year.setTextAppearance(context, R.style.play_tining_content_text_green);
                    storyHolder.listener_num.setTextAppearance(context, R.style.play_tining_content_text_green);
                    storyHolder.time.setTextAppearance(context, R.style.play_tining_content_text_green);
                    // setCompoundDrawables draws with the bounds already on the drawable, so the
                    // bounds are set to its minimum size first.
                    Drawable drawable_hits = context.getResources().getDrawable(R.drawable.story_list_listen_blue);
                    drawable_hits.setBounds(0, 0, drawable_hits.getMinimumWidth(), drawable_hits.getMinimumHeight());
                    storyHolder.listener_num.setCompoundDrawables(drawable_hits, null, null, null);
                    Drawable drawable_time = context.getResources().getDrawable(R.drawable.story_list_time_blue);
                    drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
                    storyHolder.time.setCompoundDrawables(drawable_time, null, null, null);
                }else {
                    // Both branches set every style and icon, so a recycled row that was
                    // highlighted before is reset to gray.
                    storyHolder.title.setTextAppearance(context, R.style.play_story_title_text_gray);
                    storyHolder.subitable_year.setTextAppearance(context, R.style.play_story_content_text_gray);
                    storyHolder.listener_num.setTextAppearance(context, R.style.play_story_content_text_gray);
                    storyHolder.time.setTextAppearance(context, R.style.play_story_content_text_gray);
                    Drawable drawable_hits = context.getResources().getDrawable(R.drawable.story_list_listen_normal);
                    drawable_hits.setBounds(0, 0, drawable_hits.getMinimumWidth(), drawable_hits.getMinimumHeight());
                    storyHolder.listener_num.setCompoundDrawables(drawable_hits, null, null, null);
                    Drawable drawable_time = context.getResources().getDrawable(R.drawable.story_list_time_normal);
                    drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
                    storyHolder.time.setCompoundDrawables(drawable_time, null, null, null);
                }


                storyHolder.civ.setProgressiveImageUrl(story.getImgurl(), 4, R.drawable.story_loading_error);
                //标题
                storyHolder.title.setText(story.getName());
                //适合年龄
                storyHolder.subitable_year.setText(story.getPstartage() + "~" + story.getPendage() + "岁");
                //听过
                if (story.getHits() < 10000) {
                    // Counts below 10000 are shown as whole numbers.
                    storyHolder.listener_num.setText(String.valueOf(story.getHits()));
                } else {
                    // Larger counts are shown in units of ten thousand with one decimal, e.g.
                    // 12345 gives 1.2345, displayed as "1.2万".
                    double hits_double = story.getHits() / 10000.0;
                    storyHolder.listener_num.setText(String.format("%.1f", hits_double) + "万");
                }
                //时间
                storyHolder.time.setText(story.getTimelen());
                //点击事件
                storyHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //友盟统计
                        MobclickAgent.onEvent(context,"mainNew");

                        // The playing story is read before the queue is replaced, so the check
                        // below compares against what was playing at tap time.
                        Story newStory = GllPlayService.getPlayingStory();
                        // The static play queue is replaced with this whole list, so the index
                        // lookups below are made against this list's contents.
                        GllPlayService.playList.clear();
                        GllPlayService.playList.addAll(list);
                        // The service is started only when nothing is playing or another story is
                        // playing; tapping the playing story just reopens the player. The previous
                        // story's end is logged first.
                        if (newStory == null || !story.getId().equals(newStory.getId())) {
                            if(newStory != null){
                                XlogUtils.getInstance().storyNewEnd(context, newStory.getId());
                            }
                            Intent intent = new Intent();
                            intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
                            //从集合中获取的故事在队列中的index
                            int index = GllPlayService.getStoryIndex(story);
                            intent.putExtra("listPosition", index);
                            intent.putExtra("MSG", ToolUtils.PLAY_MSG);
                            // Restricting the intent to this app's package limits delivery to this
                            // app's own service.
                            intent.setPackage(context.getPackageName());
                            context.startService(intent);
                        }
                        // The player screen opens on every tap, whether or not playback was
                        // restarted.
                        Intent intent = new Intent(context, GllPlayActivity.class);
                        context.startActivity(intent);

                        // Broadcasts the tapped story's queue index under "current" so receivers
                        // can update to it.
                        Intent intent_update = new Intent("com.app.gululu.app.UPDATE_ACTION");
                        intent_update.putExtra("current", GllPlayService.getStoryIndex(story));
                        context.sendBroadcast(intent_update);
                        // Rebinds every row so the green highlight moves to the tapped story.
                        notifyDataSetChanged();

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, and one more for the header when it is shown; an empty
        // list still yields the footer.
        return isShowHeader ? list.size() + 2 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With the header shown and 3 stories: 0 is the header, 1 to 3 are stories, and 4 (size +
        // 1) is the footer. Without the header, 0 to 2 are stories and 3 (size) is the footer. The
        // footer is the loading kind only when isLoadMore is true.
        return isShowHeader && position == 0 ? TYPE_HEADER : isShowHeader ? position != list.size() + 1 ? TYPE_ITEM : isLoadMore ? TYPE_FOOTER : TYPE_FOOTER_END : position != list.size() ? TYPE_ITEM : isLoadMore ? TYPE_FOOTER : TYPE_FOOTER_END;
    }

    /**
     * Does not notify the adapter; the new footer kind shows on the next rebind the caller
     * triggers.
     */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * Changes both the item count and the position mapping, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setShowHeader(boolean showHead) {
        isShowHeader = showHead;
    }

    public void setShowOffline(boolean showOffline) {
        this.isShowOffline = showOffline;
    }

    public void setShowMyMessage(boolean isShowMyMessage) {
        this.isShowMyMessage = isShowMyMessage;
    }

    private int isContainOfflineFailMessage() {
        List<SquareOfflineMsgBean> offlineMsg = SquareDbUtil.selectOfflineSquareMsg(context, "-1");
        return offlineMsg.size();
    }

    private int isHasMyMessage() {
        return SharePrefUtil.getMyTopicMsgNewMark(context);
    }

    /**
     * Callback for the adapter's owner; onLoadMore is called from the footer binding.
     */
    public interface ITopicMsgListener {
        void onClickImageListener(Story item, int position);

        void onLoadMore();
    }

    /**
     * Holds the header's banner list and the text that leads to the story library.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_listview;
        TextView topic_more;

        public HeaderHolder(View itemView) {
            super(itemView);
            banner_listview = (RecyclerView) itemView.findViewById(R.id.story_banner_list);
            topic_more = (TextView) itemView.findViewById(R.id.story_store_more);
        }
    }

    /**
     * Layout params are set here because the view was inflated without a parent.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private class FooterEndHolder extends RecyclerView.ViewHolder {
        public FooterEndHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Views of one story row; rootView receives the tap that starts playback.
     */
    private class StroyMsgHolder extends RecyclerView.ViewHolder {
        RoundImageView civ;
        TextView title, subitable_year, listener_num, time;
        View rootView;

        public StroyMsgHolder(View itemView) {
            super(itemView);
            civ = (RoundImageView) itemView.findViewById(R.id.story_image);
            title = (TextView) itemView.findViewById(R.id.stoty_title);
            subitable_year = (TextView) itemView.findViewById(R.id.suitable_age);
            listener_num = (TextView) itemView.findViewById(R.id.listener_number);
            time = (TextView) itemView.findViewById(R.id.stoty_time);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
}

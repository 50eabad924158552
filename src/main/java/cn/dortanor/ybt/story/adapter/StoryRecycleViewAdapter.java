/*
 * Shows stories in a RecyclerView and highlights the one GllPlayService reports as playing. While
 * isLoadMore is true it adds a footer row, and binding that row asks the listener for more
 * stories. In edit mode (EDIT_ID 2) each row shows a checkbox that stores the choice in its Story
 * and posts the whole list to the Handler. Otherwise tapping a row loads the list into
 * GllPlayService.playList and starts the music service on that story if it is not already playing.
 * It then opens GllPlayActivity and broadcasts the tapped position. getItemCount and
 * getItemViewType must agree that the footer sits at position list.size().
 */
package cn.dortanor.ybt.story.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.story.GllPlayActivity;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.entity.StoryLoadMoreListener;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StoryRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Story> list;
    StoryLoadMoreListener listener;
    private Context context;
    /**
     * Starts true, so a footer row follows the stories until setIsLoadMore(false) is called.
     */
    private boolean isLoadMore = true;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Only the value 2 turns on checkbox edit mode; any other value gives click-to-play rows. The
     * two-argument constructors keep 3 and leave handler null, so their rows never post to it.
     */
    private int EDIT_ID= 3;//默认not edit
    private Handler handler;
    private boolean isTopicList = false;
    public StoryRecycleViewAdapter(int EDITID,Handler mHandler,Context context,List<Story> list){
        this.EDIT_ID=EDITID;
        this.handler = mHandler;
        this.context=context;
        this.list=list;
    }

    public StoryRecycleViewAdapter(int EDITID,Handler mHandler,Context context,List<Story> list,StoryLoadMoreListener listener){
        this.EDIT_ID=EDITID;
        this.handler = mHandler;
        this.context=context;
        this.list=list;
        this.listener = listener;
    }

    public StoryRecycleViewAdapter(Context context,List<Story> list){
        this.context=context;
        this.list=list;
    }

    public StoryRecycleViewAdapter(Context context,List<Story> list,StoryLoadMoreListener listener){
        this.context=context;
        this.list=list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder= viewType == TYPE_FOOTER
                ?new FooterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classzone_adapter_progressbar,null))
                :new StroyMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.story_collection_list_item, null));

        return holder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // Each bind of the footer calls onStoryLoadMore again, so the request fires whenever that
        // row is bound, not once per page.
        if (holder instanceof FooterHolder) {

            if(listener!=null) {
                listener.onStoryLoadMore();
            }
        } else if (holder instanceof StroyMsgHolder) {
            final StroyMsgHolder mHolder = (StroyMsgHolder) holder;
            if (list.size() > 0) {

            final Story story = list.get(position);
            Story nowStory = GllPlayService.getPlayingStory();
            // A row counts as playing when its id equals the playing story's id; the null checks
            // keep a missing playing story or id from throwing.
            if(nowStory!=null&&nowStory.getId()!=null&&nowStory.getId().equals(story.getId())){
                // Both branches set all four text styles and both icons because holders are
                // recycled; leaving one out would let a row keep the styling of the story bound to
                // it before.
                mHolder.title.setTextAppearance(context,R.style.play_tining_title_text_green);
                mHolder.subitable_year.setTextAppearance(context,R.style.play_tining_content_text_green);
                mHolder.listener_num.setTextAppearance(context,R.style.play_tining_content_text_green);
                mHolder.time.setTextAppearance(context,R.style.play_tining_content_text_green);

                Drawable rightDrawable=context.getResources().getDrawable(R.drawable.story_list_listen_blue);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first or the icon would not appear.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mHolder.listener_num.setCompoundDrawables(rightDrawable, null, null, null);

                rightDrawable=context.getResources().getDrawable(R.drawable.story_list_time_blue);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mHolder.time.setCompoundDrawables(rightDrawable, null, null, null);
            }else{
                mHolder.title.setTextAppearance(context,R.style.play_story_title_text_gray);
                mHolder.subitable_year.setTextAppearance(context,R.style.play_story_content_text_gray);
                mHolder.listener_num.setTextAppearance(context,R.style.play_story_content_text_gray);
                mHolder.time.setTextAppearance(context,R.style.play_story_content_text_gray);

                Drawable rightDrawable=context.getResources().getDrawable(R.drawable.story_list_listen_normal);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mHolder.listener_num.setCompoundDrawables(rightDrawable, null, null, null);

                rightDrawable=context.getResources().getDrawable(R.drawable.story_list_time_normal);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mHolder.time.setCompoundDrawables(rightDrawable, null, null, null);
            }


                // drop the listener of a recycled row so it does not update the previous story
                mHolder.cb.setOnCheckedChangeListener(null);
                mHolder.cb.setChecked(story.isCheck());

                mHolder.civ.setProgressiveImageUrl(story.getImgurl(),4.0F,R.drawable.story_loading_error);

                mHolder.title.setText(story.getName());
                mHolder.subitable_year.setText(story.getPstartage() + "~" + story.getPendage() + "岁");
                double hits_double = 0;
                // Counts under 10000 are shown as they are; larger ones are divided by 10000 and
                // printed to one decimal with 万. For example, 9999 stays "9999", while 12345
                // becomes 1.2345 and prints "1.2万".
                if (story.getHits()<10000){
                    mHolder.listener_num.setText(String.valueOf(story.getHits()));
                }else {
                    hits_double = story.getHits()/10000.0;
                    mHolder.listener_num.setText(String.format("%.1f",hits_double)+"万");
                }
                mHolder.time.setText(story.getTimelen());
                if (EDIT_ID == 2) {
                    mHolder.cb.setVisibility(View.VISIBLE);
                    // Attached only after setChecked, so restoring the stored state does not fire
                    // it. It updates this row's Story, then sends the entire list (what 0) so the
                    // handler's owner sees every story's check state.
                    mHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked == false) {
                                story.setCheck(false);
                            } else {
                                story.setCheck(true);
                            }
                            Message msg = new Message();
                            msg.obj = list;
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    });
                } else {
                    mHolder.cb.setVisibility(View.GONE);
                    mHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Story newStory;
                            newStory = GllPlayService.getPlayingStory();
                            // The service's play list is replaced with this adapter's list before
                            // getStoryIndex is called and the service is started.
                            GllPlayService.playList.clear();
                            GllPlayService.playList.addAll(list);

                            // Tapping the story that is already playing skips the restart and only
                            // reopens the player screen; otherwise the current story's end is
                            // logged before the new one is requested.
                            if(newStory == null || !story.getId().equals(newStory.getId())){
                                if(newStory != null){
                                    XlogUtils.getInstance().storyNewEnd(context,newStory.getId());
                                }
                                Intent intent = new Intent();
                                intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
                                intent.putExtra("listPosition", GllPlayService.getStoryIndex(story));
                                intent.putExtra("MSG", ToolUtils.PLAY_MSG);
                                // Naming the package makes the service intent explicit, which
                                // startService requires.
                                intent.setPackage(context.getPackageName());
                                context.startService(intent);
                            }
                            if(isTopicList){
                                MobclickAgent.onEvent(context,"topicPageStorylist");
                            }
                            Intent intent = new Intent(context, GllPlayActivity.class);
                            context.startActivity(intent);
                            Intent it = new Intent("com.app.gululu.app.UPDATE_ACTION");
                            it.putExtra("current",position);
                            context.sendBroadcast(it);

                            // Rebinding every row moves the green highlight to the newly chosen
                            // story.
                            notifyDataSetChanged();
                        }
                    });
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // Example: with 8 stories and isLoadMore true there are 9 rows, and position 8 is the
        // footer; with it false there are 8 rows and no position reaches list.size().
        return !isLoadMore?list.size():list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position==list.size()?TYPE_FOOTER:TYPE_ITEM;
    }

    private class StroyMsgHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        RoundImageView civ;
        TextView title,subitable_year,listener_num,time;
        View rootView;
        public StroyMsgHolder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_story);
            civ = (RoundImageView) itemView.findViewById(R.id.story_image);
            title = (TextView) itemView.findViewById(R.id.stoty_title);
            subitable_year = (TextView) itemView.findViewById(R.id.suitable_age);
            listener_num = (TextView) itemView.findViewById(R.id.listener_number);
            time = (TextView) itemView.findViewById(R.id.stoty_time);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }
    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer spans the list's width.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
        }
    }
    /**
     * Does not notify the adapter, so the footer appears or disappears only after the caller
     * refreshes it.
     */
    public void setIsLoadMore(boolean isLoadMore){
        this.isLoadMore =isLoadMore;
    }
    /**
     * When true, each row tap also sends the topicPageStorylist analytics event.
     */
    public void setTopicList(boolean isTopicList){
        this.isTopicList = isTopicList;
    }
}

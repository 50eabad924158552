/*
 * Shows stories with no footer, styling the one GllPlayService reports as playing in green and the
 * rest in gray. Tapping a row whose story differs from the one playing at bind time logs the end
 * of the current story and starts the music service at that row's position. It also broadcasts the
 * position and rebinds every row so the highlight moves. Tapping the story that was playing does
 * nothing.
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
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.service.GllPlayService;
import cn.dortanor.ybt.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.List;

public class StoryTiningAdapter extends RecyclerView.Adapter<StoryTiningAdapter.MyViewHolder> {

    private Context context;
    private List<Story> datas;


    public StoryTiningAdapter(Context context, List<Story> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params; the RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.
                from(context).inflate(R.layout.item_story_tining_list, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // p and nowStory_ are final copies so the click listener can read the bind-time position
        // and playing story.
        final int p = position;
        final Story story = datas.get(position);
        Story nowStory = GllPlayService.getPlayingStory();
        final Story nowStory_ = nowStory;
        // getId().equals is called on each row's story, so every story in datas is expected to
        // have a non-null id.
        if(nowStory!=null&&story.getId().equals(nowStory.getId())){
            // Every style and icon is set in both branches because holders are recycled and would
            // otherwise keep a previous story's highlight.
            holder.title.setTextAppearance(context,R.style.play_tining_title_text_green);
            holder.subitable_year.setTextAppearance(context,R.style.play_tining_content_text_green);
            holder.listener_num.setTextAppearance(context,R.style.play_tining_content_text_green);
            holder.time.setTextAppearance(context,R.style.play_tining_content_text_green);

            Drawable rightDrawable=context.getResources().getDrawable(R.drawable.story_list_listen_blue);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size first.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.listener_num.setCompoundDrawables(rightDrawable, null, null, null);

            rightDrawable=context.getResources().getDrawable(R.drawable.story_list_time_blue);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.time.setCompoundDrawables(rightDrawable, null, null, null);
        }else{
            holder.title.setTextAppearance(context,R.style.play_tining_title_text_gray);
            holder.subitable_year.setTextAppearance(context,R.style.play_tining_content_text_gray);
            holder.listener_num.setTextAppearance(context,R.style.play_tining_content_text_gray);
            holder.time.setTextAppearance(context,R.style.play_tining_content_text_gray);

            Drawable rightDrawable=context.getResources().getDrawable(R.drawable.story_list_listen_normal);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.listener_num.setCompoundDrawables(rightDrawable, null, null, null);

            rightDrawable=context.getResources().getDrawable(R.drawable.story_list_time_normal);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.time.setCompoundDrawables(rightDrawable, null, null, null);
        }


        holder.civ.setImageUrl(story.getImgurl(), 4.0F);
        holder.title.setText(story.getName());
        holder.subitable_year.setText(story.getPstartage() + "~" + story.getPendage() + "岁");
        double hits_double = 0;
        // Counts under 10000 are shown as they are; for example, 500 stays "500" while 25000
        // becomes 2.5 and shows as "2.5万".
        if (story.getHits()<10000){
            holder.listener_num.setText(String.valueOf(story.getHits()));
        }else {
            hits_double = story.getHits()/10000.0;
            holder.listener_num.setText(String.format("%.1f",hits_double)+"万");
        }
        holder.time.setText(story.getTimelen());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares with the story captured at bind time, with a missing one treated as an
                // empty id, so a tap on the row that was playing when bound is ignored.
                if(!story.getId().equals(nowStory_==null?"":nowStory_.getId())) {
                    Story newStory;
                    // The playing story is read again here, so the logged end belongs to whatever
                    // is playing at click time.
                    newStory = GllPlayService.getPlayingStory();

                    if(newStory != null){
                        XlogUtils.getInstance().storyNewEnd(context,newStory.getId());
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
                    // The bind-time row position is sent as is, without a lookup by story.
                    intent.putExtra("listPosition", p);
                    intent.putExtra("MSG", ToolUtils.PLAY_MSG);
                    // Naming the package makes the service intent explicit, which startService
                    // requires.
                    intent.setPackage(context.getPackageName());
                    context.startService(intent);
                    Intent it = new Intent("com.app.gululu.app.UPDATE_ACTION");
                    it.putExtra("current",p);
                    context.sendBroadcast(it);
                    // Rebinding all rows moves the highlight and refreshes each row's captured
                    // playing story.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView civ;
        TextView title,subitable_year,listener_num,time;
        View rootView;
        public MyViewHolder(View itemView) {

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

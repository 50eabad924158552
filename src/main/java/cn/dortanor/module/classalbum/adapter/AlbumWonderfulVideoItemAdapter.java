/*
 * Grid adapter for one group's videos. Each cell shows the video's cover picture, with the video
 * overlay visible and the checkbox hidden. Tapping the overlay routes to the student video play
 * screen, passing the whole AlbumWonderfulVideo as a serializable extra. Cells are recycled
 * through a Holder kept in the view tag, so the three child views are looked up only when a cell
 * is first inflated.
 */
package cn.dortanor.module.classalbum.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.module.classalbum.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class AlbumWonderfulVideoItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, used as given. getCount, getItem and getView read it directly, so it must not
     * be null.
     */
    private List<AlbumWonderfulVideo> classzonePics;

    public AlbumWonderfulVideoItemAdapter(Context context,List<AlbumWonderfulVideo> classzonePics) {
        this.context = context;
        this.classzonePics=classzonePics;
    }

    @Override
    public int getCount() {
        return classzonePics.size();
    }

    @Override
    public Object getItem(int position) {
        return classzonePics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        // Only a new cell is inflated and has its child lookups cached; a recycled convertView
        // already carries its Holder in the tag.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.album_picture_grid_item,null);
            holder=new Holder();
            holder.iv=convertView.findViewById(R.id.fileImage);
            holder.cbImg=convertView.findViewById(R.id.cb_img);
            holder.videoLayout=convertView.findViewById(R.id.video_layout);
            convertView.setTag(holder);
        }else{
            holder=(Holder) convertView.getTag();
        }
        AlbumWonderfulVideo pic=classzonePics.get(position);
        holder.iv.setImageUrl(pic.getVideoPic());
        // Overlay and checkbox visibility are reset on every bind because the cell layout is
        // recycled.
        holder.videoLayout.setVisibility(View.VISIBLE);
        holder.cbImg.setVisibility(View.GONE);
        // The listener is replaced on each bind and captures this position's item, so a recycled
        // cell opens the video it currently shows.
        holder.videoLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("video", pic);
            ARouter.getInstance().build("/classAlbum/studentWonderfulVideoPlay").with(bundle).navigation();
        });
        return convertView;
    }

    private class Holder {
        RoundImageView iv;
        CheckBox cbImg;
        LinearLayout videoLayout;
    }

}

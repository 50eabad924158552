/*
 * Grid adapter for one AlbumPicGroup inside MyAlbumPicGroupAdapter, showing each picture's cover
 * with a video overlay for file type 1. Selection state is not kept here. In batch mode the cell
 * checkbox is shown and set from the parent's isChecked, and user changes to it go to the parent's
 * addCheck or removeCheck with this group and the cell position. The parent thus owns the single
 * list of selected file ids shared by all groups.
 */
package cn.dortanor.module.classalbum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classAlbum.AlbumPicGroup;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.module.classalbum.R;

import java.util.List;

/**
 * 相册批量操作模式的适配器
 *
 */
public class MyAlbumBatchPicAdapter extends BaseAdapter {
    private Context context;
    private MyAlbumPicGroupAdapter adapter;
    /**
     * The group identifies this grid's cells to the parent; albumPictures is that group's picture
     * list, read once in the constructor.
     */
    private AlbumPicGroup group;
    private List<AlbumPicture> albumPictures;

    public MyAlbumBatchPicAdapter(Context context, MyAlbumPicGroupAdapter adapter, AlbumPicGroup group) {
        this.context = context;
        this.albumPictures = group.getPics();
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public int getCount() {
        return albumPictures.size();
    }

    @Override
    public Object getItem(int position) {
        return albumPictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder=null;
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
        AlbumPicture pic=albumPictures.get(position);
        holder.iv.setImageUrl(pic.getFileCoverUrl());
        if(pic.getFileType()==1){
            holder.videoLayout.setVisibility(View.VISIBLE);
        }else{
            holder.videoLayout.setVisibility(View.GONE);
        }
        // The listener is detached before setChecked, so restoring a recycled cell's state does
        // not fire it and add or remove a selection for the wrong picture.
        holder.cbImg.setOnCheckedChangeListener(null);
        if(adapter.isBatchOpMode()) {
            holder.cbImg.setVisibility(View.VISIBLE);
            if (adapter.isChecked(group, position)) {
                holder.cbImg.setChecked(true);
            } else {
                holder.cbImg.setChecked(false);
            }
        }else{
            // Outside batch mode the checkbox is hidden and its checked state is left as it was.
            holder.cbImg.setVisibility(View.GONE);
        }
        // The listener is attached after the state is restored, so only later user toggles reach
        // the parent. The captured position is this bind's position.
        holder.cbImg.setOnCheckedChangeListener((buttonView, ischecked) -> {
                if(ischecked){
                    adapter.addCheck(group,position);
                }else{
                    adapter.removeCheck(group,position);
                }
        });
        return convertView;
    }

    private class Holder {
        RoundImageView iv;
        CheckBox cbImg;
        LinearLayout videoLayout;
    }

}

/*
 * Grid adapter that renders a list of class pictures as thumbnails, with no selection. Entries of
 * file type 4 get a video thumbnail path and a visible video overlay; all other entries get an
 * image path and no overlay. The checkbox is always hidden. ClassAlbumPicGroupAdapter creates one
 * of these for each date group it binds and handles taps itself, so this adapter sets no click
 * listeners.
 */
package cn.dortanor.module.classalbum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.classalbum.R;

import java.util.List;

public class ClassAlbumBatchPicAdapter extends BaseAdapter{
    private List<ClasszonePic> datas;
    private Context context;
    /**
     * The list actually displayed; getCount, getItem and getView all read it.
     */
    private List<ClasszonePic> classzonePics;

    public ClassAlbumBatchPicAdapter(Context context,List<ClasszonePic> classzonePics) {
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
        // A fresh cell inflates the shared grid item layout and caches its views; a recycled cell
        // reuses the Holder from its tag.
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
        ClasszonePic pic=classzonePics.get(position);
        String fileId = pic.getFileId();
        // Both branches set the overlay visibility explicitly, so a recycled cell that last showed
        // a video does not keep its overlay on an image.
        if (pic.getFile().getFileType() == 4) {
            //手机视频
            holder.iv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileId));
            holder.videoLayout.setVisibility(View.VISIBLE);
        } else {
            // Images ask for the medium size by appending imgsize=m; video thumbnails use their
            // own path without it.
            holder.iv.setImageUrl(ImageUtil.fileIdImageToPath(fileId)+"&imgsize=m");
            holder.videoLayout.setVisibility(View.GONE);
        }
        holder.cbImg.setVisibility(View.GONE);
        return convertView;
    }

    private class Holder {
        RoundImageView iv;
        CheckBox cbImg;
        LinearLayout videoLayout;
    }

}

/*
 * Feeds a grid of album pictures. Each cell is a square image sized so three fit across the screen
 * width after fixed spacing. The image loads from a local path or a remote URL, and a play overlay
 * is shown for file type 1. setDatas must be called before the grid asks for a count, since datas
 * starts null and getCount reads its size.
 */
package cn.dortanor.ybt.fragment.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.bean.AlbumPicture;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

public class MyPictureGridAdapter extends BaseAdapter {

    public Context ctx;
    private List<AlbumPicture> datas;
    private int groupId;
    ScreenTools screenTools;
    private int screenWidth  ;
	
	
    
    public MyPictureGridAdapter(Context ctx,int groupId,int screenWidth) {
        this.ctx = ctx;
        this.groupId = groupId;
        this.screenWidth = screenWidth;
		screenTools = ScreenTools.instance(ctx);
    }

    public void setDatas(List<AlbumPicture> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FileViewHolder holder;
        if (view == null) {
            holder = new FileViewHolder();
            view = LayoutInflater.from(ctx).inflate(R.layout.item_my_picture_grid_list, null);
            holder.iv_image = (LoadImageView) view.findViewById(R.id.fileImage);
			holder.videoPauseIcon = (ImageView)view.findViewById(R.id.video_list_pause);
            view.setTag(holder);
        } else {
            holder = (FileViewHolder) view.getTag();
        }
       ViewGroup.LayoutParams params = holder.iv_image.getLayoutParams();
        // Two 12dp and two 3dp spacings are taken off the width and the rest is split over three
        // columns. With screenWidth 1080 at density 3, dip2px(12) is 36 and dip2px(3) is 9, so
        // (1080 - 72 - 18) / 3 = 330 px.
        params.width  = (screenWidth - screenTools.dip2px(12)*2 - screenTools.dip2px(3)*2)/3;
        // Height follows width so each cell stays square.
        params.height = params.width;
        holder.iv_image.setLayoutParams(params);
        
        // Local paths are converted by nativeImageToPath and loaded without fallbacks; remote URLs
        // use my_album_list_normal as both fallback drawables.
        if (ImageUtil.isNativeImagePath(datas.get(position).getFileCoverUrl())) {
            holder.iv_image.setImageUrl(ImageUtil.nativeImageToPath(datas.get(position).getFileCoverUrl()));
        } else {
            holder.iv_image.setImageUrl(datas.get(position).getFileCoverUrl(), R.drawable.my_album_list_normal, R.drawable.my_album_list_normal);
        }
		// 文件类型 1 为视频
		if(datas.get(position).getFileType() == 1){
			holder.videoPauseIcon.setVisibility(View.VISIBLE);
		}else{
			// Both branches set visibility because a recycled cell may still show the overlay left
			// from an earlier video.
			holder.videoPauseIcon.setVisibility(View.GONE);
		}
        return view;
    }

    private class FileViewHolder {
        LoadImageView iv_image;
        ImageView videoPauseIcon;
    }
}

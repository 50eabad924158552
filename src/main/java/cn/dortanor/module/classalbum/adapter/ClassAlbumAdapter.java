/*
 * Binds each album to a row showing its name, its item count in parentheses and a cover image. The
 * cover is a network thumbnail keyed by the album's file id when the count is positive, and a
 * default drawable otherwise.
 */
package cn.dortanor.module.classalbum.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.module.classalbum.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassAlbumAdapter extends BaseQuickAdapter<ClassAlbum, BaseViewHolder> {

    public ClassAlbumAdapter( List<ClassAlbum> data) {
        super(R.layout.class_album_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbum item) {
        helper.setText(R.id.album_name,item.getName());
        // For example, a count of 12 shows as (12).
        helper.setText(R.id.album_count_tv,String.format("(%s)",item.getNum()));
        RoundImageView iv = helper.getView(R.id.album_icon);
        //无文件时不需要传文件id，展示默认文件
        if(item.getNum()>0){
            iv.setImageUrl("https://album.example/ajax/file.do?fileId="+item.getFile_id()+"&imgsize=m");
        }else{
            // Clearing the drawable first stops a recycled row from showing a previous album's
            // loaded cover over the default background.
            iv.setImageDrawable(null);
            iv.setBackground(mContext.getDrawable(R.mipmap.class_album_default_icon));
        }
    }
}

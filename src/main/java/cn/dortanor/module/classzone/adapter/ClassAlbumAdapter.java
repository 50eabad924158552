/*
 * Binds each ClassAlbum to an album row showing its name and its picture count in parentheses, so
 * a count of 12 shows "(12)". A click on the row layout goes to the adapter's child click
 * listener.
 */
package cn.dortanor.module.classzone.adapter;

import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassAlbumAdapter extends BaseQuickAdapter<ClassAlbum, BaseViewHolder> {

    public ClassAlbumAdapter(List<ClassAlbum> data) {
        super(R.layout.classzone_item_class_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbum item) {
        helper.setText(R.id.tv_album_title, item.getName());
        helper.setText(R.id.tv_album_pics_count, String.format("(%s)", item.getNum()));
        helper.addOnClickListener(R.id.rl_album);
    }
}

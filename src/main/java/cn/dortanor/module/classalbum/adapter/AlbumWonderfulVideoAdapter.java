/*
 * Binds each dated group of videos to a list row. The row shows the group's date and hides the
 * date checkbox. Its nested grid gets an AlbumWonderfulVideoItemAdapter over that group's video
 * list, which draws the thumbnails and opens the player on tap.
 */
package cn.dortanor.module.classalbum.adapter;

import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideoGroup;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classalbum.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumWonderfulVideoAdapter extends BaseQuickAdapter<AlbumWonderfulVideoGroup, BaseViewHolder> {
    public AlbumWonderfulVideoAdapter(List<AlbumWonderfulVideoGroup> data) {
        super(R.layout.album_picture_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumWonderfulVideoGroup item) {
        helper.setText(R.id.tv_date,item.getDate());
        helper.setGone(R.id.cb_date,false);
        GridViewPlus gridViewPlus = helper.getView(R.id.gd_classzone_pics);
        // A new grid adapter is made on every bind, so a recycled row never keeps the previous
        // group's videos.
        AlbumWonderfulVideoItemAdapter albumWonderfulVideoItemAdapter = new AlbumWonderfulVideoItemAdapter(mContext,item.getVideoList());
        gridViewPlus.setAdapter(albumWonderfulVideoItemAdapter);

    }

}

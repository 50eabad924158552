/*
 * Gives the album screens a shared abstract base. It binds a view type and gives the five album
 * result callbacks of IClassAlbumView empty bodies, so a subclass overrides only the results its
 * own presenter calls deliver.
 */
package cn.dortanor.module.classalbum;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.classalbum.mvp.IClassAlbumView;

import java.util.List;

/**
 * The VB binding type passes straight through to BaseBindingActivity, which the subclasses reach
 * as mBinding.
 */
public abstract class AlbumBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB>
        implements IClassAlbumView {

    @Override
    public void resultAlbumList(boolean isRefresh, ClasszoneAlbumListGetResponse response) {

    }

    @Override

    public void resultAlbumPicList(boolean isRefresh, ClasszoneAlbumPicListGetResponse response) {

    }

    @Override
    public void resultMyAlbumPicList(boolean isRefresh, List<AlbumPicture> resultList) {

    }

    @Override
    public void resultUserPhotoDelete() {

    }

    @Override
    public void resultAlbumWonderfulVideo(boolean isRefresh, List<AlbumWonderfulVideo> resultList) {

    }
}

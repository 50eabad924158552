/*
 * Callbacks through which ClassAlbumPresenter delivers results. For the list callbacks, isRefresh
 * is true after a first-load request and false after a LoadMore request; for videos it is true
 * only when the reference id was "0".
 */
package cn.dortanor.module.classalbum.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;

import java.util.List;

public interface IClassAlbumView extends BaseMvpView {
    void resultAlbumList(boolean isRefresh, ClasszoneAlbumListGetResponse data);
    void resultAlbumPicList(boolean isRefresh, ClasszoneAlbumPicListGetResponse data);
    void resultAlbumWonderfulVideo(boolean isRefresh, List<AlbumWonderfulVideo> videoList);
    void resultMyAlbumPicList(boolean isRefresh, List<AlbumPicture> pictureList);
    void resultUserPhotoDelete();
}

/*
 * View callback receiving album list results, flagged as a refresh or an appended page.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;

public interface IAlbumView extends BaseMvpView {

    void resultAlbumList(boolean isRefresh, ClasszoneAlbumListGetResponse obj);

}

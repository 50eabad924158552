/*
 * Adds five album and video activity routes to the supplied table with no declared parameters,
 * priority -1 and Integer.MIN_VALUE as the extra value. The key's group segment is classAlbum, but
 * the group name and stored paths are written in lowercase as classalbum, so code comparing them
 * must allow for the case difference.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.classalbum.ClassAlbumActivity;
import cn.dortanor.module.classalbum.ClassAlbumPictureActivity;
import cn.dortanor.module.classalbum.MyAlbumPictureActivity;
import cn.dortanor.module.classalbum.WonderfulVideoActivity;
import cn.dortanor.module.classalbum.WonderfulVideoPlayActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$classAlbum implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/classAlbum/classAlbumPicture", RouteMeta.build(RouteType.ACTIVITY, ClassAlbumPictureActivity.class, "/classalbum/classalbumpicture", "classalbum", null, -1, Integer.MIN_VALUE));
        atlas.put("/classAlbum/main", RouteMeta.build(RouteType.ACTIVITY, ClassAlbumActivity.class, "/classalbum/main", "classalbum", null, -1, Integer.MIN_VALUE));
        atlas.put("/classAlbum/myClassAlbumPicture", RouteMeta.build(RouteType.ACTIVITY, MyAlbumPictureActivity.class, "/classalbum/myclassalbumpicture", "classalbum", null, -1, Integer.MIN_VALUE));
        atlas.put("/classAlbum/studentWonderfulVideo", RouteMeta.build(RouteType.ACTIVITY, WonderfulVideoActivity.class, "/classalbum/studentwonderfulvideo", "classalbum", null, -1, Integer.MIN_VALUE));
        // Keys here differ only by suffix, such as studentWonderfulVideo and
        // studentWonderfulVideoPlay, so each must be spelled in full; the shorter key resolves to
        // WonderfulVideoActivity, not to the player.
        atlas.put("/classAlbum/studentWonderfulVideoPlay", RouteMeta.build(RouteType.ACTIVITY, WonderfulVideoPlayActivity.class, "/classalbum/studentwonderfulvideoplay", "classalbum", null, -1, Integer.MIN_VALUE));
    }
}

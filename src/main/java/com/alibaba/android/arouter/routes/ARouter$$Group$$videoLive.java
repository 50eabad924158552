/*
 * Registers the two videoLive-group routes, both activities with no typed extras.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.videolive.VideoLiveActivity;
import cn.dortanor.module.videolive.VideoLivePlayActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$videoLive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key prefix is "/videoLive" with a capital L, but the stored path and the group argument
    // are both lowercase "videolive". Lookups in the atlas must use the capitalised key.
    atlas.put("/videoLive/main", RouteMeta.build(RouteType.ACTIVITY, VideoLiveActivity.class, "/videolive/main", "videolive", null, -1, Integer.MIN_VALUE));
    atlas.put("/videoLive/videoLivePlay", RouteMeta.build(RouteType.ACTIVITY, VideoLivePlayActivity.class, "/videolive/videoliveplay", "videolive", null, -1, Integer.MIN_VALUE));
  }
}

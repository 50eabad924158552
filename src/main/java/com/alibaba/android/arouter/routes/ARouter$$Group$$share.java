package com.alibaba.android.arouter.routes;

import cn.dortanor.ybt.ShareDialogActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Unlike the other groups, this target lives in cn.dortanor.ybt rather than a cn.dortanor.module package.
 */
public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share/main", RouteMeta.build(RouteType.ACTIVITY, ShareDialogActivity.class, "/share/main", "share", null, -1, Integer.MIN_VALUE));
  }
}

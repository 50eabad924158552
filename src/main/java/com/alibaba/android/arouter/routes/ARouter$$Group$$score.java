/*
 * Adds a single activity route, "/score/ScoreActivity", to the atlas under group "score", with no
 * typed extras, priority -1 and the path stored lowercased.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.score.ScoreActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$score implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/score/ScoreActivity", RouteMeta.build(RouteType.ACTIVITY, ScoreActivity.class, "/score/scoreactivity", "score", null, -1, Integer.MIN_VALUE));
  }
}

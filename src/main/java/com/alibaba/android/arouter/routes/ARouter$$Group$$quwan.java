/*
 * Registers five quwan-group routes, four activities and one fragment. loadInto only writes into
 * the caller's map and keeps no state, so the order of the puts would matter only if two keys
 * collided.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.quwan.MyConsultActivity;
import cn.dortanor.module.quwan.MyFavorActivity;
import cn.dortanor.module.quwan.PayDoneActivity;
import cn.dortanor.module.quwan.QuwanActDetailActivity;
import cn.dortanor.module.quwan.fragments.QuwanFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$quwan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/quwan/MyConsultActivity", RouteMeta.build(RouteType.ACTIVITY, MyConsultActivity.class, "/quwan/myconsultactivity", "quwan", null, -1, Integer.MIN_VALUE));
    atlas.put("/quwan/MyFavorActivity", RouteMeta.build(RouteType.ACTIVITY, MyFavorActivity.class, "/quwan/myfavoractivity", "quwan", null, -1, Integer.MIN_VALUE));
    atlas.put("/quwan/PayDoneActivity", RouteMeta.build(RouteType.ACTIVITY, PayDoneActivity.class, "/quwan/paydoneactivity", "quwan", null, -1, Integer.MIN_VALUE));
    atlas.put("/quwan/QuwanActDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QuwanActDetailActivity.class, "/quwan/quwanactdetailactivity", "quwan", null, -1, Integer.MIN_VALUE));
    // This fragment route ends in "tab_home", the same last segment used in the square and weke
    // groups. The three keys stay distinct only because their group prefixes differ. This one is
    // already lowercase, so key and stored path are identical.
    atlas.put("/quwan/tab_home", RouteMeta.build(RouteType.FRAGMENT, QuwanFragment.class, "/quwan/tab_home", "quwan", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Registers eight weke-group routes, seven activities and one fragment, into the atlas. Each
 * activity key is "/weke/" plus the class name. Each stored path is the key lowercased, and no
 * route declares typed extras.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.weke.activity.MyWeKeCouponActivity;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.activity.WekeCourseHistoryActivity;
import cn.dortanor.module.weke.activity.WekeCourseOrderActivity;
import cn.dortanor.module.weke.activity.WekeMyCourseActivity;
import cn.dortanor.module.weke.activity.WekePayDoneActivity;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.fragments.WekeFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$weke implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key spells "WeKe" with a capital K, unlike the "Weke" of the other keys, so lookups
    // must match that casing exactly. The stored path "/weke/mywekecouponactivity" hides the
    // difference.
    atlas.put("/weke/MyWeKeCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyWeKeCouponActivity.class, "/weke/mywekecouponactivity", "weke", null, -1, Integer.MIN_VALUE));
    atlas.put("/weke/WekeCourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WekeCourseDetailActivity.class, "/weke/wekecoursedetailactivity", "weke", null, -1, Integer.MIN_VALUE));
    atlas.put("/weke/WekeCourseHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, WekeCourseHistoryActivity.class, "/weke/wekecoursehistoryactivity", "weke", null, -1, Integer.MIN_VALUE));
    atlas.put("/weke/WekeCourseOrderActivity", RouteMeta.build(RouteType.ACTIVITY, WekeCourseOrderActivity.class, "/weke/wekecourseorderactivity", "weke", null, -1, Integer.MIN_VALUE));
    atlas.put("/weke/WekeMyCourseActivity", RouteMeta.build(RouteType.ACTIVITY, WekeMyCourseActivity.class, "/weke/wekemycourseactivity", "weke", null, -1, Integer.MIN_VALUE));
    // This is a separate route from the quwan group's PayDoneActivity; the keys differ in both
    // prefix and class name.
    atlas.put("/weke/WekePayDoneActivity", RouteMeta.build(RouteType.ACTIVITY, WekePayDoneActivity.class, "/weke/wekepaydoneactivity", "weke", null, -1, Integer.MIN_VALUE));
    atlas.put("/weke/WekePlayActivity", RouteMeta.build(RouteType.ACTIVITY, WekePlayActivity.class, "/weke/wekeplayactivity", "weke", null, -1, Integer.MIN_VALUE));
    // This tab fragment's key ends in "tab_home", as in the quwan and square groups, so the
    // "/weke" prefix is what keeps the keys apart.
    atlas.put("/weke/tab_home", RouteMeta.build(RouteType.FRAGMENT, WekeFragment.class, "/weke/tab_home", "weke", null, -1, Integer.MIN_VALUE));
  }
}

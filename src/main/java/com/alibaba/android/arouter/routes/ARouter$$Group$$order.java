/*
 * Fills the atlas with the five order-group routes. Each is an activity with a null parameter map,
 * priority -1 and extra Integer.MIN_VALUE. Every key is "/order/" plus the class name, and the
 * stored path is that same string lowercased.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.order.MyEcodeListActivity;
import cn.dortanor.module.order.MyOrderActivity;
import cn.dortanor.module.order.OrderMainActivity;
import cn.dortanor.module.order.QuwanOrderPayActivity;
import cn.dortanor.module.order.WekeOrderPayActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key/path pair here is "/order/MyEcodeListActivity" as the lookup key and
    // "/order/myecodelistactivity" as the path held in the metadata.
    atlas.put("/order/MyEcodeListActivity", RouteMeta.build(RouteType.ACTIVITY, MyEcodeListActivity.class, "/order/myecodelistactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/order/myorderactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/OrderMainActivity", RouteMeta.build(RouteType.ACTIVITY, OrderMainActivity.class, "/order/ordermainactivity", "order", null, -1, Integer.MIN_VALUE));
    // The two payment screens are separate routes with distinct keys. A further put reusing either
    // key would replace that entry, since the later put wins.
    atlas.put("/order/QuwanOrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, QuwanOrderPayActivity.class, "/order/quwanorderpayactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/WekeOrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, WekeOrderPayActivity.class, "/order/wekeorderpayactivity", "order", null, -1, Integer.MIN_VALUE));
  }
}

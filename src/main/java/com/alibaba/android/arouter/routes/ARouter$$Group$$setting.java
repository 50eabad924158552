/*
 * Registers the six setting-group activity routes in the atlas, none with typed extras. Keys mix
 * short camelCase names and class names, and each stored path is its key lowercased.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.setting.NewMessageRemindActivity;
import cn.dortanor.module.setting.SetCurrencyActivity;
import cn.dortanor.module.setting.SettingActivity;
import cn.dortanor.module.setting.VersionUpdateActivity;
import cn.dortanor.module.setting.LogoutActivity;
import cn.dortanor.module.setting.LogoutDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says NewMessageActivity but the target is NewMessageRemindActivity. Callers reach
    // this screen through the key string, not the class name.
    atlas.put("/setting/NewMessageActivity", RouteMeta.build(RouteType.ACTIVITY, NewMessageRemindActivity.class, "/setting/newmessageactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/main", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/main", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/setCurrency", RouteMeta.build(RouteType.ACTIVITY, SetCurrencyActivity.class, "/setting/setcurrency", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/versionUpdate", RouteMeta.build(RouteType.ACTIVITY, VersionUpdateActivity.class, "/setting/versionupdate", "setting", null, -1, Integer.MIN_VALUE));
    // The two logout routes have distinct keys and distinct classes. The key callers use is the
    // literal here, so renaming a class changes only the class reference, not the route.
    atlas.put("/setting/LogoutActivity", RouteMeta.build(RouteType.ACTIVITY, LogoutActivity.class, "/setting/logoutactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/LogoutDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LogoutDetailActivity.class, "/setting/logoutdetailactivity", "setting", null, -1, Integer.MIN_VALUE));
  }
}

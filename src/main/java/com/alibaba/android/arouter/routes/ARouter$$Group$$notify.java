/*
 * Adds the three notify-group activity routes to the atlas. The group string "notify" matches each
 * key's first path segment, and repeat calls simply overwrite the same keys.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.notify.NoticeActivity;
import cn.dortanor.module.notify.NoticeReleaseActivity;
import cn.dortanor.module.notify.HomeworkActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$notify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/notify/NoticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/notify/noticeactivity", "notify", null, -1, Integer.MIN_VALUE));
    // Declares five extras, personName, accountId, unitId, personId and orgId, all with type code
    // 8. The names are plain string keys, so a caller must supply them with exactly these
    // spellings to match.
    atlas.put("/notify/NoticeReleaseActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeReleaseActivity.class, "/notify/noticereleaseactivity", "notify", new HashMap<String, Integer>() {{put("personName", 8); put("accountId", 8); put("unitId", 8); put("personId", 8); put("orgId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/notify/HomeworkActivity", RouteMeta.build(RouteType.ACTIVITY, HomeworkActivity.class, "/notify/homeworkactivity", "notify", null, -1, Integer.MIN_VALUE));
  }
}

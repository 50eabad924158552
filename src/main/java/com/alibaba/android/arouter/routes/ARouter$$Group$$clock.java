/*
 * Registers eight punch-in activity routes from the clock module in the supplied table, all under
 * the group "clock". Each key is /clock/ followed by the activity's own class name. The stored
 * path is that key lowercased, for example /clock/PunchinTaskActivity stored as
 * /clock/punchintaskactivity. No route declares parameters, all use priority -1 and
 * Integer.MIN_VALUE as the extra value, and repeated calls overwrite the same eight keys without
 * adding duplicates.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.clock.PunchinAllActivity;
import cn.dortanor.module.clock.PunchinComplainActivity;
import cn.dortanor.module.clock.PunchinDetailActivity;
import cn.dortanor.module.clock.PunchinRankingActiviy;
import cn.dortanor.module.clock.PunchinReleaseActivity;
import cn.dortanor.module.clock.PunchinTaskActivity;
import cn.dortanor.module.clock.PunchinTaskDetailActivity;
import cn.dortanor.module.clock.PunchinUserHomeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$clock implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Entries are independent Map.put calls, so their order would only matter if two shared a
        // key; all eight keys here are distinct.
        atlas.put("/clock/PunchinAllActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinAllActivity.class, "/clock/punchinallactivity", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinComplainActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinComplainActivity.class, "/clock/punchincomplainactivity", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinDetailActivity.class, "/clock/punchindetailactivity", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinRankingActiviy", RouteMeta.build(RouteType.ACTIVITY, PunchinRankingActiviy.class, "/clock/punchinrankingactiviy", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinReleaseActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinReleaseActivity.class, "/clock/punchinreleaseactivity", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinTaskActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinTaskActivity.class, "/clock/punchintaskactivity", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinTaskDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinTaskDetailActivity.class, "/clock/punchintaskdetailactivity", "clock", null, -1, Integer.MIN_VALUE));
        atlas.put("/clock/PunchinUserHomeActivity", RouteMeta.build(RouteType.ACTIVITY, PunchinUserHomeActivity.class, "/clock/punchinuserhomeactivity", "clock", null, -1, Integer.MIN_VALUE));
    }
}

/*
 * Adds one activity route, /bdLBS/main to BdMapActivity, to the supplied table; the group name is
 * stored as lowercase "bdlbs" although the key keeps "bdLBS".
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.main.BdMapActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$bdLBS implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/bdLBS/main", RouteMeta.build(RouteType.ACTIVITY, BdMapActivity.class, "/bdlbs/main", "bdlbs", null, -1, Integer.MIN_VALUE));
    }
}

/*
 * Adds the two login activity routes under the group "login", with no declared parameters,
 * priority -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.module.login.LoginPasswordActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/login/LoginPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordActivity.class, "/login/loginpasswordactivity", "login", null, -1, Integer.MIN_VALUE));
        // /login/main maps to LoginActivity, while the password screen is keyed by its class name.
        atlas.put("/login/main", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/main", "login", null, -1, Integer.MIN_VALUE));
    }
}

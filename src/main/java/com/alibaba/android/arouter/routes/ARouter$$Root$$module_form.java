/*
 * Adds one route group, keyed "form", to the group table passed into loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_form implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Map.put replaces any earlier "form" entry.
        routes.put("form", ARouter$$Group$$form.class);

    }
}

/*
 * Registers six form screens as activity routes under the group "form" in the supplied table. Each
 * key is /form/ plus the activity class name, and the stored path is that key in lowercase, so
 * /form/FormSkipActivity is stored as /form/formskipactivity. No route declares parameters; all
 * use priority -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.form.FormActivity;
import cn.dortanor.module.form.FormFilledActivity;
import cn.dortanor.module.form.FormInfoActivity;
import cn.dortanor.module.form.FormPreviewActivity;
import cn.dortanor.module.form.FormReceivedScheduleActivity;
import cn.dortanor.module.form.FormSkipActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$form implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Lookups in this map are exact, so the capitalised class-name form must be used; the
        // lowercase stored path is a different string and is not itself a key here.
        atlas.put("/form/FormActivity", RouteMeta.build(RouteType.ACTIVITY, FormActivity.class, "/form/formactivity", "form", null, -1, Integer.MIN_VALUE));
        atlas.put("/form/FormFilledActivity", RouteMeta.build(RouteType.ACTIVITY, FormFilledActivity.class, "/form/formfilledactivity", "form", null, -1, Integer.MIN_VALUE));
        atlas.put("/form/FormInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FormInfoActivity.class, "/form/forminfoactivity", "form", null, -1, Integer.MIN_VALUE));
        atlas.put("/form/FormPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, FormPreviewActivity.class, "/form/formpreviewactivity", "form", null, -1, Integer.MIN_VALUE));
        atlas.put("/form/FormReceivedScheduleActivity", RouteMeta.build(RouteType.ACTIVITY, FormReceivedScheduleActivity.class, "/form/formreceivedscheduleactivity", "form", null, -1, Integer.MIN_VALUE));
        atlas.put("/form/FormSkipActivity", RouteMeta.build(RouteType.ACTIVITY, FormSkipActivity.class, "/form/formskipactivity", "form", null, -1, Integer.MIN_VALUE));
    }
}

/*
 * Registers seven child-module screens as activity routes in the supplied table under the group
 * "child". None of them declares parameters, all use priority -1 and Integer.MIN_VALUE as the
 * extra value, and each stored path is the lowercased key. The method only adds entries, replacing
 * any already under the same key.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.child.ChildActivity;
import cn.dortanor.module.child.ChildBasicPhotoActivity;
import cn.dortanor.module.child.ChildBasicPhotoPreviewActivity;
import cn.dortanor.module.child.ChildCameraVideoActivity;
import cn.dortanor.module.child.ChildDetailActivity;
import cn.dortanor.module.child.ChildOpenBisActivity;
import cn.dortanor.module.child.ChildQcodeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$child implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Unlike the other keys here, this one is named after the class itself; the stored path
        // lowercases it to /child/childopenbisactivity.
        atlas.put("/child/ChildOpenBisActivity", RouteMeta.build(RouteType.ACTIVITY, ChildOpenBisActivity.class, "/child/childopenbisactivity", "child", null, -1, Integer.MIN_VALUE));
        atlas.put("/child/childBasicPhoto", RouteMeta.build(RouteType.ACTIVITY, ChildBasicPhotoActivity.class, "/child/childbasicphoto", "child", null, -1, Integer.MIN_VALUE));
        atlas.put("/child/childBasicPhotoPreview", RouteMeta.build(RouteType.ACTIVITY, ChildBasicPhotoPreviewActivity.class, "/child/childbasicphotopreview", "child", null, -1, Integer.MIN_VALUE));
        atlas.put("/child/childCameraVideo", RouteMeta.build(RouteType.ACTIVITY, ChildCameraVideoActivity.class, "/child/childcameravideo", "child", null, -1, Integer.MIN_VALUE));
        atlas.put("/child/childDetail", RouteMeta.build(RouteType.ACTIVITY, ChildDetailActivity.class, "/child/childdetail", "child", null, -1, Integer.MIN_VALUE));
        atlas.put("/child/childQcode", RouteMeta.build(RouteType.ACTIVITY, ChildQcodeActivity.class, "/child/childqcode", "child", null, -1, Integer.MIN_VALUE));
        // The group's entry screen sits at /child/main, where key and stored path already match
        // because the key has no capitals.
        atlas.put("/child/main", RouteMeta.build(RouteType.ACTIVITY, ChildActivity.class, "/child/main", "child", null, -1, Integer.MIN_VALUE));
    }
}

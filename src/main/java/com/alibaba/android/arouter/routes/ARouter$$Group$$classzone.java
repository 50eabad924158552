/*
 * Registers eight class-zone routes in the supplied table under the group "classzone": seven
 * activities and one fragment. None declares parameters. Each uses priority -1, Integer.MIN_VALUE
 * as the extra value, and a lowercase copy of its key as the stored path. The method keeps no
 * state and only writes into the map it is given, so a second call replaces the same eight
 * entries.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.classzone.ClasszoneChooseAlbumActivity;
import cn.dortanor.module.classzone.ClasszoneComplainActivity;
import cn.dortanor.module.classzone.ClasszoneDetailActivity;
import cn.dortanor.module.classzone.ClasszoneMeRelatedActivity;
import cn.dortanor.module.classzone.ClasszoneReleaseActivity;
import cn.dortanor.module.classzone.HistoryClasszoneActivity;
import cn.dortanor.module.classzone.HistoryClasszoneMsgActivity;
import cn.dortanor.module.classzone.fragments.HomeFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$classzone implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/classzone/chooseAlbum", RouteMeta.build(RouteType.ACTIVITY, ClasszoneChooseAlbumActivity.class, "/classzone/choosealbum", "classzone", null, -1, Integer.MIN_VALUE));
        // Two keys share the historyClasszone prefix but point to different activities: this one
        // to HistoryClasszoneMsgActivity, the next to HistoryClasszoneActivity.
        atlas.put("/classzone/historyClasszone", RouteMeta.build(RouteType.ACTIVITY, HistoryClasszoneMsgActivity.class, "/classzone/historyclasszone", "classzone", null, -1, Integer.MIN_VALUE));
        atlas.put("/classzone/historyClasszoneList", RouteMeta.build(RouteType.ACTIVITY, HistoryClasszoneActivity.class, "/classzone/historyclasszonelist", "classzone", null, -1, Integer.MIN_VALUE));
        // The /classzone/main route is typed FRAGMENT, so resolving it yields the HomeFragment
        // class instead of starting an activity.
        atlas.put("/classzone/main", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/classzone/main", "classzone", null, -1, Integer.MIN_VALUE));
        atlas.put("/classzone/meRelated", RouteMeta.build(RouteType.ACTIVITY, ClasszoneMeRelatedActivity.class, "/classzone/merelated", "classzone", null, -1, Integer.MIN_VALUE));
        atlas.put("/classzone/msgComplain", RouteMeta.build(RouteType.ACTIVITY, ClasszoneComplainActivity.class, "/classzone/msgcomplain", "classzone", null, -1, Integer.MIN_VALUE));
        atlas.put("/classzone/msgDetail", RouteMeta.build(RouteType.ACTIVITY, ClasszoneDetailActivity.class, "/classzone/msgdetail", "classzone", null, -1, Integer.MIN_VALUE));
        atlas.put("/classzone/msgRelease", RouteMeta.build(RouteType.ACTIVITY, ClasszoneReleaseActivity.class, "/classzone/msgrelease", "classzone", null, -1, Integer.MIN_VALUE));
    }
}

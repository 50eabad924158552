/*
 * Registers nine attendance and time-card screens in the routing table passed to loadInto, each as
 * an activity route under the group "attendance". Each entry is keyed by its mixed-case path. It
 * stores a RouteMeta holding the destination class, a lowercase copy of the path, the group name,
 * no declared parameters, priority -1 and Integer.MIN_VALUE as the extra value. loadInto only
 * writes into the supplied map and keeps no state, so calling it again overwrites the same nine
 * keys.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.attendance.AttendanceActivity;
import cn.dortanor.module.attendance.AttendanceErrorSubmitActivity;
import cn.dortanor.module.attendance.AttendanceLeaveActivity;
import cn.dortanor.module.attendance.AttendanceLeaveChildActivity;
import cn.dortanor.module.attendance.TimeCardActivity;
import cn.dortanor.module.attendance.TimeCardAddActivity;
import cn.dortanor.module.attendance.TimeCardBindChildActivity;
import cn.dortanor.module.attendance.TimeCardChooseChildActivity;
import cn.dortanor.module.attendance.TimeCardEditActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can fill its table with this group's routes in one call;
 * the class holds no fields.
 */
public class ARouter$$Group$$attendance implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps the capital S of errorSubmit while the stored path is all lowercase,
        // so a lookup in this map must use the exact mixed-case key string.
        atlas.put("/attendance/errorSubmit", RouteMeta.build(RouteType.ACTIVITY, AttendanceErrorSubmitActivity.class, "/attendance/errorsubmit", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/leave", RouteMeta.build(RouteType.ACTIVITY, AttendanceLeaveActivity.class, "/attendance/leave", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/leavePerson", RouteMeta.build(RouteType.ACTIVITY, AttendanceLeaveChildActivity.class, "/attendance/leaveperson", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/main", RouteMeta.build(RouteType.ACTIVITY, AttendanceActivity.class, "/attendance/main", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/timeCard", RouteMeta.build(RouteType.ACTIVITY, TimeCardActivity.class, "/attendance/timecard", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/timeCardAdd", RouteMeta.build(RouteType.ACTIVITY, TimeCardAddActivity.class, "/attendance/timecardadd", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/timeCardBindChild", RouteMeta.build(RouteType.ACTIVITY, TimeCardBindChildActivity.class, "/attendance/timecardbindchild", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/timeCardChooseChild", RouteMeta.build(RouteType.ACTIVITY, TimeCardChooseChildActivity.class, "/attendance/timecardchoosechild", "attendance", null, -1, Integer.MIN_VALUE));
        atlas.put("/attendance/timeCardEdit", RouteMeta.build(RouteType.ACTIVITY, TimeCardEditActivity.class, "/attendance/timecardedit", "attendance", null, -1, Integer.MIN_VALUE));
    }
}

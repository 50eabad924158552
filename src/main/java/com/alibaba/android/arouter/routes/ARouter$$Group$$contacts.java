/*
 * Adds three contact and profile activity routes under the group "contacts"; two of them declare
 * named parameters with type codes and one declares none.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.contacts.ContactTeacherActivity;
import cn.dortanor.module.contacts.ContactsPersonInfoActivity;
import cn.dortanor.module.contacts.MyPersonInfoActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$contacts implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The parameter map uses double-brace initialization; from gets a type code different from
        // the one shared by accountId and name on /contacts/personInfo.
        atlas.put("/contacts/lxTea", RouteMeta.build(RouteType.ACTIVITY, ContactTeacherActivity.class, "/contacts/lxtea", "contacts", new HashMap<String, Integer>() {{
            put("from", 3); }}, -1, Integer.MIN_VALUE));
        // myPersonInfo passes null instead of an empty map to declare that it takes no parameters.
        atlas.put("/contacts/myPersonInfo", RouteMeta.build(RouteType.ACTIVITY, MyPersonInfoActivity.class, "/contacts/mypersoninfo", "contacts", null, -1, Integer.MIN_VALUE));
        atlas.put("/contacts/personInfo", RouteMeta.build(RouteType.ACTIVITY, ContactsPersonInfoActivity.class, "/contacts/personinfo", "contacts", new HashMap<String, Integer>() {{
            put("accountId", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    }
}

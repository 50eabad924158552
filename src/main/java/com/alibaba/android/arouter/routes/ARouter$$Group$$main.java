/*
 * Registers the main group's screens with the ARouter router. loadInto puts one RouteMeta per path
 * into the atlas map it is handed. Each entry names a route type, the target class, a lowercase
 * copy of the path, the group "main", an optional map of extra names to type codes, priority -1
 * and extra Integer.MIN_VALUE. Nothing is kept between calls: each call rebuilds all sixteen
 * entries, and Map.put replaces any value already stored under the same key.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.main.AddressActivity;
import cn.dortanor.module.main.AddressAreaSelectActivity;
import cn.dortanor.module.main.AddressManagerActivity;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.module.main.ImageEditActivity;
import cn.dortanor.module.main.LaunchActivity;
import cn.dortanor.module.main.MediaBrowseActivity;
import cn.dortanor.module.main.MpWebActivity;
import cn.dortanor.module.main.NormalWebActivity;
import cn.dortanor.module.main.PrivacyAgreementActivity;
import cn.dortanor.module.main.VideoPlayActivity;
import cn.dortanor.module.main.fragments.MeFragment;
import cn.dortanor.module.main.fragments.QinziFragment;
import cn.dortanor.module.main.HomeMenuActivity;
import cn.dortanor.module.main.PrivacyManagerActivity;
import cn.dortanor.module.main.RapidCalActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the route's mixed case ("/main/addressAreaSelect"), while the path inside
    // the metadata is lowercased ("/main/addressareaselect"). Map lookups compare keys exactly, so
    // asking the atlas for the lowercase form finds no entry here.
    atlas.put("/main/addressAreaSelect", RouteMeta.build(RouteType.ACTIVITY, AddressAreaSelectActivity.class, "/main/addressareaselect", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/main/home", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/imageEditBrowse", RouteMeta.build(RouteType.ACTIVITY, ImageEditActivity.class, "/main/imageeditbrowse", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/launcher", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/main/launcher", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/mediaBrowse", RouteMeta.build(RouteType.ACTIVITY, MediaBrowseActivity.class, "/main/mediabrowse", "main", null, -1, Integer.MIN_VALUE));
    // This is the only route in the group with a parameter map: the extra named "mpInfo" is tagged
    // with type code 9. Every other put passes null and declares no typed extras. The anonymous
    // HashMap subclass is built anew on each loadInto call.
    atlas.put("/main/mpWeb", RouteMeta.build(RouteType.ACTIVITY, MpWebActivity.class, "/main/mpweb", "main", new HashMap<String, Integer>() {{put("mpInfo", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/main/myAddressList", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/main/myaddresslist", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/myAddressManager", RouteMeta.build(RouteType.ACTIVITY, AddressManagerActivity.class, "/main/myaddressmanager", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/normalWeb", RouteMeta.build(RouteType.ACTIVITY, NormalWebActivity.class, "/main/normalweb", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/privacyAgreement", RouteMeta.build(RouteType.ACTIVITY, PrivacyAgreementActivity.class, "/main/privacyagreement", "main", null, -1, Integer.MIN_VALUE));
    // These tab entries use RouteType.FRAGMENT instead of ACTIVITY and point at fragment classes,
    // so the router hands back a fragment object rather than starting a screen.
    atlas.put("/main/tabMe", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/main/tabme", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/tabQinzi", RouteMeta.build(RouteType.FRAGMENT, QinziFragment.class, "/main/tabqinzi", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/videoPlay", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/main/videoplay", "main", null, -1, Integer.MIN_VALUE));
    // These two keys end in the class name rather than a short camelCase name. The stored path is
    // still the key lowercased: "/main/HomeMenuActivity" becomes "/main/homemenuactivity".
    atlas.put("/main/HomeMenuActivity", RouteMeta.build(RouteType.ACTIVITY, HomeMenuActivity.class, "/main/homemenuactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/PrivacyManagerActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyManagerActivity.class, "/main/privacymanageractivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/rapidCal", RouteMeta.build(RouteType.ACTIVITY, RapidCalActivity.class, "/main/rapidcal", "main", null, -1, Integer.MIN_VALUE));
  }
}

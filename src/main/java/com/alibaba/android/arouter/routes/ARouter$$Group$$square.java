/*
 * Registers the twelve square-group routes, nine activities and three fragments, into the atlas.
 * Each put pairs a camelCase key with its lowercased path and the group "square", passes no typed
 * extras, and uses priority -1 and extra Integer.MIN_VALUE. The entries are independent; only a
 * repeated key would change the result, with the later put winning.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.square.MySquareActivity;
import cn.dortanor.module.square.SquareChooseClassActivity;
import cn.dortanor.module.square.SquareMsgInfoActivity;
import cn.dortanor.module.square.SquareMsgNewActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.module.square.TopicListActivity;
import cn.dortanor.module.square.TopicMsgComplainActivity;
import cn.dortanor.module.square.TopicMsgRemindActivity;
import cn.dortanor.module.square.TopicWebActivity;
import cn.dortanor.module.square.fragment.SquareFragment;
import cn.dortanor.module.square.fragment.TopicDetailHotFragment;
import cn.dortanor.module.square.fragment.TopicDetailNewFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$square implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/square/mySquare", RouteMeta.build(RouteType.ACTIVITY, MySquareActivity.class, "/square/mysquare", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/squareChooseClass", RouteMeta.build(RouteType.ACTIVITY, SquareChooseClassActivity.class, "/square/squarechooseclass", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/squareMsgInfo", RouteMeta.build(RouteType.ACTIVITY, SquareMsgInfoActivity.class, "/square/squaremsginfo", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/squareMsgNew", RouteMeta.build(RouteType.ACTIVITY, SquareMsgNewActivity.class, "/square/squaremsgnew", "square", null, -1, Integer.MIN_VALUE));
    // This tab fragment's key "/square/tab_home" is already lowercase, underscore included, so key
    // and stored path match. The same last segment appears in the quwan and weke groups and is
    // kept apart only by the prefix.
    atlas.put("/square/tab_home", RouteMeta.build(RouteType.FRAGMENT, SquareFragment.class, "/square/tab_home", "square", null, -1, Integer.MIN_VALUE));
    // The key "topicComplain" leads to TopicMsgComplainActivity. Because key and class name
    // differ, callers go by the key.
    atlas.put("/square/topicComplain", RouteMeta.build(RouteType.ACTIVITY, TopicMsgComplainActivity.class, "/square/topiccomplain", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/topicDetail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/square/topicdetail", "square", null, -1, Integer.MIN_VALUE));
    // The hot and new detail views are separate FRAGMENT routes, so navigating to either yields a
    // fragment instance rather than starting an activity.
    atlas.put("/square/topicDetailHot", RouteMeta.build(RouteType.FRAGMENT, TopicDetailHotFragment.class, "/square/topicdetailhot", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/topicDetailNew", RouteMeta.build(RouteType.FRAGMENT, TopicDetailNewFragment.class, "/square/topicdetailnew", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/topicList", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/square/topiclist", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/topicMsgRemind", RouteMeta.build(RouteType.ACTIVITY, TopicMsgRemindActivity.class, "/square/topicmsgremind", "square", null, -1, Integer.MIN_VALUE));
    atlas.put("/square/topicWeb", RouteMeta.build(RouteType.ACTIVITY, TopicWebActivity.class, "/square/topicweb", "square", null, -1, Integer.MIN_VALUE));
  }
}

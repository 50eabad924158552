/*
 * Adds four story-group routes, three activities and one fragment, to the atlas. Only the first
 * declares a typed extra.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.story.StoryInfoSkipActivity;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.StoryTopicDetailActivity;
import cn.dortanor.module.story.fragments.ListenFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$story implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The extra is registered under the exact name "stroyId" with type code 8. A value supplied
    // under any other spelling does not match this declared name.
    atlas.put("/story/StoryInfoSkipActivity", RouteMeta.build(RouteType.ACTIVITY, StoryInfoSkipActivity.class, "/story/storyinfoskipactivity", "story", new HashMap<String, Integer>() {{put("stroyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/story/StorySeriesInfoActivity", RouteMeta.build(RouteType.ACTIVITY, StorySeriesInfoActivity.class, "/story/storyseriesinfoactivity", "story", null, -1, Integer.MIN_VALUE));
    atlas.put("/story/StoryTopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, StoryTopicDetailActivity.class, "/story/storytopicdetailactivity", "story", null, -1, Integer.MIN_VALUE));
    // "/story/tabListen" is a FRAGMENT route; its metadata holds the lowercased path
    // "/story/tablisten".
    atlas.put("/story/tabListen", RouteMeta.build(RouteType.FRAGMENT, ListenFragment.class, "/story/tablisten", "story", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Fills ARouter's route atlas with the two activity routes of the "reviews" group, which ARouter
 * loads when a path in that group is first requested.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.reviews.ReadingActivity;
import cn.dortanor.module.reviews.ReviewsWebActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$reviews implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the path's mixed case while the meta stores it lowercased; null declares no
    // injected parameters, with priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/reviews/ReadingActivity", RouteMeta.build(RouteType.ACTIVITY, ReadingActivity.class, "/reviews/readingactivity", "reviews", null, -1, Integer.MIN_VALUE));
    atlas.put("/reviews/ReviewsWebActivity", RouteMeta.build(RouteType.ACTIVITY, ReviewsWebActivity.class, "/reviews/reviewswebactivity", "reviews", null, -1, Integer.MIN_VALUE));
  }
}

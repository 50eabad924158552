/*
 * Puts the recipe group's two activity routes into the atlas. Both keys are already lowercase, so
 * each key and its stored path are the same string.
 */
package com.alibaba.android.arouter.routes;

import cn.dortanor.module.recipe.RecipeActivity;
import cn.dortanor.module.recipe.RecipeDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$recipe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two keys differ, so neither put disturbs the other and their order is irrelevant.
    atlas.put("/recipe/detail", RouteMeta.build(RouteType.ACTIVITY, RecipeDetailActivity.class, "/recipe/detail", "recipe", null, -1, Integer.MIN_VALUE));
    atlas.put("/recipe/main", RouteMeta.build(RouteType.ACTIVITY, RecipeActivity.class, "/recipe/main", "recipe", null, -1, Integer.MIN_VALUE));
  }
}

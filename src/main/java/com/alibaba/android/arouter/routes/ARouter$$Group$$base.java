/*
 * Adds the base group's single route to the caller's atlas, mapping the login path to its Activity
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obtarix.lib.account.login.activity.LogInNewActivity;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string "base" repeats the first segment of the path.
    atlas.put("/base/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LogInNewActivity.class, "/base/loginactivity", "base", null, -1, -2147483648));
  }
}

/*
 * Adds the weather group's single route to the caller's atlas, binding the add-city path to its
 * Activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melnovio.weather.activity.AddCityActivity;

import java.util.Map;

public class ARouter$$Group$$weather implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key stays mixed-case, while the path stored in the metadata is lowercased.
    atlas.put("/weather/AddCityActivity", RouteMeta.build(RouteType.ACTIVITY, AddCityActivity.class, "/weather/addcityactivity", "weather", null, -1, -2147483648));
  }
}

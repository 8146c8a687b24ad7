/*
 * Turns one weather list item layout into typed view references. inflate builds the tree from
 * R.layout.adapter_item_weather_home and passes its root to bind, which finds twelve child views
 * by id and stores them in public final fields. The lookups run in a fixed order and stop at the
 * first id that is not found, which is reported by resource name in a NullPointerException. After
 * construction the instance holds only these references plus the root returned by getRoot, so
 * callers read the fields directly.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.CommonDayView;
import com.melnovio.weather.view.FontTextView;
import com.melnovio.weather.view.MarqueeTextView;

public final class AdapterItemWeatherHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgV1;

  @NonNull
  public final View bgV2;

  @NonNull
  public final FontTextView tv1;

  @NonNull
  public final TextView tvHomeItemSpeedValue;

  @NonNull
  public final FontTextView tvHomeTemplate;

  @NonNull
  public final TextView tvHomeWeatherDes;

  @NonNull
  public final TextView tvSkyCon;

  @NonNull
  public final MarqueeTextView tvTodayRainHint;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View vLine1;

  @NonNull
  public final CommonDayView viewToday;

  @NonNull
  public final CommonDayView viewTomorrow;

  private AdapterItemWeatherHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgV1,
      @NonNull View bgV2, @NonNull FontTextView tv1, @NonNull TextView tvHomeItemSpeedValue,
      @NonNull FontTextView tvHomeTemplate, @NonNull TextView tvHomeWeatherDes,
      @NonNull TextView tvSkyCon, @NonNull MarqueeTextView tvTodayRainHint,
      @NonNull TextView tvUpdateTime, @NonNull View vLine1, @NonNull CommonDayView viewToday,
      @NonNull CommonDayView viewTomorrow) {
    this.rootView = rootView;
    this.bgV1 = bgV1;
    this.bgV2 = bgV2;
    this.tv1 = tv1;
    this.tvHomeItemSpeedValue = tvHomeItemSpeedValue;
    this.tvHomeTemplate = tvHomeTemplate;
    this.tvHomeWeatherDes = tvHomeWeatherDes;
    this.tvSkyCon = tvSkyCon;
    this.tvTodayRainHint = tvTodayRainHint;
    this.tvUpdateTime = tvUpdateTime;
    this.vLine1 = vLine1;
    this.viewToday = viewToday;
    this.viewTomorrow = viewTomorrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemWeatherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemWeatherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent and still return the inflated root. With true it would return the parent instead,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.adapter_item_weather_home, parent, false);
    // The parent is used only here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemWeatherHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Control reaches the throw
    // below only with id set to the first view that was not found.
    missingId: {
      id = R.id.bg_v_1;
      // findViewById searches rootView and all its descendants, so a view nested at any depth of
      // the item layout is found.
      View bgV1 = rootView.findViewById(id);
      if (bgV1 == null) {
        break missingId;
      }

      id = R.id.bg_v_2;
      View bgV2 = rootView.findViewById(id);
      if (bgV2 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      FontTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_home_item_speed_value;
      TextView tvHomeItemSpeedValue = rootView.findViewById(id);
      if (tvHomeItemSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_home_template;
      FontTextView tvHomeTemplate = rootView.findViewById(id);
      if (tvHomeTemplate == null) {
        break missingId;
      }

      id = R.id.tv_home_weather_des;
      TextView tvHomeWeatherDes = rootView.findViewById(id);
      if (tvHomeWeatherDes == null) {
        break missingId;
      }

      id = R.id.tv_sky_con;
      TextView tvSkyCon = rootView.findViewById(id);
      if (tvSkyCon == null) {
        break missingId;
      }

      id = R.id.tv_today_rain_hint;
      MarqueeTextView tvTodayRainHint = rootView.findViewById(id);
      if (tvTodayRainHint == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.view_today;
      CommonDayView viewToday = rootView.findViewById(id);
      if (viewToday == null) {
        break missingId;
      }

      id = R.id.view_tomorrow;
      CommonDayView viewTomorrow = rootView.findViewById(id);
      if (viewTomorrow == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root of another type fails here with
      // ClassCastException only once all twelve children have been found.
      return new AdapterItemWeatherHomeBinding((ConstraintLayout) rootView, bgV1, bgV2, tv1,
          tvHomeItemSpeedValue, tvHomeTemplate, tvHomeWeatherDes, tvSkyCon, tvTodayRainHint,
          tvUpdateTime, vLine1, viewToday, viewTomorrow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing
    // bg_v_2, for example, is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

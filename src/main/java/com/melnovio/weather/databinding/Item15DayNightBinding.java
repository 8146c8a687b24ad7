/*
 * Gives typed access to the seven child views of a row layout showing night weather and wind
 * values. Callers either use inflate, which builds the layout and hands its root to bind, or call
 * bind on a view already inflated from that layout. bind finds every child once, so a returned
 * object always has all fields set. A layout missing any of them fails at bind time rather than at
 * first use.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.FontTextView;

public final class Item15DayNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nightWeatherCondition;

  @NonNull
  public final ImageView nightWeatherIcon;

  @NonNull
  public final FontTextView nightWeatherTemper;

  @NonNull
  public final TextView rlWeatherWindAqiLayout;

  @NonNull
  public final TextView tvWeatherWindAqi;

  @NonNull
  public final FontTextView weatherWindDirection;

  @NonNull
  public final FontTextView weatherWindLevel;

  private Item15DayNightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nightWeatherCondition, @NonNull ImageView nightWeatherIcon,
      @NonNull FontTextView nightWeatherTemper, @NonNull TextView rlWeatherWindAqiLayout,
      @NonNull TextView tvWeatherWindAqi, @NonNull FontTextView weatherWindDirection,
      @NonNull FontTextView weatherWindLevel) {
    this.rootView = rootView;
    this.nightWeatherCondition = nightWeatherCondition;
    this.nightWeatherIcon = nightWeatherIcon;
    this.nightWeatherTemper = nightWeatherTemper;
    this.rlWeatherWindAqiLayout = rlWeatherWindAqiLayout;
    this.tvWeatherWindAqi = tvWeatherWindAqi;
    this.weatherWindDirection = weatherWindDirection;
    this.weatherWindLevel = weatherWindLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item15DayNightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item15DayNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that container. attachToRoot stays
    // false so the returned view is the row root itself; when requested, addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_15_day_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item15DayNightBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break on the first null leaves id holding exactly
    // the missing view's id, and later lookups are not attempted.
    missingId: {
      id = R.id.night_weather_condition;
      TextView nightWeatherCondition = (TextView) rootView.findViewById(id);
      if (nightWeatherCondition == null) {
        break missingId;
      }

      id = R.id.night_weather_icon;
      ImageView nightWeatherIcon = (ImageView) rootView.findViewById(id);
      if (nightWeatherIcon == null) {
        break missingId;
      }

      id = R.id.night_weather_temper;
      FontTextView nightWeatherTemper = (FontTextView) rootView.findViewById(id);
      if (nightWeatherTemper == null) {
        break missingId;
      }

      id = R.id.rl_weather_wind_aqi_layout;
      TextView rlWeatherWindAqiLayout = (TextView) rootView.findViewById(id);
      if (rlWeatherWindAqiLayout == null) {
        break missingId;
      }

      id = R.id.tv_weather_wind_aqi;
      TextView tvWeatherWindAqi = (TextView) rootView.findViewById(id);
      if (tvWeatherWindAqi == null) {
        break missingId;
      }

      id = R.id.weather_wind_direction;
      FontTextView weatherWindDirection = (FontTextView) rootView.findViewById(id);
      if (weatherWindDirection == null) {
        break missingId;
      }

      id = R.id.weather_wind_level;
      FontTextView weatherWindLevel = (FontTextView) rootView.findViewById(id);
      if (weatherWindLevel == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root for this cast to hold.
      return new Item15DayNightBinding((LinearLayout) rootView, nightWeatherCondition,
          nightWeatherIcon, nightWeatherTemper, rlWeatherWindAqiLayout, tvWeatherWindAqi,
          weatherWindDirection, weatherWindLevel);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five views of a daytime forecast row: condition text, icon,
 * temperature, and two marquee text views for the weekday. inflate creates the row from its
 * layout, and bind wraps a view already inflated from it; both paths end in bind. bind looks every
 * child up once and throws if any is absent, so fields are never null afterwards.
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
import com.melnovio.weather.view.MarqueeTextView;

public final class Item15WhiteDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayWeatherCondition;

  @NonNull
  public final ImageView dayWeatherIcon;

  @NonNull
  public final FontTextView dayWeatherTemper;

  @NonNull
  public final MarqueeTextView weatherWeekDayTime;

  @NonNull
  public final MarqueeTextView weatherWeekDayTxt;

  private Item15WhiteDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayWeatherCondition, @NonNull ImageView dayWeatherIcon,
      @NonNull FontTextView dayWeatherTemper, @NonNull MarqueeTextView weatherWeekDayTime,
      @NonNull MarqueeTextView weatherWeekDayTxt) {
    this.rootView = rootView;
    this.dayWeatherCondition = dayWeatherCondition;
    this.dayWeatherIcon = dayWeatherIcon;
    this.dayWeatherTemper = dayWeatherTemper;
    this.weatherWeekDayTime = weatherWeekDayTime;
    this.weatherWeekDayTxt = weatherWeekDayTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item15WhiteDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item15WhiteDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself; attaching to parent, when
    // asked, happens separately right after.
    View root = inflater.inflate(R.layout.item_15_white_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item15WhiteDayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so a break out of this labeled block carries the id
    // of the first child not found to the exception below.
    missingId: {
      id = R.id.day_weather_condition;
      TextView dayWeatherCondition = (TextView) rootView.findViewById(id);
      if (dayWeatherCondition == null) {
        break missingId;
      }

      id = R.id.day_weather_icon;
      ImageView dayWeatherIcon = (ImageView) rootView.findViewById(id);
      if (dayWeatherIcon == null) {
        break missingId;
      }

      id = R.id.day_weather_temper;
      FontTextView dayWeatherTemper = (FontTextView) rootView.findViewById(id);
      if (dayWeatherTemper == null) {
        break missingId;
      }

      id = R.id.weather_week_day_time;
      MarqueeTextView weatherWeekDayTime = (MarqueeTextView) rootView.findViewById(id);
      if (weatherWeekDayTime == null) {
        break missingId;
      }

      id = R.id.weather_week_day_txt;
      MarqueeTextView weatherWeekDayTxt = (MarqueeTextView) rootView.findViewById(id);
      if (weatherWeekDayTxt == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a LinearLayout for this cast to hold.
      return new Item15WhiteDayBinding((LinearLayout) rootView, dayWeatherCondition, dayWeatherIcon,
          dayWeatherTemper, weatherWeekDayTime, weatherWeekDayTxt);
    }
    // The message names the missing view by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

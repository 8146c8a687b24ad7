/*
 * Binds one hourly forecast cell: inflate builds R.layout.child_item_24_hour_holder and bind
 * collects the icon, temperature, time, description, wind direction and wind level views by id.
 * The root LinearLayout is stored twice, once privately for getRoot and once in the public
 * itemContent field. The lookups stop at the first missing id, which is then thrown by name in a
 * NullPointerException.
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

public final class ChildItem24HourHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final ImageView itemHoursIcon;

  @NonNull
  public final FontTextView itemHoursTempe;

  @NonNull
  public final FontTextView itemHoursTime;

  @NonNull
  public final TextView itemHoursWeatherDesc;

  @NonNull
  public final MarqueeTextView itemHoursWindDirection;

  @NonNull
  public final FontTextView itemHoursWindLevel;

  private ChildItem24HourHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContent, @NonNull ImageView itemHoursIcon,
      @NonNull FontTextView itemHoursTempe, @NonNull FontTextView itemHoursTime,
      @NonNull TextView itemHoursWeatherDesc,
      @NonNull MarqueeTextView itemHoursWindDirection,
      @NonNull FontTextView itemHoursWindLevel) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemHoursIcon = itemHoursIcon;
    this.itemHoursTempe = itemHoursTempe;
    this.itemHoursTime = itemHoursTime;
    this.itemHoursWeatherDesc = itemHoursWeatherDesc;
    this.itemHoursWindDirection = itemHoursWindDirection;
    this.itemHoursWindLevel = itemHoursWindLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItem24HourHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItem24HourHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated cell rather than the parent, because attachToRoot is false; the
    // parent's layout params are still applied to the root.
    View root = inflater.inflate(R.layout.child_item_24_hour_holder, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItem24HourHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break from this block skips the return and falls through to the throw, with id holding
    // the view that was not found.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is searched for.
      LinearLayout itemContent = (LinearLayout) rootView;

      id = R.id.item_hours_icon;
      ImageView itemHoursIcon = rootView.findViewById(id);
      if (itemHoursIcon == null) {
        break missingId;
      }

      id = R.id.item_hours_tempe;
      FontTextView itemHoursTempe = rootView.findViewById(id);
      if (itemHoursTempe == null) {
        break missingId;
      }

      id = R.id.item_hours_time;
      FontTextView itemHoursTime = rootView.findViewById(id);
      if (itemHoursTime == null) {
        break missingId;
      }

      id = R.id.item_hours_weather_desc;
      TextView itemHoursWeatherDesc = rootView.findViewById(id);
      if (itemHoursWeatherDesc == null) {
        break missingId;
      }

      id = R.id.item_hours_wind_direction;
      MarqueeTextView itemHoursWindDirection = rootView.findViewById(id);
      if (itemHoursWindDirection == null) {
        break missingId;
      }

      id = R.id.item_hours_wind_level;
      FontTextView itemHoursWindLevel = rootView.findViewById(id);
      if (itemHoursWindLevel == null) {
        break missingId;
      }

      return new ChildItem24HourHolderBinding((LinearLayout) rootView, itemContent, itemHoursIcon,
          itemHoursTempe, itemHoursTime, itemHoursWeatherDesc, itemHoursWindDirection,
          itemHoursWindLevel);
    }
    // Converts the numeric id into its full resource name for the message; the lookup order
    // decides which missing view is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_item_hour_24_holder layout, whose root is a ConstraintLayout. It exposes a
 * background view, a RecyclerViewAtViewPager2, two FontTextViews for sunrise and sunset, and a
 * plain TextView title. inflate builds the tree and passes the root to bind. bind checks the five
 * IDs in order and constructs the binding only when every one resolves. The first missing ID is
 * reported through a NullPointerException.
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
import com.melnovio.weather.view.FontTextView;
import com.melnovio.weather.view.viewpage2.RecyclerViewAtViewPager2;

public final class AdapterItemHour24HolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the same bg_v_1 ID that the add-city screen binding uses; only this layout's
   * tree is searched, so the two never collide.
   */
  @NonNull
  public final View bgV1;

  @NonNull
  public final RecyclerViewAtViewPager2 rv24HourContainer;

  /**
   * The sunrise and sunset fields are FontTextViews while the title is a plain TextView, so the
   * layout must declare them with matching classes or bind fails with ClassCastException.
   */
  @NonNull
  public final FontTextView tv24HourSunrise;

  @NonNull
  public final FontTextView tv24HourSunset;

  @NonNull
  public final TextView tv24HourTitle;

  /**
   * Private, so callers must go through bind, which guarantees that all five views were found
   * before they are stored.
   */
  private AdapterItemHour24HolderBinding(@NonNull ConstraintLayout rootView, @NonNull View bgV1,
      @NonNull RecyclerViewAtViewPager2 rv24HourContainer, @NonNull FontTextView tv24HourSunrise,
      @NonNull FontTextView tv24HourSunset, @NonNull TextView tv24HourTitle) {
    this.rootView = rootView;
    this.bgV1 = bgV1;
    this.rv24HourContainer = rv24HourContainer;
    this.tv24HourSunrise = tv24HourSunrise;
    this.tv24HourSunset = tv24HourSunset;
    this.tv24HourTitle = tv24HourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHour24HolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemHour24HolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; when attachToParent is true the
    // root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_hour_24_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHour24HolderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the ID that returned null.
    int id;
    missingId: {
      id = R.id.bg_v_1;
      View bgV1 = rootView.findViewById(id);
      if (bgV1 == null) {
        break missingId;
      }

      id = R.id.rv_24_hour_container;
      RecyclerViewAtViewPager2 rv24HourContainer = rootView.findViewById(id);
      if (rv24HourContainer == null) {
        break missingId;
      }

      id = R.id.tv_24_hour_sunrise;
      FontTextView tv24HourSunrise = rootView.findViewById(id);
      if (tv24HourSunrise == null) {
        break missingId;
      }

      id = R.id.tv_24_hour_sunset;
      FontTextView tv24HourSunset = rootView.findViewById(id);
      if (tv24HourSunset == null) {
        break missingId;
      }

      id = R.id.tv_24_hour_title;
      TextView tv24HourTitle = rootView.findViewById(id);
      if (tv24HourTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the inflated tree has
      // another root type.
      return new AdapterItemHour24HolderBinding((ConstraintLayout) rootView, bgV1,
          rv24HourContainer, tv24HourSunrise, tv24HourSunset, tv24HourTitle);
    }
    // The numeric ID is turned into its resource name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

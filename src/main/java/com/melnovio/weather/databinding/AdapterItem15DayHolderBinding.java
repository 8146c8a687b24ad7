/*
 * Exposes the four required views of the adapter_item_15_day_holder layout under a LinearLayout
 * root: a HorizontalScrollViewAtViewPager2, a DoubleLineChartView, a RecyclerView and a title
 * TextView. Either inflate overload creates the tree and passes its root to bind. bind looks the
 * views up in a fixed order and constructs the binding only when all of them are present;
 * otherwise it throws a NullPointerException naming the first absent ID. Instances hold references
 * only and never change.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.chart.DoubleLineChartView;
import com.melnovio.weather.view.viewpage2.HorizontalScrollViewAtViewPager2;

public final class AdapterItem15DayHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollViewAtViewPager2 dhsvFifteenForecastItem;

  /**
   * The field name matches the ID double_line_chat_view that bind looks up, not the class name, so
   * renaming that ID would rename this field for every caller.
   */
  @NonNull
  public final DoubleLineChartView doubleLineChatView;

  @NonNull
  public final RecyclerView rv15DayContainer;

  @NonNull
  public final TextView tvTitle;

  private AdapterItem15DayHolderBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollViewAtViewPager2 dhsvFifteenForecastItem,
      @NonNull DoubleLineChartView doubleLineChatView, @NonNull RecyclerView rv15DayContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dhsvFifteenForecastItem = dhsvFifteenForecastItem;
    this.doubleLineChatView = doubleLineChatView;
    this.rv15DayContainer = rv15DayContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItem15DayHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItem15DayHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below with addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_15_day_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItem15DayHolderBinding bind(@NonNull View rootView) {
    // Records which lookup is running, so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.dhsv_fifteen_forecast_item;
      HorizontalScrollViewAtViewPager2 dhsvFifteenForecastItem = rootView.findViewById(id);
      if (dhsvFifteenForecastItem == null) {
        break missingId;
      }

      id = R.id.double_line_chat_view;
      DoubleLineChartView doubleLineChatView = rootView.findViewById(id);
      if (doubleLineChatView == null) {
        break missingId;
      }

      id = R.id.rv_15_day_container;
      RecyclerView rv15DayContainer = rootView.findViewById(id);
      if (rv15DayContainer == null) {
        break missingId;
      }

      // tv_title is also looked up by AdapterItemLifeConditionBinding. The same ID can appear in
      // both layouts because each bind searches only the tree under its own rootView.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of another type.
      return new AdapterItem15DayHolderBinding((LinearLayout) rootView, dhsvFifteenForecastItem,
          doubleLineChatView, rv15DayContainer, tvTitle);
    }
    // Reached only after a break; the ID of the first missing view becomes its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

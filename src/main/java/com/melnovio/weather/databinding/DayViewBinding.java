/*
 * Binds the single-day summary layout: inflate builds R.layout.day_view, and bind finds the sky
 * icon, two FontTextViews and two plain text views by id. Each lookup must succeed before the next
 * one runs. The first absent id is reported by name in a NullPointerException, and the root is
 * cast to ConstraintLayout only at the end.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.FontTextView;

public final class DayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSkyCon;

  @NonNull
  public final FontTextView tvDu;

  @NonNull
  public final FontTextView tvTodayTemplate;

  @NonNull
  public final TextView tvTodayTime;

  @NonNull
  public final TextView tvWeatherDes;

  private DayViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSkyCon,
      @NonNull FontTextView tvDu, @NonNull FontTextView tvTodayTemplate,
      @NonNull TextView tvTodayTime, @NonNull TextView tvWeatherDes) {
    this.rootView = rootView;
    this.ivSkyCon = ivSkyCon;
    this.tvDu = tvDu;
    this.tvTodayTemplate = tvTodayTemplate;
    this.tvTodayTime = tvTodayTime;
    this.tvWeatherDes = tvWeatherDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching it gives the root the parent's layout params
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.day_view, parent, false);
    // When attachToParent is true the parent must not be null, since it is used only on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break here skips the constructor call, so a partly filled binding is never returned.
    missingId: {
      id = R.id.iv_sky_con;
      ImageView ivSkyCon = rootView.findViewById(id);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.tv_du;
      FontTextView tvDu = rootView.findViewById(id);
      if (tvDu == null) {
        break missingId;
      }

      id = R.id.tv_today_template;
      FontTextView tvTodayTemplate = rootView.findViewById(id);
      if (tvTodayTemplate == null) {
        break missingId;
      }

      id = R.id.tv_today_time;
      TextView tvTodayTime = rootView.findViewById(id);
      if (tvTodayTime == null) {
        break missingId;
      }

      id = R.id.tv_weather_des;
      TextView tvWeatherDes = rootView.findViewById(id);
      if (tvWeatherDes == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type throws ClassCastException
      // only when all five children exist.
      return new DayViewBinding((ConstraintLayout) rootView, ivSkyCon, tvDu, tvTodayTemplate,
          tvTodayTime, tvWeatherDes);
    }
    // For instance, if tv_today_time is absent, the lookups for the icon and the two FontTextViews
    // have succeeded, and this line names tv_today_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

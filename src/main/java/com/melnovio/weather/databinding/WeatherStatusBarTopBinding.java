/*
 * Binds a status-bar strip layout whose root is a FrameLayout with one required child, exposing
 * both to callers. inflate builds the layout and delegates to bind, which checks that the child
 * exists before constructing the object.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;

public final class WeatherStatusBarTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ffTop;

  @NonNull
  public final View viewTop;

  private WeatherStatusBarTopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ffTop,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ffTop = ffTop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherStatusBarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherStatusBarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_status_bar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherStatusBarTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ffTop is the root view itself rather than a looked-up child, so it needs no null check and
      // always equals getRoot().
      FrameLayout ffTop = (FrameLayout) rootView;

      // view_top is the only required child; if it is absent, id stays set to it and the exception
      // below names it.
      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new WeatherStatusBarTopBinding((FrameLayout) rootView, ffTop, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

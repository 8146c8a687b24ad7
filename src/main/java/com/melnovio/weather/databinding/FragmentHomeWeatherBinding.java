/*
 * Binds the home weather screen: inflate builds R.layout.fragment_home_weather, and bind finds the
 * background image, a Lottie animation view, the point indicator, the location text and a
 * ViewPager2 by id. Lookups run in that order and stop at the first id not found, which is named
 * in a NullPointerException. The root FrameLayout is cast only once every child has been found,
 * and getRoot returns it unchanged.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.melnovio.weather.R;
import com.melnovio.weather.view.FontTextView;
import com.melnovio.weather.view.PointIndicatorView;

public final class FragmentHomeWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWeatherBg;

  @NonNull
  public final LottieAnimationView llAnim;

  @NonNull
  public final PointIndicatorView pointList;

  @NonNull
  public final FontTextView tvCurrentSelectLocation;

  @NonNull
  public final ViewPager2 vpWeatherContainer;

  private FragmentHomeWeatherBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWeatherBg,
      @NonNull LottieAnimationView llAnim, @NonNull PointIndicatorView pointList,
      @NonNull FontTextView tvCurrentSelectLocation, @NonNull ViewPager2 vpWeatherContainer) {
    this.rootView = rootView;
    this.ivWeatherBg = ivWeatherBg;
    this.llAnim = llAnim;
    this.pointList = pointList;
    this.tvCurrentSelectLocation = tvCurrentSelectLocation;
    this.vpWeatherContainer = vpWeatherContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the fragment root; the parent, if any, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_home_weather, parent, false);
    // Callers passing true must also pass a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWeatherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break at any lookup jumps past the return to the throw, so no binding with missing views
    // is ever built.
    missingId: {
      id = R.id.iv_weather_bg;
      ImageView ivWeatherBg = rootView.findViewById(id);
      if (ivWeatherBg == null) {
        break missingId;
      }

      id = R.id.ll_anim;
      // Typed as LottieAnimationView, so the view with this id must be that class or a subclass.
      LottieAnimationView llAnim = rootView.findViewById(id);
      if (llAnim == null) {
        break missingId;
      }

      id = R.id.point_list;
      PointIndicatorView pointList = rootView.findViewById(id);
      if (pointList == null) {
        break missingId;
      }

      id = R.id.tv_current_select_location;
      FontTextView tvCurrentSelectLocation = rootView.findViewById(id);
      if (tvCurrentSelectLocation == null) {
        break missingId;
      }

      id = R.id.vp_weather_container;
      ViewPager2 vpWeatherContainer = rootView.findViewById(id);
      if (vpWeatherContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all five
      // lookups have succeeded.
      return new FragmentHomeWeatherBinding((FrameLayout) rootView, ivWeatherBg, llAnim, pointList,
          tvCurrentSelectLocation, vpWeatherContainer);
    }
    // For example, a layout without vp_weather_container reaches this line after four successful
    // lookups and reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

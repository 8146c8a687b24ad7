/*
 * Binds the weather page layout, whose root is a SwipeRefreshLayoutAtViewPager2. inflate builds
 * R.layout.fragment_weather, and bind finds the inner LinearLayout and RecyclerView by id. The
 * root is exposed both through getRoot and the public parentSwipeLayout field, so both refer to
 * the same view. The first missing id is thrown by name in a NullPointerException.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.viewpage2.SwipeRefreshLayoutAtViewPager2;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayoutAtViewPager2 rootView;

  @NonNull
  public final LinearLayout llRootContainer;

  @NonNull
  public final RecyclerView parentRecyclerView;

  /**
   * The root itself, assigned from the cast rootView rather than found by id.
   */
  @NonNull
  public final SwipeRefreshLayoutAtViewPager2 parentSwipeLayout;

  private FragmentWeatherBinding(@NonNull SwipeRefreshLayoutAtViewPager2 rootView,
      @NonNull LinearLayout llRootContainer, @NonNull RecyclerView parentRecyclerView,
      @NonNull SwipeRefreshLayoutAtViewPager2 parentSwipeLayout) {
    this.rootView = rootView;
    this.llRootContainer = llRootContainer;
    this.parentRecyclerView = parentRecyclerView;
    this.parentSwipeLayout = parentSwipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutAtViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each break skips both the root cast and the return, going straight to the throw with the id
    // of the view that was not found.
    missingId: {
      id = R.id.ll_root_container;
      LinearLayout llRootContainer = rootView.findViewById(id);
      if (llRootContainer == null) {
        break missingId;
      }

      id = R.id.parent_recycler_view;
      RecyclerView parentRecyclerView = rootView.findViewById(id);
      if (parentRecyclerView == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root of another type throws ClassCastException
      // only when both children exist.
      SwipeRefreshLayoutAtViewPager2 parentSwipeLayout = (SwipeRefreshLayoutAtViewPager2) rootView;

      return new FragmentWeatherBinding((SwipeRefreshLayoutAtViewPager2) rootView, llRootContainer,
          parentRecyclerView, parentSwipeLayout);
    }
    // Names the missing view by its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

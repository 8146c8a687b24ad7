/*
 * Binds the adapter_item_life_condition layout, a FrameLayout root holding a
 * RecyclerViewAtViewPager2 and a title TextView. inflate builds the tree and passes its root to
 * bind. bind checks both IDs in order and constructs the binding only when both are found,
 * otherwise it throws a NullPointerException naming the missing one.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;
import com.melnovio.weather.view.viewpage2.RecyclerViewAtViewPager2;

public final class AdapterItemLifeConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RecyclerViewAtViewPager2, so the layout element with ID rv_life_condition must be
   * that class or a subclass.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 rvLifeCondition;

  @NonNull
  public final TextView tvTitle;

  private AdapterItemLifeConditionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewAtViewPager2 rvLifeCondition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvLifeCondition = rvLifeCondition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLifeConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLifeConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. A true attachToParent adds
    // the root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_life_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLifeConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_life_condition;
      RecyclerViewAtViewPager2 rvLifeCondition = rootView.findViewById(id);
      if (rvLifeCondition == null) {
        break missingId;
      }

      // Shares the tv_title ID with the 15-day holder binding; each lookup stays within its own
      // root, so the views are not confused.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other root type.
      return new AdapterItemLifeConditionBinding((FrameLayout) rootView, rvLifeCondition, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

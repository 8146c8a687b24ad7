/*
 * Binds the lay_refresh layout: a LinearLayout root holding a SimpleViewSwitcher for progress and
 * two text views. Either inflate overload passes the new root to bind, which finds the switcher
 * and both texts by id before building the holder. A layout edit that drops or renames one of
 * those ids therefore surfaces as a NullPointerException naming that id on the first bind.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;
import com.obtarix.lib.xrecyclerview.SimpleViewSwitcher;

public final class LayRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleViewSwitcher headerProgressbar;

  @NonNull
  public final TextView refreshGuideTextview;

  @NonNull
  public final TextView tvRefresh;

  private LayRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleViewSwitcher headerProgressbar, @NonNull TextView refreshGuideTextview,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.headerProgressbar = headerProgressbar;
    this.refreshGuideTextview = refreshGuideTextview;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_refresh, parent, false);
    // When attachToParent is true, parent has to be non-null; addView places the root after
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayRefreshBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.header_progressbar;
      // The result is assigned directly to SimpleViewSwitcher, so a view of another type under
      // this id fails with ClassCastException rather than with the missing-view message.
      SimpleViewSwitcher headerProgressbar = rootView.findViewById(id);
      if (headerProgressbar == null) {
        break missingId;
      }

      id = R.id.refresh_guide_textview;
      TextView refreshGuideTextview = rootView.findViewById(id);
      if (refreshGuideTextview == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Argument order matches lookup order: the progress switcher first, then
      // refresh_guide_textview, then tv_refresh.
      return new LayRefreshBinding((LinearLayout) rootView, headerProgressbar, refreshGuideTextview,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the status_bar_top layout: a FrameLayout root that is also exposed as ffTop, plus one
 * child view found under view_top. Both inflate overloads reach bind, which casts the root, looks
 * up that child and throws, naming view_top, if it is absent.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class StatusBarTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ffTop;

  @NonNull
  public final View viewTop;

  private StatusBarTopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ffTop,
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
  public static StatusBarTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_bar_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarTopBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when view_top is present.
    FrameLayout ffTop = (FrameLayout) rootView;

    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.view_top;
      // Assigned to plain View, so any view type under view_top satisfies the lookup.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new StatusBarTopBinding((FrameLayout) rootView, ffTop, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_privary_tips layout so callers need no
 * lookups of their own. Either inflate overload builds the layout and hands its root to bind,
 * which checks the one required child and builds the holder. bind can also be called directly on a
 * root inflated elsewhere. The root LinearLayout doubles as clRoot, so both fields refer to the
 * same object.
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

public final class ActivityPrivaryTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvShowTips;

  private ActivityPrivaryTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull TextView tvShowTips) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvShowTips = tvShowTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivaryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivaryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced to false so parent only supplies layout params; attaching
    // happens in the next step under the caller's flag, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_privary_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivaryTipsBinding bind(@NonNull View rootView) {
    // The root itself is the clRoot view, so a root that is not a LinearLayout fails here with
    // ClassCastException before any lookup runs.
    LinearLayout clRoot = (LinearLayout) rootView;

    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_show_tips;
      TextView tvShowTips = rootView.findViewById(id);
      if (tvShowTips == null) {
        break missingId;
      }

      return new ActivityPrivaryTipsBinding((LinearLayout) rootView, clRoot, tvShowTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

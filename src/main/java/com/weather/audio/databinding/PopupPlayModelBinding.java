/*
 * Binds the popup_play_model layout: a FrameLayout root and three TextViews. The inflate overloads
 * inflate it without attaching, attach it to a parent on request, then call bind, which looks up
 * the three children by id and returns a holder or throws for the first missing one.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class PopupPlayModelBinding implements ViewBinding {
  /**
   * The root of the bound layout, cast to FrameLayout when the holder is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSelectCyclicModel;

  @NonNull
  public final TextView tvSelectRandomModel;

  @NonNull
  public final TextView tvSelectSingleModel;

  private PopupPlayModelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSelectCyclicModel, @NonNull TextView tvSelectRandomModel,
      @NonNull TextView tvSelectSingleModel) {
    this.rootView = rootView;
    this.tvSelectCyclicModel = tvSelectCyclicModel;
    this.tvSelectRandomModel = tvSelectRandomModel;
    this.tvSelectSingleModel = tvSelectSingleModel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPlayModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPlayModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent only sets layout params; an attach request
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_play_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPlayModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_select_cyclic_model;
      TextView tvSelectCyclicModel = rootView.findViewById(id);
      if (tvSelectCyclicModel == null) {
        break missingId;
      }

      id = R.id.tv_select_random_model;
      TextView tvSelectRandomModel = rootView.findViewById(id);
      if (tvSelectRandomModel == null) {
        break missingId;
      }

      id = R.id.tv_select_single_model;
      TextView tvSelectSingleModel = rootView.findViewById(id);
      if (tvSelectSingleModel == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all three lookups, so a root of another type
      // throws ClassCastException at this point.
      return new PopupPlayModelBinding((FrameLayout) rootView, tvSelectCyclicModel,
          tvSelectRandomModel, tvSelectSingleModel);
    }
    // With tv_select_random_model absent, the message names it even if tv_select_single_model is
    // also absent, since the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

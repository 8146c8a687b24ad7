/*
 * Binds the common_action_bar layout to typed fields for its back image, left text and middle
 * title, plus the root ConstraintLayout, which also serves as clActionBarContainer. Inflation runs
 * through the three-argument inflate, which hands the new root to bind. bind looks the children up
 * one by one and either builds the holder or throws, naming the first id it could not find.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class CommonActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBarContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMiddleTitle;

  private CommonActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActionBarContainer, @NonNull ImageView ivBack,
      @NonNull TextView tvLeft, @NonNull TextView tvMiddleTitle) {
    this.rootView = rootView;
    this.clActionBarContainer = clActionBarContainer;
    this.ivBack = ivBack;
    this.tvLeft = tvLeft;
    this.tvMiddleTitle = tvMiddleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; when attachToParent is true the root is added
    // to parent just below, so it is attached exactly once.
    View root = inflater.inflate(R.layout.common_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionBarBinding bind(@NonNull View rootView) {
    ConstraintLayout clActionBarContainer = (ConstraintLayout) rootView;

    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order: iv_back, tv_left, tv_middle_title. If iv_back and tv_left
      // were both absent, only iv_back would be reported, because the first miss breaks out of the
      // block.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = rootView.findViewById(id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      return new CommonActionBarBinding((ConstraintLayout) rootView, clActionBarContainer, ivBack,
          tvLeft, tvMiddleTitle);
    }
    // Reached only through a break, at which point id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

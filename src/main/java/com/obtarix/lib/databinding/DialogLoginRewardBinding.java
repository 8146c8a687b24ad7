/*
 * Wraps the dialog_login_reward layout, exposing its close image and its introduction image
 * alongside the ConstraintLayout root. The single-argument inflate delegates with no parent, and
 * the three-argument one inflates and optionally attaches. Both finish in bind, which resolves the
 * two images by id and fails with a NullPointerException naming the first one it cannot find.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class DialogLoginRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseReward;

  @NonNull
  public final ImageView ivRewardIntroduce;

  private DialogLoginRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseReward, @NonNull ImageView ivRewardIntroduce) {
    this.rootView = rootView;
    this.ivCloseReward = ivCloseReward;
    this.ivRewardIntroduce = ivRewardIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and passing false for
    // attaching keeps the null parent from ever being used for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginRewardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close_reward;
      ImageView ivCloseReward = rootView.findViewById(id);
      if (ivCloseReward == null) {
        break missingId;
      }

      id = R.id.iv_reward_introduce;
      ImageView ivRewardIntroduce = rootView.findViewById(id);
      if (ivRewardIntroduce == null) {
        break missingId;
      }

      return new DialogLoginRewardBinding((ConstraintLayout) rootView, ivCloseReward,
          ivRewardIntroduce);
    }
    // getResourceName turns the numeric id back into its resource name for the message, so a
    // missing close image is reported under its iv_close_reward entry rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the four child views of the dialog_login_reward_result layout (a background image, a text
 * named tv_1, a close text and a coins text) together with the ConstraintLayout root. Creation
 * flows from either inflate overload into bind. bind is the only place the private constructor is
 * called, so an instance exists only once all four lookups have succeeded.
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

public final class DialogLoginRewardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCoins;

  private DialogLoginRewardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg1, @NonNull TextView tv1, @NonNull TextView tvClose,
      @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.ivBg1 = ivBg1;
    this.tv1 = tv1;
    this.tvClose = tvClose;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginRewardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginRewardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; the flag check below
    // decides whether the root is added to parent.
    View root = inflater.inflate(R.layout.dialog_login_reward_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginRewardResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks run in the order iv_bg_1, tv_1, tv_close, tv_coins. Each one overwrites id before
      // its lookup, so a break always reports the view that failed.
      id = R.id.iv_bg_1;
      ImageView ivBg1 = rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup first and then fails with ClassCastException.
      return new DialogLoginRewardResultBinding((ConstraintLayout) rootView, ivBg1, tv1, tvClose,
          tvCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

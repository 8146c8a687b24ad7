/*
 * Binds the life-condition tile: inflate builds R.layout.child_life_condition, and bind finds one
 * image and two text views by id. The first view that is not found is named in a
 * NullPointerException. The root is cast to FrameLayout only after all three have been found.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;

public final class ChildLifeConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvLifeCondition;

  @NonNull
  public final TextView tvLifeConditionLevel;

  private ChildLifeConditionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvLifeCondition, @NonNull TextView tvLifeConditionLevel) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvLifeCondition = tvLifeCondition;
    this.tvLifeConditionLevel = tvLifeConditionLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildLifeConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildLifeConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the tile root, while parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.child_life_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildLifeConditionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go image, condition text, then level text, and a break at any step leads straight to
    // the throw below with that step's id.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_life_condition;
      TextView tvLifeCondition = rootView.findViewById(id);
      if (tvLifeCondition == null) {
        break missingId;
      }

      id = R.id.tv_life_condition_level;
      TextView tvLifeConditionLevel = rootView.findViewById(id);
      if (tvLifeConditionLevel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after all three
      // children have been found.
      return new ChildLifeConditionBinding((FrameLayout) rootView, ivImg, tvLifeCondition,
          tvLifeConditionLevel);
    }
    // Reports the missing view by its full resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

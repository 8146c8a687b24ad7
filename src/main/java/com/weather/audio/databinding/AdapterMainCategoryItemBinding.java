/*
 * Wraps the adapter_main_category_item layout, a ConstraintLayout with one image and one title
 * text. inflate creates the view tree and passes its root to bind. bind resolves both children by
 * id and either returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class AdapterMainCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicRoot;

  @NonNull
  public final TextView tvTitle;

  private AdapterMainCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicRoot = ivPicRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when requested, the root is added to parent separately,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_main_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainCategoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // iv_pic_root is looked up first, so if both views are missing the error names iv_pic_root.
      id = R.id.iv_pic_root;
      ImageView ivPicRoot = rootView.findViewById(id);
      if (ivPicRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterMainCategoryItemBinding((ConstraintLayout) rootView, ivPicRoot, tvTitle);
    }
    // id still holds the value of the lookup that failed, because each id is assigned just before
    // its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps an item layout with two image views, three text views and a plain View onto typed final
 * fields. inflate builds the layout and calls bind on its root. bind searches for the six views by
 * ID in a fixed order and constructs the binding only when all are found. If any view is missing,
 * bind throws an exception naming the first absent ID instead of returning.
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

public final class AdapterCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbumImg;

  @NonNull
  public final ImageView ivGoAlbum;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumPlayCount;

  @NonNull
  public final TextView tvAlbumSubTitle;

  /**
   * Held as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View vLine1;

  /**
   * Private: bind is the only caller, and it calls this constructor only after every lookup has
   * succeeded.
   */
  private AdapterCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlbumImg, @NonNull ImageView ivGoAlbum, @NonNull TextView tvAlbumName,
      @NonNull TextView tvAlbumPlayCount, @NonNull TextView tvAlbumSubTitle, @NonNull View vLine1) {
    this.rootView = rootView;
    this.ivAlbumImg = ivAlbumImg;
    this.ivGoAlbum = ivGoAlbum;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumPlayCount = tvAlbumPlayCount;
    this.tvAlbumSubTitle = tvAlbumSubTitle;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing parent only supplies layout parameters; the
    // addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_album_img;
      ImageView ivAlbumImg = rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.iv_go_album;
      ImageView ivGoAlbum = rootView.findViewById(id);
      if (ivGoAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_play_count;
      TextView tvAlbumPlayCount = rootView.findViewById(id);
      if (tvAlbumPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_album_sub_title;
      TextView tvAlbumSubTitle = rootView.findViewById(id);
      if (tvAlbumSubTitle == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new AdapterCategoryItemBinding((ConstraintLayout) rootView, ivAlbumImg, ivGoAlbum,
          tvAlbumName, tvAlbumPlayCount, tvAlbumSubTitle, vLine1);
    }
    // id still holds the last ID tried. For example, a missing tv_album_sub_title stops the block
    // there, so v_line_1 is never searched and the message names tv_album_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the album detail layout, so callers use fields instead of
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds thirteen child views by ID, stores the root itself as llRoot, and passes them all to the
 * private constructor. Every field is final and set once. The first view that cannot be found ends
 * binding with an exception naming its ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.xrecyclerview.XRecyclerView;
import com.weather.audio.R;

public final class ActivityAlbumDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. The same object is also exposed publicly as
   * llRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivAlbumImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivPlayIc;

  /**
   * Not looked up by ID: bind stores the root view itself here, so llRoot and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final XRecyclerView rvAlbumDetail;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayAll;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSortAlbum;

  @NonNull
  public final TextView tvSourceFrom;

  /**
   * Only bind calls this constructor, and only after every view has been found, so no field of a
   * built binding is null.
   */
  private ActivityAlbumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clLayout, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivAlbumImg, @NonNull ImageView ivBack, @NonNull ImageView ivHeaderBg,
      @NonNull ImageView ivPlayIc, @NonNull ConstraintLayout llRoot,
      @NonNull XRecyclerView rvAlbumDetail, @NonNull TextView tvAlbumName,
      @NonNull TextView tvNickname, @NonNull TextView tvPlayAll, @NonNull TextView tvPlayCount,
      @NonNull TextView tvSortAlbum, @NonNull TextView tvSourceFrom) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.clTitle = clTitle;
    this.ivAlbumImg = ivAlbumImg;
    this.ivBack = ivBack;
    this.ivHeaderBg = ivHeaderBg;
    this.ivPlayIc = ivPlayIc;
    this.llRoot = llRoot;
    this.rvAlbumDetail = rvAlbumDetail;
    this.tvAlbumName = tvAlbumName;
    this.tvNickname = tvNickname;
    this.tvPlayAll = tvPlayAll;
    this.tvPlayCount = tvPlayCount;
    this.tvSortAlbum = tvSortAlbum;
    this.tvSourceFrom = tvSourceFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent only lets it build layout
    // parameters for that container; attaching, when requested, is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the shared error
    // path. Leaving the block normally cannot happen, because it ends in a return.
    missingId: {
      id = R.id.cl_layout;
      CoordinatorLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_album_img;
      ImageView ivAlbumImg = rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_bg;
      ImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_play_ic;
      ImageView ivPlayIc = rootView.findViewById(id);
      if (ivPlayIc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.rv_album_detail;
      XRecyclerView rvAlbumDetail = rootView.findViewById(id);
      if (rvAlbumDetail == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView tvPlayAll = rootView.findViewById(id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_sort_album;
      TextView tvSortAlbum = rootView.findViewById(id);
      if (tvSortAlbum == null) {
        break missingId;
      }

      id = R.id.tv_source_from;
      TextView tvSourceFrom = rootView.findViewById(id);
      if (tvSourceFrom == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held in llRoot.
      return new ActivityAlbumDetailBinding((ConstraintLayout) rootView, clLayout, clTitle,
          ivAlbumImg, ivBack, ivHeaderBg, ivPlayIc, llRoot, rvAlbumDetail, tvAlbumName, tvNickname,
          tvPlayAll, tvPlayCount, tvSortAlbum, tvSourceFrom);
    }
    // id still holds the last ID tried, which is the one that came back null. For example, if
    // tv_nickname is absent the lookups stop there, and getResourceName turns the number into a
    // name of the form package:id/tv_nickname for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the adapter_category_news_item layout: a ConstraintLayout
 * root with an avatar image, an AudioPlayingView, three text views and a divider view. Both
 * inflate overloads end in bind. bind looks up every child by id once and stops at the first
 * missing one. After that, callers read the public fields with no further lookups or null checks.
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
import com.weather.audio.view.AudioPlayingView;

public final class AdapterCategoryNewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AudioPlayingView playingView;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View vLine1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AdapterCategoryNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull AudioPlayingView playingView,
      @NonNull TextView tvAlbumName, @NonNull TextView tvDuration, @NonNull TextView tvUpdateTime,
      @NonNull View vLine1) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.playingView = playingView;
    this.tvAlbumName = tvAlbumName;
    this.tvDuration = tvDuration;
    this.tvUpdateTime = tvUpdateTime;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params come from the XML, but never lets the inflater
    // attach. Attaching is done by hand below so the root view itself goes to bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_category_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryNewsItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.playing_view;
      AudioPlayingView playingView = rootView.findViewById(id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterCategoryNewsItemBinding((ConstraintLayout) rootView, ivAvatar, playingView,
          tvAlbumName, tvDuration, tvUpdateTime, vLine1);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, if
    // iv_avatar is found but playing_view is not, the message names playing_view and the later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

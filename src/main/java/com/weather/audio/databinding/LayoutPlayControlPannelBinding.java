/*
 * Binds the layout_play_control_pannel layout to typed fields: a root ConstraintLayout, three
 * ImageViews, a TextView and a plain View. inflate always inflates without attaching, adds the
 * root to the parent if asked, then calls bind, which can also wrap an existing view. bind finds
 * each required child by id in declaration order and constructs the holder only after every lookup
 * returns a view.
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

public final class LayoutPlayControlPannelBinding implements ViewBinding {
  /**
   * Same object as clRoot; both come from casting the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAlbumImg;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final View vBg;

  private LayoutPlayControlPannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAlbumImg,
      @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayList, @NonNull TextView tvAudioName,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAlbumImg = ivAlbumImg;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayList = ivPlayList;
    this.tvAudioName = tvAudioName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayControlPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayControlPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play_control_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayControlPannelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before ivAlbumImg is
      // looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_album_img;
      ImageView ivAlbumImg = rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = rootView.findViewById(id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // Typed as plain View, so any view carrying v_bg passes this check, while the ImageView and
      // TextView lookups above throw ClassCastException on a view of another type.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      return new LayoutPlayControlPannelBinding((ConstraintLayout) rootView, clRoot, ivAlbumImg,
          ivPlayAudio, ivPlayList, tvAudioName, vBg);
    }
    // Only the first absent id is reported; e.g. with tv_audio_name and v_bg both missing, the
    // message names tv_audio_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

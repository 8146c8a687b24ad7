/*
 * Binds the adapter_history_item layout, a ConstraintLayout root holding two images, an
 * AudioPlayingView, four text views and a divider, to final fields. Callers get an instance from
 * an inflate overload or from bind on an already inflated view. Every path goes through bind's
 * single pass of id lookups. A layout missing any of the eight ids makes bind throw instead of
 * returning a binding with empty fields.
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

public final class AdapterHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbumImg;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final AudioPlayingView playingView;

  @NonNull
  public final TextView tvAlbumSubTitle;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final View vLine1;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so none of the stored views is
   * null.
   */
  private AdapterHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlbumImg, @NonNull ImageView ivPlayAudio,
      @NonNull AudioPlayingView playingView, @NonNull TextView tvAlbumSubTitle,
      @NonNull TextView tvAudioName, @NonNull TextView tvDuration, @NonNull TextView tvPlayTime,
      @NonNull View vLine1) {
    this.rootView = rootView;
    this.ivAlbumImg = ivAlbumImg;
    this.ivPlayAudio = ivPlayAudio;
    this.playingView = playingView;
    this.tvAlbumSubTitle = tvAlbumSubTitle;
    this.tvAudioName = tvAudioName;
    this.tvDuration = tvDuration;
    this.tvPlayTime = tvPlayTime;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the returned root is always the inflated
    // layout and not the parent. The parent is used only for layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.iv_album_img;
      // findViewById searches rootView and its descendants. The assignment casts the result to
      // ImageView, so a view of another type under this id throws ClassCastException rather than
      // breaking out.
      ImageView ivAlbumImg = rootView.findViewById(id);
      if (ivAlbumImg == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      // playing_view is also an id in other item layouts in this package; each binding resolves it
      // only inside its own root.
      id = R.id.playing_view;
      AudioPlayingView playingView = rootView.findViewById(id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.tv_album_sub_title;
      TextView tvAlbumSubTitle = rootView.findViewById(id);
      if (tvAlbumSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the order of the lookups. Swapping two
      // TextView arguments would still compile but put the wrong views in the fields.
      return new AdapterHistoryItemBinding((ConstraintLayout) rootView, ivAlbumImg, ivPlayAudio,
          playingView, tvAlbumSubTitle, tvAudioName, tvDuration, tvPlayTime, vLine1);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

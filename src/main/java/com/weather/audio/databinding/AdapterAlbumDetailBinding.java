/*
 * Binds an item layout holding an image view, an AudioPlayingView and four text views to typed
 * fields. inflate creates the layout and passes its root to bind. bind finds the six views by ID
 * and then wraps them, together with the root cast to ConstraintLayout, in a new binding. No
 * public field refers to the root, so the root is reachable only through getRoot.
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

public final class AdapterAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayAudio;

  /**
   * Custom view type. bind requires it to be present, but nothing in this class configures it.
   */
  @NonNull
  public final AudioPlayingView playingView;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPlayCount;

  private AdapterAlbumDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayAudio, @NonNull AudioPlayingView playingView,
      @NonNull TextView tvAudioName, @NonNull TextView tvDuration, @NonNull TextView tvIndex,
      @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.ivPlayAudio = ivPlayAudio;
    this.playingView = playingView;
    this.tvAudioName = tvAudioName;
    this.tvDuration = tvDuration;
    this.tvIndex = tvIndex;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container-specific layout parameters are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root layout parameters from that container
    // while leaving attachment to the caller or to the addView below.
    View root = inflater.inflate(R.layout.adapter_album_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlbumDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.playing_view;
      AudioPlayingView playingView = rootView.findViewById(id);
      if (playingView == null) {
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

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root that is not a ConstraintLayout
      // throws ClassCastException only once every child view has been found.
      return new AdapterAlbumDetailBinding((ConstraintLayout) rootView, ivPlayAudio, playingView,
          tvAudioName, tvDuration, tvIndex, tvPlayCount);
    }
    // id holds the ID whose lookup failed. If tv_index is missing, tv_play_count is never searched
    // and the message ends with a name of the form package:id/tv_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

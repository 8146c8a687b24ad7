/*
 * Gives typed access to the adapter_play_list_item layout: a play image, an AudioPlayingView, the
 * audio name text and an index text under a ConstraintLayout root. The inflate overloads create
 * the tree and then call bind. bind checks the four children in a fixed order and stores them in
 * final fields. A missing child ends bind with an exception carrying that child's resource name.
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

public final class AdapterPlayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final AudioPlayingView playingView;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvIndex;

  /**
   * Reachable only from bind, which guarantees every argument was found in the layout.
   */
  private AdapterPlayListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayAudio, @NonNull AudioPlayingView playingView,
      @NonNull TextView tvAudioName, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivPlayAudio = ivPlayAudio;
    this.playingView = playingView;
    this.tvAudioName = tvAudioName;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params, so a list container can
    // size the row before it is added.
    View root = inflater.inflate(R.layout.adapter_play_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlayListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // Lookups run in the order play image, playing view, name, index. The first null decides
      // which id the error reports.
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

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new AdapterPlayListItemBinding((ConstraintLayout) rootView, ivPlayAudio, playingView,
          tvAudioName, tvIndex);
    }
    // Resolves the failed id to its resource name for the message; only the first missing view is
    // reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

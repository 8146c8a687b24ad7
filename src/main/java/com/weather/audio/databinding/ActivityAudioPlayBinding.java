/*
 * Binds the audio playback layout to typed fields: five image views, a SeekBar, eleven text views,
 * a Guideline and a plain View. inflate builds the layout and hands its root to bind. bind uses
 * the root itself as clPlayRoot, looks up nineteen views by ID in a fixed order, and passes them
 * all to the private constructor. Every field is final and non-null once construction succeeds.
 * The first lookup that fails aborts binding with an exception naming that ID.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class ActivityAudioPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed as clPlayRoot; both fields refer to the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayRoot;

  /**
   * A Guideline is a ConstraintLayout helper that serves as a positioning reference. It is bound
   * like any other view and must be present in the layout.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayNex;

  @NonNull
  public final ImageView ivPlayPre;

  /**
   * Typed as SeekBar, which extends ProgressBar, so both the progress setters and the seek-change
   * listener are reachable through this field.
   */
  @NonNull
  public final SeekBar pbPlayProgress;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPlayList;

  @NonNull
  public final TextView tvPlayModel;

  @NonNull
  public final TextView tvPlayStatus;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvPlayTimer;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvSourceFrom;

  /**
   * Plain View type; only View methods are available here without a cast.
   */
  @NonNull
  public final View vBg;

  /**
   * Private: instances come only from bind. bind passes each argument only after it has been
   * found, so callers never see a partly filled binding.
   */
  private ActivityAudioPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayRoot, @NonNull Guideline guide1, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPlayAudio, @NonNull ImageView ivPlayNex,
      @NonNull ImageView ivPlayPre, @NonNull SeekBar pbPlayProgress,
      @NonNull TextView tvAlbumName, @NonNull TextView tvAudioName, @NonNull TextView tvDuration,
      @NonNull TextView tvNext, @NonNull TextView tvPlayList, @NonNull TextView tvPlayModel,
      @NonNull TextView tvPlayStatus, @NonNull TextView tvPlayTime, @NonNull TextView tvPlayTimer,
      @NonNull TextView tvPre, @NonNull TextView tvSourceFrom, @NonNull View vBg) {
    this.rootView = rootView;
    this.clPlayRoot = clPlayRoot;
    this.guide1 = guide1;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayNex = ivPlayNex;
    this.ivPlayPre = ivPlayPre;
    this.pbPlayProgress = pbPlayProgress;
    this.tvAlbumName = tvAlbumName;
    this.tvAudioName = tvAudioName;
    this.tvDuration = tvDuration;
    this.tvNext = tvNext;
    this.tvPlayList = tvPlayList;
    this.tvPlayModel = tvPlayModel;
    this.tvPlayStatus = tvPlayStatus;
    this.tvPlayTime = tvPlayTime;
    this.tvPlayTimer = tvPlayTimer;
    this.tvPre = tvPre;
    this.tvSourceFrom = tvSourceFrom;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root's XML layout parameters
    // are then not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. Passing parent still lets the inflater create
    // suitable layout parameters, while the addView below decides attachment.
    View root = inflater.inflate(R.layout.activity_audio_play, parent, false);
    // When true, parent must be non-null, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup. A non-ConstraintLayout root throws ClassCastException
      // here rather than reaching the missing-view message.
      ConstraintLayout clPlayRoot = (ConstraintLayout) rootView;

      // Lookups run in alphabetical order of ID name. The order only decides which ID is reported
      // when several views are missing.
      id = R.id.guide_1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      ImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_play_nex;
      ImageView ivPlayNex = rootView.findViewById(id);
      if (ivPlayNex == null) {
        break missingId;
      }

      id = R.id.iv_play_pre;
      ImageView ivPlayPre = rootView.findViewById(id);
      if (ivPlayPre == null) {
        break missingId;
      }

      id = R.id.pb_play_progress;
      SeekBar pbPlayProgress = rootView.findViewById(id);
      if (pbPlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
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

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_play_list;
      TextView tvPlayList = rootView.findViewById(id);
      if (tvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_play_model;
      TextView tvPlayModel = rootView.findViewById(id);
      if (tvPlayModel == null) {
        break missingId;
      }

      id = R.id.tv_play_status;
      TextView tvPlayStatus = rootView.findViewById(id);
      if (tvPlayStatus == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_play_timer;
      TextView tvPlayTimer = rootView.findViewById(id);
      if (tvPlayTimer == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_source_from;
      TextView tvSourceFrom = rootView.findViewById(id);
      if (tvSourceFrom == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as clPlayRoot.
      return new ActivityAudioPlayBinding((ConstraintLayout) rootView, clPlayRoot, guide1, ivBack,
          ivLogo, ivPlayAudio, ivPlayNex, ivPlayPre, pbPlayProgress, tvAlbumName, tvAudioName,
          tvDuration, tvNext, tvPlayList, tvPlayModel, tvPlayStatus, tvPlayTime, tvPlayTimer,
          tvPre, tvSourceFrom, vBg);
    }
    // Only the first missing view is reported. If both tv_next and v_bg are absent, the block
    // breaks at tv_next and the message names it; once tv_next exists, the next bind reports v_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

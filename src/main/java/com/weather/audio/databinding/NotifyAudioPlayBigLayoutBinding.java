/*
 * Wraps the notify_audio_play_big_layout layout in a holder: a RelativeLayout root, four
 * ImageViews and two TextViews. The inflate overloads inflate the layout without attaching it, add
 * it to a parent on request, and delegate to bind. bind checks the required children by id, casts
 * the root, and either returns a holder whose fields never change or throws naming the first id
 * not found.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class NotifyAudioPlayBigLayoutBinding implements ViewBinding {
  /**
   * Same object as rlAudioNotify; bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudioCover;

  @NonNull
  public final ImageView ivAudioNext;

  @NonNull
  public final ImageView ivAudioPre;

  @NonNull
  public final ImageView ivAudioStart;

  @NonNull
  public final RelativeLayout rlAudioNotify;

  @NonNull
  public final TextView tvAudioAuthor;

  @NonNull
  public final TextView tvAudioTitle;

  private NotifyAudioPlayBigLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioCover, @NonNull ImageView ivAudioNext,
      @NonNull ImageView ivAudioPre, @NonNull ImageView ivAudioStart,
      @NonNull RelativeLayout rlAudioNotify, @NonNull TextView tvAudioAuthor,
      @NonNull TextView tvAudioTitle) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioNext = ivAudioNext;
    this.ivAudioPre = ivAudioPre;
    this.ivAudioStart = ivAudioStart;
    this.rlAudioNotify = rlAudioNotify;
    this.tvAudioAuthor = tvAudioAuthor;
    this.tvAudioTitle = tvAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyAudioPlayBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyAudioPlayBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; addView below performs the
    // attach and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.notify_audio_play_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyAudioPlayBigLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_audio_cover;
      ImageView ivAudioCover = rootView.findViewById(id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.iv_audio_next;
      ImageView ivAudioNext = rootView.findViewById(id);
      if (ivAudioNext == null) {
        break missingId;
      }

      id = R.id.iv_audio_pre;
      ImageView ivAudioPre = rootView.findViewById(id);
      if (ivAudioPre == null) {
        break missingId;
      }

      id = R.id.iv_audio_start;
      ImageView ivAudioStart = rootView.findViewById(id);
      if (ivAudioStart == null) {
        break missingId;
      }

      // The root cast comes after four lookups, so a missing iv_audio_* view is reported even when
      // the root is not a RelativeLayout; a wrong root type surfaces as ClassCastException only
      // after those four lookups succeed.
      RelativeLayout rlAudioNotify = (RelativeLayout) rootView;

      id = R.id.tv_audio_author;
      TextView tvAudioAuthor = rootView.findViewById(id);
      if (tvAudioAuthor == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = rootView.findViewById(id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      // Reached only when all six child lookups return views; the root fills both rootView and
      // rlAudioNotify.
      return new NotifyAudioPlayBigLayoutBinding((RelativeLayout) rootView, ivAudioCover,
          ivAudioNext, ivAudioPre, ivAudioStart, rlAudioNotify, tvAudioAuthor, tvAudioTitle);
    }
    // id holds the last assigned value, which is the one that failed; e.g. a missing iv_audio_pre
    // yields its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

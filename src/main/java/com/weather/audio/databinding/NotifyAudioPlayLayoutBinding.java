/*
 * Gives typed access to the notify_audio_play_layout layout: a RelativeLayout root, four
 * ImageViews, a LinearLayout and two TextViews. Either inflate overload inflates the layout
 * unattached, adds it to the parent when asked, and passes it to bind; bind alone wraps a view
 * inflated elsewhere. bind resolves seven children by id in a fixed order and returns a holder
 * only after all are present; otherwise it throws with the first missing id.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class NotifyAudioPlayLayoutBinding implements ViewBinding {
  /**
   * Same object as rlAudioNotify; getRoot returns it typed as RelativeLayout.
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
  public final LinearLayout llAudioControl;

  @NonNull
  public final RelativeLayout rlAudioNotify;

  @NonNull
  public final TextView tvAudioAuthor;

  @NonNull
  public final TextView tvAudioTitle;

  private NotifyAudioPlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioCover, @NonNull ImageView ivAudioNext,
      @NonNull ImageView ivAudioPre, @NonNull ImageView ivAudioStart,
      @NonNull LinearLayout llAudioControl, @NonNull RelativeLayout rlAudioNotify,
      @NonNull TextView tvAudioAuthor, @NonNull TextView tvAudioTitle) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioNext = ivAudioNext;
    this.ivAudioPre = ivAudioPre;
    this.ivAudioStart = ivAudioStart;
    this.llAudioControl = llAudioControl;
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
  public static NotifyAudioPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyAudioPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; it only decides the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notify_audio_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyAudioPlayLayoutBinding bind(@NonNull View rootView) {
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

      // Cast to LinearLayout at assignment, so a view with this id but of another type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.ll_audio_control;
      LinearLayout llAudioControl = rootView.findViewById(id);
      if (llAudioControl == null) {
        break missingId;
      }

      // Placed after five lookups, so a root that is not a RelativeLayout is detected only if
      // those children exist.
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

      return new NotifyAudioPlayLayoutBinding((RelativeLayout) rootView, ivAudioCover, ivAudioNext,
          ivAudioPre, ivAudioStart, llAudioControl, rlAudioNotify, tvAudioAuthor, tvAudioTitle);
    }
    // A missing tv_audio_title, checked last, is reported only when the six earlier lookups
    // succeeded, because the search stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

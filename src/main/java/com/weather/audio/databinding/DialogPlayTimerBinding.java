/*
 * Binds the dialog_play_timer layout: a ConstraintLayout root reused as clRoot, a RecyclerView, an
 * ImageView held in tvClose, two text views and three plain views. Creation always runs through
 * bind, via inflate or directly. bind resolves seven children by id and throws on the first one
 * not found. The fields are final, so a binding keeps pointing at the same views for its whole
 * life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class DialogPlayTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvSelectTimer;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTopGuide;

  /**
   * Called only from bind once all lookups have succeeded; the argument order here is what bind
   * must match.
   */
  private DialogPlayTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View line1, @NonNull RecyclerView rvSelectTimer,
      @NonNull ImageView tvClose, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vTopGuide) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.line1 = line1;
    this.rvSelectTimer = rvSelectTimer;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vTopGuide = vTopGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Like the other bindings, attaching is left to the addView below so the inflated root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_play_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayTimerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // clRoot is the root itself and is never looked up; a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // This layout uses the id line1, not v_line_1 as in the other layouts, so the two ids are
      // not interchangeable between layouts.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv_select_timer;
      RecyclerView rvSelectTimer = rootView.findViewById(id);
      if (rvSelectTimer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      // The id tv_close must name an ImageView in this layout; the field tvClose has that type,
      // and a TextView here would throw ClassCastException on assignment.
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_top_guide;
      View vTopGuide = rootView.findViewById(id);
      if (vTopGuide == null) {
        break missingId;
      }

      return new DialogPlayTimerBinding((ConstraintLayout) rootView, clRoot, line1, rvSelectTimer,
          tvClose, tvConfirm, tvTitle, vBg, vTopGuide);
    }
    // Only the first missing id is reported; views after it in the lookup order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

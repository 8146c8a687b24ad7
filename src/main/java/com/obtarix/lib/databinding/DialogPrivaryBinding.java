/*
 * Exposes the ten child views of the dialog_privary layout under its ConstraintLayout root: a
 * scroll view, a bottom container, five texts for agree, not-agree, privacy, service and title,
 * and three plain views. Both inflate overloads end in bind, which walks the ten ids in a fixed
 * order, stops at the first one the root cannot find and reports it by name. Only bind calls the
 * private constructor, so each public field of a returned holder refers to a view found under that
 * root.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class DialogPrivaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView centerSc;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the lookup for v_bg accepts any view type under that id, and
   * callers have to cast if they need a subtype.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vTopGuide;

  private DialogPrivaryBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView centerSc,
      @NonNull LinearLayout llBottomContainer, @NonNull TextView tvAgree,
      @NonNull TextView tvNotAgree, @NonNull TextView tvPrivacy, @NonNull TextView tvService,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull View vLine1,
      @NonNull View vTopGuide) {
    this.rootView = rootView;
    this.centerSc = centerSc;
    this.llBottomContainer = llBottomContainer;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vLine1 = vLine1;
    this.vTopGuide = vTopGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the root pick up layout params from parent
    // without being added yet.
    View root = inflater.inflate(R.layout.dialog_privary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivaryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup order follows the field order: center_sc, ll_bottom_container, tv_agree,
      // tv_notAgree, tv_privacy, tv_service, tv_title, v_bg, v_line_1, v_top_guide. A layout
      // missing both tv_agree and v_bg reports only tv_agree.
      id = R.id.center_sc;
      ScrollView centerSc = rootView.findViewById(id);
      if (centerSc == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_notAgree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here on the lookups are assigned to plain View, so they fail only when no view with
      // the id exists, never because of its type.
      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_top_guide;
      View vTopGuide = rootView.findViewById(id);
      if (vTopGuide == null) {
        break missingId;
      }

      // All ten lookups have passed at this point; the root cast to ConstraintLayout is the last
      // check that can still fail.
      return new DialogPrivaryBinding((ConstraintLayout) rootView, centerSc, llBottomContainer,
          tvAgree, tvNotAgree, tvPrivacy, tvService, tvTitle, vBg, vLine1, vTopGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the dialog_play_list layout: a ConstraintLayout root, also exposed as clRoot,
 * with a MaxHeightRecyclerView, three text views and four plain views. The inflate overloads build
 * the tree and call bind. bind takes the root as clRoot and looks up the other eight children by
 * id in a fixed order. The first missing child stops it with an exception naming that id, so a
 * returned binding always has every field set.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.view.MaxHeightRecyclerView;
import com.weather.audio.R;

public final class DialogPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MaxHeightRecyclerView rvPlayList;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vTopGuide;

  /**
   * Private, so every instance comes from bind with its ten references already resolved; rootView
   * and clRoot are the same view.
   */
  private DialogPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MaxHeightRecyclerView rvPlayList,
      @NonNull TextView tvClose, @NonNull TextView tvPlayCount, @NonNull TextView tvTitle,
      @NonNull View vBg, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vTopGuide) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvPlayList = rvPlayList;
    this.tvClose = tvClose;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vTopGuide = vTopGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; adding to parent happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // The root stands in for clRoot without a lookup, so clRoot cannot be missing. The cast
      // requires a ConstraintLayout root.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.rv_play_list;
      // Assigning to MaxHeightRecyclerView casts the found view, so a plain RecyclerView under
      // rv_play_list would throw ClassCastException.
      MaxHeightRecyclerView rvPlayList = rootView.findViewById(id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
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

      // v_line_1 and v_line_2 are separate ids checked in that order; if only v_line_2 is absent,
      // v_line_1 passes and the error names v_line_2.
      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_top_guide;
      View vTopGuide = rootView.findViewById(id);
      if (vTopGuide == null) {
        break missingId;
      }

      return new DialogPlayListBinding((ConstraintLayout) rootView, clRoot, rvPlayList, tvClose,
          tvPlayCount, tvTitle, vBg, vLine1, vLine2, vTopGuide);
    }
    // id was last set by the lookup that broke out, e.g. v_bg if the three texts were found but
    // v_bg was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

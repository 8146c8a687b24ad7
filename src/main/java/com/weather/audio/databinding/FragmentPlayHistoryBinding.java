/*
 * Holds typed references to the fragment_play_history layout: a root ConstraintLayout and four
 * children it requires. Both inflate overloads inflate the layout without attaching it and pass
 * its root to bind, which can also wrap a view that is already inflated. bind looks the children
 * up by id in a fixed order and builds the holder only when all of them are found; otherwise it
 * throws, naming the first id it could not find.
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
import com.weather.audio.player.control.PlayControlView;

public final class FragmentPlayHistoryBinding implements ViewBinding {
  /**
   * Same object as clRoot, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PlayControlView playControl;

  @NonNull
  public final RecyclerView rvPlayHistory;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlayHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack,
      @NonNull PlayControlView playControl, @NonNull RecyclerView rvPlayHistory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.playControl = playControl;
    this.rvPlayHistory = rvPlayHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException,
      // not with the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.play_control;
      PlayControlView playControl = rootView.findViewById(id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.rv_play_history;
      RecyclerView rvPlayHistory = rootView.findViewById(id);
      if (rvPlayHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPlayHistoryBinding((ConstraintLayout) rootView, clRoot, ivBack,
          playControl, rvPlayHistory, tvTitle);
    }
    // id keeps the value from the failed lookup: if iv_back and tv_title are both absent, the
    // message names iv_back, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

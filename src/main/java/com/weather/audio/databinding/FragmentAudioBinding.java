/*
 * Holds the views of the fragment_audio layout: a PlayControlView, a category RecyclerView and two
 * text views under a ConstraintLayout root. Each inflate overload inflates the layout, optionally
 * adds it to a parent, and then calls bind. bind looks up the four children in order and either
 * returns the binding or throws naming the first absent id. A returned binding's fields are final
 * and non-null.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;
import com.weather.audio.player.control.PlayControlView;

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayControlView playControl;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayControlView playControl, @NonNull RecyclerView rvCategory,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.playControl = playControl;
    this.rvCategory = rvCategory;
    this.tvAudioTitle = tvAudioTitle;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root's layout_ attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below is the only place the root is
    // attached, and it needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.play_control;
      // Assigning to PlayControlView casts the found view, so play_control must be that type in
      // the layout.
      PlayControlView playControl = rootView.findViewById(id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = rootView.findViewById(id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the other arguments follow the constructor's
      // order.
      return new FragmentAudioBinding((ConstraintLayout) rootView, playControl, rvCategory,
          tvAudioTitle, tvHistory);
    }
    // id holds the first failed lookup; e.g. if play_control and rv_category exist but
    // tv_audio_title does not, the message names tv_audio_title and tv_history is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

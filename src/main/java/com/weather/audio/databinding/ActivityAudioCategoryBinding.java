/*
 * Gives typed access to the audio category layout: an image view, a text view, a MagicIndicator, a
 * ViewPager, a FrameLayout, a PlayControlView and a plain View. inflate builds the layout and
 * passes its root to bind. bind takes the root itself as clRoot, finds the other seven views by
 * ID, and gives them to the private constructor. A view that cannot be found stops binding with a
 * NullPointerException naming its ID.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weather.audio.R;
import com.weather.audio.player.control.PlayControlView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAudioCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(). bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flAlbumContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator pageTitle;

  @NonNull
  public final PlayControlView playControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final ViewPager vpCategoryContent;

  /**
   * Private: bind calls it only after every lookup has succeeded, so all fields are non-null.
   */
  private ActivityAudioCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flAlbumContainer,
      @NonNull ImageView ivBack, @NonNull MagicIndicator pageTitle,
      @NonNull PlayControlView playControl, @NonNull TextView tvTitle, @NonNull View vLine1,
      @NonNull ViewPager vpCategoryContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flAlbumContainer = flAlbumContainer;
    this.ivBack = ivBack;
    this.pageTitle = pageTitle;
    this.playControl = playControl;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
    this.vpCategoryContent = vpCategoryContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout parameters for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself. When attachToParent is true, the addView below does
    // the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup. A layout whose root is not a ConstraintLayout therefore
      // fails with ClassCastException rather than the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fl_album_container;
      FrameLayout flAlbumContainer = rootView.findViewById(id);
      if (flAlbumContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.page_title;
      MagicIndicator pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.play_control;
      PlayControlView playControl = rootView.findViewById(id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vp_category_content;
      ViewPager vpCategoryContent = rootView.findViewById(id);
      if (vpCategoryContent == null) {
        break missingId;
      }

      return new ActivityAudioCategoryBinding((ConstraintLayout) rootView, clRoot, flAlbumContainer,
          ivBack, pageTitle, playControl, tvTitle, vLine1, vpCategoryContent);
    }
    // id is the ID that came back null. For example, if page_title is absent, id equals
    // R.id.page_title and the message names that view; play_control and the views after it are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main screen layout, activity_main, to typed fields covering a content container, a
 * bottom bar and three tab entries, each made of a container, an icon and a label. Either inflate
 * overload inflates the layout and passes its root to bind. Bind resolves each required child by
 * id, in declaration order, and builds the instance through the private constructor. The first
 * view not found ends binding with a NullPointerException naming its resource, so any returned
 * binding has every field set.
 */
package com.weather.obtarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weather.obtarix.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomParent;

  @NonNull
  public final FrameLayout flContentMain;

  @NonNull
  public final ImageView ivAudioIcon;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout llAudioContainer;

  @NonNull
  public final LinearLayout llVideoContainer;

  @NonNull
  public final LinearLayout llWeatherContainer;

  /**
   * Not a child view: bind assigns the root itself here, so this field duplicates getRoot rather
   * than pointing at a nested layout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWeather;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottomParent, @NonNull FrameLayout flContentMain,
      @NonNull ImageView ivAudioIcon, @NonNull ImageView ivVideoIcon,
      @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout llAudioContainer,
      @NonNull LinearLayout llVideoContainer, @NonNull LinearLayout llWeatherContainer,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvMusic, @NonNull TextView tvVideo,
      @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.clBottomParent = clBottomParent;
    this.flContentMain = flContentMain;
    this.ivAudioIcon = ivAudioIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llAudioContainer = llAudioContainer;
    this.llVideoContainer = llVideoContainer;
    this.llWeatherContainer = llWeatherContainer;
    this.rlRoot = rlRoot;
    this.tvMusic = tvMusic;
    this.tvVideo = tvVideo;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root pick up the parent's layout params while
    // bind still receives the inflated root. Attaching then happens through addView, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block carries the failing id to the
    // error path. For example, a layout lacking tv_video stops after tv_music is found and reports
    // tv_video, skipping tv_weather.
    missingId: {
      id = R.id.cl_bottom_parent;
      ConstraintLayout clBottomParent = rootView.findViewById(id);
      if (clBottomParent == null) {
        break missingId;
      }

      id = R.id.fl_content_main;
      FrameLayout flContentMain = rootView.findViewById(id);
      if (flContentMain == null) {
        break missingId;
      }

      id = R.id.iv_audio_icon;
      ImageView ivAudioIcon = rootView.findViewById(id);
      if (ivAudioIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = rootView.findViewById(id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_audio_container;
      LinearLayout llAudioContainer = rootView.findViewById(id);
      if (llAudioContainer == null) {
        break missingId;
      }

      id = R.id.ll_video_container;
      LinearLayout llVideoContainer = rootView.findViewById(id);
      if (llVideoContainer == null) {
        break missingId;
      }

      id = R.id.ll_weather_container;
      LinearLayout llWeatherContainer = rootView.findViewById(id);
      if (llWeatherContainer == null) {
        break missingId;
      }

      // The root is reused rather than looked up. The cast runs before the text lookups, so a root
      // that is not a RelativeLayout fails here with ClassCastException even if later views are
      // missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, clBottomParent, flContentMain,
          ivAudioIcon, ivVideoIcon, ivWeatherIcon, llAudioContainer, llVideoContainer,
          llWeatherContainer, rlRoot, tvMusic, tvVideo, tvWeather);
    }
    // Only a break reaches this point. The id is converted to its full resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

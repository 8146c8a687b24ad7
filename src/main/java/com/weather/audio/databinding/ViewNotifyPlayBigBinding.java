/*
 * Gives typed access to the views of the larger playback notification layout,
 * view_notify_play_big. Either inflate overload builds the layout and hands its root to bind. Bind
 * looks up each required child by id and passes them, with the root, to the private constructor,
 * and the resulting object then only holds those references. A missing child stops binding with an
 * exception naming its resource, so a caller gets either a fully populated binding or an
 * exception.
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

public final class ViewNotifyPlayBigBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final ImageView imgNotifyClose;

  @NonNull
  public final ImageView imgNotifyIcon;

  @NonNull
  public final ImageView imgNotifyNext;

  @NonNull
  public final ImageView imgNotifyPlayOrPause;

  @NonNull
  public final ImageView imgNotifyPre;

  @NonNull
  public final TextView txtNotifyMusicName;

  @NonNull
  public final TextView txtNotifyNickName;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null there.
   */
  private ViewNotifyPlayBigBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlBar, @NonNull ImageView imgNotifyClose,
      @NonNull ImageView imgNotifyIcon, @NonNull ImageView imgNotifyNext,
      @NonNull ImageView imgNotifyPlayOrPause, @NonNull ImageView imgNotifyPre,
      @NonNull TextView txtNotifyMusicName, @NonNull TextView txtNotifyNickName) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.imgNotifyClose = imgNotifyClose;
    this.imgNotifyIcon = imgNotifyIcon;
    this.imgNotifyNext = imgNotifyNext;
    this.imgNotifyPlayOrPause = imgNotifyPlayOrPause;
    this.imgNotifyPre = imgNotifyPre;
    this.txtNotifyMusicName = txtNotifyMusicName;
    this.txtNotifyNickName = txtNotifyNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifyPlayBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifyPlayBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // is done separately below. Calling with attachToParent true and a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_notify_play_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifyPlayBigBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a view is missing the break leaves id
    // holding exactly the failing id. Lookups run in this fixed order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.control_bar;
      RelativeLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.img_notifyClose;
      ImageView imgNotifyClose = rootView.findViewById(id);
      if (imgNotifyClose == null) {
        break missingId;
      }

      id = R.id.img_notifyIcon;
      ImageView imgNotifyIcon = rootView.findViewById(id);
      if (imgNotifyIcon == null) {
        break missingId;
      }

      id = R.id.img_notifyNext;
      ImageView imgNotifyNext = rootView.findViewById(id);
      if (imgNotifyNext == null) {
        break missingId;
      }

      id = R.id.img_notifyPlayOrPause;
      ImageView imgNotifyPlayOrPause = rootView.findViewById(id);
      if (imgNotifyPlayOrPause == null) {
        break missingId;
      }

      id = R.id.img_notifyPre;
      ImageView imgNotifyPre = rootView.findViewById(id);
      if (imgNotifyPre == null) {
        break missingId;
      }

      id = R.id.txt_notifyMusicName;
      TextView txtNotifyMusicName = rootView.findViewById(id);
      if (txtNotifyMusicName == null) {
        break missingId;
      }

      id = R.id.txt_notifyNickName;
      TextView txtNotifyNickName = rootView.findViewById(id);
      if (txtNotifyNickName == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException
      // instead of the missing-view error.
      return new ViewNotifyPlayBigBinding((RelativeLayout) rootView, controlBar, imgNotifyClose,
          imgNotifyIcon, imgNotifyNext, imgNotifyPlayOrPause, imgNotifyPre, txtNotifyMusicName,
          txtNotifyNickName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

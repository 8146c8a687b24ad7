/*
 * Binds the permission warning dialog layout: inflate builds
 * R.layout.dialog_weather_permission_waring, and bind finds the inner container, title, message
 * and two answer text views by id. The root FrameLayout is also exposed as the public brContainer,
 * so both refer to the same view. The first missing id is thrown by name in a
 * NullPointerException.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;

public final class DialogWeatherPermissionWaringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root view itself, not a child: bind assigns it from the cast rootView.
   */
  @NonNull
  public final FrameLayout brContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  private DialogWeatherPermissionWaringBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout brContainer, @NonNull LinearLayout llContainer, @NonNull TextView no,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.brContainer = brContainer;
    this.llContainer = llContainer;
    this.no = no;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherPermissionWaringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherPermissionWaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the dialog root, which bind needs, while still
    // taking layout params from parent.
    View root = inflater.inflate(R.layout.dialog_weather_permission_waring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherPermissionWaringBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed lookup breaks to the throw below, which keeps the id of the view that was not
    // found.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any child is searched for.
      FrameLayout brContainer = (FrameLayout) rootView;

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      return new DialogWeatherPermissionWaringBinding((FrameLayout) rootView, brContainer,
          llContainer, no, tvMessage, tvTitle, tvYes);
    }
    // Reports the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

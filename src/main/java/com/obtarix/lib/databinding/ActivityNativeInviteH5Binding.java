/*
 * Binds the activity_native_invite_h5 layout, whose LinearLayout root holds seven required
 * children: errorLayout, fgWeb, ivLoading, layoutCountTimeCircle, progressBar, scLoading and
 * webViewContainer. inflate builds the layout and passes the root to bind. bind finds every child
 * by id in field order and throws a NullPointerException naming the first id not found.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class ActivityNativeInviteH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final FrameLayout fgWeb;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout layoutCountTimeCircle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scLoading;

  @NonNull
  public final LinearLayout webViewContainer;

  /**
   * The constructor is private, and bind is its only caller.
   */
  private ActivityNativeInviteH5Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout errorLayout, @NonNull FrameLayout fgWeb,
      @NonNull ImageView ivLoading, @NonNull LinearLayout layoutCountTimeCircle,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scLoading,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.fgWeb = fgWeb;
    this.ivLoading = ivLoading;
    this.layoutCountTimeCircle = layoutCountTimeCircle;
    this.progressBar = progressBar;
    this.scLoading = scLoading;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeInviteH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeInviteH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_native_invite_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeInviteH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a null lookup the code breaks out of this block with id left at that view's id, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.error_layout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fg_web;
      FrameLayout fgWeb = rootView.findViewById(id);
      if (fgWeb == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_count_time_circle;
      LinearLayout layoutCountTimeCircle = rootView.findViewById(id);
      if (layoutCountTimeCircle == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both progressBar and sc_loading are missing, only
      // progressBar is named.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sc_loading;
      ScrollView scLoading = rootView.findViewById(id);
      if (scLoading == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      // It is typed LinearLayout, so a view with this id but of another class throws
      // ClassCastException at this assignment.
      LinearLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // after all seven lookups succeed.
      return new ActivityNativeInviteH5Binding((LinearLayout) rootView, errorLayout, fgWeb,
          ivLoading, layoutCountTimeCircle, progressBar, scLoading, webViewContainer);
    }
    // getResourceName gives the full name, for example package:id/error_layout, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

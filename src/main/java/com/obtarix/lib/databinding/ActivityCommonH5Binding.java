/*
 * Binds the activity_common_h5 layout, whose FrameLayout root holds a single CommonWebView.
 * inflate builds the layout and passes its root to bind. bind finds the web view by id and throws
 * a NullPointerException naming common_web_view if it is absent.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;
import com.obtarix.lib.h5.CommonWebView;

public final class ActivityCommonH5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonWebView commonWebView;

  private ActivityCommonH5Binding(@NonNull FrameLayout rootView,
      @NonNull CommonWebView commonWebView) {
    this.rootView = rootView;
    this.commonWebView = commonWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_common_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.common_web_view;
      CommonWebView commonWebView = rootView.findViewById(id);
      if (commonWebView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, because any other root class throws ClassCastException on
      // this cast.
      return new ActivityCommonH5Binding((FrameLayout) rootView, commonWebView);
    }
    // This is reached only when the lookup broke out, so id is always common_web_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

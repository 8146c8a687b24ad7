/*
 * Holds typed references to the views of the activity_base layout under a RelativeLayout root.
 * These are a FrameLayout, a status bar View, a Toolbar with its divider View, two ImageButtons
 * and three TextViews. inflate builds the layout and passes its root to bind. bind looks up all
 * nine children by id in field order and throws a NullPointerException naming the first one not
 * found. getRoot returns the same RelativeLayout that bind received.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * It is typed only as View, so bind accepts a view of any class with the status_bar_view id.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBottomDivider;

  @NonNull
  public final ImageButton toolbarLeftImageBtn;

  @NonNull
  public final TextView toolbarLeftTitle;

  @NonNull
  public final ImageButton toolbarRightImageBtn;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull View statusBarView, @NonNull Toolbar toolbar, @NonNull View toolbarBottomDivider,
      @NonNull ImageButton toolbarLeftImageBtn, @NonNull TextView toolbarLeftTitle,
      @NonNull ImageButton toolbarRightImageBtn, @NonNull TextView toolbarRightText,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBottomDivider = toolbarBottomDivider;
    this.toolbarLeftImageBtn = toolbarLeftImageBtn;
    this.toolbarLeftTitle = toolbarLeftTitle;
    this.toolbarRightImageBtn = toolbarRightImageBtn;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies the root's layout parameters, but attaching is done
    // separately below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A lookup that returns null jumps past the return with id set to that view's id. So only the
    // first missing view is named, even if several are absent.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to the androidx Toolbar. A view of a different class with this id
      // throws ClassCastException instead of the missing-id error.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_divider;
      View toolbarBottomDivider = rootView.findViewById(id);
      if (toolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.toolbar_left_image_btn;
      ImageButton toolbarLeftImageBtn = rootView.findViewById(id);
      if (toolbarLeftImageBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_left_title;
      TextView toolbarLeftTitle = rootView.findViewById(id);
      if (toolbarLeftTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_right_image_btn;
      ImageButton toolbarRightImageBtn = rootView.findViewById(id);
      if (toolbarRightImageBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_right_text;
      TextView toolbarRightText = rootView.findViewById(id);
      if (toolbarRightText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the layout's root is not a
      // RelativeLayout, even when every child was found.
      return new ActivityBaseBinding((RelativeLayout) rootView, flContent, statusBarView, toolbar,
          toolbarBottomDivider, toolbarLeftImageBtn, toolbarLeftTitle, toolbarRightImageBtn,
          toolbarRightText, toolbarTitle);
    }
    // getResourceName yields the full name, for example package:id/fl_content, so the message
    // identifies the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the actionbar_white_with_back layout. inflate builds the
 * layout from resources and hands its root to bind. bind finds each required child by id in a
 * fixed order and builds the binding only if all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id. The root LinearLayout serves both as rootView
 * and as actionbarContainer.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class ActionbarWhiteWithBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final ImageView actionbarBackArrow;

  @NonNull
  public final LinearLayout actionbarBackContainer;

  @NonNull
  public final TextView actionbarBackText;

  /**
   * This is the same object as the root view, because bind assigns it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final LinearLayout actionbarContainer;

  @NonNull
  public final TextView tvTitle;

  private ActionbarWhiteWithBackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionbar, @NonNull ImageView actionbarBackArrow,
      @NonNull LinearLayout actionbarBackContainer, @NonNull TextView actionbarBackText,
      @NonNull LinearLayout actionbarContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.actionbarBackArrow = actionbarBackArrow;
    this.actionbarBackContainer = actionbarBackContainer;
    this.actionbarBackText = actionbarBackText;
    this.actionbarContainer = actionbarContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarWhiteWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarWhiteWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so the parent only lends layout parameters,
    // and it is added by hand below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.actionbar_white_with_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarWhiteWithBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds that view's id, and
    // the code after the block reports it.
    missingId: {
      id = R.id.actionbar;
      // The assignment casts the found view to RelativeLayout. A view with this id but of another
      // class throws ClassCastException here instead of the missing-id error.
      RelativeLayout actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.actionbar_back_arrow;
      ImageView actionbarBackArrow = rootView.findViewById(id);
      if (actionbarBackArrow == null) {
        break missingId;
      }

      id = R.id.actionbar_back_container;
      LinearLayout actionbarBackContainer = rootView.findViewById(id);
      if (actionbarBackContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_back_text;
      TextView actionbarBackText = rootView.findViewById(id);
      if (actionbarBackText == null) {
        break missingId;
      }

      // There is no lookup here, because the root itself is this container. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout actionbarContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionbarWhiteWithBackBinding((LinearLayout) rootView, actionbar, actionbarBackArrow,
          actionbarBackContainer, actionbarBackText, actionbarContainer, tvTitle);
    }
    // Turns the numeric id into its full resource name for the exception message, for example
    // package:id/tv_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feed_back layout, a LinearLayout root holding the RelativeLayout btnSubmit,
 * an ImageView, a title TextView, two EditText fields and the tvNums TextView. inflate builds the
 * layout and passes the root to bind. bind finds six children by id in order and throws a
 * NullPointerException naming the first missing one. clRoot is not a separate view but the root
 * itself.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnSubmit;

  /**
   * This is the same object as rootView, set in bind by a cast with no lookup.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final ImageView commtitleBack;

  @NonNull
  public final TextView commtitleText;

  @NonNull
  public final EditText editInfo;

  @NonNull
  public final EditText editReason;

  @NonNull
  public final TextView tvNums;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnSubmit, @NonNull LinearLayout clRoot,
      @NonNull ImageView commtitleBack, @NonNull TextView commtitleText,
      @NonNull EditText editInfo, @NonNull EditText editReason, @NonNull TextView tvNums) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clRoot = clRoot;
    this.commtitleBack = commtitleBack;
    this.commtitleText = commtitleText;
    this.editInfo = editInfo;
    this.editReason = editReason;
    this.tvNums = tvNums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_submit;
      RelativeLayout btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if later views are missing.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.commtitle_back;
      ImageView commtitleBack = rootView.findViewById(id);
      if (commtitleBack == null) {
        break missingId;
      }

      id = R.id.commtitle_text;
      TextView commtitleText = rootView.findViewById(id);
      if (commtitleText == null) {
        break missingId;
      }

      id = R.id.edit_info;
      // It is typed EditText, so a view with the edit_info id but of another class throws
      // ClassCastException on this assignment rather than the missing-id error.
      EditText editInfo = rootView.findViewById(id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.edit_reason;
      EditText editReason = rootView.findViewById(id);
      if (editReason == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      TextView tvNums = rootView.findViewById(id);
      if (tvNums == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayout) rootView, btnSubmit, clRoot, commtitleBack,
          commtitleText, editInfo, editReason, tvNums);
    }
    // id holds the last id tried, the one that came back null, and getResourceName turns it into a
    // name such as package:id/tv_nums.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

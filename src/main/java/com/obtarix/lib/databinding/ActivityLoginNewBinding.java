/*
 * Binds the activity_login_new layout, whose ConstraintLayout root holds two ImageViews, six
 * TextViews and one plain View. inflate builds the layout and passes the root to bind. bind looks
 * up all nine children in field order, stops at the first id not found and throws a
 * NullPointerException carrying that id's resource name. getRoot returns the root that bind was
 * given.
 */
package com.obtarix.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.R;

public final class ActivityLoginNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivWxLogin;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBottom1;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvWxLogin;

  /**
   * It is declared as a plain View, so a view of any class with the v_login_btn_bg id satisfies
   * bind.
   */
  @NonNull
  public final View vLoginBtnBg;

  /**
   * The constructor is private, so a binding exists only after bind has found every child.
   */
  private ActivityLoginNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivWxLogin, @NonNull TextView tv1, @NonNull TextView tvAgreement,
      @NonNull TextView tvBottom1, @NonNull TextView tvBottom2, @NonNull TextView tvPrivacy,
      @NonNull TextView tvWxLogin, @NonNull View vLoginBtnBg) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivWxLogin = ivWxLogin;
    this.tv1 = tv1;
    this.tvAgreement = tvAgreement;
    this.tvBottom1 = tvBottom1;
    this.tvBottom2 = tvBottom2;
    this.tvPrivacy = tvPrivacy;
    this.tvWxLogin = tvWxLogin;
    this.vLoginBtnBg = vLoginBtnBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and with attachToParent true it is added to parent by hand,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each null check leave early while id still names the view that
    // failed, and the code after the block reports it.
    missingId: {
      id = R.id.iv_1;
      // The implicit cast to ImageView throws ClassCastException if iv_1 exists but is another
      // view class.
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      ImageView ivWxLogin = rootView.findViewById(id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_bottom_1;
      TextView tvBottom1 = rootView.findViewById(id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_2;
      TextView tvBottom2 = rootView.findViewById(id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_wx_login;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      id = R.id.v_login_btn_bg;
      View vLoginBtnBg = rootView.findViewById(id);
      if (vLoginBtnBg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityLoginNewBinding((ConstraintLayout) rootView, iv1, ivWxLogin, tv1,
          tvAgreement, tvBottom1, tvBottom2, tvPrivacy, tvWxLogin, vLoginBtnBg);
    }
    // For example, if tv_privacy is absent, id holds its id here and the message ends with a name
    // like package:id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

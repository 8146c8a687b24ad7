/*
 * Binds the adapter_play_timer_item layout, whose RelativeLayout root is also exposed as
 * llItemRoot, plus one timer text. inflate passes the root to bind. bind looks up only tv_timer by
 * id and either returns the binding or throws naming that id.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weather.audio.R;

public final class AdapterPlayTimerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llItemRoot;

  @NonNull
  public final TextView tvTimer;

  private AdapterPlayTimerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llItemRoot, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlayTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlayTimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_play_timer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlayTimerItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // The root itself is used as llItemRoot, so it needs no lookup and can never be reported
      // missing. It must be a RelativeLayout or this cast throws.
      RelativeLayout llItemRoot = (RelativeLayout) rootView;

      // tv_timer is the only id checked, so it is the only name the exception can carry.
      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // rootView and llItemRoot end up as the same object; getRoot() and llItemRoot return one
      // view.
      return new AdapterPlayTimerItemBinding((RelativeLayout) rootView, llItemRoot, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

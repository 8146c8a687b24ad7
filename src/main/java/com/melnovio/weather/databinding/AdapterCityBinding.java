/*
 * Gives typed access to the tv_city text view inside the adapter_city layout, whose root must be a
 * FrameLayout. inflate creates the tree and passes its root to bind, which fails with a
 * NullPointerException naming the ID when tv_city is absent.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;

public final class AdapterCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCity;

  /**
   * Private, so instances come only from bind after tv_city was found; the references are stored
   * as passed.
   */
  private AdapterCityBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned View is the layout root with
    // layout params taken from parent. The root is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a different root type throws ClassCastException
      // instead of reporting a missing ID.
      return new AdapterCityBinding((FrameLayout) rootView, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

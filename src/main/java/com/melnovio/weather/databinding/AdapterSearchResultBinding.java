/*
 * Binds the search result row layout: inflate builds R.layout.adapter_search_result and bind finds
 * its single text view by id. If that view is absent, its resource name is thrown in a
 * NullPointerException; otherwise the root is cast to LinearLayout.
 */
package com.melnovio.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnovio.weather.R;

public final class AdapterSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchName;

  private AdapterSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchName) {
    this.rootView = rootView;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated row itself is returned, not the parent; attaching,
    // when asked, is done by hand just below.
    View root = inflater.inflate(R.layout.adapter_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block has only one lookup, so breaking out of it always means tv_search_name was
    // missing.
    missingId: {
      id = R.id.tv_search_name;
      TextView tvSearchName = rootView.findViewById(id);
      if (tvSearchName == null) {
        break missingId;
      }

      return new AdapterSearchResultBinding((LinearLayout) rootView, tvSearchName);
    }
    // Turns the id into its full resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

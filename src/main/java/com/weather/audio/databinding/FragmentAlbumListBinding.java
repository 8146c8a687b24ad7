/*
 * Binds the fragment_album_list layout, a ConstraintLayout root containing a single XRecyclerView.
 * inflate builds the tree and passes the root to bind. bind either returns the binding or throws
 * with the name of rv_album_list.
 */
package com.weather.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtarix.lib.xrecyclerview.XRecyclerView;
import com.weather.audio.R;

public final class FragmentAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRecyclerView rvAlbumList;

  private FragmentAlbumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRecyclerView rvAlbumList) {
    this.rootView = rootView;
    this.rvAlbumList = rvAlbumList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached, and the caller decides where to add it.
    View root = inflater.inflate(R.layout.fragment_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.rv_album_list;
      // The only lookup, so rv_album_list is the only id the exception can name. A view of another
      // type under that id throws ClassCastException.
      XRecyclerView rvAlbumList = rootView.findViewById(id);
      if (rvAlbumList == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout for this cast.
      return new FragmentAlbumListBinding((ConstraintLayout) rootView, rvAlbumList);
    }
    // Reached only when rv_album_list was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

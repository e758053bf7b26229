/*
 * Binds a page whose FrameLayout root holds one RecyclerView, rv_list. inflate builds the tree and
 * delegates to bind, which either returns the holder or throws with the missing id's name.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * One category page of the live lecture hall (mc_healthlive_list_fragment).
 */
public final class McHealthliveListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private McHealthliveListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McHealthliveListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McHealthliveListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done separately and only on
    // request, so passing null with attachToParent false is fine.
    View root = inflater.inflate(R.layout.mc_healthlive_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McHealthliveListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; a view under rv_list that is not a RecyclerView fails this
      // assignment with ClassCastException.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must use that as its top element.
      return new McHealthliveListFragmentBinding((FrameLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

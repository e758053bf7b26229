/*
 * Binds a tab label layout: a FrameLayout root around one TextView with the id textview. inflate
 * builds the tree and calls bind, which returns the holder or throws with the missing id's name.
 */
package com.telteria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.live.R;

/**
 * Tab label of the live lecture hall (mc_tab_text_health).
 */
public final class McTabTextHealthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child; found by the id textview.
   */
  @NonNull
  public final TextView textview;

  private McTabTextHealthBinding(@NonNull FrameLayout rootView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McTabTextHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McTabTextHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request, so the holder is the same
    // either way.
    View root = inflater.inflate(R.layout.mc_tab_text_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McTabTextHealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view under this id that is not a TextView fails this assignment with ClassCastException.
      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws.
      return new McTabTextHealthBinding((FrameLayout) rootView, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds mc_tab_text_icon, a LinearLayout root holding an ImageView, a TextView and a plain View,
 * so callers can reach them through named final fields instead of repeated lookups.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McTabTextIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView textview;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View viewFixLine;

  private McTabTextIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview, @NonNull TextView textview, @NonNull View viewFixLine) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.textview = textview;
    this.viewFixLine = viewFixLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McTabTextIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McTabTextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate even when not attaching lets its layout params resolve the root's
    // layout_width and layout_height.
    View root = inflater.inflate(R.layout.mc_tab_text_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McTabTextIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run imageview, textview, view_fix_line; findViewById searches the root and
    // all its descendants, so the views need not be direct children.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.view_fix_line;
      View viewFixLine = rootView.findViewById(id);
      if (viewFixLine == null) {
        break missingId;
      }

      return new McTabTextIconBinding((LinearLayout) rootView, imageview, textview, viewFixLine);
    }
    // Reached only after a break, when id names the first view for which findViewById returned
    // null, such as view_fix_line if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds mc_activity_web_x5_open_file, a LinearLayout root with a FrameLayout, a ProgressBar and a
 * TextView. Callers get the binding from inflate or from bind on a root that is already inflated.
 * Either way the three children are looked up once and exposed as final fields, and getRoot
 * returns the root to place on screen.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McActivityWebX5OpenFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar pbWeb;

  @NonNull
  public final TextView tvTips;

  private McActivityWebX5OpenFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent, @NonNull ProgressBar pbWeb, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.pbWeb = pbWeb;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McActivityWebX5OpenFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McActivityWebX5OpenFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the root is then added with
    // addView; when false, a detached root is returned.
    View root = inflater.inflate(R.layout.mc_activity_web_x5_open_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McActivityWebX5OpenFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go fl_content, pb_web, tv_tips; only the first missing one is reported, since the
    // break leaves the block at once.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = rootView.findViewById(id);
      if (pbWeb == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to hold.
      return new McActivityWebX5OpenFileBinding((LinearLayout) rootView, flContent, pbWeb, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

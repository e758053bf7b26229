/*
 * Gives typed access to the views of layout_content_tips, a FrameLayout root holding a ProgressBar
 * and a ViewStub. Both inflate overloads end in bind, which looks up each required child by ID
 * once and keeps it in a final field, so callers never repeat findViewById.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class LayoutContentTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar tvTipsProgress;

  @NonNull
  public final ViewStub vsErr;

  private LayoutContentTipsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar tvTipsProgress, @NonNull ViewStub vsErr) {
    this.rootView = rootView;
    this.tvTipsProgress = tvTipsProgress;
    this.vsErr = vsErr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets parent supply the root's layout params,
    // while attaching is left to the explicit addView below, so bind always receives the same
    // root.
    View root = inflater.inflate(R.layout.layout_content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before checking, so a break leaves id on the first missing view; if
    // vs_err is absent, the exception names that resource.
    missingId: {
      id = R.id.tv_tips_progress;
      ProgressBar tvTipsProgress = rootView.findViewById(id);
      if (tvTipsProgress == null) {
        break missingId;
      }

      id = R.id.vs_err;
      ViewStub vsErr = rootView.findViewById(id);
      if (vsErr == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutContentTipsBinding((FrameLayout) rootView, tvTipsProgress, vsErr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

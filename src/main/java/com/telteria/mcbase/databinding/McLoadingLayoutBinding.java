/*
 * Binds the mc_loading_layout layout, which must contain a progress bar (loading_pb) and a message
 * text view (msg_tv). The inflate methods inflate the layout, attach it to a parent when asked,
 * and then call bind. bind looks up both child views and returns a binding that exposes them as
 * fields.
 */
package com.telteria.mcbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telteria.mcbase.R;

public final class McLoadingLayoutBinding implements ViewBinding {
  /**
   * The root must really be a LinearLayout, because bind casts the root view to it and would
   * otherwise throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView msgTv;

  /**
   * Private constructor: only bind creates instances, and only after both child views have been
   * found.
   */
  private McLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingPb,
      @NonNull TextView msgTv) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.msgTv = msgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand, so the binding wraps the layout
    // root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mc_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before it searches, so when a view is missing, break leaves the
    // block with id naming that view; for example, a missing msg_tv puts msg_tv's resource name in
    // the error.
    missingId: {
      id = R.id.loading_pb;
      ProgressBar loadingPb = rootView.findViewById(id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      return new McLoadingLayoutBinding((LinearLayout) rootView, loadingPb, msgTv);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

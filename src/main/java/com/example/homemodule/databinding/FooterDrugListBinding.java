/*
 * Gives typed access to the progress bar and the two text views of the footer_drug_list layout,
 * plus static ways to obtain a binding for it. The inflate overloads create a new tree from that
 * layout through ViewDataBinding.inflateInternal, while the bind overloads wrap a tree that
 * already exists. The public overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which take a component.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.homemodule.R;

public abstract class FooterDrugListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLoading;

  /**
   * Arguments after _localFieldCount must match the field order. tvEnd and tvLoading are both
   * TextView, so swapping them would compile and run but put each reference on the other view.
   */
  protected FooterDrugListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView tvEnd, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvEnd = tvEnd;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static FooterDrugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterDrugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view later. With true, the view is added to root immediately.
    return ViewDataBinding.<FooterDrugListBinding>inflateInternal(inflater, R.layout.footer_drug_list, root, attachToRoot, component);
  }

  @NonNull
  public static FooterDrugListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterDrugListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FooterDrugListBinding>inflateInternal(inflater, R.layout.footer_drug_list, null, false, component);
  }

  public static FooterDrugListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterDrugListBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from footer_drug_list and casts the general
    // result to this type.
    return (FooterDrugListBinding)bind(component, view, R.layout.footer_drug_list);
  }
}

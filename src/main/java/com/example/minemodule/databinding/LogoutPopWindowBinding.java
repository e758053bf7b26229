/*
 * Abstract binding for the logout_pop layout that exposes its cancel and logout TextViews as final
 * fields. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). These calls return the concrete binding registered for
 * the layout.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.R;

abstract public class LogoutPopWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelLogout;

  @NonNull
  public final TextView logout;

  /**
   * Stores the views found in the inflated layout; the superclass keeps the component and the
   * root.
   */
  protected LogoutPopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelLogout, TextView logout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelLogout = cancelLogout;
    this.logout = logout;
  }

  @NonNull
  public static LogoutPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root can still supply
    // layout params when it is false.
    return ViewDataBinding.<LogoutPopWindowBinding>inflateInternal(inflater, R.layout.logout_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LogoutPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is created detached, and no parent layout params are applied.
    return ViewDataBinding.<LogoutPopWindowBinding>inflateInternal(inflater, R.layout.logout_pop, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new one.
   */
  public static LogoutPopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutPopWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from logout_pop.
    return (LogoutPopWindowBinding)bind(component, view, R.layout.logout_pop);
  }
}

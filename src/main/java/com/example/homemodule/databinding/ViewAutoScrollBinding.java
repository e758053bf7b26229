/*
 * Declares the binding type for the view_auto_scroll layout and holds its two id-bearing views as
 * public final fields. Each inflate overload ends in inflateInternal with
 * R.layout.view_auto_scroll, and each bind overload ends in the base bind call, whose result is
 * cast. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.view.autoscrollviewpager.AutoScrollViewPager;
import com.example.homemodule.R;

public abstract class ViewAutoScrollBinding extends ViewDataBinding {

  @NonNull
  public final AutoScrollViewPager autoScrollVp;

  @NonNull
  public final LinearLayout signLl;

  /**
   * The concrete subclass passes the views it found, already cast, plus its count of observed
   * fields; the fields are final, so they stay fixed for the binding's lifetime.
   */
  protected ViewAutoScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollViewPager autoScrollVp, LinearLayout signLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoScrollVp = autoScrollVp;
    this.signLl = signLl;
  }

  /**
   * Per LayoutInflater, root supplies layout parameters and is attached to only when attachToRoot
   * is true; with false the inflated view comes back unattached.
   */
  @NonNull
  public static ViewAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAutoScrollBinding>inflateInternal(inflater, R.layout.view_auto_scroll, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ViewAutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAutoScrollBinding>inflateInternal(inflater, R.layout.view_auto_scroll, null, false, component);
  }

  /**
   * view must be the root of a view_auto_scroll layout, since the overload it calls casts the base
   * bind result to this type.
   */
  public static ViewAutoScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewAutoScrollBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAutoScrollBinding)bind(component, view, R.layout.view_auto_scroll);
  }
}

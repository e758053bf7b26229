/*
 * Gives typed access to the lyaout_qualify layout, whose only bound view is its FrameLayout root,
 * exposed as llQualify. The inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view. The
 * shorter forms supply DataBindingUtil's default component, and a subclass hands the found
 * FrameLayout to the protected constructor.
 */
package com.obmerel.mlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.R;

public abstract class LyaoutQualifyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llQualify;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
   */
  protected LyaoutQualifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llQualify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llQualify = llQualify;
  }

  /**
   * Inflates a new layout and attaches it to root only when attachToRoot is true.
   */
  @NonNull
  public static LyaoutQualifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LyaoutQualifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LyaoutQualifyBinding>inflateInternal(inflater, R.layout.lyaout_qualify, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to add the returned root view somewhere.
   */
  @NonNull
  public static LyaoutQualifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LyaoutQualifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LyaoutQualifyBinding>inflateInternal(inflater, R.layout.lyaout_qualify, null, false, component);
  }

  /**
   * Binds to an existing view inflated from lyaout_qualify instead of creating one.
   */
  public static LyaoutQualifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LyaoutQualifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LyaoutQualifyBinding)bind(component, view, R.layout.lyaout_qualify);
  }
}

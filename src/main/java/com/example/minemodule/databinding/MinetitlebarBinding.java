/*
 * Declares the binding for the minetitlebar layout. It holds the back ImageView and the title
 * TextView, keeps the bindable title string, and offers static factories that inflate the layout
 * or bind an existing view through ViewDataBinding. Those factories use DataBindingUtil's default
 * component unless one is passed. The subclass implements setTitleBar, which stores mTitleBar and
 * schedules the text update.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.R;

public abstract class MinetitlebarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titlebarBack;

  @NonNull
  public final TextView titlebarTitle;

  /**
   * Read by getTitleBar and written by the subclass setter; it stays null until a title is set.
   */
  @Bindable
  protected String mTitleBar;

  protected MinetitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titlebarBack, TextView titlebarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebarBack = titlebarBack;
    this.titlebarTitle = titlebarTitle;
  }

  public abstract void setTitleBar(@Nullable String titleBar);

  @Nullable
  public String getTitleBar() {
    return mTitleBar;
  }

  @NonNull
  public static MinetitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated view is added to root
    // or only takes its layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MinetitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MinetitlebarBinding>inflateInternal(inflater, R.layout.minetitlebar, root, attachToRoot, component);
  }

  @NonNull
  public static MinetitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MinetitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a container and the caller
    // adds the returned root to a hierarchy itself.
    return ViewDataBinding.<MinetitlebarBinding>inflateInternal(inflater, R.layout.minetitlebar, null, false, component);
  }

  public static MinetitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MinetitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a minetitlebar layout for the cast of the generic bind result
    // to hold.
    return (MinetitlebarBinding)bind(component, view, R.layout.minetitlebar);
  }
}

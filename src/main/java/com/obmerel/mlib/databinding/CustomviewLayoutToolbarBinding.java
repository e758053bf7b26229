/*
 * Gives typed access to the views of the customview_layout_toolbar layout: a toolbar with a title,
 * left and right image buttons, right-side text, a line view and a container. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout's id. The bind overloads wrap
 * a view that was already inflated from it. The shorter forms fill in DataBindingUtil's default
 * component, and a subclass passes the looked-up views to the protected constructor, which stores
 * them in the public final fields.
 */
package com.obmerel.mlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.R;

public abstract class CustomviewLayoutToolbarBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the other fields are views found inside it.
   */
  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView barLeftBtn;

  @NonNull
  public final ImageView barRightBtn;

  @NonNull
  public final TextView barRightText;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout linearApp;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * Called only by a subclass after it has resolved each view; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected CustomviewLayoutToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appBar, ImageView barLeftBtn, ImageView barRightBtn,
      TextView barRightText, TextView line, LinearLayout linearApp, TextView txtTitle,
      RelativeLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barLeftBtn = barLeftBtn;
    this.barRightBtn = barRightBtn;
    this.barRightText = barRightText;
    this.line = line;
    this.linearApp = linearApp;
    this.txtTitle = txtTitle;
    this.viewContainer = viewContainer;
  }

  /**
   * Inflates a new toolbar layout and attaches it to root only when attachToRoot is true, using
   * the default component.
   */
  @NonNull
  public static CustomviewLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CustomviewLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomviewLayoutToolbarBinding>inflateInternal(inflater, R.layout.customview_layout_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and the caller must add the returned root
   * somewhere.
   */
  @NonNull
  public static CustomviewLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CustomviewLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomviewLayoutToolbarBinding>inflateInternal(inflater, R.layout.customview_layout_toolbar, null, false, component);
  }

  /**
   * Wraps a view that already came from this layout instead of inflating a new one.
   */
  public static CustomviewLayoutToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CustomviewLayoutToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomviewLayoutToolbarBinding)bind(component, view, R.layout.customview_layout_toolbar);
  }
}

/*
 * Declares the header section's binding: three views, plus two bindable strings (avatar and name)
 * that a concrete subclass applies through the abstract setters. The static inflate methods create
 * the view from R.layout.mine_header, and the bind methods attach to a view that already exists;
 * in both cases the one-argument forms fall back to the default component.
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

public abstract class MineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mineHeaderAvator;

  @NonNull
  public final ImageView mineHeaderBg;

  @NonNull
  public final TextView mineHeaderInfo;

  @Bindable
  protected String mAvator;

  @Bindable
  protected String mName;

  protected MineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mineHeaderAvator, ImageView mineHeaderBg, TextView mineHeaderInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineHeaderAvator = mineHeaderAvator;
    this.mineHeaderBg = mineHeaderBg;
    this.mineHeaderInfo = mineHeaderInfo;
  }

  /**
   * A concrete subclass stores the value and schedules the header's rebind.
   */
  public abstract void setAvator(@Nullable String Avator);

  @Nullable
  public String getAvator() {
    return mAvator;
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.mine_header, root, attachToRoot, component);
  }

  @NonNull
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.mine_header, null, false, component);
  }

  @NonNull
  public static MineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineHeaderBinding)bind(component, view, R.layout.mine_header);
  }
}

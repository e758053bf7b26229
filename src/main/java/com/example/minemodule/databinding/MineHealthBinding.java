/*
 * Holds the mine_health views (a "more" text, a grid and a title) together with two bindable
 * strings, the more label and the title. Callers get an instance from inflate, which builds the
 * layout, or from bind, which attaches to a view already inflated from it. The overloads without a
 * component use the DataBindingUtil default. The setters are abstract: MineHealthBindingImpl
 * stores each string, marks it dirty and schedules a rebind, while the getters here only return
 * the last stored value.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.minemodule.R;

/**
 * View binding for the mine_health layout, with a title, a "more" label and the health records grid.
 */
public abstract class MineHealthBinding extends ViewDataBinding {
  @NonNull
  public final TextView healthMore;

  @NonNull
  public final RecyclerView healthRecyclerView;

  @NonNull
  public final TextView healthTitle;

  @Bindable
  protected String mHealthMore;

  @Bindable
  protected String mHealthTitle;

  /**
   * The three views arrive already located in the inflated layout; _localFieldCount is how many
   * observable fields the binding watches.
   */
  protected MineHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView healthMore, RecyclerView healthRecyclerView, TextView healthTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthMore = healthMore;
    this.healthRecyclerView = healthRecyclerView;
    this.healthTitle = healthTitle;
  }

  public abstract void setHealthMore(@Nullable String healthMore);

  @Nullable
  public String getHealthMore() {
    return mHealthMore;
  }

  public abstract void setHealthTitle(@Nullable String healthTitle);

  @Nullable
  public String getHealthTitle() {
    return mHealthTitle;
  }

  @NonNull
  public static MineHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies the
    // layout parameters and may be null.
    return ViewDataBinding.<MineHealthBinding>inflateInternal(inflater, R.layout.mine_health, root, attachToRoot, component);
  }

  @NonNull
  public static MineHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineHealthBinding>inflateInternal(inflater, R.layout.mine_health, null, false, component);
  }

  public static MineHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHealthBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineHealthBinding)bind(component, view, R.layout.mine_health);
  }
}

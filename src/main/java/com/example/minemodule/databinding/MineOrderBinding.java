/*
 * Binds the mine_order layout: orderTitle and orderMore text views beside the orderRecyclerView
 * grid, and two bindable strings that feed those texts. Use inflate to build the layout or bind to
 * wrap a view already built from it. Both go through ViewDataBinding with R.layout.mine_order and
 * the default component when none is given. MineOrderBindingImpl implements the two setters; the
 * getters hand back whatever was set last.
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
 * View binding for the mine_order layout, with a title, a "more" label and the order status grid.
 */
public abstract class MineOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderMore;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final TextView orderTitle;

  @Bindable
  protected String mOrderMore;

  @Bindable
  protected String mOrderTitle;

  /**
   * The three views come already located in the layout, which is why the fields can be final.
   */
  protected MineOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderMore, RecyclerView orderRecyclerView, TextView orderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderMore = orderMore;
    this.orderRecyclerView = orderRecyclerView;
    this.orderTitle = orderTitle;
  }

  public abstract void setOrderMore(@Nullable String orderMore);

  @Nullable
  public String getOrderMore() {
    return mOrderMore;
  }

  public abstract void setOrderTitle(@Nullable String orderTitle);

  @Nullable
  public String getOrderTitle() {
    return mOrderTitle;
  }

  @NonNull
  public static MineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root at once; false uses root only for layout
    // parameters.
    return ViewDataBinding.<MineOrderBinding>inflateInternal(inflater, R.layout.mine_order, root, attachToRoot, component);
  }

  @NonNull
  public static MineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineOrderBinding>inflateInternal(inflater, R.layout.mine_order, null, false, component);
  }

  public static MineOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from mine_order.
    return (MineOrderBinding)bind(component, view, R.layout.mine_order);
  }
}

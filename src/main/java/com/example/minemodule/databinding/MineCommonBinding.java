/*
 * Abstract binding for the mine_common layout. It holds a title TextView, a "more" TextView and a
 * RecyclerView, plus two bindable String values for the two texts. The setters are abstract, so
 * the concrete binding decides how a new value reaches the views. The getters return the protected
 * fields as last stored. The static inflate and bind overloads route through ViewDataBinding with
 * the mine_common layout id, and use DataBindingUtil.getDefaultComponent() when no component is
 * given.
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

abstract public class MineCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonMore;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final TextView commonTitle;

  @Bindable
  protected String mCommonMore;

  /**
   * Like mCommonMore, this value is tied to BR.commonTitle.
   */
  @Bindable
  protected String mCommonTitle;

  protected MineCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commonMore, RecyclerView commonRecyclerView, TextView commonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonMore = commonMore;
    this.commonRecyclerView = commonRecyclerView;
    this.commonTitle = commonTitle;
  }

  public abstract void setCommonMore(@Nullable String commonMore);

  /**
   * Returns null until a value has been set.
   */
  @Nullable
  public String getCommonMore() {
    return mCommonMore;
  }

  public abstract void setCommonTitle(@Nullable String commonTitle);

  @Nullable
  public String getCommonTitle() {
    return mCommonTitle;
  }

  @NonNull
  public static MineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; root can supply layout params either
    // way.
    return ViewDataBinding.<MineCommonBinding>inflateInternal(inflater, R.layout.mine_common, root, attachToRoot, component);
  }

  @NonNull
  public static MineCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent to supply layout params.
    return ViewDataBinding.<MineCommonBinding>inflateInternal(inflater, R.layout.mine_common, null, false, component);
  }

  /**
   * Attaches to an already inflated mine_common view instead of inflating a new one.
   */
  public static MineCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from mine_common.
    return (MineCommonBinding)bind(component, view, R.layout.mine_common);
  }
}

/*
 * Declares the binding for the more_recyclerview_item layout. Public fields hold a count TextView,
 * an ImageView, a RelativeLayout container and a title TextView. Three bindable values, a
 * MoreMenuEntity, a View and a TextUtils, are kept for a subclass that implements their setters.
 * Static factories inflate the layout or bind an existing view through ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.example.minemodule.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.R;
import com.example.minemodule.entity.MoreMenuEntity;

public abstract class MoreRecyclerviewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView moreRecyclerCount;

  @NonNull
  public final ImageView moreRecyclerImg;

  @NonNull
  public final RelativeLayout moreRecyclerLinear;

  @NonNull
  public final TextView moreRecyclerTitle;

  /**
   * The entity shown by this item. getMoreMenuBean returns it as last stored, or null before any
   * set.
   */
  @Bindable
  protected MoreMenuEntity mMoreMenuBean;

  @Bindable
  protected View mShowView;

  @Bindable
  protected TextUtils mTextUs;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register,
   * and the views come pre-cast from its bindings array.
   */
  protected MoreRecyclerviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreRecyclerCount, ImageView moreRecyclerImg, RelativeLayout moreRecyclerLinear,
      TextView moreRecyclerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreRecyclerCount = moreRecyclerCount;
    this.moreRecyclerImg = moreRecyclerImg;
    this.moreRecyclerLinear = moreRecyclerLinear;
    this.moreRecyclerTitle = moreRecyclerTitle;
  }

  /**
   * The implementing subclass decides which dirty bits this sets and whether it requests a rebind.
   */
  public abstract void setMoreMenuBean(@Nullable MoreMenuEntity moreMenuBean);

  @Nullable
  public MoreMenuEntity getMoreMenuBean() {
    return mMoreMenuBean;
  }

  public abstract void setShowView(@Nullable View showView);

  @Nullable
  public View getShowView() {
    return mShowView;
  }

  public abstract void setTextUs(@Nullable TextUtils textUs);

  @Nullable
  public TextUtils getTextUs() {
    return mTextUs;
  }

  @NonNull
  public static MoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreRecyclerviewItemBinding>inflateInternal(inflater, R.layout.more_recyclerview_item, root, attachToRoot, component);
  }

  @NonNull
  public static MoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated without a parent and left unattached.
    return ViewDataBinding.<MoreRecyclerviewItemBinding>inflateInternal(inflater, R.layout.more_recyclerview_item, null, false, component);
  }

  public static MoreRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreRecyclerviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from more_recyclerview_item for the cast of the generic bind result to
    // hold.
    return (MoreRecyclerviewItemBinding)bind(component, view, R.layout.more_recyclerview_item);
  }
}

/*
 * Declares the binding for the more_recyclerview_item1 list item: an image, a title, an info text
 * and a RelativeLayout container, exposed as public final fields. It keeps three bindable values,
 * a MoreMenuEntity whose fields feed the views, a View and a TextUtils. Their getters live here
 * and their setters are left to the subclass. Static factories inflate the layout or bind an
 * existing view through ViewDataBinding, using the default component unless one is passed.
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

public abstract class MoreRecyclerviewItem1Binding extends ViewDataBinding {
  @NonNull
  public final TextView moreRecycleInfo;

  @NonNull
  public final ImageView moreRecyclerImg;

  @NonNull
  public final RelativeLayout moreRecyclerItem;

  @NonNull
  public final TextView moreRecyclerTitle;

  /**
   * This is the item whose observable info, image and title fields the subclass binds. When it is
   * null, those views receive null values.
   */
  @Bindable
  protected MoreMenuEntity mMoreMenuBeanItem1;

  /**
   * Stored and returned as given; nothing in this class reads it.
   */
  @Bindable
  protected View mShowView;

  @Bindable
  protected TextUtils mTextUs;

  /**
   * The views arrive already cast from the mapped bindings array; this constructor only keeps
   * them.
   */
  protected MoreRecyclerviewItem1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moreRecycleInfo, ImageView moreRecyclerImg, RelativeLayout moreRecyclerItem,
      TextView moreRecyclerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreRecycleInfo = moreRecycleInfo;
    this.moreRecyclerImg = moreRecyclerImg;
    this.moreRecyclerItem = moreRecyclerItem;
    this.moreRecyclerTitle = moreRecyclerTitle;
  }

  public abstract void setMoreMenuBeanItem1(@Nullable MoreMenuEntity moreMenuBeanItem1);

  @Nullable
  public MoreMenuEntity getMoreMenuBeanItem1() {
    return mMoreMenuBeanItem1;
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
  public static MoreRecyclerviewItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In an adapter, pass the RecyclerView as root with attachToRoot false. The item then gets its
    // layout params from the parent, and the RecyclerView adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreRecyclerviewItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreRecyclerviewItem1Binding>inflateInternal(inflater, R.layout.more_recyclerview_item1, root, attachToRoot, component);
  }

  @NonNull
  public static MoreRecyclerviewItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreRecyclerviewItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the item's root element are not resolved against a
    // container.
    return ViewDataBinding.<MoreRecyclerviewItem1Binding>inflateInternal(inflater, R.layout.more_recyclerview_item1, null, false, component);
  }

  public static MoreRecyclerviewItem1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreRecyclerviewItem1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from more_recyclerview_item1 for the cast to hold.
    return (MoreRecyclerviewItem1Binding)bind(component, view, R.layout.more_recyclerview_item1);
  }
}

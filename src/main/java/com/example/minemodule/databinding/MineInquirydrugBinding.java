/*
 * Wraps the mine_inquirydrug layout: two text views, inquirtTitle and inquirtMore, around the
 * inquirtRecyclerView grid, plus two bindable strings for their text. An instance comes from
 * inflate, which creates the layout, or from bind, which wraps an existing view of that layout.
 * Both paths end in ViewDataBinding with R.layout.mine_inquirydrug and, unless told otherwise, the
 * default component. MineInquirydrugBindingImpl supplies the abstract setters; the getters here
 * just return the stored strings.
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
 * View binding for the mine_inquirydrug layout, with a title, a "more" label and the health services grid.
 */
public abstract class MineInquirydrugBinding extends ViewDataBinding {
  @NonNull
  public final TextView inquirtMore;

  @NonNull
  public final RecyclerView inquirtRecyclerView;

  @NonNull
  public final TextView inquirtTitle;

  @Bindable
  protected String mInquirydrugMore;

  @Bindable
  protected String mInquirydrugTitle;

  /**
   * The views are handed over already found, so the fields are final and never null once
   * construction ends.
   */
  protected MineInquirydrugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inquirtMore, RecyclerView inquirtRecyclerView, TextView inquirtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inquirtMore = inquirtMore;
    this.inquirtRecyclerView = inquirtRecyclerView;
    this.inquirtTitle = inquirtTitle;
  }

  public abstract void setInquirydrugMore(@Nullable String inquirydrugMore);

  @Nullable
  public String getInquirydrugMore() {
    return mInquirydrugMore;
  }

  public abstract void setInquirydrugTitle(@Nullable String inquirydrugTitle);

  @Nullable
  public String getInquirydrugTitle() {
    return mInquirydrugTitle;
  }

  @NonNull
  public static MineInquirydrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineInquirydrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineInquirydrugBinding>inflateInternal(inflater, R.layout.mine_inquirydrug, root, attachToRoot, component);
  }

  @NonNull
  public static MineInquirydrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineInquirydrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root with attachToRoot false leaves the new layout unattached; the caller
    // adds binding.getRoot() where it belongs.
    return ViewDataBinding.<MineInquirydrugBinding>inflateInternal(inflater, R.layout.mine_inquirydrug, null, false, component);
  }

  public static MineInquirydrugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineInquirydrugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id; a view from another layout does not yield this binding
    // type.
    return (MineInquirydrugBinding)bind(component, view, R.layout.mine_inquirydrug);
  }
}

/*
 * Gives typed access to one drug tab's list layout, whose only named view is the
 * DrugListXRecyclerView. The inflate overloads inflate R.layout.fragment_home_drug_list and bind
 * it in one step, and the bind overloads wrap an existing tree. Each ends in ViewDataBinding's
 * inflateInternal or bind, and the non-deprecated ones pass DataBindingUtil's default component.
 * Only the concrete subclass holds the root FrameLayout.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.example.homemodule.view.view.DrugListXRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.homemodule.R;

/**
 * Typed holder for R.layout.fragment_home_drug_list: the paged commodity list of one drug tab.
 */
public abstract class NewHomeDrugListFragmentDataBinding extends ViewDataBinding {
  @NonNull
  public final DrugListXRecyclerView xrvDrugList;

  /**
   * xrvDrugList is the single typed view passed up to this class; the root is not one of its
   * fields.
   */
  protected NewHomeDrugListFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrugListXRecyclerView xrvDrugList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xrvDrugList = xrvDrugList;
  }

  @NonNull
  public static NewHomeDrugListFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When this is called from a fragment's onCreateView, attachToRoot must be false, because the
    // fragment manager adds the returned view to the container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeDrugListFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewHomeDrugListFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_home_drug_list, root, attachToRoot, component);
  }

  @NonNull
  public static NewHomeDrugListFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewHomeDrugListFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewHomeDrugListFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_home_drug_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_home_drug_list layout.
   */
  public static NewHomeDrugListFragmentDataBinding bind(@NonNull View view) {
    // Uses the default component; the view's layout tag must identify fragment_home_drug_list for
    // the mapper to return this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHomeDrugListFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewHomeDrugListFragmentDataBinding)bind(component, view, R.layout.fragment_home_drug_list);
  }
}

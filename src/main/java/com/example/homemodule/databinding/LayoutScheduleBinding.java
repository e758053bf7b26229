/*
 * Gives typed access to the home to-do bar: the close icon, the count text, the NoticeView, the
 * root RelativeLayout and the show-all text. The inflate overloads build the tree and the binding
 * together, and the bind overloads wrap a tree that already exists. All of them end in
 * ViewDataBinding's inflateInternal or bind with R.layout.layout_schedule, and the non-deprecated
 * ones supply DataBindingUtil's default component. The constructor sets the five final fields
 * once, from the views the concrete subclass has mapped.
 */
package com.example.homemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.homemodule.view.view.NoticeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.homemodule.R;

/**
 * Typed holder for R.layout.layout_schedule, the to-do bar of the home page. scheduleRl is the
 * layout's root view itself.
 */
public abstract class LayoutScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView scheduleClose;

  @NonNull
  public final TextView scheduleNoticeNumber;

  @NonNull
  public final NoticeView scheduleNoticeview;

  @NonNull
  public final RelativeLayout scheduleRl;

  @NonNull
  public final TextView scheduleToAll;

  /**
   * The parameters arrive in field-name order, not layout order; the subclass takes each one from
   * its own slot of the mapped array.
   */
  protected LayoutScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView scheduleClose, TextView scheduleNoticeNumber, NoticeView scheduleNoticeview, RelativeLayout scheduleRl, TextView scheduleToAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleClose = scheduleClose;
    this.scheduleNoticeNumber = scheduleNoticeNumber;
    this.scheduleNoticeview = scheduleNoticeview;
    this.scheduleRl = scheduleRl;
    this.scheduleToAll = scheduleToAll;
  }

  @NonNull
  public static LayoutScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent at once; with false, the
    // parent is used only to build the root's layout params.
    return ViewDataBinding.<LayoutScheduleBinding>inflateInternal(inflater, R.layout.layout_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutScheduleBinding>inflateInternal(inflater, R.layout.layout_schedule, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_schedule layout.
   */
  public static LayoutScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_schedule, because the mapper chooses the
    // binding class by this layout id.
    return (LayoutScheduleBinding)bind(component, view, R.layout.layout_schedule);
  }
}

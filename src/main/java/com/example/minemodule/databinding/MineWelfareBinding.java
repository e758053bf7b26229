/*
 * Wraps the mine_welfare layout: welfareTitle and welfareMore text views and the
 * welfareRecyclerView grid. It also holds four bindable values, two strings plus a TextUtils and a
 * View object, though only three views are kept. inflate builds the layout and bind wraps an
 * existing view of it; both use R.layout.mine_welfare and the default component unless one is
 * passed. All four setters are abstract and left to a subclass, while each getter returns the
 * value last stored.
 */
package com.example.minemodule.databinding;

import android.text.TextUtils;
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
 * View binding for the mine_welfare layout, with a title, a "more" label and the welfare grid.
 * welfareTextUtils and welfareView are declared by the layout but read by no expression.
 */
public abstract class MineWelfareBinding extends ViewDataBinding {
  @NonNull
  public final TextView welfareMore;

  @NonNull
  public final RecyclerView welfareRecyclerView;

  @NonNull
  public final TextView welfareTitle;

  @Bindable
  protected String mWelfareMore;

  /**
   * Typed as a TextUtils instance rather than the class itself; the getter simply returns what was
   * last passed in.
   */
  @Bindable
  protected TextUtils mWelfareTextUtils;

  @Bindable
  protected String mWelfareTitle;

  @Bindable
  protected View mWelfareView;

  /**
   * The views are located before this runs, and _localFieldCount is the number of observable
   * fields the subclass watches.
   */
  protected MineWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView welfareMore, RecyclerView welfareRecyclerView, TextView welfareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welfareMore = welfareMore;
    this.welfareRecyclerView = welfareRecyclerView;
    this.welfareTitle = welfareTitle;
  }

  public abstract void setWelfareMore(@Nullable String welfareMore);

  @Nullable
  public String getWelfareMore() {
    return mWelfareMore;
  }

  public abstract void setWelfareTextUtils(@Nullable TextUtils welfareTextUtils);

  @Nullable
  public TextUtils getWelfareTextUtils() {
    return mWelfareTextUtils;
  }

  public abstract void setWelfareTitle(@Nullable String welfareTitle);

  @Nullable
  public String getWelfareTitle() {
    return mWelfareTitle;
  }

  public abstract void setWelfareView(@Nullable View welfareView);

  @Nullable
  public View getWelfareView() {
    return mWelfareView;
  }

  @NonNull
  public static MineWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the caller attaches
    // getRoot() itself.
    return ViewDataBinding.<MineWelfareBinding>inflateInternal(inflater, R.layout.mine_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static MineWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineWelfareBinding>inflateInternal(inflater, R.layout.mine_welfare, null, false, component);
  }

  public static MineWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from mine_welfare.
    return (MineWelfareBinding)bind(component, view, R.layout.mine_welfare);
  }
}

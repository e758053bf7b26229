/*
 * Abstract binding for the mine_footer layout, holding one TextView, currentCode, and a bindable
 * String, versionCode, shown in it. setVersionCode is abstract, and getVersionCode returns the
 * protected field as last stored. The static inflate and bind overloads use the mine_footer layout
 * id, and pass DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.example.minemodule.R;

abstract public class MineFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentCode;

  @Bindable
  protected String mVersionCode;

  protected MineFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentCode = currentCode;
  }

  public abstract void setVersionCode(@Nullable String versionCode);

  /**
   * Returns null until a value has been set.
   */
  @Nullable
  public String getVersionCode() {
    return mVersionCode;
  }

  @NonNull
  public static MineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; root can supply layout params either way.
    return ViewDataBinding.<MineFooterBinding>inflateInternal(inflater, R.layout.mine_footer, root, attachToRoot, component);
  }

  @NonNull
  public static MineFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the view detached, with no parent to supply layout params.
    return ViewDataBinding.<MineFooterBinding>inflateInternal(inflater, R.layout.mine_footer, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new one.
   */
  public static MineFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mine_footer.
    return (MineFooterBinding)bind(component, view, R.layout.mine_footer);
  }
}

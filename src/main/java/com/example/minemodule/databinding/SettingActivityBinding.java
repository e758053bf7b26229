/*
 * Data-binding base for the activity_setting layout. It exposes five of the layout's views as
 * public final fields and offers static factories that either inflate the layout or wrap a view
 * that is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload. That overload calls
 * ViewDataBinding with R.layout.activity_setting. The concrete subclass fills the fields from its
 * mapped view array.
 */
package com.example.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmerel.mlib.customview.AppTitleBar;
import com.example.minemodule.R;

public abstract class SettingActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llAgreement;
    @NonNull
    public final LinearLayout llPrivacy;
    @NonNull
    public final AppTitleBar titleBar;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvVersion;

    /**
     * The views are assigned only here, so they cannot be swapped later. _localFieldCount is the
     * number of observable slots the base class tracks, and SettingActivityBindingImpl passes 0.
     */
    protected SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout llAgreement, LinearLayout llPrivacy, AppTitleBar titleBar,
                                     TextView tvLogout, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAgreement = llAgreement;
        this.llPrivacy = llPrivacy;
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingActivityBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is attached nowhere and the caller
        // must add binding.getRoot() itself.
        return ViewDataBinding.<SettingActivityBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static SettingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_setting. The cast trusts that the binding created for
        // that layout is a SettingActivityBinding.
        return (SettingActivityBinding)bind(component, view, R.layout.activity_setting);
    }
}

/*
 * Builds the binding for the title row from an inflated tree: the public constructor maps the
 * views into a one-slot array, and the private one stores the root and schedules a first rebind.
 * The layout has no expressions, so executeBindings only clears the dirty flag, and setVariable
 * and onFieldChange store nothing.
 */
package com.example.homemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;

/**
 * Concrete binding for layout_home_doctor_title. The root is exposed as doctorCardList.
 */
@SuppressWarnings("ALL")
public class LayoutHomeDoctorTitleBindingImpl extends LayoutHomeDoctorTitleBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutHomeDoctorTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has length 1: only the root is collected, at index 0, because there are no
        // included layouts and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutHomeDoctorTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root's layout tag is cleared once the view has been collected, and setRootTag then
        // stores this binding on the root so the binding can be found from the view.
        this.doctorCardList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

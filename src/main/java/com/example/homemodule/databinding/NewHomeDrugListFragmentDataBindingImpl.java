/*
 * Builds the drug list binding. The id map puts the recycler view in slot 1, the public
 * constructor collects a two-slot array, and the private one passes slot 1 up as xrvDrugList while
 * keeping slot 0, the root FrameLayout, in its own field. The layout has no expressions, so a
 * rebind only clears the dirty flag.
 */
package com.example.homemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;

/**
 * Concrete binding for fragment_home_drug_list. Slot 0 is the root FrameLayout.
 */
@SuppressWarnings("ALL")
public class NewHomeDrugListFragmentDataBindingImpl extends NewHomeDrugListFragmentDataBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 pairs with the cast of bindings[1] below; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.xrv_drug_list, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NewHomeDrugListFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NewHomeDrugListFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.example.homemodule.view.view.DrugListXRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the layout marker the root carried; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // While the flag is set, hasPendingBindings returns true; requestRebind schedules
                // executeBindings, which sets the flag back to 0.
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
            // No variables are stored; every call reports true.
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

/*
 * Builds the to-do bar binding. The static id map assigns array slots to the four named children,
 * the public constructor has ViewDataBinding collect the tree into a five-slot array, and the
 * private constructor hands each slot to its typed field. The layout has no expressions, so the
 * remaining overrides only track a dirty flag.
 */
package com.example.homemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;

/**
 * Concrete binding for layout_schedule. The root is exposed as scheduleRl.
 */
@SuppressWarnings("ALL")
public class LayoutScheduleBindingImpl extends LayoutScheduleBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the casts in the constructor below; slot 0 is the root,
        // and R.id.schedule_close, for example, goes to slot 4, which the constructor passes on as
        // scheduleClose.
        sViewsWithIds.put(R.id.schedule_notice_number, 1);
        sViewsWithIds.put(R.id.schedule_noticeview, 2);
        sViewsWithIds.put(R.id.schedule_to_all, 3);
        sViewsWithIds.put(R.id.schedule_close, 4);
    }

    public LayoutScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.example.homemodule.view.view.NoticeView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.scheduleRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 and calling requestRebind keeps hasPendingBindings true
                // until the scheduled executeBindings sets the flag back to 0.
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
        // Nothing is stored; true is returned for every id and value.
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

/*
 * Supplies the concrete layout_health_cardview binding. The tree is walked once into a 4-slot
 * array, with the root in slot 0 and health_more, doctor_health_vp and doctor_health_vp_sign in
 * slots 1 to 3. The root slot has no private field here. It is passed on as the parent's
 * healthDoctorCard1. There are no variables, so rebinding only sets and clears a dirty flag.
 */
package com.example.homemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;

@SuppressWarnings("ALL")
public class LayoutHealthCardviewBindingImpl extends LayoutHealthCardviewBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * health_more takes slot 1, doctor_health_vp slot 2 and doctor_health_vp_sign slot 3. Slot 0
     * is the root, so mapBindings is asked for 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.health_more, 1);
        sViewsWithIds.put(R.id.doctor_health_vp, 2);
        sViewsWithIds.put(R.id.doctor_health_vp_sign, 3);
    }

    public LayoutHealthCardviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHealthCardviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes healthDoctorCard1. The pager is the first argument but reads
        // slot 2, and healthMore is last but reads slot 1.
        super(bindingComponent, root, 0
            , (com.obmerel.mlib.view.autoscrollviewpager.AutoScrollViewPager) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the root's tag through healthDoctorCard1, since that field is the root view.
        this.healthDoctorCard1.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so a first rebind is scheduled.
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
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. hasPendingBindings then returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

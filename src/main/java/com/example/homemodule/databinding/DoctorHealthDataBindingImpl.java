/*
 * Fills the abstract activity_doctor_health binding by walking the inflated tree once and handing
 * each found view to the parent constructor. A static map gives each view id a slot in a 26-entry
 * array, with slot 0 holding the root LinearLayout. The private constructor reads the slots back
 * in field order. The layout has no variables or observed fields, so the only state is a
 * dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.example.homemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;

@SuppressWarnings("ALL")
public class DoctorHealthDataBindingImpl extends DoctorHealthDataBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its array slot. The numbers run 1 to 25 because slot 0 is kept for the
     * root, which is why mapBindings is asked for 26 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.doctor_health_null, 2);
        sViewsWithIds.put(R.id.doctor_health_load_txt, 3);
        sViewsWithIds.put(R.id.doctor_health_null_txt, 4);
        sViewsWithIds.put(R.id.doctor_health_look_other, 5);
        sViewsWithIds.put(R.id.doctor_health_nsv, 6);
        sViewsWithIds.put(R.id.health_doctor_card_info, 7);
        sViewsWithIds.put(R.id.doctor_health_avator, 8);
        sViewsWithIds.put(R.id.doctor_health_name, 9);
        sViewsWithIds.put(R.id.doctor_health_titleName, 10);
        sViewsWithIds.put(R.id.doctor_health_hospital, 11);
        sViewsWithIds.put(R.id.doctor_health_toquiry, 12);
        sViewsWithIds.put(R.id.doctor_health_good_open, 13);
        sViewsWithIds.put(R.id.doctor_health_good_at, 14);
        sViewsWithIds.put(R.id.doctor_health_open_good_at, 15);
        sViewsWithIds.put(R.id.doctor_health_more, 16);
        sViewsWithIds.put(R.id.doctor_health_title, 17);
        sViewsWithIds.put(R.id.doctor_health_source, 18);
        sViewsWithIds.put(R.id.doctor_health_time, 19);
        sViewsWithIds.put(R.id.doctor_health_content, 20);
        sViewsWithIds.put(R.id.doctor_health_articel_ext, 21);
        sViewsWithIds.put(R.id.doctor_health_do_good, 22);
        sViewsWithIds.put(R.id.doctor_health_good, 23);
        sViewsWithIds.put(R.id.doctor_health_goodtxt, 24);
        sViewsWithIds.put(R.id.doctor_health_bottom_v, 25);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DoctorHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the view array as an argument to this(), because
        // the walk has to finish before the private constructor can pass views to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DoctorHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields. Arguments follow the parent's field
        // order, not slot order. For example, the first one, doctorHealthArticelExt, comes from
        // slot 21 because the map gives doctor_health_articel_ext slot 21.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.obmerel.mlib.customview.AppTitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag after mapping has read it, leaving the tag free.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later lookup by view finds it.
        setRootTag(root);
        // Marks the binding dirty immediately, so a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because executeBindings has nothing to apply. Any non-zero
                // value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock as the writes, so a flag set on another
            // thread is seen here.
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
        // No fields are observed (the count passed above is 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

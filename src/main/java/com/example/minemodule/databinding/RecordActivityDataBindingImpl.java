/*
 * Connects the activity_recordweight views to RecordActivityDataBinding's variables. The setters
 * for bloodTime, bloodValue, weightValue, pageType and heightValue each set a dirty bit, notify
 * listeners and request a rebind; the other setters only store. executeBindings snapshots and
 * clears the bits, then updates only the views whose mask matches. These are the three value
 * texts, the measuring-time text with a string-resource fallback, and the visibility of the blood
 * and height containers from pageType. No observables are registered, so values reach the views
 * only through the setters or invalidateAll.
 */
package com.example.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class RecordActivityDataBindingImpl extends RecordActivityDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 12 are views found by id; slots 1 to 6 come from tagged views, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.ruler_height, 8);
        sViewsWithIds.put(R.id.ruler_weight, 9);
        sViewsWithIds.put(R.id.ruler_blood, 10);
        sViewsWithIds.put(R.id.select_time_cv, 11);
        sViewsWithIds.put(R.id.save_weight, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RecordActivityDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, six tagged views and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RecordActivityDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order; for example
        // bloodContent comes from slot 5 and rulerBlood from slot 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.zkk.view.rulerview.RulerView) bindings[10]
            , (com.zkk.view.rulerview.RulerView) bindings[8]
            , (com.zkk.view.rulerview.RulerView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.obmerel.mlib.customview.AppTitleBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tagged views carry binding markers that need clearing; the views found by id
        // keep their tags.
        this.bloodContent.setTag(null);
        this.bloodLl.setTag(null);
        this.heightContent.setTag(null);
        this.heightLl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.measuringTime.setTag(null);
        this.weightContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask tested in executeBindings, so every bound view refreshes.
                mDirtyFlags = 0x100L;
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
        // Int variables arrive boxed; a null or non-Integer value for pageType, id or
        // inquiringPatientId throws at the (int) cast.
        boolean variableSet = true;
        if (BR.bloodTime == variableId) {
            setBloodTime((java.lang.String) variable);
        }
        else if (BR.inquiringPatientId == variableId) {
            setInquiringPatientId((int) variable);
        }
        else if (BR.bloodValue == variableId) {
            setBloodValue((java.lang.String) variable);
        }
        else if (BR.weightValue == variableId) {
            setWeightValue((java.lang.String) variable);
        }
        else if (BR.pageType == variableId) {
            setPageType((int) variable);
        }
        else if (BR.id == variableId) {
            setId((int) variable);
        }
        else if (BR.RecordView == variableId) {
            setRecordView((android.view.View) variable);
        }
        else if (BR.heightValue == variableId) {
            setHeightValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBloodTime(@Nullable java.lang.String BloodTime) {
        this.mBloodTime = BloodTime;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x101, so only measuringTime is redrawn.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bloodTime);
        super.requestRebind();
    }
    /**
     * Stores only: no bit is set, no listener is notified and no rebind is requested.
     */
    public void setInquiringPatientId(int InquiringPatientId) {
        this.mInquiringPatientId = InquiringPatientId;
    }
    public void setBloodValue(@Nullable java.lang.String BloodValue) {
        this.mBloodValue = BloodValue;
        synchronized(this) {
            // Bit 0x4 selects mask 0x104, which updates only bloodContent.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bloodValue);
        super.requestRebind();
    }
    public void setWeightValue(@Nullable java.lang.String WeightValue) {
        this.mWeightValue = WeightValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.weightValue);
        super.requestRebind();
    }
    public void setPageType(int PageType) {
        this.mPageType = PageType;
        synchronized(this) {
            // Bit 0x10 is in mask 0x110, which drives the visibility of both containers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pageType);
        super.requestRebind();
    }
    public void setId(int Id) {
        this.mId = Id;
    }
    public void setRecordView(@Nullable android.view.View RecordView) {
        this.mRecordView = RecordView;
    }
    public void setHeightValue(@Nullable java.lang.String HeightValue) {
        this.mHeightValue = HeightValue;
        synchronized(this) {
            // 0x80 selects mask 0x180 for heightContent.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.heightValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered (zero observable slots), so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means setter calls during this pass set fresh
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bloodTime = mBloodTime;
        java.lang.String bloodValue = mBloodValue;
        java.lang.String weightValue = mWeightValue;
        int pageType = mPageType;
        java.lang.String heightValue = mHeightValue;
        boolean bloodTimeEmpty = false;
        java.lang.String bloodTimeEmptySelectMeasuringTimeBloodContentGetResourcesGetStringRstringSelectMeasuringTimeBloodTime = null;
        int pageTypeInt0ViewVISIBLEViewGONE = 0;
        int pageTypeInt1ViewVISIBLE = 0;
        boolean pageTypeInt1 = false;
        boolean pageTypeInt0 = false;
        int bloodLlAndroidVisibilityVISIBLEBloodLlAndroidVisibilityGONEPageTypeInt1ViewVISIBLEViewGONE = 0;
        int heightLlAndroidVisibilityVISIBLEHeightLlAndroidVisibilityGONEPageTypeInt0ViewVISIBLEViewGONE = 0;

        // 0x101 is the bloodTime bit plus invalidateAll; a null bloodTime shows
        // R.string.select_measuring_time, read through measuringTime's resources, and any other
        // value is shown as is.
        if ((dirtyFlags & 0x101L) != 0) {


                // read bloodTime == null
                bloodTimeEmpty = (bloodTime) == (null);
            // Bits 0x200 and 0x400 record the outcome of the null check in the local copy only.
            if((dirtyFlags & 0x101L) != 0) {
                if(bloodTimeEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read bloodTime == null ? @string/select_measuring_time : bloodTime
                bloodTimeEmptySelectMeasuringTimeBloodContentGetResourcesGetStringRstringSelectMeasuringTimeBloodTime = ((bloodTimeEmpty) ? (measuringTime.getResources().getString(R.string.select_measuring_time)) : (bloodTime));
        }
        // For example, pageType 1 makes bloodLl VISIBLE and heightLl GONE, pageType 0 does the
        // reverse, and any other value, such as 2, hides both.
        if ((dirtyFlags & 0x110L) != 0) {


                // read pageType == 1
                pageTypeInt1 = (pageType) == (1);
                // read pageType == 0
                pageTypeInt0 = (pageType) == (0);
            // Bits 0x800 to 0x4000 record both comparisons in the local copy only.
            if((dirtyFlags & 0x110L) != 0) {
                if(pageTypeInt1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x110L) != 0) {
                if(pageTypeInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read pageType == 1 ? View.VISIBLE : View.GONE
                pageTypeInt1ViewVISIBLE = ((pageTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pageType == 0 ? View.VISIBLE : View.GONE
                pageTypeInt0ViewVISIBLEViewGONE = ((pageTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pageType == 1 ? View.VISIBLE : View.GONE
                bloodLlAndroidVisibilityVISIBLEBloodLlAndroidVisibilityGONEPageTypeInt1ViewVISIBLEViewGONE = (pageTypeInt1ViewVISIBLE);
                // read pageType == 0 ? View.VISIBLE : View.GONE
                heightLlAndroidVisibilityVISIBLEHeightLlAndroidVisibilityGONEPageTypeInt0ViewVISIBLEViewGONE = (pageTypeInt0ViewVISIBLEViewGONE);
        }
        // batch finished
        if ((dirtyFlags & 0x104L) != 0) {

            // Runs on the bloodValue bit or invalidateAll; a null value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodContent, bloodValue);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // Both containers are set in the same pass from the same pageType reading.
            this.bloodLl.setVisibility(bloodLlAndroidVisibilityVISIBLEBloodLlAndroidVisibilityGONEPageTypeInt1ViewVISIBLEViewGONE);
            this.heightLl.setVisibility(heightLlAndroidVisibilityVISIBLEHeightLlAndroidVisibilityGONEPageTypeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Runs on the heightValue bit 0x80 or invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightContent, heightValue);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Shows either the time or the fallback resource string computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.measuringTime, bloodTimeEmptySelectMeasuringTimeBloodContentGetResourcesGetStringRstringSelectMeasuringTimeBloodTime);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // Runs on the weightValue bit 0x8 or invalidateAll; a null value clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightContent, weightValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bloodTime
        flag 2 (0x4L): bloodValue
        flag 3 (0x8L): weightValue
        flag 4 (0x10L): pageType
        flag 7 (0x80L): heightValue
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): bloodTime == null is false
        flag 10 (0x400L): bloodTime == null is true
        flag 11 (0x800L): pageType == 0 is false
        flag 12 (0x1000L): pageType == 0 is true
        flag 13 (0x2000L): pageType == 1 is false
        flag 14 (0x4000L): pageType == 1 is true
    flag mapping end*/
}

/*
 * Pushes the inquirydrug title and more strings into their text views only when they have changed.
 * Each setter saves its string, ORs its bit into mDirtyFlags while holding the object's lock, and
 * asks for a rebind. executeBindings later takes the flags and updates only the views whose mask
 * matches: 0x1 for the more text, 0x2 for the title, 0x4 for both. The constructor ends with
 * invalidateAll, so the first pass fills both views.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class MineInquirydrugBindingImpl extends MineInquirydrugBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the grid is found by id; the title and "more" views carry binding tags.
        sViewsWithIds.put(R.id.inquirt_recyclerView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineInquirydrugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 more, 3 grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 is cast to inquirtMore and slot 1 to inquirtTitle, so this order must match the slots
     * filled by mapBindings. The tags are cleared once mapping is done, and setRootTag ties the
     * root back to this binding.
     */
    private MineInquirydrugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.inquirtMore.setTag(null);
        this.inquirtTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because both masks in
                // executeBindings contain it.
                mDirtyFlags = 0x4L;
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
        // Only the two known ids count as set; any other id leaves everything unchanged and
        // returns false.
        boolean variableSet = true;
        if (BR.inquirydrugMore == variableId) {
            setInquirydrugMore((String) variable);
        }
        else if (BR.inquirydrugTitle == variableId) {
            setInquirydrugTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInquirydrugMore(@Nullable String InquirydrugMore) {
        this.mInquirydrugMore = InquirydrugMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inquirydrugMore);
        super.requestRebind();
    }
    @Override
    public void setInquirydrugTitle(@Nullable String InquirydrugTitle) {
        this.mInquirydrugTitle = InquirydrugTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inquirydrugTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the count passed up is 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so no setter's bit is lost between reading
        // and clearing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inquirydrugMore = mInquirydrugMore;
        java.lang.String inquirydrugTitle = mInquirydrugTitle;

        // Example: after setInquirydrugTitle alone the snapshot is 0x2; 0x2 & 0x5 is 0, so the
        // more text is skipped, while 0x2 & 0x6 is 2 and the title is written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inquirtMore, inquirydrugMore);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inquirtTitle, inquirydrugTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inquirydrugMore
        flag 1 (0x2L): inquirydrugTitle
        flag 2 (0x4L): null
    flag mapping end*/
}

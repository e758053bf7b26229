/*
 * Binds two string variables to the title and "more" text views of a layout whose root is a
 * LinearLayout and which also holds a RecyclerView. Each string setter stores its value, sets a
 * bit in mDirtyFlags under the instance lock and calls requestRebind. executeBindings later takes
 * and clears those bits and writes only the changed strings into the TextViews. The constructor
 * ends with invalidateAll, so the first pass writes both texts even if no setter ran.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class MineWelfareBindingImpl extends MineWelfareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is looked up by id, and it lands at index 3 of the bindings array
        // that the constructor builds.
        sViewsWithIds.put(R.id.welfare_recyclerView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineWelfareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 4-slot array: 0 is the root LinearLayout, 1 the
        // title TextView, 2 the more TextView and 3 the RecyclerView. The private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineWelfareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked, which is why onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the three views that mapBindings located without an id; the
        // RecyclerView, found by id, is left as is.
        this.mboundView0.setTag(null);
        this.welfareMore.setTag(null);
        this.welfareTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. executeBindings tests it together with each
                // variable bit (0x11 and 0x14), so this one value refreshes both texts. Assigning
                // rather than OR-ing also replaces the field's all-ones start value.
                mDirtyFlags = 0x10L;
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
        if (BR.welfareMore == variableId) {
            setWelfareMore((java.lang.String) variable);
        }
        else if (BR.welfareTextUtils == variableId) {
            setWelfareTextUtils((android.text.TextUtils) variable);
        }
        else if (BR.welfareTitle == variableId) {
            setWelfareTitle((java.lang.String) variable);
        }
        else if (BR.welfareView == variableId) {
            setWelfareView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of welfareMore and schedules a rebind; the TextView only
     * changes when executeBindings runs.
     */
    public void setWelfareMore(@Nullable java.lang.String WelfareMore) {
        this.mWelfareMore = WelfareMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.welfareMore);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    public void setWelfareTextUtils(@Nullable android.text.TextUtils WelfareTextUtils) {
        this.mWelfareTextUtils = WelfareTextUtils;
    }
    public void setWelfareTitle(@Nullable java.lang.String WelfareTitle) {
        this.mWelfareTitle = WelfareTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.welfareTitle);
        super.requestRebind();
    }
    public void setWelfareView(@Nullable android.view.View WelfareView) {
        this.mWelfareView = WelfareView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered there are no cases, so every change report returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets a fresh bit, which the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String welfareMore = mWelfareMore;
        java.lang.String welfareTitle = mWelfareTitle;

        // Example: after only setWelfareMore, the flags are 0x1. 0x1 & 0x11 is nonzero, so the
        // more text is set, while 0x1 & 0x14 is zero and the title is left alone.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welfareMore, welfareMore);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welfareTitle, welfareTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the order title and more texts in step with their strings through a three-bit dirty mask.
 * Setters store the string, OR in their bit while locked and request a rebind. executeBindings
 * later applies only the marked texts. Until invalidateAll runs in the constructor, the field
 * starts with every bit set; invalidateAll then narrows it to 0x4, which matches both masks, so
 * the first pass sets both views.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class MineOrderBindingImpl extends MineOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the grid is found by id; the title and "more" views carry binding tags.
        sViewsWithIds.put(R.id.order_recyclerView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 more, 3 grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[2] becomes orderMore and bindings[1] orderTitle; swapping these casts would swap
     * the two texts. Tags are cleared after mapping, and setRootTag ties the root view to this
     * binding.
     */
    private MineOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.orderMore.setTag(null);
        this.orderTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.orderMore == variableId) {
            setOrderMore((String) variable);
        }
        else if (BR.orderTitle == variableId) {
            setOrderTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderMore(@Nullable String OrderMore) {
        this.mOrderMore = OrderMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderMore);
        super.requestRebind();
    }
    @Override
    public void setOrderTitle(@Nullable String OrderTitle) {
        this.mOrderTitle = OrderTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the same lock the setters use means a change made
        // during this pass waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderMore = mOrderMore;
        java.lang.String orderTitle = mOrderTitle;

        // Example: invalidateAll leaves 0x4; 0x4 & 0x5 and 0x4 & 0x6 are both non-zero, so both
        // orderMore and orderTitle are written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderMore, orderMore);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTitle, orderTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderMore
        flag 1 (0x2L): orderTitle
        flag 2 (0x4L): null
    flag mapping end*/
}

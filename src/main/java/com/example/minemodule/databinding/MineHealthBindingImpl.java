/*
 * Writes the two health strings to their text views lazily through bits in mDirtyFlags. Each
 * setter stores its value, ORs in its bit under the object's lock and requests a rebind.
 * executeBindings then copies only the texts whose bits are set. Bit 0x1 is the more text, 0x2 the
 * title, and 0x4 forces both; the constructor's invalidateAll uses 0x4, so the first pass writes
 * both views even while the strings are still null.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class MineHealthBindingImpl extends MineHealthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the grid is found by id; the title and "more" views carry binding tags.
        sViewsWithIds.put(R.id.health_recyclerView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title, 2 more, 3 grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The casts decide which slot becomes which view: slot 2 is healthMore, slot 1 is healthTitle.
     * Clearing the tags drops markers needed only while mapping, and setRootTag links the root
     * view back to this binding.
     */
    private MineHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.healthMore.setTag(null);
        this.healthTitle.setTag(null);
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
        // Returns false for any other id, so a caller learns that the variable has no use in this
        // layout; a non-String value fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.healthMore == variableId) {
            setHealthMore((String) variable);
        }
        else if (BR.healthTitle == variableId) {
            setHealthTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHealthMore(@Nullable String HealthMore) {
        this.mHealthMore = HealthMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.healthMore);
        super.requestRebind();
    }
    @Override
    public void setHealthTitle(@Nullable String HealthTitle) {
        this.mHealthTitle = HealthTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.healthTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a concurrent setter either lands
        // before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String healthMore = mHealthMore;
        java.lang.String healthTitle = mHealthTitle;

        // Example: after setHealthMore alone the snapshot is 0x1; 0x1 & 0x5 is 1, so the more text
        // is written, while 0x1 & 0x6 is 0 and the title is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthMore, healthMore);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.healthTitle, healthTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthMore
        flag 1 (0x2L): healthTitle
        flag 2 (0x4L): null
    flag mapping end*/
}

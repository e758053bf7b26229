/*
 * Concrete mine_common binding that copies commonTitle and commonMore into their TextViews. Each
 * setter stores its value, sets a dirty bit, notifies observers and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. setVariable routes BR ids to the same setters, so setting a variable by id follows
 * the same path.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class MineCommonBindingImpl extends MineCommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is located by id, into slot 3. The title and more TextViews fill
        // slots 1 and 2 without an id entry, and slot 0 is the root.
        sViewsWithIds.put(R.id.common_recyclerView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: root, title, more and the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matters here: commonMore comes from slot 2 and commonTitle from slot 1,
        // matching the superclass argument order of more, recycler, title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.commonMore.setTag(null);
        this.commonTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-dirty bit. Both text masks in executeBindings include it, so a
                // full invalidate rewrites both texts.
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
        if (BR.commonMore == variableId) {
            setCommonMore((String) variable);
        }
        else if (BR.commonTitle == variableId) {
            setCommonTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonMore(@Nullable String CommonMore) {
        this.mCommonMore = CommonMore;
        synchronized(this) {
            // Bit 0x1 marks only the more text as stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commonMore);
        // Requests a rebind instead of setting the text directly, so several setter calls can be
        // applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setCommonTitle(@Nullable String CommonTitle) {
        this.mCommonTitle = CommonTitle;
        synchronized(this) {
            // Bit 0x2 marks only the title text as stale.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commonTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock, so a setter called during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commonMore = mCommonMore;
        java.lang.String commonTitle = mCommonTitle;

        // 0x5 is the commonMore bit plus the all bit. Example: after only setCommonTitle the flags
        // are 0x2; 0x2 & 0x5 is 0, so the more text is left alone, while 0x2 & 0x6 is 2, so the
        // title is updated. The initial all-ones value passes both tests.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commonMore, commonMore);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commonTitle, commonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonMore
        flag 1 (0x2L): commonTitle
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Keeps two string variables, avatar and name, and pushes them into the header views in
 * executeBindings. Each setter stores its value, sets its dirty bit and asks for a rebind.
 * executeBindings then reads and clears the bits under a lock and updates only the views whose own
 * bit, or the invalidate-all bit, is set.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.minemodule.BR;
import com.example.minemodule.R;

/**
 * Binds the header: the avatar url goes into a round image, the name into the info text. The
 * background image has no expression and is found by its id.
 */
public class MineHeaderBindingImpl extends MineHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with this id into bindings[3], which the constructor passes on
        // as the background image.
        sViewsWithIds.put(R.id.mine_header_bg, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 avatar, 2 info, 3 background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers the layout used to locate the bound views.
        this.mboundView0.setTag(null);
        this.mineHeaderAvator.setTag(null);
        this.mineHeaderInfo.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, so the first rebind fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which matches both the 0x5 and the 0x6 mask.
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
        if (BR.avator == variableId) {
            setAvator((String) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else {
            // Unknown ids are reported back as false; a known id with a non-String value throws
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvator(@Nullable String Avator) {
        this.mAvator = Avator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avator);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a bit set by a setter in the meantime is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avator = mAvator;
        java.lang.String name = mName;

        // Example: after only setName the flags are 0x2; 0x2 & 0x5 is 0, so the avatar is not
        // reloaded, while 0x2 & 0x6 is 2, so the text is set.
        if ((dirtyFlags & 0x5L) != 0) {
            com.galvirio.base.databinding.DataBindingHelper.setImageCircle(this.mineHeaderAvator, avator);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mineHeaderInfo, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avator
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}

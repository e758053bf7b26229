/*
 * Binds one MoreMenuEntity to a list item. Its info, image and title ObservableFields go to the
 * info TextView, the image view and the title TextView, and the info text is hidden when it has no
 * content. Setting the entity sets bit 0x20, while a change inside an observed field arrives
 * through onFieldChange and sets 0x1, 0x2 or 0x4. executeBindings snapshots the bits, re-registers
 * listeners on the fields it reads and updates only the matching views. The View and TextUtils
 * variables are stored but take no part in binding.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.BR;

public class MoreRecyclerviewItem1BindingImpl extends MoreRecyclerviewItem1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public MoreRecyclerviewItem1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoreRecyclerviewItem1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 local field slots: 0 for the info field, 1 for the image field and 2 for the
        // title field. updateRegistration and onFieldChange use the same numbering.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.moreRecycleInfo.setTag(null);
        this.moreRecyclerImg.setTag(null);
        // The root is moreRecyclerItem itself, so no separate root field is kept.
        this.moreRecyclerItem.setTag(null);
        this.moreRecyclerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. It is part of the 0x61, 0x62 and 0x64 masks, so
                // all three views refresh on the next pass.
                mDirtyFlags = 0x40L;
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
        // Any unmatched id returns false, and a value of the wrong type throws ClassCastException
        // at the cast.
        if (BR.showView == variableId) {
            setShowView((android.view.View) variable);
        }
        else if (BR.textUs == variableId) {
            setTextUs((android.text.TextUtils) variable);
        }
        else if (BR.MoreMenuBeanItem1 == variableId) {
            setMoreMenuBeanItem1((com.example.minemodule.entity.MoreMenuEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stored: no dirty bit is set, no rebind follows, and executeBindings does not read it.
     */
    public void setShowView(@Nullable android.view.View ShowView) {
        this.mShowView = ShowView;
    }
    public void setTextUs(@Nullable android.text.TextUtils TextUs) {
        this.mTextUs = TextUs;
    }
    /**
     * Bit 0x20 is in every branch mask, so all three fields are read again and their listeners are
     * moved to the new entity's ObservableFields.
     */
    public void setMoreMenuBeanItem1(@Nullable com.example.minemodule.entity.MoreMenuEntity MoreMenuBeanItem1) {
        this.mMoreMenuBeanItem1 = MoreMenuBeanItem1;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.MoreMenuBeanItem1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case casts back to the
        // ObservableField registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeMoreMenuBeanItem1MoreRecyclerInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMoreMenuBeanItem1MoreRecyclerImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMoreMenuBeanItem1MoreRecyclerTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreMenuBeanItem1MoreRecyclerInfo(androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanItem1MoreRecyclerInfo, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id sets the info bit
        // 0x1. Other ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreMenuBeanItem1MoreRecyclerImg(androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanItem1MoreRecyclerImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreMenuBeanItem1MoreRecyclerTitle(androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanItem1MoreRecyclerTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.minemodule.entity.MoreMenuEntity MoreMenuBeanItem1 = mMoreMenuBeanItem1;
        boolean MoreMenuBeanItem1MoreRecyclerInfoIsNull = false;
        java.lang.String MoreMenuBeanItem1MoreRecyclerInfo = null;
        java.lang.String MoreMenuBeanItem1MoreRecyclerImg = null;
        java.lang.String MoreMenuBeanItem1MoreRecyclerTitle = null;
        androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanItem1MoreRecyclerInfo1 = null;
        androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanItem1MoreRecyclerImg1 = null;
        androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanItem1MoreRecyclerTitle1 = null;
        int moreRecycleInfoVisibility = 0;

        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (MoreMenuBeanItem1 != null) {
                        MoreMenuBeanItem1MoreRecyclerInfo1 = MoreMenuBeanItem1.getMore_recycler_info();
                    }
                    // Moves the slot-0 listener to the current info field, or drops it when the
                    // entity or field is null. After that, set calls on a previous entity's field
                    // no longer dirty this binding.
                    updateRegistration(0, MoreMenuBeanItem1MoreRecyclerInfo1);

                    MoreMenuBeanItem1MoreRecyclerInfo = MoreMenuBeanItem1MoreRecyclerInfo1 != null ? MoreMenuBeanItem1MoreRecyclerInfo1.get() : null;
                    MoreMenuBeanItem1MoreRecyclerInfoIsNull = MoreMenuBeanItem1MoreRecyclerInfo == null;
                    if (MoreMenuBeanItem1MoreRecyclerInfoIsNull) {
                            // 0x100 and 0x80 record on the local copy which way the null check
                            // went; 0x80 gates the length test below.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (MoreMenuBeanItem1 != null) {
                        MoreMenuBeanItem1MoreRecyclerImg1 = MoreMenuBeanItem1.getMore_recycler_img();
                    }
                    // Slot 1 follows the image field in the same way, so a later set on it dirties
                    // bit 0x2.
                    updateRegistration(1, MoreMenuBeanItem1MoreRecyclerImg1);

                    if (MoreMenuBeanItem1MoreRecyclerImg1 != null) {
                        MoreMenuBeanItem1MoreRecyclerImg = MoreMenuBeanItem1MoreRecyclerImg1.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (MoreMenuBeanItem1 != null) {
                        MoreMenuBeanItem1MoreRecyclerTitle1 = MoreMenuBeanItem1.getMore_recycler_title();
                    }
                    updateRegistration(2, MoreMenuBeanItem1MoreRecyclerTitle1);

                    if (MoreMenuBeanItem1MoreRecyclerTitle1 != null) {
                        MoreMenuBeanItem1MoreRecyclerTitle = MoreMenuBeanItem1MoreRecyclerTitle1.get();
                    }
            }
        }

        // This is only evaluated when info was non-null, so the null case never reaches length().
        // An empty string gives true.
        boolean MoreMenuBeanItem1MoreRecyclerInfoLength0 = (dirtyFlags & 0x80L) != 0
                && (MoreMenuBeanItem1MoreRecyclerInfo != null ? MoreMenuBeanItem1MoreRecyclerInfo.length() : 0) == 0;

        if ((dirtyFlags & 0x61L) != 0) {
            // the info text is hidden when it is null or empty
            boolean moreRecycleInfoVisible = !(MoreMenuBeanItem1MoreRecyclerInfoIsNull || MoreMenuBeanItem1MoreRecyclerInfoLength0);
            if (moreRecycleInfoVisible) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Example: info "" sets 0x80 and has length 0, so the visibility is 8 (View.GONE).
            // Info "2" gives 0 (View.VISIBLE). Null info gives 8 through the null flag.
            moreRecycleInfoVisibility = moreRecycleInfoVisible ? 0 : 8;
        }

        if ((dirtyFlags & 0x61L) != 0) {
            // The text is written even when the view is hidden, so a null info clears any earlier
            // text on a reused view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreRecycleInfo, MoreMenuBeanItem1MoreRecyclerInfo);
            this.moreRecycleInfo.setVisibility(moreRecycleInfoVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The image string, possibly null, is handed to DataBindingHelper.setImageCircle.
            com.galvirio.base.databinding.DataBindingHelper.setImageCircle(this.moreRecyclerImg, MoreMenuBeanItem1MoreRecyclerImg);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The title is written only when the title field, the entity or the invalidate-all bit
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreRecyclerTitle, MoreMenuBeanItem1MoreRecyclerTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one list row's views to a MoreMenuEntity: its observable title and image strings and its
 * observable count. setMoreMenuBean and the observable callbacks set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits and
 * rereads only the affected values. It pushes them into the title text, the image view and the
 * count text, whose visibility follows count > 0. Registrations in slots 0 to 2 keep the row
 * subscribed to whichever observable instances the current entity holds, and drop the previous
 * ones.
 */
package com.example.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.minemodule.BR;
import com.example.minemodule.R;
import com.galvirio.base.databinding.DataBindingHelper;

public class MoreRecyclerviewItemBindingImpl extends MoreRecyclerviewItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is filled by looking up this id rather than from a binding tag; no expression in
        // executeBindings writes to it.
        sViewsWithIds.put(R.id.more_recycler_linear, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MoreRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 5 views: slots 0 to 3 come from
        // tagged views and slot 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MoreRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the three cases in onFieldChange; the
        // array indices are passed in the parent constructor's order (count, image, linear
        // container, title), not in slot order.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.moreRecyclerCount.setTag(null);
        this.moreRecyclerImg.setTag(null);
        this.moreRecyclerTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the row reflects the entity, or the null defaults,
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidateAll bit, and each of the masks 0x61, 0x62 and 0x64 in
                // executeBindings contains it, so all three view groups refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including one set by setMoreMenuBean that
            // executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a known id with a value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.showView == variableId) {
            setShowView((android.view.View) variable);
        }
        else if (BR.textUs == variableId) {
            setTextUs((android.text.TextUtils) variable);
        }
        else if (BR.moreMenuBean == variableId) {
            setMoreMenuBean((com.example.minemodule.entity.MoreMenuEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setShowView(@Nullable android.view.View ShowView) {
        this.mShowView = ShowView;
    }
    public void setTextUs(@Nullable android.text.TextUtils TextUs) {
        this.mTextUs = TextUs;
    }
    /**
     * Bit 0x20 is part of masks 0x61, 0x62 and 0x64, so swapping the entity rereads all three
     * fields and moves each registration to the new entity's observables.
     */
    public void setMoreMenuBean(@Nullable com.example.minemodule.entity.MoreMenuEntity MoreMenuBean) {
        this.mMoreMenuBean = MoreMenuBean;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.moreMenuBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 title, 1
        // count, 2 image); true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMoreMenuBeanMoreRecyclerTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMoreMenuBeanMoreRecyclerCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMoreMenuBeanMoreRecyclerImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoreMenuBeanMoreRecyclerTitle(androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanMoreRecyclerTitle, int fieldId) {
        // Only a whole-object notification (BR._all), which ObservableField and ObservableInt send
        // when set, marks the field dirty; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreMenuBeanMoreRecyclerCount(androidx.databinding.ObservableInt MoreMenuBeanMoreRecyclerCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreMenuBeanMoreRecyclerImg(androidx.databinding.ObservableField<java.lang.String> MoreMenuBeanMoreRecyclerImg, int fieldId) {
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
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moreMenuBeanMoreRecyclerTitleGet = null;
        java.lang.String javaLangStringMoreMenuBeanMoreRecyclerCount = null;
        java.lang.String moreMenuBeanMoreRecyclerImgGet = null;
        com.example.minemodule.entity.MoreMenuEntity moreMenuBean = mMoreMenuBean;
        int moreMenuBeanMoreRecyclerCountCount = 0;
        boolean ModelBooleanForIntModelSizeGtrZero = false;
        int ModelBooleanForIntModelSizeGtrZeroViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> moreMenuBeanMoreRecyclerTitle = null;
        androidx.databinding.ObservableInt moreMenuBeanMoreRecyclerCount = null;
        androidx.databinding.ObservableField<java.lang.String> moreMenuBeanMoreRecyclerImg = null;

        // 0x61 is the title bit 0x1, the entity bit 0x20 and the invalidateAll bit 0x40.
        if ((dirtyFlags & 0x61L) != 0) {


                if (moreMenuBean != null) {
                    // read moreMenuBean.moreRecyclerTitle
                    moreMenuBeanMoreRecyclerTitle = moreMenuBean.getMore_recycler_title();
                }
                // Registering slot 0 even with null unregisters the previous title observable, so
                // a reused row stops listening to an old entity.
                updateRegistration(0, moreMenuBeanMoreRecyclerTitle);


                if (moreMenuBeanMoreRecyclerTitle != null) {
                    // read moreMenuBean.moreRecyclerTitle.get()
                    moreMenuBeanMoreRecyclerTitleGet = moreMenuBeanMoreRecyclerTitle.get();
                }
        }
        // 0x62 is the count bit 0x2 plus the entity and invalidateAll bits.
        if ((dirtyFlags & 0x62L) != 0) {


                if (moreMenuBean != null) {
                    // read moreMenuBean.moreRecyclerCount
                    moreMenuBeanMoreRecyclerCount = moreMenuBean.getMore_recycler_count();
                }
                updateRegistration(1, moreMenuBeanMoreRecyclerCount);


                if (moreMenuBeanMoreRecyclerCount != null) {
                    // read moreMenuBean.moreRecyclerCount.get()
                    moreMenuBeanMoreRecyclerCountCount = moreMenuBeanMoreRecyclerCount.get();
                }


                // read moreMenuBean.moreRecyclerCount.get() > 0
                ModelBooleanForIntModelSizeGtrZero = (moreMenuBeanMoreRecyclerCountCount) > (0);
            if((dirtyFlags & 0x62L) != 0) {
                // For example, a count of 3 gives true, so the view becomes VISIBLE with text "3";
                // a count of 0, or a null entity where the local stays 0, gives GONE with text
                // "0".
                if(ModelBooleanForIntModelSizeGtrZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read moreMenuBean.moreRecyclerCount.get() > 0 ? View.VISIBLE : View.GONE
                ModelBooleanForIntModelSizeGtrZeroViewVISIBLEViewGONE = ((ModelBooleanForIntModelSizeGtrZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read String.valueOf(moreMenuBean.moreRecyclerCount.get())
                javaLangStringMoreMenuBeanMoreRecyclerCount = String.valueOf(moreMenuBeanMoreRecyclerCountCount);
        }
        // 0x64 adds the image bit 0x4 to the entity and invalidateAll bits.
        if ((dirtyFlags & 0x64L) != 0) {


                if (moreMenuBean != null) {
                    // read moreMenuBean.moreRecyclerImg
                    moreMenuBeanMoreRecyclerImg = moreMenuBean.getMore_recycler_img();
                }
                updateRegistration(2, moreMenuBeanMoreRecyclerImg);


                if (moreMenuBeanMoreRecyclerImg != null) {
                    // read moreMenuBean.moreRecyclerImg.get()
                    moreMenuBeanMoreRecyclerImgGet = moreMenuBeanMoreRecyclerImg.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Text and visibility are written together so they always come from the same count
            // reading.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreRecyclerCount, javaLangStringMoreMenuBeanMoreRecyclerCount);
            this.moreRecyclerCount.setVisibility(ModelBooleanForIntModelSizeGtrZeroViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The image string is null when there is no entity or no image field; it is passed to
            // the helper unchanged.
            DataBindingHelper.setImageSquare(this.moreRecyclerImg, moreMenuBeanMoreRecyclerImgGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null title clears the text of the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreRecyclerTitle, moreMenuBeanMoreRecyclerTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreMenuBean.moreRecyclerTitle
        flag 1 (0x2L): moreMenuBean.moreRecyclerCount
        flag 2 (0x4L): moreMenuBean.moreRecyclerImg
        flag 5 (0x20L): moreMenuBean
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): moreMenuBean.moreRecyclerCount.get() > 0 is false
        flag 8 (0x100L): moreMenuBean.moreRecyclerCount.get() > 0 is true
    flag mapping end*/
}

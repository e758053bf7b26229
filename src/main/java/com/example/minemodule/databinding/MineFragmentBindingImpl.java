/*
 * Binds the fragment layout's sixteen slots and its included sub-layouts to string, boolean and
 * image-url values. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and asks for a rebind. executeBindings later takes and clears those bits, then calls a
 * matching setter on an included binding or updates a view only where that target's mask matches.
 * Bit 30 is part of every mask, so invalidateAll, which sets that bit alone, forces a full pass.
 * Invalidation, pending checks, lifecycle owners and binding passes are all passed on to the eight
 * included bindings.
 */
package com.example.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.minemodule.BR;
import com.example.minemodule.R;

public class MineFragmentBindingImpl extends MineFragmentBinding  {

    /**
     * Tells mapBindings which slots hold included layouts: the view at slot 1 holds one include,
     * and the view at slot 2 holds seven.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 12 to 15, so mapBindings can put those views into the bindings
     * array as well.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen is the slot count that is also passed to mapBindings, so every slot index used
        // below must stay under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The three arrays are paired by position: name, target slot and layout id share an index.
        // Here minetitlebar is placed at slot 4, inside the view at slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"minetitlebar"},
            new int[] {4},
            new int[] {com.example.minemodule.R.layout.minetitlebar});
        // Slot 2 receives the seven content includes in order: mine_header at slot 5 through
        // mine_footer at slot 11.
        sIncludes.setIncludes(2, 
            new String[] {"mine_header", "mine_order", "mine_welfare", "mine_inquirydrug", "mine_health", "mine_common", "mine_footer"},
            new int[] {5, 6, 7, 8, 9, 10, 11},
            new int[] {com.example.minemodule.R.layout.mine_header, com.example.minemodule.R.layout.mine_order, com.example.minemodule.R.layout.mine_welfare, com.example.minemodule.R.layout.mine_inquirydrug, com.example.minemodule.R.layout.mine_health, com.example.minemodule.R.layout.mine_common, com.example.minemodule.R.layout.mine_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mine_fragment_setting, 12);
        sViewsWithIds.put(R.id.nested_scrollview, 13);
        sViewsWithIds.put(R.id.veiw_water_master, 14);
        sViewsWithIds.put(R.id.suspended_ball_view, 15);
    }
    /**
     * The root FrameLayout from slot 0; it is kept only so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The LinearLayout at slot 2 that contains the seven content includes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * The footer include from slot 11. Unlike the other includes, it is not handed to the
     * superclass and has no local field id, so onFieldChange never hears from it. It still joins
     * invalidation, lifecycle and binding passes.
     */
    @Nullable
    private final com.example.minemodule.databinding.MineFooterBinding mboundView21;

    /**
     * mapBindings walks the root view and fills a 16-slot array using sIncludes and sViewsWithIds;
     * the private constructor then unpacks that array.
     */
    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of watched local fields, matching ids 0 to 6 in onFieldChange. Each
        // cast picks a fixed slot, so the layout's slot numbering and these indices must change
        // together.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[3]
            , (com.example.minemodule.databinding.MineCommonBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.example.minemodule.databinding.MineHeaderBinding) bindings[5]
            , (com.example.minemodule.databinding.MineHealthBinding) bindings[9]
            , (com.example.minemodule.databinding.MineInquirydrugBinding) bindings[8]
            , (com.example.minemodule.databinding.MineOrderBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.example.minemodule.databinding.MineWelfareBinding) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.obmerel.mlib.view.SuspendedBallView) bindings[15]
            , (com.example.minemodule.databinding.MinetitlebarBinding) bindings[4]
            , (com.obmerel.mlib.view.WaterMaskView) bindings[14]
            );
        // mapBindings finds bound views by their tags; once the views are held in fields, those
        // tags are cleared.
        this.ivEmployeeAccount.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.example.minemodule.databinding.MineFooterBinding) bindings[11];
        // Each include is registered as a contained binding of this one, which ties its rebinding
        // to this binding's passes.
        setContainedBinding(this.mboundView21);
        setContainedBinding(this.mineCommon);
        setContainedBinding(this.mineHeader);
        setContainedBinding(this.mineHealth);
        setContainedBinding(this.mineInquiryDrug);
        setContainedBinding(this.mineOrder);
        this.mineTop.setTag(null);
        setContainedBinding(this.mineWelfare);
        setContainedBinding(this.titleBarLayout);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // A full invalidation at the end of construction makes the first pass push every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 30 is set. Every mask tested in executeBindings includes 0x40000000L,
                // so this one bit makes all of those checks pass.
                mDirtyFlags = 0x40000000L;
        }
        // Each include is invalidated too, so its own next pass also rebinds everything.
        titleBarLayout.invalidateAll();
        mineHeader.invalidateAll();
        mineOrder.invalidateAll();
        mineWelfare.invalidateAll();
        mineInquiryDrug.invalidateAll();
        mineHealth.invalidateAll();
        mineCommon.invalidateAll();
        mboundView21.invalidateAll();
        // Schedules executeBindings; no views are touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use. After that, the includes are
        // asked one by one and the first true is returned.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        if (mineHeader.hasPendingBindings()) {
            return true;
        }
        if (mineOrder.hasPendingBindings()) {
            return true;
        }
        if (mineWelfare.hasPendingBindings()) {
            return true;
        }
        if (mineInquiryDrug.hasPendingBindings()) {
            return true;
        }
        if (mineHealth.hasPendingBindings()) {
            return true;
        }
        if (mineCommon.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a generic BR id to its typed setter. An unknown id leaves this false so the caller
        // can tell the value was ignored. A value of the wrong type fails the cast with
        // ClassCastException, while null passes any cast.
        boolean variableSet = true;
        if (BR.orderMore == variableId) {
            setOrderMore((String) variable);
        }
        else if (BR.employeeAccountIv == variableId) {
            setEmployeeAccountIv((Boolean) variable);
        }
        else if (BR.mineView == variableId) {
            setMineView((android.view.View) variable);
        }
        else if (BR.InquiryDrugList == variableId) {
            setInquiryDrugList((java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity>) variable);
        }
        else if (BR.healthMore == variableId) {
            setHealthMore((String) variable);
        }
        else if (BR.versionCode == variableId) {
            setVersionCode((String) variable);
        }
        else if (BR.avator == variableId) {
            setAvator((String) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.orderTitle == variableId) {
            setOrderTitle((String) variable);
        }
        else if (BR.inquirydrugTitle == variableId) {
            setInquirydrugTitle((String) variable);
        }
        else if (BR.MyCommonList == variableId) {
            setMyCommonList((java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity>) variable);
        }
        else if (BR.employeeAccountUrl == variableId) {
            setEmployeeAccountUrl((String) variable);
        }
        else if (BR.MyOrderList == variableId) {
            setMyOrderList((java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity>) variable);
        }
        else if (BR.showMineHealth == variableId) {
            setShowMineHealth((Boolean) variable);
        }
        else if (BR.healthList == variableId) {
            setHealthList((java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity>) variable);
        }
        else if (BR.commonMore == variableId) {
            setCommonMore((String) variable);
        }
        else if (BR.titleBar == variableId) {
            setTitleBar((String) variable);
        }
        else if (BR.MyWelfareList == variableId) {
            setMyWelfareList((java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity>) variable);
        }
        else if (BR.welfareMore == variableId) {
            setWelfareMore((String) variable);
        }
        else if (BR.inquirydrugMore == variableId) {
            setInquirydrugMore((String) variable);
        }
        else if (BR.healthTitle == variableId) {
            setHealthTitle((String) variable);
        }
        else if (BR.welfareTitle == variableId) {
            setWelfareTitle((String) variable);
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
    public void setOrderMore(@Nullable String OrderMore) {
        this.mOrderMore = OrderMore;
        // The lock makes the read-modify-write of mDirtyFlags atomic with respect to
        // executeBindings, which reads and clears the flags under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's own bindable property; this is separate from the
        // rebind of its views.
        notifyPropertyChanged(BR.orderMore);
        super.requestRebind();
    }
    @Override
    public void setEmployeeAccountIv(@Nullable Boolean EmployeeAccountIv) {
        this.mEmployeeAccountIv = EmployeeAccountIv;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.employeeAccountIv);
        super.requestRebind();
    }
    @Override
    public void setMineView(@Nullable android.view.View MineView) {
        this.mMineView = MineView;
    }
    @Override
    public void setInquiryDrugList(@Nullable java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity> InquiryDrugList) {
        this.mInquiryDrugList = InquiryDrugList;
    }
    @Override
    public void setHealthMore(@Nullable String HealthMore) {
        this.mHealthMore = HealthMore;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.healthMore);
        super.requestRebind();
    }
    @Override
    public void setVersionCode(@Nullable String VersionCode) {
        this.mVersionCode = VersionCode;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.versionCode);
        super.requestRebind();
    }
    @Override
    public void setAvator(@Nullable String Avator) {
        this.mAvator = Avator;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.avator);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setOrderTitle(@Nullable String OrderTitle) {
        this.mOrderTitle = OrderTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.orderTitle);
        super.requestRebind();
    }
    @Override
    public void setInquirydrugTitle(@Nullable String InquirydrugTitle) {
        this.mInquirydrugTitle = InquirydrugTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.inquirydrugTitle);
        super.requestRebind();
    }
    @Override
    public void setMyCommonList(@Nullable java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity> MyCommonList) {
        this.mMyCommonList = MyCommonList;
    }
    @Override
    public void setEmployeeAccountUrl(@Nullable String EmployeeAccountUrl) {
        this.mEmployeeAccountUrl = EmployeeAccountUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.employeeAccountUrl);
        super.requestRebind();
    }
    @Override
    public void setMyOrderList(@Nullable java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity> MyOrderList) {
        this.mMyOrderList = MyOrderList;
    }
    @Override
    public void setShowMineHealth(@Nullable Boolean ShowMineHealth) {
        this.mShowMineHealth = ShowMineHealth;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.showMineHealth);
        super.requestRebind();
    }
    @Override
    public void setHealthList(@Nullable java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity> HealthList) {
        this.mHealthList = HealthList;
    }
    @Override
    public void setCommonMore(@Nullable String CommonMore) {
        this.mCommonMore = CommonMore;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.commonMore);
        super.requestRebind();
    }
    @Override
    public void setTitleBar(@Nullable String TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.titleBar);
        super.requestRebind();
    }
    @Override
    public void setMyWelfareList(@Nullable java.util.ArrayList<com.example.minemodule.entity.MoreMenuEntity> MyWelfareList) {
        this.mMyWelfareList = MyWelfareList;
    }
    @Override
    public void setWelfareMore(@Nullable String WelfareMore) {
        this.mWelfareMore = WelfareMore;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.welfareMore);
        super.requestRebind();
    }
    @Override
    public void setInquirydrugMore(@Nullable String InquirydrugMore) {
        this.mInquirydrugMore = InquirydrugMore;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(BR.inquirydrugMore);
        super.requestRebind();
    }
    @Override
    public void setHealthTitle(@Nullable String HealthTitle) {
        this.mHealthTitle = HealthTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(BR.healthTitle);
        super.requestRebind();
    }
    @Override
    public void setWelfareTitle(@Nullable String WelfareTitle) {
        this.mWelfareTitle = WelfareTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(BR.welfareTitle);
        super.requestRebind();
    }
    @Override
    public void setCommonTitle(@Nullable String CommonTitle) {
        this.mCommonTitle = CommonTitle;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(BR.commonTitle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
        mineHeader.setLifecycleOwner(lifecycleOwner);
        mineOrder.setLifecycleOwner(lifecycleOwner);
        mineWelfare.setLifecycleOwner(lifecycleOwner);
        mineInquiryDrug.setLifecycleOwner(lifecycleOwner);
        mineHealth.setLifecycleOwner(lifecycleOwner);
        mineCommon.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow this switch, not the constructor's argument order: 0 is
        // mineCommon, 3 is titleBarLayout and 6 is mineHealth. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMineCommon((com.example.minemodule.databinding.MineCommonBinding) object, fieldId);
            case 1 :
                return onChangeMineInquiryDrug((com.example.minemodule.databinding.MineInquirydrugBinding) object, fieldId);
            case 2 :
                return onChangeMineOrder((com.example.minemodule.databinding.MineOrderBinding) object, fieldId);
            case 3 :
                return onChangeTitleBarLayout((com.example.minemodule.databinding.MinetitlebarBinding) object, fieldId);
            case 4 :
                return onChangeMineHeader((com.example.minemodule.databinding.MineHeaderBinding) object, fieldId);
            case 5 :
                return onChangeMineWelfare((com.example.minemodule.databinding.MineWelfareBinding) object, fieldId);
            case 6 :
                return onChangeMineHealth((com.example.minemodule.databinding.MineHealthBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineCommon(com.example.minemodule.databinding.MineCommonBinding MineCommon, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0; a change to a single property returns
        // false and sets nothing. Bits 0 to 6 appear in no mask in executeBindings, so they only
        // make hasPendingBindings return true until the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineInquiryDrug(com.example.minemodule.databinding.MineInquirydrugBinding MineInquiryDrug, int fieldId) {
        // Bit 1 marks a whole-object change of the inquiry-drug include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineOrder(com.example.minemodule.databinding.MineOrderBinding MineOrder, int fieldId) {
        // Bit 2 marks a whole-object change of the order include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBarLayout(com.example.minemodule.databinding.MinetitlebarBinding TitleBarLayout, int fieldId) {
        // Bit 3 marks a whole-object change of the title-bar include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineHeader(com.example.minemodule.databinding.MineHeaderBinding MineHeader, int fieldId) {
        // Bit 4 marks a whole-object change of the header include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineWelfare(com.example.minemodule.databinding.MineWelfareBinding MineWelfare, int fieldId) {
        // Bit 5 marks a whole-object change of the welfare include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineHealth(com.example.minemodule.databinding.MineHealthBinding MineHealth, int fieldId) {
        // Bit 6 marks a whole-object change of the health include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared in one locked step. A setter that runs during this
        // pass therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is copied once into a local, so the pass works with one consistent set of
        // values.
        java.lang.String mVOrderMore = mOrderMore;
        java.lang.Boolean mVEmployeeAccountIv = mEmployeeAccountIv;
        java.lang.String mVHealthMore = mHealthMore;
        java.lang.String mVVersionCode = mVersionCode;
        java.lang.String mVAvator = mAvator;
        java.lang.String mVName = mName;
        java.lang.String mVOrderTitle = mOrderTitle;
        java.lang.String mVInquirydrugTitle = mInquirydrugTitle;
        java.lang.String mVEmployeeAccountUrl = mEmployeeAccountUrl;
        java.lang.Boolean mVShowMineHealth = mShowMineHealth;
        java.lang.String mVCommonMore = mCommonMore;
        java.lang.String mVTitleBar = mTitleBar;
        java.lang.String mVWelfareMore = mWelfareMore;
        java.lang.String mVInquirydrugMore = mInquirydrugMore;
        java.lang.String mVHealthTitle = mHealthTitle;
        java.lang.String mVWelfareTitle = mWelfareTitle;
        java.lang.String mVCommonTitle = mCommonTitle;

        // These defaults are only used under the same masks that compute them, so a skipped branch
        // never writes them to a view.
        boolean safeUnboxEmployeeAccountIv = false;
        boolean safeUnboxShowMineHealth = false;
        int mVEmployeeAccountIvViewGONEViewVISIBLE = 0;
        int mVShowMineHealthViewGONEViewVISIBLE = 0;

        // Runs on a full rebind or when employeeAccountIv changed. safeUnbox turns null into
        // false, so a null value hides the image: null gives false, which gives View.GONE.
        if ((dirtyFlags & 0x40000100L) != 0) {
                        // read ViewDataBinding.safeUnbox(EmployeeAccountIv)
                        safeUnboxEmployeeAccountIv = ViewDataBinding.safeUnbox(mVEmployeeAccountIv);

                        if((dirtyFlags & 0x40000100L) != 0) {
                            if(safeUnboxEmployeeAccountIv) {
                                    dirtyFlags |= 0x400000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000L;
                            }
                        }

                // read EmployeeAccountIv ? View.VISIBLE : View.GONE
                mVEmployeeAccountIvViewGONEViewVISIBLE = ((safeUnboxEmployeeAccountIv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for showMineHealth. A null or false value yields GONE for the health include,
        // and true yields VISIBLE.
        if ((dirtyFlags & 0x40100000L) != 0) {
                        // read ViewDataBinding.safeUnbox(ShowMineHealth)
                        safeUnboxShowMineHealth = ViewDataBinding.safeUnbox(mVShowMineHealth);

                        if((dirtyFlags & 0x40100000L) != 0) {
                            if(safeUnboxShowMineHealth) {
                                    dirtyFlags |= 0x100000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                            }
                        }

                // read ShowMineHealth ? View.VISIBLE : View.GONE
                mVShowMineHealthViewGONEViewVISIBLE = ((safeUnboxShowMineHealth) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x40040000L) != 0) {
            // Runs when bit 18 or bit 30 is set; otherwise the current image stays as it is.
            com.galvirio.base.databinding.DataBindingHelper.setImageUrl(this.ivEmployeeAccount, mVEmployeeAccountUrl);
        }
        if ((dirtyFlags & 0x40000100L) != 0) {
            // Shares its mask with the computation above, so the visibility value used here is
            // always the one computed in this pass.
            this.ivEmployeeAccount.setVisibility(mVEmployeeAccountIvViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40001000L) != 0) {
            // The footer receives the version code through its own setter and binds it in its own
            // pass.
            this.mboundView21.setVersionCode(mVVersionCode);
        }
        if ((dirtyFlags & 0x40400000L) != 0) {
            this.mineCommon.setCommonMore(mVCommonMore);
        }
        // 0x60000000L is bit 30 plus bit 29 (commonTitle).
        if ((dirtyFlags & 0x60000000L) != 0) {
            this.mineCommon.setCommonTitle(mVCommonTitle);
        }
        if ((dirtyFlags & 0x40002000L) != 0) {
            this.mineHeader.setAvator(mVAvator);
        }
        if ((dirtyFlags & 0x40004000L) != 0) {
            this.mineHeader.setName(mVName);
        }
        if ((dirtyFlags & 0x40100000L) != 0) {
            // Visibility is set on the include's root view, so the entire health section is shown
            // or removed as one block.
            this.mineHealth.getRoot().setVisibility(mVShowMineHealthViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40000800L) != 0) {
            this.mineHealth.setHealthMore(mVHealthMore);
        }
        // 0x48000000L is bit 30 plus bit 27 (healthTitle).
        if ((dirtyFlags & 0x48000000L) != 0) {
            this.mineHealth.setHealthTitle(mVHealthTitle);
        }
        // 0x44000000L is bit 30 plus bit 26 (inquirydrugMore).
        if ((dirtyFlags & 0x44000000L) != 0) {
            this.mineInquiryDrug.setInquirydrugMore(mVInquirydrugMore);
        }
        if ((dirtyFlags & 0x40010000L) != 0) {
            this.mineInquiryDrug.setInquirydrugTitle(mVInquirydrugTitle);
        }
        if ((dirtyFlags & 0x40000080L) != 0) {
            this.mineOrder.setOrderMore(mVOrderMore);
        }
        if ((dirtyFlags & 0x40008000L) != 0) {
            this.mineOrder.setOrderTitle(mVOrderTitle);
        }
        // 0x42000000L is bit 30 plus bit 25 (welfareMore).
        if ((dirtyFlags & 0x42000000L) != 0) {
            this.mineWelfare.setWelfareMore(mVWelfareMore);
        }
        // 0x50000000L is bit 30 plus bit 28 (welfareTitle).
        if ((dirtyFlags & 0x50000000L) != 0) {
            this.mineWelfare.setWelfareTitle(mVWelfareTitle);
        }
        if ((dirtyFlags & 0x40800000L) != 0) {
            this.titleBarLayout.setTitleBar(mVTitleBar);
        }
        // The includes run after their values were pushed in above, so each one binds the new
        // values within this same pass.
        executeBindingsOn(titleBarLayout);
        executeBindingsOn(mineHeader);
        executeBindingsOn(mineOrder);
        executeBindingsOn(mineWelfare);
        executeBindingsOn(mineInquiryDrug);
        executeBindingsOn(mineHealth);
        executeBindingsOn(mineCommon);
        executeBindingsOn(mboundView21);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this value with bit 30
     * alone before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineCommon
        flag 1 (0x2L): mineInquiryDrug
        flag 2 (0x4L): mineOrder
        flag 3 (0x8L): titleBarLayout
        flag 4 (0x10L): mineHeader
        flag 5 (0x20L): mineWelfare
        flag 6 (0x40L): mineHealth
        flag 7 (0x80L): orderMore
        flag 8 (0x100L): employeeAccountIv
        flag 9 (0x200L): mineView
        flag 10 (0x400L): InquiryDrugList
        flag 11 (0x800L): healthMore
        flag 12 (0x1000L): versionCode
        flag 13 (0x2000L): avator
        flag 14 (0x4000L): name
        flag 15 (0x8000L): orderTitle
        flag 16 (0x10000L): inquirydrugTitle
        flag 17 (0x20000L): MyCommonList
        flag 18 (0x40000L): employeeAccountUrl
        flag 19 (0x80000L): MyOrderList
        flag 20 (0x100000L): showMineHealth
        flag 21 (0x200000L): healthList
        flag 22 (0x400000L): commonMore
        flag 23 (0x800000L): titleBar
        flag 24 (0x1000000L): MyWelfareList
        flag 25 (0x2000000L): welfareMore
        flag 26 (0x4000000L): inquirydrugMore
        flag 27 (0x8000000L): healthTitle
        flag 28 (0x10000000L): welfareTitle
        flag 29 (0x20000000L): commonTitle
        flag 30 (0x40000000L): null
        flag 31 (0x80000000L): ${showMineHealth.booleanValue() ? View.VISIBLE : View.GONE}
        flag 32 (0x100000000L): ${showMineHealth.booleanValue() ? View.VISIBLE : View.GONE}
        flag 33 (0x200000000L): ${employeeAccountIv.booleanValue() ? View.VISIBLE : View.GONE}
        flag 34 (0x400000000L): ${employeeAccountIv.booleanValue() ? View.VISIBLE : View.GONE}
    flag mapping end*/
}

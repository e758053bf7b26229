/*
 * Binds the home screen layout: it walks the inflated view tree once, hands the located views and
 * five included sub-layout bindings to the superclass constructor, and keeps four container views
 * privately. The class has no variables of its own; its work is coordinating the five child
 * bindings. Each child is handled as an observed local field, so a whole-object change reported by
 * a child sets that child's bit in mDirtyFlags. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all five children, so this binding and its
 * children are refreshed, queried and tied to a lifecycle together.
 */
package com.example.homemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.BR;

public class NewHomeFragmentDataBindingImpl extends NewHomeFragmentDataBinding {

    /**
     * Records which view slot hosts each included layout and which slot receives that include's
     * binding; mapBindings reads it to place each child binding in the shared array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array slots for views that have an id but no binding tag; mapBindings
     * stores each such view at its slot, and the superclass constructor call then reads slots by
     * these same numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 80 because the highest slot used anywhere in the class is 79, and mapBindings
        // is given the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(80);
        // For example, the view at slot 1 (mboundView1) contains layout_health_cardview, whose
        // binding lands in slot 10 and is cast to LayoutHealthCardviewBinding in the constructor;
        // the other four calls follow the same host-slot, binding-slot pattern.
        sIncludes.setIncludes(1, 
            new String[] {"layout_health_cardview"},
            new int[] {10},
            new int[] {com.example.homemodule.R.layout.layout_health_cardview});
        sIncludes.setIncludes(2, 
            new String[] {"layout_home_doctor_title"},
            new int[] {7},
            new int[] {com.example.homemodule.R.layout.layout_home_doctor_title});
        // This include's layout comes from another module's R class, so its binding in slot 6 is
        // cast to that module's LyaoutQualifyBinding type.
        sIncludes.setIncludes(3, 
            new String[] {"lyaout_qualify"},
            new int[] {6},
            new int[] {com.obmerel.mlib.R.layout.lyaout_qualify});
        sIncludes.setIncludes(4, 
            new String[] {"layout_schedule"},
            new int[] {8},
            new int[] {com.example.homemodule.R.layout.layout_schedule});
        sIncludes.setIncludes(5, 
            new String[] {"view_auto_scroll"},
            new int[] {9},
            new int[] {com.example.homemodule.R.layout.view_auto_scroll});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only slots start at 11, right after the last include binding slot, 10.
        sViewsWithIds.put(com.example.homemodule.R.id.nested_scrollview, 11);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_top_bg, 12);
        sViewsWithIds.put(com.example.homemodule.R.id.home_doctoe_rv, 13);
        sViewsWithIds.put(com.example.homemodule.R.id.doctor_rebuy_list, 14);
        sViewsWithIds.put(com.example.homemodule.R.id.buydrug_more, 15);
        sViewsWithIds.put(com.example.homemodule.R.id.buydrug_list, 16);
        sViewsWithIds.put(com.example.homemodule.R.id.home_order_layout_re, 17);
        sViewsWithIds.put(com.example.homemodule.R.id.home_ask_layout_re, 18);
        sViewsWithIds.put(com.example.homemodule.R.id.home_ask_img_re, 19);
        sViewsWithIds.put(com.example.homemodule.R.id.home_ask_title_re, 20);
        sViewsWithIds.put(com.example.homemodule.R.id.home_chargeOrderCount_re, 21);
        sViewsWithIds.put(com.example.homemodule.R.id.home_doctor_layout_re, 22);
        sViewsWithIds.put(com.example.homemodule.R.id.home_xxxr_doctor_layout_Re, 23);
        sViewsWithIds.put(com.example.homemodule.R.id.home_prescription_layout_re, 24);
        sViewsWithIds.put(com.example.homemodule.R.id.home_prescription_re, 25);
        sViewsWithIds.put(com.example.homemodule.R.id.home_followup_layout_re, 26);
        sViewsWithIds.put(com.example.homemodule.R.id.fl_header_top, 27);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_home, 28);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_search, 29);
        sViewsWithIds.put(com.example.homemodule.R.id.view_flipper, 30);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_search_btn, 31);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_scan, 32);
        sViewsWithIds.put(com.example.homemodule.R.id.iv_scan, 33);
        sViewsWithIds.put(com.example.homemodule.R.id.to_scan_qrcode, 34);
        sViewsWithIds.put(com.example.homemodule.R.id.to_scan_qrcode_img, 35);
        sViewsWithIds.put(com.example.homemodule.R.id.notice_view, 36);
        sViewsWithIds.put(com.example.homemodule.R.id.answer_activity, 37);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_goto_answer, 38);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_check_answer, 39);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_answer_title, 40);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_answer_option, 41);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_answer_option, 42);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_answer_rate, 43);
        sViewsWithIds.put(com.example.homemodule.R.id.ttv_correct_rate, 44);
        sViewsWithIds.put(com.example.homemodule.R.id.ttv_error_rate, 45);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_answer_rate_txt, 46);
        sViewsWithIds.put(com.example.homemodule.R.id.fl_subject_commentary, 47);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_subject_commentary, 48);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_home_info_list, 49);
        sViewsWithIds.put(com.example.homemodule.R.id.home_order_layout, 50);
        sViewsWithIds.put(com.example.homemodule.R.id.home_ask_layout, 51);
        sViewsWithIds.put(com.example.homemodule.R.id.home_ask_img, 52);
        sViewsWithIds.put(com.example.homemodule.R.id.home_ask_title, 53);
        sViewsWithIds.put(com.example.homemodule.R.id.home_chargeOrderCount, 54);
        sViewsWithIds.put(com.example.homemodule.R.id.home_doctor_layout, 55);
        sViewsWithIds.put(com.example.homemodule.R.id.home_xxxr_doctor_layout, 56);
        sViewsWithIds.put(com.example.homemodule.R.id.home_prescription_layout, 57);
        sViewsWithIds.put(com.example.homemodule.R.id.home_prescriptionCount, 58);
        sViewsWithIds.put(com.example.homemodule.R.id.home_followup_layout, 59);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_live, 60);
        sViewsWithIds.put(com.example.homemodule.R.id.live_tab, 61);
        sViewsWithIds.put(com.example.homemodule.R.id.liveMore, 62);
        sViewsWithIds.put(com.example.homemodule.R.id.rv_live_none, 63);
        sViewsWithIds.put(com.example.homemodule.R.id.rv_live, 64);
        sViewsWithIds.put(com.example.homemodule.R.id.tl_drug, 65);
        sViewsWithIds.put(com.example.homemodule.R.id.vp_drug, 66);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_top_fixed, 67);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_home_fixed, 68);
        sViewsWithIds.put(com.example.homemodule.R.id.ll_search_fixed, 69);
        sViewsWithIds.put(com.example.homemodule.R.id.view_flipper_fixed, 70);
        sViewsWithIds.put(com.example.homemodule.R.id.tv_search_btn_fixed, 71);
        sViewsWithIds.put(com.example.homemodule.R.id.rl_msg_a, 72);
        sViewsWithIds.put(com.example.homemodule.R.id.iv_msg_, 73);
        sViewsWithIds.put(com.example.homemodule.R.id.fl_fake_title, 74);
        sViewsWithIds.put(com.example.homemodule.R.id.tl_drug_fixed, 75);
        sViewsWithIds.put(com.example.homemodule.R.id.iv_to_top, 76);
        sViewsWithIds.put(com.example.homemodule.R.id.rl_msg, 77);
        sViewsWithIds.put(com.example.homemodule.R.id.iv_msg, 78);
        // Slot 79 is the last; adding a slot beyond it would require enlarging the 80 passed to
        // IncludedLayouts and mapBindings.
        sViewsWithIds.put(com.example.homemodule.R.id.suspended_ball_view, 79);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * These four are the tagged container views in slots 0 to 3 that the superclass has no field
     * for; in the code here they are used only to clear their tags in the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings scans root once, filling an 80-slot array using sIncludes and sViewsWithIds, and
     * the private constructor unpacks that array.
     */
    public NewHomeFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of observed local fields, one per included binding, matching ids 0 to 4
     * in onFieldChange; every slot is cast to the type the superclass expects, so a slot or view
     * type change in the layout must be mirrored here.
     */
    private NewHomeFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (com.example.homemodule.databinding.LayoutHomeDoctorTitleBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[74]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[47]
            , (com.example.homemodule.databinding.LayoutHealthCardviewBinding) bindings[10]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[76]
            , (com.example.homemodule.databinding.LayoutScheduleBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[62]
            , (com.obmerel.mlib.view.CustomTabLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[67]
            , (com.example.homemodule.view.view.CustomNestedScrollView) bindings[11]
            , (com.example.homemodule.view.view.NoticeView) bindings[36]
            , (com.obmerel.mlib.databinding.LyaoutQualifyBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.RelativeLayout) bindings[72]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (android.widget.RelativeLayout) bindings[63]
            , (com.obmerel.mlib.view.SuspendedBallView) bindings[79]
            , (com.obmerel.mlib.view.CustomTabLayout) bindings[65]
            , (com.obmerel.mlib.view.CustomTabLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (com.obmerel.mlib.view.TrapezoidTextView) bindings[44]
            , (com.obmerel.mlib.view.TrapezoidTextView) bindings[45]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[48]
            , (com.example.homemodule.databinding.ViewAutoScrollBinding) bindings[9]
            , (android.widget.ViewFlipper) bindings[30]
            , (android.widget.ViewFlipper) bindings[70]
            , (androidx.viewpager.widget.ViewPager) bindings[66]
            );
        // Clearing tags removes the markers mapBindings used to find these tagged views, so the
        // tags no longer hold binding data.
        this.doctorRebuyLl.setTag(null);
        // Links each child binding to this one so changes inside the child are routed back here;
        // it has to follow the super call, which is what assigns the child fields.
        setContainedBinding(this.doctorTitle);
        setContainedBinding(this.healthDoctorCard);
        this.homebannerCardview.setTag(null);
        setContainedBinding(this.layoutSchedule);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.qualify);
        setContainedBinding(this.viewAutoscroll);
        // Associates this binding with root so a binding lookup on the root view returns this
        // instance.
        setRootTag(root);
        // Runs last so every field and child is assigned before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x20, the flag tied to no child, is set here; the children are invalidated
        // directly below instead of through their own bits.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each child gets its own invalidateAll so its pass is scheduled too; requestRebind then
        // schedules this binding's pass.
        qualify.invalidateAll();
        doctorTitle.invalidateAll();
        layoutSchedule.invalidateAll();
        viewAutoscroll.invalidateAll();
        healthDoctorCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because mDirtyFlags is also written by the onChange handlers and executeBindings
        // under the same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order and the method stops at the first with pending work; for
        // example, flags at 0 with only healthDoctorCard dirty still returns true after the four
        // earlier checks fail.
        if (qualify.hasPendingBindings()) {
            return true;
        }
        if (doctorTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutSchedule.hasPendingBindings()) {
            return true;
        }
        if (viewAutoscroll.hasPendingBindings()) {
            return true;
        }
        if (healthDoctorCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets lifecycle-aware data in each child observe the same lifecycle
        // as this binding; a null owner is forwarded to all five as well.
        super.setLifecycleOwner(lifecycleOwner);
        qualify.setLifecycleOwner(lifecycleOwner);
        doctorTitle.setLifecycleOwner(lifecycleOwner);
        layoutSchedule.setLifecycleOwner(lifecycleOwner);
        viewAutoscroll.setLifecycleOwner(lifecycleOwner);
        healthDoctorCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 to 4 map to layoutSchedule, viewAutoscroll, doctorTitle,
        // qualify and healthDoctorCard, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSchedule((com.example.homemodule.databinding.LayoutScheduleBinding) object, fieldId);
            case 1 :
                return onChangeViewAutoscroll((com.example.homemodule.databinding.ViewAutoScrollBinding) object, fieldId);
            case 2 :
                return onChangeDoctorTitle((com.example.homemodule.databinding.LayoutHomeDoctorTitleBinding) object, fieldId);
            case 3 :
                return onChangeQualify((com.obmerel.mlib.databinding.LyaoutQualifyBinding) object, fieldId);
            case 4 :
                return onChangeHealthDoctorCard((com.example.homemodule.databinding.LayoutHealthCardviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSchedule(com.example.homemodule.databinding.LayoutScheduleBinding LayoutSchedule, int fieldId) {
        // Only a whole-object change (BR._all) counts; any single property id returns false and
        // leaves the flags alone. With flags at 0, setting bit 0x1 gives 0x1, which makes
        // hasPendingBindings return true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewAutoscroll(com.example.homemodule.databinding.ViewAutoScrollBinding ViewAutoscroll, int fieldId) {
        // Same rule as for layoutSchedule, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDoctorTitle(com.example.homemodule.databinding.LayoutHomeDoctorTitleBinding DoctorTitle, int fieldId) {
        // Same rule, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualify(com.obmerel.mlib.databinding.LyaoutQualifyBinding Qualify, int fieldId) {
        // Same rule, using bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHealthDoctorCard(com.example.homemodule.databinding.LayoutHealthCardviewBinding HealthDoctorCard, int fieldId) {
        // Same rule, using bit 0x10; with all five children reported the flags reach 0x1F, and
        // 0x3F if invalidateAll has also run.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first, under the lock, so a change reported while the children execute
        // sets a fresh bit instead of being wiped afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Every child is executed whichever bits were set, since this binding has no expressions
        // of its own to skip; this call order is the order in which the children refresh.
        executeBindingsOn(qualify);
        executeBindingsOn(doctorTitle);
        executeBindingsOn(layoutSchedule);
        executeBindingsOn(viewAutoscroll);
        executeBindingsOn(healthDoctorCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSchedule
        flag 1 (0x2L): viewAutoscroll
        flag 2 (0x4L): doctorTitle
        flag 3 (0x8L): qualify
        flag 4 (0x10L): healthDoctorCard
        flag 5 (0x20L): null
    flag mapping end*/
}

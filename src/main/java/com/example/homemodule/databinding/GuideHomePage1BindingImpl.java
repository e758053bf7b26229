/*
 * Builds the concrete guide_home_page1 binding by walking the inflated tree once into a 3-slot
 * array, with the root LinearLayout in slot 0, and passing slots 1 and 2 to the parent. The layout
 * has no variables or observed fields, so a rebind does no view work. invalidateAll sets the dirty
 * flag, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.example.homemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;

@SuppressWarnings("ALL")
public class GuideHomePage1BindingImpl extends GuideHomePage1Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * home_guide_page1_img gets slot 1 and home_guide_page1_next gets slot 2. Slot 0 belongs to
     * the root, hence the array size of 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.home_guide_page1_img, 1);
        sViewsWithIds.put(R.id.home_guide_page1_next, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GuideHomePage1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GuideHomePage1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Here slot order and field order agree: the image comes from slot
        // 1 and the text from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Frees the root's tag after mapping. The binding is then stored on the root so lookups by
        // view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending, so a first empty rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Any variable id is accepted, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only rebind work is clearing the flag, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

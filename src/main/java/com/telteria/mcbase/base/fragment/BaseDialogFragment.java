package com.telteria.mcbase.base.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telteria.mcbase.base.IBase;
import com.telteria.mcbase.base.TipsProgressBinding;

/**
 * Dialog fragment whose window subclasses shape through the get* hooks (size, gravity, dim,
 * animation) and isCancelableOutside. It has the module's tips like BaseFragment; the tips need
 * the fragment attached.
 */
public class BaseDialogFragment extends DialogFragment implements IBase {
    protected Context mContext;
    private TipsProgressBinding mTipsBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(isCancelableOutside());
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.gravity = getGravity();
        params.dimAmount = getDimAmount();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (getDialogAnimationRes() != 0) {
            params.windowAnimations = getDialogAnimationRes();
        }
        window.setAttributes(params);
    }

    /** Whether a tap outside the window closes the dialog. */
    protected boolean isCancelableOutside() {
        return true;
    }

    /** Darkening of the screen behind, 0 (none) to 1 (black). */
    public float getDimAmount() {
        return 0.5f;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    /** Window width in px, or a ViewGroup.LayoutParams constant. */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** A style with window animations, or 0 for the default ones. */
    protected int getDialogAnimationRes() {
        return 0;
    }

    /** Shows the dialog at once, tagged with its class name; does nothing while it is added. */
    public void showNow(FragmentManager manager) {
        if (!isAdded()) {
            showNow(manager, getClass().getSimpleName());
        }
    }

    /** Shows the dialog over the activity that holds the view. */
    public void showNow(View view) {
        Context context = view.getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            showNow(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    private TipsProgressBinding tips() {
        if (mTipsBinding == null) {
            mTipsBinding = new TipsProgressBinding(this);
        }
        return mTipsBinding;
    }

    /** The tips view sized to fill a RecyclerView, for BaseQuickAdapter.setEmptyView. */
    public View handleTipsViewToRecycleView() {
        View view = tips().handleTipsView();
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void showLoadingDialog() {
        tips().showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String title) {
        tips().showLoadingDialog(title);
    }

    @Override
    public void hideLoadingDialog() {
        tips().hideLoadingDialog();
    }

    @Override
    public void showLoadingView() {
        tips().showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        tips().hideLoadingView();
    }

    @Override
    public void showErrorView(int imageID, String description, String buttonText, View.OnClickListener listener) {
        tips().showErrorView(imageID, description, buttonText, listener);
    }

    @Override
    public void showErrorView(int bgResID, int imageID, String description, String buttonText, View.OnClickListener listener) {
        tips().showErrorView(bgResID, imageID, description, buttonText, listener);
    }

    @Override
    public void showDefaultEmptyView(String emptyHint) {
        tips().showDefaultEmptyView(emptyHint);
    }

    @Override
    public void showDefaultNetworkErrView(View.OnClickListener listener) {
        tips().showDefaultNetworkErrView(listener);
    }

    @Override
    public void hideErrView() {
        tips().hideErrView();
    }

    @Override
    public void setTipsProgressBindParentViewId(int tipsProgressBindParentViewId) {
        tips().setTipsProgressBindParentViewId(tipsProgressBindParentViewId);
    }

    @Override
    public View handleTipsView() {
        return tips().handleTipsView();
    }

    /**
     * Hook for subclasses that react when the wait dialog closes; the base has nothing to do.
     */
    @Override
    public void onWaitDialogDismiss() {
    }
}

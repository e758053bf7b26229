/*
 * Implements IBase for an activity or fragment host by owning a tips layout (a progress bar plus
 * an error area held in a ViewStub) and a WaitDialog. The constructor finds the hosting activity,
 * inflates the tips layout and, for a LifecycleOwner host, registers itself so resume, pause and
 * destroy reach the dialog. The tips layout is attached the first time showLoadingView or
 * showErrorView runs addTipsView, unless handleTipsView was called first, in which case the caller
 * places the root itself. setTipsProgressBindParentViewId must be called before that first attach
 * to choose the container. Dialog dismissal is routed back to the host's onWaitDialogDismiss.
 */
package com.telteria.mcbase.base;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.R;
import com.telteria.mcbase.databinding.LayoutContentTipsBinding;
import com.telteria.mcbase.dialog.WaitDialog;
import com.telteria.mcbase.utils.toolbar.ToolbarUtil;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

public class TipsProgressBinding implements IBase, LifecycleObserver {
    /**
     * The host whose screen gets the tips layout and whose onWaitDialogDismiss receives dialog
     * dismissals.
     */
    private final IBase iBase;
    private AppCompatActivity activity;

    private LayoutContentTipsBinding mTipsBinding; // Tips View

    /**
     * Created on the first showLoadingDialog and reused afterwards; stays null until then, so the
     * lifecycle hooks skip it.
     */
    private WaitDialog mWaitDialog;

    private int mTipsProgressBindParentViewId = 0; // Parent View ID
    private boolean isNoBindingParentView; // 是否存绑定 ParentView
    /**
     * Besides holding the layout params, a non-null value marks that addTipsView has already tried
     * to attach the tips root, so later calls skip attaching.
     */
    private FrameLayout.LayoutParams mTipsViewParams;
    /**
     * The error content area; stays null until showErrorView first inflates the stub.
     */
    private View tipsContentView;


    /**
     * Precondition: the host is an AppCompatActivity, or a Fragment already attached to one; for
     * any other host, activity and mTipsBinding stay null.
     */
    public TipsProgressBinding(IBase iBase) {
        this.iBase = iBase;
        if (iBase instanceof AppCompatActivity) {
            activity = (AppCompatActivity) iBase;
            mTipsBinding = LayoutContentTipsBinding.inflate(activity.getLayoutInflater());
        }
        if (iBase instanceof Fragment) {
            activity = (AppCompatActivity) ((Fragment) iBase).getActivity();
            mTipsBinding = LayoutContentTipsBinding.inflate(activity.getLayoutInflater());
        }
        if (iBase instanceof LifecycleOwner) {
            ((LifecycleOwner) iBase).getLifecycle().addObserver(this);
        }
    }

    public int getTipsProgressBindParentViewId() {
        return mTipsProgressBindParentViewId;
    }

    @Override
    public void setTipsProgressBindParentViewId(int tipsProgressBindParentViewId) {
        this.mTipsProgressBindParentViewId = tipsProgressBindParentViewId;
    }

    @Override
    public View handleTipsView() {
        // Setting this flag makes addTipsView skip attaching, so the caller must add the returned
        // root to its own layout.
        this.isNoBindingParentView = true;
        return mTipsBinding.getRoot();
    }

    private void addTipsView() {
        // The progress tint is applied on every call, even when attaching is skipped.
        mTipsBinding.tvTipsProgress.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(MCBase.getApplication(), R.color.mc_color_theme), PorterDuff.Mode.MULTIPLY);
        if (isNoBindingParentView)
            return;
        // Attach runs once: the params are created here and are never reset.
        if (mTipsViewParams == null) {
            mTipsViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (iBase instanceof Fragment) {
                ViewGroup frameLayout = (ViewGroup) ((Fragment) iBase).getView();
                // For a fragment, the container is looked up inside the fragment's root view.
                ViewGroup bindingParentView = frameLayout.findViewById(mTipsProgressBindParentViewId);
                if (bindingParentView == null) {
                    // With no container found, a Toolbar child of the root pushes the tips view
                    // down by the toolbar height so it doesn't cover the toolbar.
                    for (int i = 0; i < frameLayout.getChildCount(); i++) {
                        View view = frameLayout.getChildAt(i);
                        if (view instanceof Toolbar) {
                            mTipsViewParams.topMargin = ToolbarUtil.getHeight();
                            break;
                        }
                    }
                    // Only a FrameLayout or RelativeLayout can overlay the tips view on its
                    // children; otherwise the root's parent is tried, and if that isn't one of
                    // those types either, nothing is added.
                    if (frameLayout instanceof FrameLayout || frameLayout instanceof RelativeLayout) {
                        frameLayout.addView(mTipsBinding.getRoot(), mTipsViewParams);
                    } else {
                        ViewGroup viewParent = (ViewGroup) frameLayout.getParent();
                        if (viewParent instanceof FrameLayout || viewParent instanceof RelativeLayout) {
                            viewParent.addView(mTipsBinding.getRoot(), mTipsViewParams);
                        }
                    }
                }else {
                    bindingParentView.addView(mTipsBinding.getRoot(), mTipsViewParams);
                }
            }else {
                // An activity with a support action bar gets the same toolbar-height top margin.
                if (activity.getSupportActionBar() != null) {
                    mTipsViewParams.topMargin = ToolbarUtil.getHeight();
                }
                ViewGroup bindingParentView = (ViewGroup) activity.findViewById(mTipsProgressBindParentViewId);
                if (bindingParentView != null) {
                    bindingParentView.addView(mTipsBinding.getRoot(), mTipsViewParams);
                } else {
                    // With no container found, the tips root is layered over the activity's
                    // content.
                    activity.addContentView(mTipsBinding.getRoot(), mTipsViewParams);
                }
            }
        }

    }

    /**
     * @see #showLoadingDialog(String)
     */
    public void showLoadingDialog() {
        // Uses an empty title.
        showLoadingDialog("");
    }

    /**
     * 显示Loading Dialog
     */
    public void showLoadingDialog(String title) {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(activity);
            // Dismissing the dialog by any path calls onWaitDialogDismiss, which reaches the host.
            mWaitDialog.setOnDismissListener(dialog -> onWaitDialogDismiss());
        }
        mWaitDialog.show(title);
    }

    public void hideLoadingDialog() {
        if (mWaitDialog != null) {
            // The dialog is dismissed only while showing and while the activity isn't finishing.
            if (mWaitDialog.isShowing() && !activity.isFinishing()) {
                mWaitDialog.dismiss();
            }
        }
    }

    public void showLoadingView() {
        // Attaches first, then hides any visible error content so the spinner doesn't appear on
        // top of it.
        addTipsView();
        if (tipsContentView != null)
            if (tipsContentView.getVisibility() == View.VISIBLE)
                tipsContentView.setVisibility(View.GONE);
        mTipsBinding.tvTipsProgress.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        // Acts only after addTipsView has created the params, or after handleTipsView.
        if (mTipsViewParams != null || isNoBindingParentView)
            mTipsBinding.tvTipsProgress.setVisibility(View.GONE);
    }

    /**
     * Passes the dismissal on to the host, so a host override of this method receives it.
     */
    @Override
    public void onWaitDialogDismiss() {
        iBase.onWaitDialogDismiss();
    }

    /**
     * @see #showErrorView(int, int, String, String, View.OnClickListener)
     */
    public void showErrorView(int imgResId, String desc, String buttonText, View.OnClickListener listener) {
        // Falls back to the default gray error background.
        showErrorView(R.color.color_gray_err, imgResId, desc, buttonText, listener);
    }

    public void showErrorView(int bgResID, int imageID, String description, String buttonText, View.OnClickListener listener) {
        addTipsView();
        // The stub is found only before its first inflate, since inflating replaces it in the
        // hierarchy; later calls reuse the inflated views.
        ViewStub viewStub = mTipsBinding.getRoot().findViewById(R.id.vs_err);
        if (viewStub != null) {
            viewStub.inflate();
        }
        // Error and spinner are exclusive: showing the error hides the progress bar.
        mTipsBinding.tvTipsProgress.setVisibility(View.GONE);
        tipsContentView = mTipsBinding.getRoot().findViewById(R.id.ll_err_content);
        tipsContentView.setVisibility(View.VISIBLE);
        tipsContentView.setBackgroundResource(bgResID);
        // Clears any whole-area click handler left by showDefaultNetworkErrView, so a plain error
        // view doesn't react to taps.
        tipsContentView.setOnClickListener(null);
        tipsContentView.setClickable(false);
        ImageView errImageView = mTipsBinding.getRoot().findViewById(R.id.iv_err_pic);
        TextView descTextView = mTipsBinding.getRoot().findViewById(R.id.tv_err_tips);
        TextView btnTextView = mTipsBinding.getRoot().findViewById(R.id.tv_err_button);

        // Image & Description
        errImageView.setImageResource(imageID);
        descTextView.setText(description);
        // The button appears only for text that isn't blank, e.g. null or "  " hides it and
        // listener is not attached.
        if (!StringUtils.isTrimEmpty(buttonText)) {
            btnTextView.setText(buttonText);
            btnTextView.setVisibility(View.VISIBLE);
            btnTextView.setOnClickListener(listener);
        } else {
            btnTextView.setVisibility(View.GONE);
        }
    }

    public void showDefaultEmptyView(String emptyHint) {
        // Only null gets the default hint; an empty string is shown as it is.
        if (emptyHint == null) {
            emptyHint =  "列表为空";
        }
        showErrorView(0, emptyHint, null, null);
    }

    public void showDefaultNetworkErrView(View.OnClickListener listener) {
        // No button is passed, so the whole content area below becomes the tap target instead.
        showErrorView(0, "当前网络不可用,请检查您的网络设置\n点击屏幕刷新", null, null);
        if (tipsContentView.getVisibility() != View.VISIBLE)
            tipsContentView.setVisibility(View.VISIBLE);
        // Setting the listener makes the area clickable again after showErrorView turned that off;
        // a tap runs the caller's listener and then hides the error area.
        tipsContentView.setOnClickListener(v -> {
            listener.onClick(v);
            v.setVisibility(View.GONE);
        });
    }

    public void hideErrView() {
        // Does nothing before any error view was shown.
        if (tipsContentView != null) {
            tipsContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Lifecycle callbacks from the host are passed to the dialog only once it exists; destroy
     * releases it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (mWaitDialog != null) {
            mWaitDialog.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mWaitDialog != null) {
            mWaitDialog.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mWaitDialog != null) {
            mWaitDialog.release();
        }
    }
}

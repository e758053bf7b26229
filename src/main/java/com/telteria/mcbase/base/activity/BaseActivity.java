/*
 * Base activity that locks portrait orientation, injects ARouter parameters, sets a white status
 * bar and wires two helpers: a TipsProgressBinding that handles the IBase loading, error and tips
 * calls, and a ToolbarUtil that handles the toolbar calls. It can hide the soft keyboard when a
 * touch lands outside the focused EditText. On first resume it creates a UserCenterPresenter and
 * requests the current user info, with results arriving in empty callbacks for subclasses to
 * override.
 */
package com.telteria.mcbase.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.leaf.library.StatusBarUtil;
import com.telteria.mcbase.R;
import com.telteria.mcbase.base.IBase;
import com.telteria.mcbase.base.IToolbar;
import com.telteria.mcbase.base.TipsProgressBinding;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.databinding.FooterSpaceBinding;
import com.telteria.mcbase.utils.toolbar.ToolbarUtil;
import com.telteria.mcbase.utils.user.UserCenterContract;
import com.telteria.mcbase.utils.user.UserCenterPresenter;
import com.telteria.mcbase.utils.utilcode.util.KeyboardUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;

public class BaseActivity extends AppCompatActivity implements IBase, IToolbar, UserCenterContract.View {
    /* Base */
    private TipsProgressBinding mTipsBinding;
    /**
     * Built in onCreate, so toolbar methods and the setTitle overrides need onCreate to have run
     * first.
     */
    private ToolbarUtil mToolbarUtil;
    /**
     * Off by default; when true, dispatchTouchEvent may hide the keyboard on each touch down.
     */
    private boolean autoHideInput;

    /* UserCenterPresenter */
    private UserCenterPresenter mUserCenterPresenter;
    /**
     * On by default; must be set to false before the first onResume to stop the user info request,
     * since the presenter is created only once.
     */
    private boolean enableRequestUserInfo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 禁止横竖屏切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Orientation is requested before super.onCreate; the overridden setRequestedOrientation
        // below prints any exception instead of throwing it.
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Created after super.onCreate because it uses the layout inflater and registers itself as
        // this activity's lifecycle observer.
        mTipsBinding = new TipsProgressBinding(this);
        mToolbarUtil = new ToolbarUtil(this);
        // 设置状态栏
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    public void setAutoHideInput(boolean autoHideInput) {
        this.autoHideInput = autoHideInput;
    }

    /* UserCenter */

    public void setRequestUserInfo(boolean enableRequestUserInfo) {
        this.enableRequestUserInfo = enableRequestUserInfo;
    }


    /* Tips & Waiting */

    @Override
    public void showLoadingDialog() {
        LogUtils.i( "showLoadingDialog" );
        mTipsBinding.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String title) {
        mTipsBinding.showLoadingDialog( title );
    }

    @Override
    public void hideLoadingDialog() {
        mTipsBinding.hideLoadingDialog();
    }

    @Override
    public void showLoadingView() {
        mTipsBinding.showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        mTipsBinding.hideLoadingView();
    }

    @Override
    public void showErrorView(int imgResId, String desc, String buttonText, View.OnClickListener listener) {
        mTipsBinding.showErrorView(imgResId, desc, buttonText, listener);
    }

    @Override
    public void showErrorView(int bgResID, int imgResId, String desc, String buttonText, View.OnClickListener listener) {
        mTipsBinding.showErrorView(bgResID, imgResId, desc, buttonText, listener);
    }

    @Override
    public void showDefaultEmptyView(String emptyHint) {
        mTipsBinding.showDefaultEmptyView(emptyHint);
    }

    @Override
    public void showDefaultNetworkErrView(View.OnClickListener listener) {
        mTipsBinding.showDefaultNetworkErrView(listener);
    }

    @Override
    public void hideErrView() {
        mTipsBinding.hideErrView();
    }

    @Override
    public void setTipsProgressBindParentViewId(int tipsProgressBindParentViewId) {
        mTipsBinding.setTipsProgressBindParentViewId(tipsProgressBindParentViewId);
    }

    @Override
    public View handleTipsView() {
        return mTipsBinding.handleTipsView();
    }

    /**
     * Called by the binding whenever the wait dialog is dismissed; empty here so subclasses can
     * override it.
     */
    @Override
    public void onWaitDialogDismiss() {

    }

    /* ToolBar */

    @Override
    public Toolbar getToolbar() {
        return mToolbarUtil.getToolbar();
    }

    @Override
    public void setToolbar() {
        // An empty title is passed for the no-argument form.
        mToolbarUtil.setToolbar( "" );
    }

    @Override
    public void setToolbar(String title) {
        mToolbarUtil.setToolbar(title);
    }

    @Override
    public ToolbarUtil getToolbarUtil() {
        return mToolbarUtil;
    }

    @Override
    public void setToolbar(String title, boolean isShowBack) {
        mToolbarUtil.setToolbar( title, isShowBack );
    }

    @Override
    public void setToolbar(String title, boolean isShowBack, View.OnClickListener listener) {
        mToolbarUtil.setToolbar(title, isShowBack, listener);
    }

    @Override
    public void setMenuTextColor(int color){
        mToolbarUtil.setMenuTextColor(color);
    }

    @Override
    public void setToolbarTheme(boolean isShowBack, int iconResId, int textMenuColor, int textTitleColor, int backgroundColor) {
        mToolbarUtil.setToolbarTheme(isShowBack, iconResId, textMenuColor, textTitleColor, backgroundColor);
    }

    @Override
    public void setToolbarPositiveAction(String text, int textColorRes, View.OnClickListener listener) {
        mToolbarUtil.initToolbarPositiveTextView(text, textColorRes, listener);
    }

    @Override
    public void setToolbarPositiveActionVersion(boolean isVisible) {
        // Shows or hides the toolbar's right-side text view.
        mToolbarUtil.getRightTextView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /* Tool */


    @Override
    public void setTitle(CharSequence title) {
        // Falls back to the platform title only when the toolbar helper returns false.
        if (!mToolbarUtil.setToolbarTitle(title)) {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (!mToolbarUtil.setToolbarTitle(titleId)) {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try{
            super.setRequestedOrientation(requestedOrientation);
        }catch (Exception e){
            // Exceptions from the platform call are printed and swallowed, so callers, including
            // onCreate, continue.
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Only touch down is checked, so the keyboard is hidden at most once per gesture.
        if (autoHideInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isHideInput returns false for a null or non-EditText focus, so v is an EditText
            // whenever the keyboard is hidden.
            if (isHideInput(v, ev)) {
                KeyboardUtils.hideSoftInput( v );
                v.clearFocus();
            }
        }
        // The event is always passed on, so hiding the keyboard doesn't swallow the touch.
        return super.dispatchTouchEvent( ev );
    }

    private boolean isHideInput(View v, MotionEvent ev) {
        // Compares the touch with the EditText's window bounds, e.g. left 20, top 100, width 300,
        // height 50 gives right 320 and bottom 150; a touch at (50, 200) is outside, so true. The
        // comparisons are strict, so a touch exactly on an edge also counts as outside.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow( l );
            int left = l[0], top = l[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 延迟100ms执行
     */
    public void loadDelayed(Runnable runnable) {
        // Posts to the decor view, so the runnable runs on the main thread after 100 ms.
        getWindow().getDecorView().postDelayed(runnable, 100L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; hideLoadingDialog dismisses only a dialog that is showing
        // while the activity isn't finishing.
        hideLoadingDialog();
        if (mUserCenterPresenter != null) {
            mUserCenterPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created and the request sent on the first resume only; later resumes do
        // nothing.
        if (mUserCenterPresenter == null && enableRequestUserInfo) {
            mUserCenterPresenter = new UserCenterPresenter(this);
            // A null user id requests the current user's info.
            mUserCenterPresenter.getUserCenterInfo(null);
        }
    }

    /**
     * 线上接口用户信息接口摘要，前置条件需开启了自动获取个人信息才能使用这个方法
     * @param userId 用户id
     */
    public void getOnlineUserInfo(String userId) {
        // Does nothing until onResume has created the presenter, i.e. when the request is disabled
        // or before the first resume.
        if (mUserCenterPresenter != null) {
            mUserCenterPresenter.getUserCenterInfo(userId);
        }
    }

    /**
     * 获取RootView中的FooterSpace
     *
     * @return Footer View
     */
    public View getSpaceFooter() {
        // The decor view is passed only for layout params; attachToRoot is false, so the caller
        // must add the returned view.
        FooterSpaceBinding footerSpaceBinding = FooterSpaceBinding.inflate(getLayoutInflater(), (ViewGroup) getWindow().getDecorView(), false);
        return footerSpaceBinding.getRoot();
    }

    /* User Center Info Callback */
    @Override
    public void onGetUserInfoSuccess(String userId, LocalUserInfo localUserInfo) {

    }

    /**
     * Empty default for the failure result of the user info request; subclasses override to react.
     */
    @Override
    public void onGetUserInfoFailure(String errorCode, String errorMessage, int loginType) {

    }
}

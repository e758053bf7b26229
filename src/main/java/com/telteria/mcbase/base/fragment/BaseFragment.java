package com.telteria.mcbase.base.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telteria.mcbase.base.IBase;
import com.telteria.mcbase.base.TipsProgressBinding;
import com.telteria.mcbase.databinding.FooterSpaceBinding;

/**
 * Fragment with the module's tips (loading dialog, loading view, error and empty views) and lazy
 * loading: onLazyLoad runs at the first onResume of each view, which in a pager is when the page
 * first becomes the current one. The tips methods need the fragment attached; the error and
 * loading views also need its view.
 */
public class BaseFragment extends Fragment implements IBase {
    private TipsProgressBinding mTipsBinding;
    private boolean mLazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!mLazyLoaded) {
            onLazyLoad();
        }
    }

    /**
     * Load the page's data here. Overrides call super, which marks the view as loaded; otherwise
     * it runs again at every resume.
     */
    public void onLazyLoad() {
        mLazyLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view needs its data again.
        mLazyLoaded = false;
    }

    private TipsProgressBinding tips() {
        if (mTipsBinding == null) {
            mTipsBinding = new TipsProgressBinding(this);
        }
        return mTipsBinding;
    }

    /** A blank footer for lists, so their last row clears the bottom edge. A new view on each call. */
    public View getSpaceFooter() {
        ViewGroup parent = getView() instanceof ViewGroup ? (ViewGroup) getView() : null;
        return FooterSpaceBinding.inflate(getLayoutInflater(), parent, false).getRoot();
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

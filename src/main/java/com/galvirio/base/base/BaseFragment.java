/*
 * Base fragment that inflates a data-binding layout once and reuses its root view across view
 * re-creation, builds its ViewModel from the first generic type argument and calls processLogic
 * and setListener only on that first inflation; dispostData runs on every resume. Its OnCallback
 * maps request errors to toasts like the activity version, passing the host activity to
 * onCancelLogout on a 401 and leaving onOtherLogin empty.
 */
package com.galvirio.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.galvirio.base.BaseApi;
import com.galvirio.base.network.bean.Resource;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.network.https.interceptor.NetWorkUtils;
import com.galvirio.base.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * @Description ：Fragment的基类
 */
public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends RxFragment implements View.OnClickListener {
    /**
     * Cached root view; once set, later onCreateView calls return it instead of inflating again,
     * keeping the same binding and view state.
     */
    protected View mContentView;
    protected VM mViewModel;
    protected VDB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            // Inflated with no parent and attachToRoot false, since the fragment manager attaches
            // the returned view itself.
            binding = DataBindingUtil.inflate(inflater, getContentViewId(), null, false);
            mContentView = binding.getRoot();
            binding.setLifecycleOwner(this);//值得注意的是，使用 DataBinding 时一定要给它设置生命周期绑定到 Activity 或者 fragment 上面的，不然无法做到监听 LiveData 数据的变化。
            createViewModel();
            // savedInstanceState reaches processLogic only on the first inflation; a restored
            // fragment is a new instance with a null mContentView, so it inflates anew.
            processLogic(savedInstanceState);
            setListener();
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before being returned; otherwise adding it again throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after the view is created.
        dispostData();
    }

    protected abstract int getContentViewId();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void dispostData();

    public void createViewModel() {
        if (mViewModel == null) {
            Class modelClass;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // As in BaseActivity, index 0 of the generic superclass arguments is the ViewModel
                // class, e.g. LoginViewModel for BaseFragment<LoginViewModel,
                // FragmentLoginBinding>.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {//如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // ViewModelProviders.of(this) scopes the ViewModel to this fragment, not to its host
            // activity.
            mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);
            mViewModel.setObjectLifecycleTransformer(bindToLifecycle());//绑定Fragment的生命周期
        }
    }

    /**
     * Trimmed text for text views, an empty string for any other view or null.
     */
    public String getStringByUI(View view) {
        String value = "";
        if (view instanceof EditText) {
            value = ((EditText) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            value = ((TextView) view).getText().toString().trim();
        }
        return value;
    }

    /**
     * 网络请求的结果回调处理类
     */
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {

        @Override
        public void onLoading(String message) {
        }

        @Override
        public void onProgress(int progress, long currentSize) {

        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Offline, every error shows the network toast and returns early.
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                ToastUtils.showShort("网络不给力，请检查网络");
                return;
            }
            if (e instanceof ConnectException) {
                ToastUtils.showShort("服务器连接失败，请稍后再试");
            } else if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("服务器连接超时，请稍后再试");
            } else if (e instanceof JsonSyntaxException) {
                ToastUtils.showShort("数据解析出错");
            } else if (e instanceof HttpException) {
                if (((HttpException) e).response().code() == 401) {
                    Toast.makeText(getActivity(), "系统异常，请重新登录", Toast.LENGTH_SHORT)
                            .show();
                    // Requests are cancelled first, then after 500 ms the BaseApi provider handles
                    // logout for the host activity.
                    HttpUtils.cancelAll();
                    try {
                        //等待500毫秒后再注销
                        Thread.sleep(500);
                        BaseApi baseApi = (BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation();
                        baseApi.onCancelLogout(getActivity());
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
                onOtherLogin(e.toString());
            } else {
                ToastUtils.showShort("系统繁忙，请稍后再试");
            }
        }

        @Override
        public void onFailure(String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onOtherLogin(String msg) {
        }
    }
}

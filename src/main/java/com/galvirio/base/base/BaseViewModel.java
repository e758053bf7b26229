/*
 * Base ViewModel that creates a repository in its constructor, gives it a shared list of network
 * tags and forwards the view's lifecycle transformer to it.
 */
package com.galvirio.base.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;

/**
 * @Description ：ViewModel基类，所有BaseViewModel都要继承它
 * <p>
 * AndroidViewModel可以直接获取到application对象。
 */
public abstract class BaseViewModel<T extends BaseModel> extends AndroidViewModel {
    protected T repository;
    //网络请求相关的标记列表
    private ArrayList<String> onNetTags;

    public BaseViewModel(Application application) {
        super(application);
        // createRepository is called from this constructor, so an override runs before subclass
        // fields are initialized; it must leave repository non-null for setOnNetTags.
        createRepository();//创建对应的 Repository
        onNetTags = new ArrayList<>();
        repository.setOnNetTags(onNetTags);
    }

    /**
     * 将 View 的 LifecycleTransformer 传给 Repository，
     * 这样就可以将 ViewModel 的任务也绑定到 View 上
     * @param lifecycleTransformer
     */
    public void setObjectLifecycleTransformer(LifecycleTransformer lifecycleTransformer) {
        if (repository != null) {
            repository.setObjectLifecycleTransformer(lifecycleTransformer);
        }
    }

    public void createRepository() {
        if (null == repository) {
            // Default used when no subclass has set a repository; the unchecked cast relies on T
            // accepting BaseRepositoryImpl.
            repository = (T) new BaseRepositoryImpl();
        }
    }

    public T getRepository() {
        return repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}

package com.galvirio.base.base;

import androidx.lifecycle.MutableLiveData;

import com.galvirio.base.network.bean.ResponModel;
import com.galvirio.base.network.bean.Resource;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Repository base: runs a Retrofit call off the main thread and posts its outcome, as a Resource,
 * to the given LiveData; bound to the view's lifecycle once the ViewModel hands the transformer on.
 */
public class BaseModel {
    private ArrayList<String> onNetTags;
    private LifecycleTransformer objectLifecycleTransformer;

    public void setOnNetTags(ArrayList<String> onNetTags) {
        this.onNetTags = onNetTags;
    }

    public void setObjectLifecycleTransformer(LifecycleTransformer objectLifecycleTransformer) {
        this.objectLifecycleTransformer = objectLifecycleTransformer;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<Resource<T>> observeGo(Observable<ResponModel<T>> observable, MutableLiveData<Resource<T>> liveData) {
        liveData.postValue(Resource.loading(""));
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (objectLifecycleTransformer != null) {
            observable = observable.compose(objectLifecycleTransformer);
        }
        observable.subscribe(model -> liveData.setValue(Resource.response(model)),
                throwable -> liveData.setValue(Resource.error(throwable)));
        return liveData;
    }
}

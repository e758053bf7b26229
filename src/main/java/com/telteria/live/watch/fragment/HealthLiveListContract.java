/*
 * Declares the view/presenter pair for a paged live list: the presenter requests one page, with a
 * list type and optionally a category, and the view receives either that page's data or a failure
 * code and message.
 */
package com.telteria.live.watch.fragment;

import com.telteria.live.watch.bean.LiveListRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface HealthLiveListContract {

    interface View extends BaseView<BaseBean> {

        void onGetLiveListSuccess(LiveListRespBean.Data data);

        void onGetLiveListFailure(int code, String msg);

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        //直播列表（带页码)
        abstract void getLiveList(int page, int listType);

        //直播列表（带页码且带categoryId）
        abstract void getLiveList(int page, int categoryId, int listType);

    }

}

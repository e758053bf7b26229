package com.example.minemodule.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.minemodule.entity.ProtocalEntity;
import com.example.minemodule.model.SettingModel;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.network.bean.Resource;

/**
 * View model of the settings screen: protocol documents and the server logout.
 */
public class SettingViewModel extends BaseViewModel<SettingModel> {

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void createRepository() {
        repository = new SettingModel();
        super.createRepository();
    }

    /**
     * The document with this number ("yhzcjfwxy" user agreement, "flsmjyszccs" privacy policy).
     */
    public LiveData<Resource<ProtocalEntity.DataBean>> getProtocalEntity(String documentNo) {
        return getRepository().getProtocalEntity(documentNo);
    }

    public LiveData<Resource<String>> getLogoutInfo() {
        return getRepository().getLogoutInfo();
    }

    /**
     * Shows the document's HTML content in the web page, under the document's title.
     */
    public void openProtocalWebPage(ProtocalEntity.DataBean data) {
        if (data == null) {
            return;
        }
        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                .withString("title", data.getTitle())
                .withString("url", data.getContent())
                .withBoolean("ishtml", true)
                .navigation();
    }
}

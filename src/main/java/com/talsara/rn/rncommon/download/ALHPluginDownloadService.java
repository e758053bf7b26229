/*
 * Runs a started, bindable Android service that fetches the plugin information list, queues plugin
 * zip downloads with PluginFileDownloadManager and relays progress to registered
 * PluginDownloadProgressListener objects. onStartCommand stores the requested pluginId, where an
 * empty value means every plugin. startSnatchApiThread then issues one info request at a time,
 * tracked by apiRequestStatus. The request callback either reports failure, reports success at
 * once because the bundle is already unpacked, or adds download tasks, after which the manager
 * reports back through PluginDownloadListener. Every event passes through notifyListener, which
 * fans it out to listeners and stops the service once the manager has no task left.
 */
package com.talsara.rn.rncommon.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.talsara.rn.common.download.PluginFileDownloadManager;
import com.talsara.rn.common.init.ALHReactNativeInit;
import com.talsara.rn.rncommon.download.impl.DownloadListener;
import com.talsara.rn.rncommon.network.request.RequestListener;
import com.talsara.rn.rncommon.plugin.PluginInformation;
import com.talsara.rn.rncommon.util.RNLogger;
import com.talsara.rn.rncommon.util.ReactUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ALHPluginDownloadService extends Service {
    private String pluginId;
    public static final int MSG_DOWNLOADING = 1;
    public static final int MSG_UNZIP_FINISH = 2;
    public static final int TIME = 300;

    private PluginDownloadListener pluginDownloadListener;

    /**
     * Set false in onCreate and true once a fresh start is accepted. serviceFinished clears it, so
     * the next start is handled as a new run.
     */
    private AtomicBoolean isRunning;

    private static final int SNATCH_API_REQUEST_WAITING_MAX_NUM = 10;

    /**
     * Returned by onBind so a bound client can reach this service instance and register progress
     * listeners on it.
     */
    public class Binder extends android.os.Binder {
        public ALHPluginDownloadService getService() {
            return ALHPluginDownloadService.this;
        }
    }

    /**
     * Listeners are called in insertion order. A listener already present, by equals, is not added
     * twice, and null is ignored.
     */
    private ArrayList<PluginDownloadProgressListener> mListeners = new ArrayList<>();

    public void setRNPluginDownloadListener(PluginDownloadProgressListener listener) {
        if (listener != null) {
            log("setRNPluginDownloadListener " + listener);
            if (mListeners.contains(listener)) {
                return;
            }
            mListeners.add(listener);
        }
    }

    public void cleanRNPluginDownloadListener() {
        mListeners.clear();
    }

    /**
     * Handed to PluginFileDownloadManager in requestPluginInfo. Each download callback is routed
     * into notifyListener, with the status byte widened to int.
     */
    public class PluginDownloadListener implements DownloadListener {
        @Override
        public void onComputerTask(String pluginId, int progress, boolean fileExist , byte status) {
            notifyListener(fileExist, pluginId, progress, status);
        }
    }


    private void notifyListener(boolean fileExist, String pluginId, int progress, int status) {
        // Nothing is sent when there are no listeners or pluginId is empty. The all-finished
        // check below still runs in that case.
        if (mListeners.size() > 0 && !TextUtils.isEmpty(pluginId)) {
            log("notifyListener isSuccess:" + fileExist + " ,pluginId:" + pluginId + ",status:" + status + " ,progress:" + progress);
            for (int i = 0; i < mListeners.size(); i++) {
                PluginDownloadProgressListener listener = mListeners.get(i);
                if (null != listener) {
                    // Only three status values reach listeners: -3 calls onSuccess, 3 calls
                    // onDownloading with the progress, and -1 calls onFail with -1 as the fail
                    // code. Any other value, such as a different task code, reaches no listener.
                    if (status == -3) {
                        listener.onSuccess(pluginId);
                    } else if (status == 3) {
                        listener.onDownloading(pluginId, progress);
                    } else if (status == -1) {
                        listener.onFail(pluginId, status);
                    }
                }
            }
        }
        // After each event, the service stops itself once the manager reports that
        // no task is left.
        if(PluginFileDownloadManager.INSTANCE.allTaskFinish()){
            serviceFinished();
        }
    }

    @Override
    public void onCreate() {
        log("onCreate() " + this.toString());
        super.onCreate();
        // onStartCommand reads this flag, and Android always calls onCreate before the first
        // start, so it is never null there.
        isRunning = new AtomicBoolean(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while already running switches pluginId, and only when the new extra is
        // non-empty and different. A new info request is made unless one is still pending.
        if (isRunning.get()) {
            String intentPluginId = intent.getStringExtra("pluginId");
            if (!TextUtils.isEmpty(intentPluginId) && !intentPluginId.equals(pluginId)) {
                pluginId = intentPluginId;
                startSnatchApiThread();
            }
            log("onStartCommand() isRunning = true, intentPluginId=" + intentPluginId + " ,this.pluginId:" + pluginId);
        } else {
            try {
                // A missing extra leaves pluginId null. TextUtils.isEmpty treats null as empty, so
                // requestPluginInfo then queues every plugin.
                pluginId = intent.getStringExtra("pluginId");
                // Reuses the existing listener across starts while it has not been cleared.
                if (pluginDownloadListener == null) {
                    pluginDownloadListener = new PluginDownloadListener();
                }
                isRunning.set(true);
                log("onStartCommand() isRunning = false," + "pluginId=" + pluginId);
                startSnatchApiThread();
            } catch (Exception e) {
                // If anything above throws, listeners are told of failure with status -1 and the
                // service stops.
                notifyListener(false, pluginId, 0, -1);
                serviceFinished();
                e.printStackTrace();
            }
        }
        // With START_NOT_STICKY, Android does not recreate the service after its process is killed
        // unless a new start arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    /**
     * Resets the running flag so a later onStartCommand starts over, asks Android to stop the
     * service, and runs onDestroy here to drop pluginDownloadListener.
     */
    private void serviceFinished() {
        log("serviceFinished() " + this.toString());
        isRunning.set(false);
        stopSelf();
        onDestroy();
    }

    /**
     * Request states for apiRequestStatus: 10 before any request, 11 while one is pending, 12
     * after a callback has answered.
     */
    protected static final int STATUS_NEVER_REQUEST = 10;
    protected static final int STATUS_REQUEST_START = STATUS_NEVER_REQUEST + 1;
    protected static final int STATUS_REQUEST_END = STATUS_REQUEST_START + 1;

    protected int apiRequestStatus = STATUS_NEVER_REQUEST;

    private int mRetryNum = 0;

    public void startSnatchApiThread() {
        // A second call while a request is pending is dropped. A pluginId switched in
        // onStartCommand still takes effect, because the pending callback reads the pluginId field
        // when it runs.
        if (apiRequestStatus == STATUS_REQUEST_START) {
            return;
        }
        //request api
        requestPluginInfo();
        apiRequestStatus = STATUS_REQUEST_START;
    }


    /**
     * requestPluginInfo for get the newest zip file download info.
     */
    private void requestPluginInfo() {
        // The init interface performs the request. Both callbacks mark it ended, so a later start
        // can request again.
        ALHReactNativeInit.INSTANCE.getInitInterface().requestPluginInfo(this, new RequestListener<List<PluginInformation>>() {
            @Override
            public void onSuccess(List<PluginInformation> content) {
                apiRequestStatus = STATUS_REQUEST_END;
                log("requestUpdateInfo onSuccess content=" + content);
                if (content != null && !content.isEmpty()) {
                    //if content contains pluginId.if not,return.
                    if (!TextUtils.isEmpty(pluginId) && !ReactUtils.checkPluginIdExist(pluginId, content)) {
                        // A pluginId that is absent from the returned list is reported as failure
                        // without touching the download manager.
                        notifyListener(false, pluginId, 0, -1);
                        return;
                    }

                    //set download listener on download manager.
                    PluginFileDownloadManager.INSTANCE.setPluginDownloadListener(pluginDownloadListener);
                    //no assigned pluginId, download all plugin zip file
                    if (TextUtils.isEmpty(pluginId)) {
                        // A null second argument queues every plugin in content. The returned task
                        // code is forwarded as the status, so listeners hear of it only if it is
                        // -3, 3 or -1. The call still runs the all-finished check that can stop
                        // the service.
                        byte taskCode = PluginFileDownloadManager.INSTANCE.addDownloadTasks(content, null);
                        notifyListener(false, pluginId, 0, taskCode);
                    } else {
                        //if pluginId plugin zip file has unzip ,notify complete.
                        if (ReactUtils.checkJsBundleFileExistFromSD(ALHPluginDownloadService.this, pluginId)) {
                            // The bundle is already unpacked on storage, so success (-3) is
                            // reported at once with fileExist true and nothing is downloaded.
                            notifyListener(true, pluginId, 0, -3);
                        } else {
                            //download pluginId plugin zip file
                            byte taskCode = PluginFileDownloadManager.INSTANCE.addDownloadTasks(content, pluginId);
                            notifyListener(false, pluginId, 0, taskCode);
                        }
                    }
                } else {
                    // A null or empty info list is treated as failure, with status -1.
                    notifyListener(false, pluginId, 0, -1);
                }
            }

            @Override
            public void onError(String error) {
                // Unlike the failure paths in onSuccess, a request error also calls
                // serviceFinished directly after notifying.
                apiRequestStatus = STATUS_REQUEST_END;
                log("requestUpdateInfo onError:" + error);
                notifyListener(false, pluginId, 0, -1);
                serviceFinished();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the listener is cleared here, the next fresh start in onStartCommand builds a
        // new one.
        pluginDownloadListener = null;
    }

    private static final String TAG = "[ALHPluginDownloadService]:";

    private void log(String content) {
        // Every service log line goes through RNLogger with the TAG prefix.
        RNLogger.i(TAG + content);
    }

}

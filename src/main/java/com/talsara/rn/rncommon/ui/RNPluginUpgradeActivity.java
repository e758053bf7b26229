/*
 * Shows download progress for a missing plugin. When that plugin finishes downloading, it replays
 * the saved scheme through RNSchemeExecute.openPage and closes. start packs plugin id, scheme and
 * type into the Intent, and onCreate and onNewIntent copy the id and scheme into fields. Every
 * onResume connects RNPluginDownloadManager for the current plugin id with one shared listener,
 * which posts each callback to the UI thread and ignores callbacks for other plugin ids.
 */
package com.talsara.rn.rncommon.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talsara.rn.common.download.RNPluginDownloadManager;
import com.talsara.rn.rncommon.R;
import com.talsara.rn.rncommon.download.PluginDownloadProgressListener;
import com.talsara.rn.rncommon.router.RNSchemeExecute;
import com.talsara.rn.rncommon.util.RNLogger;

public class RNPluginUpgradeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String EXTRA_SCHEME_KEY = "next_action_scheme";

    private static final String EXTRA_PLUGIN_ID = "plugin_id";

    private static final String EXTRA_PLUGIN_TYPE = "plugin_type";

    /**
     * The scheme that is replayed through openPage after a successful download; initIntent reads
     * it from the Intent.
     */
    private String actionScheme = "";

    /**
     * The plugin whose download this screen follows; callbacks for any other id are dropped.
     */
    private String mPluginId = "";

    private TextView tv_progressdes;
    private TextView tv_sizepercent;
    private ProgressBar progressBar;
    private ImageView iv_close;

    /**
     * Does nothing without a context or plugin id. A context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from outside an activity;
     * any launch exception is caught and only printed.
     */
    public static void start(Context context, String pluginId, String nextActionScheme, String pluginType) {
        if (context == null || TextUtils.isEmpty(pluginId)) {
            return;
        }
        try {
            Intent intent = new Intent(context, RNPluginUpgradeActivity.class);
            intent.putExtra(EXTRA_PLUGIN_ID, pluginId);
            intent.putExtra(EXTRA_SCHEME_KEY, nextActionScheme);
            intent.putExtra(EXTRA_PLUGIN_TYPE, pluginType);
            if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rn_plugin_upgrade_layout);
        initView();
        initData();
        // initIntent runs last here, but mPluginId is first used in onResume, which comes after
        // onCreate, so the download connection gets the Intent's id.
        initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RNLogger.i("RnPluginProgressActivity onNewIntent");
        // setIntent is needed so initIntent reads the new extras; the next onResume then connects
        // with the new plugin id.
        setIntent(intent);
        initIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RNPluginDownloadManager.INSTANCE.connect(getApplicationContext(), mPluginId, getListener());
    }

    private PluginDownloadProgressListener listener = null;

    /**
     * Creates the listener lazily and reuses it, so each connect call passes the same object.
     */
    private PluginDownloadProgressListener getListener() {
        if (listener == null) {
            listener = new ReactNativePluginDownloadListener();
        }
        return listener;
    }

    private void initView() {
        tv_progressdes = (TextView) findViewById(R.id.tv_progressdes);
        tv_sizepercent = (TextView) findViewById(R.id.tv_sizepercent);
        progressBar = findViewById(R.id.progressBar);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // The bar shows 50 until the first onDownloading callback replaces it.
        progressBar.setProgress(50);
    }

    private void initIntent() {
        if (getIntent() != null) {
            actionScheme = getIntent().getStringExtra(EXTRA_SCHEME_KEY);
            mPluginId = getIntent().getStringExtra(EXTRA_PLUGIN_ID);
        }
    }

    private void initData() {
        if (listener == null) {
            listener = new ReactNativePluginDownloadListener();
        }
    }

    public class ReactNativePluginDownloadListener implements PluginDownloadProgressListener {
        @Override
        public void onSuccess(String pluginId) {
            RNLogger.i("RnPluginProgressActivity RnPluginListener onSuccess pluginId:" + pluginId);
            // On success the bar and label jump to 100% and the saved scheme is replayed through
            // openPage, which checks for the local bundle again; then this screen finishes.
            runOnUiThread(() -> {
                if (mPluginId.equals(pluginId)) {
                    progressBar.setProgress(100);
                    //更新UI
                    tv_progressdes.setText(String.format("%d%%", 100));
                    RNSchemeExecute.getInstance().openPage(RNPluginUpgradeActivity.this, actionScheme);
                    finish();
                }
            });

        }

        @Override
        public void onFail(String pluginId, int status) {
            RNLogger.i("RnPluginProgressActivity RnPluginListener onFail pluginId:" + pluginId + ",status:" + status);
            runOnUiThread(() -> {
                // A failure only shows a toast; the screen stays open, and nothing here retries
                // the download.
                if (mPluginId.equals(pluginId)) {
                    Toast.makeText(RNPluginUpgradeActivity.this, "下载插件失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onDownloading(String pluginId, int progress) {
            runOnUiThread(() -> {
                if (mPluginId.equals(pluginId)) {
                    progressBar.setProgress(progress);
                    //更新UI
                    tv_progressdes.setText(String.format("%d%%", progress));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view given this click listener; closing abandons the pending
        // page open.
        if (v.getId() == iv_close.getId()) {
            finish();
        }
    }
}

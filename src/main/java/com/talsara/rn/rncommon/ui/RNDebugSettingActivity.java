/*
 * Debug launcher screen. It collects a plugin name, a host address with port and a component name,
 * builds a JSON description with status 0 and module id "index", and passes that JSON straight to
 * RNSchemeExecute.openPage. openPage treats input without a content marker as the content itself.
 */
package com.talsara.rn.rncommon.ui;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talsara.rn.rncommon.R;
import com.talsara.rn.rncommon.router.RNSchemeExecute;

import org.json.JSONException;
import org.json.JSONObject;

public class RNDebugSettingActivity extends AppCompatActivity {

    private EditText pluginNameEdit;

    private EditText componentNameEdit;

    private EditText ipAndPortEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.rn_debug_setting_layout);
        pluginNameEdit = findViewById(R.id.debug_plugin_name);
        componentNameEdit = findViewById(R.id.debug_component_name);
        ipAndPortEdit = findViewById(R.id.debug_plugin_ip);
        // All three fields must be non-empty. They are checked in plugin, address, component
        // order, and the first empty one shows a toast and stops the launch.
        findViewById(R.id.rn_debug_setting_and_start).setOnClickListener(v -> {
            String pluginName = pluginNameEdit.getText().toString();
            String componentName = componentNameEdit.getText().toString();
            String ipAndPortName = ipAndPortEdit.getText().toString();
            if (TextUtils.isEmpty(pluginName)) {
                Toast.makeText(this,"请输入插件名称", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(ipAndPortName)) {
                Toast.makeText(this,"请输入IP和端口", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(componentName)) {
                Toast.makeText(this,"请打开页面名称", Toast.LENGTH_LONG).show();
                return;
            }
            // The same JSON string goes to openPage, which gives it both to
            // RNDebugUtils.deserialize and to SchemeModule.deserialize.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", 0);
                jsonObject.put("pluginId", pluginName);
                jsonObject.put("host", ipAndPortName);
                jsonObject.put("moduleId", "index");
                jsonObject.put("componentName", componentName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RNSchemeExecute.getInstance().openPage(this,jsonObject.toString());
        });

    }

    /**
     * Hides whichever of the platform and support action bars exists.
     */
    private void hideActionBar() {
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.hide();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}

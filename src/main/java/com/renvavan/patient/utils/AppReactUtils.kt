package com.renvavan.patient.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.homemodule.adapter.PhoneAdapter
import com.galvirio.base.utils.ToastUtils
import com.obmerel.mlib.manager.PermissionManager
import com.renvavan.patient.R
import com.talsara.rn.rncommon.router.RNSchemeExecute
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Native side of the React Native pages: every RN page opens through push, and the bridge modules use
 * the helpers here to read what JavaScript passed and to change the status bar.
 */
object AppReactUtils {
    private const val NATIVE_MAP_PREFIX = "{ NativeMap:"

    /**
     * Opens page componentName of RN plugin pluginId with bundle as its props. It goes through the RN
     * router, which opens RNActivity when the plugin's bundle is there and downloads the plugin first
     * when it is not.
     */
    @JvmOverloads
    fun push(context: Context?, pluginId: String?, componentName: String?, bundle: Bundle? = null) {
        if (context == null || pluginId.isNullOrEmpty() || componentName.isNullOrEmpty()) return
        val page = JSONObject()
        page.put("pluginId", pluginId)
        page.put("moduleId", "index")
        page.put("componentName", componentName)
        page.put("params", toJson(bundle ?: Bundle()))
        RNSchemeExecute.getInstance().openPage(context, page.toString())
    }

    private fun toJson(bundle: Bundle): JSONObject {
        val json = JSONObject()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            when (val value = bundle.get(key)) {
                is Bundle -> json.put(key, toJson(value))
                is Array<*> -> json.put(key, JSONArray(value.toList()))
                else -> json.put(key, JSONObject.wrap(value))
            }
        }
        return json
    }

    /** The text of a bridge map ("{ NativeMap: {...} }") less its wrapper: the JSON JavaScript sent. */
    fun delNativeMap(mapText: String?): String? {
        val text = mapText?.trim() ?: return null
        return if (text.startsWith(NATIVE_MAP_PREFIX) && text.endsWith("}")) {
            text.substring(NATIVE_MAP_PREFIX.length, text.length - 1).trim()
        } else text
    }

    /** A bridge map's text as a JSONObject (the JSON sits under "NativeMap"); empty when it cannot be read. */
    fun getPramasJSONObject(mapText: String?): JSONObject {
        return try {
            JSONObject(mapText ?: "")
        } catch (e: JSONException) {
            JSONObject()
        }
    }

    /** The bottom sheet of phone numbers: tapping one calls it (after the phone permission). */
    fun openPhoneView(activity: Activity?, tels: ArrayList<String>) {
        if (activity == null || activity.isFinishing) return
        val popView = LayoutInflater.from(activity).inflate(R.layout.phone_dialog_layout, null)
        val popup = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val adapter = PhoneAdapter(R.layout.item_phone, tels)
        val list = popView.findViewById<RecyclerView>(R.id.phone_list)!!
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.animationStyle = R.style.popwindow_anim_style
        popup.isOutsideTouchable = true
        popView.findViewById<TextView>(R.id.cancel_dialog)!!.setOnClickListener { popup.dismiss() }
        adapter.setOnItemClickListener { _, _, position ->
            PermissionManager.getInstance().get(activity)
                .requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), arrayOf("允许应用使用拨打电话权限"))
                .requestCodes(161)
                .setmRequestPermissionCallBack(object : PermissionManager.RequestPermissionCallBack {
                    override fun granted() {
                        activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tels[position])))
                        popup.dismiss()
                    }

                    override fun noM() {}

                    override fun denied() {
                        ToastUtils.showShort("请允许应用使用拨打电话权限")
                    }
                })
                .request()
        }
        popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /** Dark status-bar icons (for a light bar) when dark is true, light icons otherwise. */
    fun setAndroidNativeLightStatusBar(activity: Activity?, dark: Boolean) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @Suppress("DEPRECATION")
    fun setStatusBarColor(activity: Activity?, color: Int) {
        if (activity == null) return
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}

/*
 * Gives AlertDialog subclasses a transparent window background, a slot for the DialogChain passed
 * in through intercept, and setters that change the window's layout width or height. Each setter
 * takes either an absolute pixel value or a multiple of a base size, and a zero argument leaves
 * the value untouched.
 */
package com.galvirio.base.basedialog

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.galvirio.base.R

abstract class BaseDialog(context: Context) : AlertDialog(context), DialogInterceptor {
    /**
     * Null until intercept runs; chain() hands it to subclasses.
     */
    private var mChain:DialogChain? = null
    fun chain():DialogChain?{
        return mChain
    }

    override fun intercept(chain: DialogChain) {
        mChain = chain
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the window's default background with the transparent color resource once the
        // dialog is created.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * 设置 dialog 宽度
     * 宽度为 0 时不做修改
     */
    fun setDialogWidth(width: Int? = 0) {
        if (width == 0) return
        window?.attributes?.apply {
            this.width = width!!
        }
    }

    /**
     * 设置 dialog 高度
     * 高度为 0 时不做修改
     */
    fun setDialogHeight(height: Int? = 0) {
        if (height == 0) return
        window?.attributes?.apply {
            this.height = height!!
        }
    }

    /**
     * 按当前宽度乘以 size 设置 dialog 宽度
     * size 为 0 时不做修改
     */
    fun setDialogWidth(size: Double? = 0.0) {
        if (size == 0.0) return
        window?.attributes?.apply {
            this.width = scaledSize(width, window?.peekDecorView()?.width ?: 0, context.resources.displayMetrics.widthPixels, size!!)
        }
    }

    /**
     * 按当前高度乘以 size 设置 dialog 高度
     * size 为 0 时不做修改
     */
    fun setDialogHeight(size: Double? = 0.0) {
        if (size == 0.0) return
        window?.attributes?.apply {
            this.height = scaledSize(height, window?.peekDecorView()?.height ?: 0, context.resources.displayMetrics.heightPixels, size!!)
        }
    }

    private fun scaledSize(current: Int, measured: Int, full: Int, size: Double): Int {
        // Negative current values are the MATCH_PARENT and WRAP_CONTENT flags, so the decor view's
        // measured size is used instead, or the screen size if the decor is unmeasured; for
        // example, WRAP_CONTENT with an unmeasured decor, a 1080 px screen and size 0.8 gives 864.
        val base = if (current >= 0) current else if (measured > 0) measured else full
        return (base.toDouble() * size).toInt()
    }


}

/*
 * Contract for objects that are handed a DialogChain through intercept.
 */
package com.galvirio.base.basedialog

interface DialogInterceptor {
    fun intercept(chain: DialogChain)
}

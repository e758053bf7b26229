package com.galvirio.base.basedialog

/**
 * Dialogs shown one after another: each DialogInterceptor is handed the chain and calls process() to go on.
 */
class DialogChain(private val interceptors: List<DialogInterceptor>) {
    private var index = 0

    fun process() {
        if (index < interceptors.size) interceptors[index++].intercept(this)
    }
}

/*
 * Pluggable page opener: isOperator says whether an implementation handles a SchemeModule, and
 * operator then opens it.
 */
package com.talsara.rn.rncommon.router;

import android.content.Context;

import com.talsara.rn.rncommon.model.SchemeModule;

public interface RNRouterInterface {

    boolean isOperator(SchemeModule module);

    void operator(Context context, SchemeModule module);

}

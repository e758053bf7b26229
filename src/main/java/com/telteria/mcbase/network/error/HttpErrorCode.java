/*
 * Integer codes for HTTP-layer errors; only network disconnection is defined.
 */
package com.telteria.mcbase.network.error;

public interface HttpErrorCode {

    /** 网络断开。 */
    int NETWORK_DISCONNECTED = -100001;
}

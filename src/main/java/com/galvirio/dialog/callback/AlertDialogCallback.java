/*
 * Declares success and error callbacks, each overloaded for no data, a message, or a numeric code
 * plus message.
 */
package com.galvirio.dialog.callback;

public interface AlertDialogCallback {
    void Success(String successmessage);

    void Success();

    void Success(int code,String successmessage);

    void ERROR();

    void ERROR(String errmessage);

    void ERROR(int code,String errmessage);

}

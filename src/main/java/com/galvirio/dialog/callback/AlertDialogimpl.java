/*
 * Implements every AlertDialogCallback overload with an empty body, so a subclass can override
 * only the outcomes it needs and ignore the rest.
 */
package com.galvirio.dialog.callback;

public class AlertDialogimpl implements AlertDialogCallback{
    @Override
    public void Success(String successmessage) {

    }

    @Override
    public void Success() {

    }

    @Override
    public void Success(int code, String successmessage) {

    }

    @Override
    public void ERROR() {

    }

    @Override
    public void ERROR(String errmessage) {

    }

    @Override
    public void ERROR(int code, String errmessage) {

    }
}

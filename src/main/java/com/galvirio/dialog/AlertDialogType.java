/*
 * Integer type codes passed to setType to choose the dialog layout.
 */
package com.galvirio.dialog;

public class AlertDialogType {
    public static final int ALERT_DIALOG_TYPE_NORMAL = 0  ;
    public static final int ALERT_DIALOG_TYPE_BOTTOM = 1  ;
    public static final int ALERT_DIALOG_TYPE_CENTER = 2  ;
}

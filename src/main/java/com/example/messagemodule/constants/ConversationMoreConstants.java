/*
 * Holds two int ids, 2001 and 2002, in static fields that are not final.
 */
package com.example.messagemodule.constants;

public class ConversationMoreConstants {

    public static int CAMERA_ID = 2001;
    public static int PICTURE_ID = 2002;
}

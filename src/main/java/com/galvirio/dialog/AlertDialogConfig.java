/*
 * Carries an alert dialog's settings: type code, alpha flag and value, list items, button labels,
 * title and content. It can be passed through a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so any field added must go in the same position in
 * both.
 */
package com.galvirio.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlertDialogConfig implements Parcelable {

    public int type;
    public boolean isAlpha = false ;
    public int alpha ;
    public ArrayList < String > listBeans ;
    public String NEGATIVE_BUTTON_NAME;
    public String POSITIVE_BUTTON_NAME;

    public  String content;
    public String title;

    public AlertDialogConfig() {
    }

    protected AlertDialogConfig(Parcel in) {
        type = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isAlpha = in.readByte() != 0;
        alpha = in.readInt();
        listBeans = in.createStringArrayList();
        NEGATIVE_BUTTON_NAME = in.readString();
        POSITIVE_BUTTON_NAME = in.readString();
        // Title is read before content because that is the order writeToParcel writes them, unlike
        // their declaration order.
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<AlertDialogConfig> CREATOR = new Creator<AlertDialogConfig>() {
        @Override
        public AlertDialogConfig createFromParcel(Parcel in) {
            return new AlertDialogConfig(in);
        }

        @Override
        public AlertDialogConfig[] newArray(int size) {
            return new AlertDialogConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (isAlpha ? 1 : 0));
        dest.writeInt(alpha);
        dest.writeStringList(listBeans);
        dest.writeString(NEGATIVE_BUTTON_NAME);
        dest.writeString(POSITIVE_BUTTON_NAME);
        dest.writeString(title);
        dest.writeString(content);
    }
}

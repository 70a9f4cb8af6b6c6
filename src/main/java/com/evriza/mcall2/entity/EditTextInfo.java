/*
 * Describes one text-entry field, with its title, type, current value, hint and allowed length
 * range, and carries it between Android components as a Parcelable.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EditTextInfo implements Parcelable {
    private String title;
    private int txtType;
    private String txtValue;
    private String hintValue;
    /**
     * minLength and maxLength are stored as given. Nothing here checks that min does not exceed
     * max or that txtValue fits the range.
     */
    private int minLength;
    private int maxLength;

    public String getHintValue() {
        return hintValue;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getTitle() {
        return title;
    }

    public int getTxtType() {
        return txtType;
    }

    public String getTxtValue() {
        return txtValue;
    }

    public void setHintValue(String hintValue) {
        this.hintValue = hintValue;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxtType(int txtType) {
        this.txtType = txtType;
    }

    public void setTxtValue(String txtValue) {
        this.txtValue = txtValue;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, type, value, hint, min and max in that order. createFromParcel reads in
        // the same order, so both must change together.
        dest.writeString(title);
        dest.writeInt(txtType);
        dest.writeString(txtValue);
        dest.writeString(hintValue);
        dest.writeInt(minLength);
        dest.writeInt(maxLength);
    }

    public static final Creator<EditTextInfo> CREATOR = new Creator<EditTextInfo>() {
        @Override
        public EditTextInfo createFromParcel(Parcel source) {
            // Starts from the no-argument constructor and fills the private fields directly, which
            // the nested class is allowed to do.
            EditTextInfo info = new EditTextInfo();
            info.title = source.readString();
            info.txtType = source.readInt();
            info.txtValue = source.readString();
            info.hintValue = source.readString();
            info.minLength = source.readInt();
            info.maxLength = source.readInt();
            return info;
        }

        @Override
        public EditTextInfo[] newArray(int size) {
            return new EditTextInfo[size];
        }
    };
}

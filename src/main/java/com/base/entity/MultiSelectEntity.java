/*
 * Holds a selectable item's two flags and writes them to a Parcel as one byte each, 1 for true and
 * 0 for false.
 */
package com.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可多选的条目：isChoose 是否选中，isVisible 是否显示选择框
 */
public class MultiSelectEntity implements Parcelable {

    public boolean isChoose;
    public boolean isVisible = true;

    public MultiSelectEntity() {
    }

    protected MultiSelectEntity(Parcel in) {
        // Any nonzero byte reads as true, and the bytes come back in write order, isChoose first.
        isChoose = in.readByte() != 0;
        isVisible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(isVisible ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

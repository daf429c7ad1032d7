/*
 * Carries one uploaded image between components through a Parcel, as two strings: value first,
 * then server.
 */
package com.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传图片的信息：value 为本地路径，server 为上传后的服务器地址
 */
public class ImageAllInfoEntity implements Parcelable {

    public String value;
    public String server;

    public ImageAllInfoEntity() {
    }

    /**
     * The read order must match the write order in writeToParcel, value then server, or the two
     * strings trade places.
     */
    protected ImageAllInfoEntity(Parcel in) {
        value = in.readString();
        server = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(server);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageAllInfoEntity> CREATOR = new Creator<ImageAllInfoEntity>() {
        @Override
        public ImageAllInfoEntity createFromParcel(Parcel in) {
            return new ImageAllInfoEntity(in);
        }

        @Override
        public ImageAllInfoEntity[] newArray(int size) {
            return new ImageAllInfoEntity[size];
        }
    };
}

// Stand-in for PictureSelector (not served by any registry): one picked file, its MIME type and, once compressed, the compressed copy.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Only path, real path, compressed path and flag, MIME type and size are held and parcelled; the
 * library's crop, sandbox and other paths are absent, so getAvailablePath chooses only between the
 * compressed copy and the file.
 */
public class LocalMedia implements Parcelable {

    private String path;
    private String realPath;
    private String compressPath;
    private boolean compressed;
    private String mimeType;
    private long size;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        compressPath = in.readString();
        compressed = in.readByte() != 0;
        mimeType = in.readString();
        size = in.readLong();
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /** The compressed copy when there is one, else the file itself. */
    public String getAvailablePath() {
        if (compressed && !TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        return TextUtils.isEmpty(realPath) ? path : realPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(compressPath);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeString(mimeType);
        dest.writeLong(size);
    }
}

/*
 * Holds app version details as strings and lets them travel between Android components as a
 * Parcelable. isCheck and isMust turn their flag strings into booleans. isUpdate compares the
 * dotted version with the installed version name from BaseApplication, one segment at a time.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.daltato.machine.machine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.validate.InputValidator;
import com.base.application.BaseApplication;

/**
 * app版本信息实体类
 */
@Keep
public class VersionInfoEntity implements Parcelable {
    private String version;
    private String must;
    private String time;
    private String desc;
    private String package_path;
    private String type;
    private String checking;

    public String getChecking() {
        return checking;
    }

    public String getDesc() {
        return desc;
    }

    public String getPackage_path() {
        return package_path;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * True only for exactly "1"; null or any other value gives false.
     */
    public boolean isCheck() {
        return "1".equals(checking);
    }

    public boolean isMust() {
        return "1".equals(must);
    }

    public boolean isUpdate() {
        try {

            if (InputValidator.instance.isNotEmpty(version)) {
                String[] newVersionArr = version.split("\\.");
                String[] oldVersionArr = BaseApplication.getVersionName().split("\\.");
                // The loop runs over the new version's segments; a segment missing from the
                // installed name counts as 0, so "2.3.1" against "2.3" gives true.
                for (int i = 0; i < newVersionArr.length; i++) {
                    int oldSegment = i < oldVersionArr.length ? Integer.valueOf(oldVersionArr[i]) : 0;
                    // Compares as numbers, not text: "2.10" against "2.9" matches on 2, then 10 >
                    // 9 returns true.
                    if (Integer.valueOf(newVersionArr[i]) > oldSegment) {
                        return true;
                    } else {
                        // A smaller segment ends the scan: "1.9" against "2.0" stops at 1 < 2 and
                        // returns false.
                        if (Integer.valueOf(newVersionArr[i]).intValue() != oldSegment) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric segment such as "2.a" makes Integer.valueOf throw
            // NumberFormatException, which lands here and gives false.
            e.printStackTrace();
        }
        // Equal versions, or an installed name with extra trailing segments such as "2.3" against
        // "2.3.1", reach here as not newer.
        return false;
    }

    public void setChecking(String checking) {
        this.checking = checking;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPackage_path(String package_path) {
        this.package_path = package_path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; swapping two lines would
        // load values into the wrong fields.
        dest.writeString(this.version);
        dest.writeString(this.must);
        dest.writeString(this.time);
        dest.writeString(this.desc);
        dest.writeString(this.package_path);
        dest.writeString(this.type);
        dest.writeString(this.checking);
    }

    public VersionInfoEntity() {
    }

    public VersionInfoEntity(Parcel in) {
        this.version = in.readString();
        this.must = in.readString();
        this.time = in.readString();
        this.desc = in.readString();
        this.package_path = in.readString();
        this.type = in.readString();
        this.checking = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VersionInfoEntity> CREATOR = new Parcelable.Creator<VersionInfoEntity>() {
        @Override
        public VersionInfoEntity createFromParcel(Parcel source) {return new VersionInfoEntity(source);}

        @Override
        public VersionInfoEntity[] newArray(int size) {return new VersionInfoEntity[size];}
    };
}

/*
 * Holds one company's profile as plain fields and moves it between Android components as a
 * Parcelable. The parcel carries no field names, so writeToParcel and the Parcel constructor must
 * list the same fields in the same order. CREATOR calls that constructor to rebuild instances.
 * checkIn, isCheck and isVip turn the raw check code and the member_status string into booleans.
 */
package com.daltato.machine.machine.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.base.entity.ImageAllInfoEntity;

@Keep
public class CompanyEntity implements Parcelable {
    public static final Parcelable.Creator<CompanyEntity> CREATOR = new Parcelable.Creator<CompanyEntity>() {
        public CompanyEntity createFromParcel(Parcel parcel) {
            return new CompanyEntity(parcel);
        }

        public CompanyEntity[] newArray(int size) {
            return new CompanyEntity[size];
        }
    };

    private String addr;

    private int area;

    private String authen_false;

    private int authen;

    private String check_false;

    private int check;

    private int city;

    private String class_info;

    private String cname;

    private String contact;

    private String desc;

    /**
     * Boxed Boolean, so it may be null when it was never set. It is also left out of the parcel,
     * so a copy rebuilt by CREATOR has it null.
     */
    private Boolean is_mine;

    /**
     * Nested Parcelable, written with writeParcelable and read back with ImageAllInfoEntity's
     * class loader; a null logo goes through as null.
     */
    private ImageAllInfoEntity logo;

    private String member_status;

    private int scale;

    private String uname;

    /**
     * True only for check == 1. For example, check 2 gives false here while isCheck gives true,
     * and any other value, including the default 0, gives false from both.
     */
    public Boolean checkIn() {
        boolean bool = false;
        if (this.check == 1)
            bool = true;
        return bool;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getAddr() {
        return this.addr;
    }

    public int getArea() {
        return this.area;
    }

    public int getAuthen() {
        return this.authen;
    }

    public String getAuthen_false() {
        return this.authen_false;
    }

    public int getCheck() {
        return this.check;
    }

    public String getCheck_false() {
        return this.check_false;
    }

    public int getCity() {
        return this.city;
    }

    public String getClass_info() {
        return this.class_info;
    }

    public String getCname() {
        return this.cname;
    }

    public String getContact() {
        return this.contact;
    }

    public String getDesc() {
        return this.desc;
    }

    public Boolean getIs_mine() {
        return this.is_mine;
    }

    public ImageAllInfoEntity getLogo() {
        return this.logo;
    }

    public String getMember_status() {
        return this.member_status;
    }

    public int getScale() {
        return this.scale;
    }

    public String getUname() {
        return this.uname;
    }

    public Boolean isCheck() {
        boolean bool = false;
        if (this.check == 2)
            bool = true;
        return bool;
    }

    /**
     * Comparing from the literal side means a null member_status yields false instead of throwing;
     * only the exact string "1" gives true.
     */
    public Boolean isVip() {
        return "1".equals(this.member_status);
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAuthen(int authen) {
        this.authen = authen;
    }

    public void setAuthen_false(String authen_false) {
        this.authen_false = authen_false;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setCheck_false(String check_false) {
        this.check_false = check_false;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setClass_info(String class_info) {
        this.class_info = class_info;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIs_mine(Boolean is_mine) {
        this.is_mine = is_mine;
    }

    public void setLogo(ImageAllInfoEntity logo) {
        this.logo = logo;
    }

    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Field order here is the wire format: the Parcel constructor reads cname, logo, area, city,
     * addr and the rest in this exact sequence. Adding or moving a field needs the same change in
     * both places, or later reads pick up the wrong values.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cname);
        parcel.writeParcelable(this.logo, flags);
        parcel.writeInt(this.area);
        parcel.writeInt(this.city);
        parcel.writeString(this.addr);
        parcel.writeInt(this.scale);
        parcel.writeString(this.desc);
        parcel.writeString(this.uname);
        parcel.writeString(this.contact);
        parcel.writeInt(this.check);
        parcel.writeInt(this.authen);
        parcel.writeString(this.check_false);
        parcel.writeString(this.authen_false);
        parcel.writeString(this.class_info);
        parcel.writeString(this.member_status);
    }

    /**
     * No-argument constructor, leaving every field at its Java default until the setters run.
     */
    public CompanyEntity() {}

    public CompanyEntity(Parcel parcel) {
        this.cname = parcel.readString();
        // The class loader is passed so the nested ImageAllInfoEntity class can be found when the
        // parcel is unpacked.
        this.logo = (ImageAllInfoEntity)parcel.readParcelable(ImageAllInfoEntity.class.getClassLoader());
        this.area = parcel.readInt();
        this.city = parcel.readInt();
        this.addr = parcel.readString();
        this.scale = parcel.readInt();
        this.desc = parcel.readString();
        this.uname = parcel.readString();
        this.contact = parcel.readString();
        this.check = parcel.readInt();
        this.authen = parcel.readInt();
        this.check_false = parcel.readString();
        this.authen_false = parcel.readString();
        this.class_info = parcel.readString();
        this.member_status = parcel.readString();
    }
}

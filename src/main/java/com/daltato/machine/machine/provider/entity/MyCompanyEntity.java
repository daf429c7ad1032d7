/*
 * Bundles a company profile with its set of license images so both can travel through a single
 * Parcel. MyCompanyEntity writes CompanyEntity and LicensesBean as nested Parcelables,
 * LicensesBean nests five LicenseBean entries, and each LicenseBean carries three strings. At each
 * level the Parcel constructor reads fields in the order writeToParcel wrote them.
 */
package com.daltato.machine.machine.provider.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MyCompanyEntity implements Parcelable {
    public static final Parcelable.Creator<MyCompanyEntity> CREATOR = new Parcelable.Creator<MyCompanyEntity>() {
        public MyCompanyEntity createFromParcel(Parcel parcel) {
            return new MyCompanyEntity(parcel);
        }

        public MyCompanyEntity[] newArray(int size) {
            return new MyCompanyEntity[size];
        }
    };

    private CompanyEntity company;

    private LicensesBean licenses;

    public int describeContents() {
        return 0;
    }

    public CompanyEntity getCompany() {
        return this.company;
    }

    public LicensesBean getLicenses() {
        return this.licenses;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public void setLicenses(LicensesBean licenses) {
        this.licenses = licenses;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each nested object is written with its class name, and a null company or licenses
        // round-trips as null.
        parcel.writeParcelable(this.company, flags);
        parcel.writeParcelable(this.licenses, flags);
    }

    public MyCompanyEntity() {}

    public MyCompanyEntity(Parcel parcel) {
        // Reads must follow the write order above: company first, then licenses, each resolved
        // with its own class loader.
        this.company = (CompanyEntity)parcel.readParcelable(CompanyEntity.class.getClassLoader());
        this.licenses = (LicensesBean)parcel.readParcelable(LicensesBean.class.getClassLoader());
    }

    public static class LicensesBean implements Parcelable {
        public static final Parcelable.Creator<LicensesBean> CREATOR = new Parcelable.Creator<LicensesBean>() {
            public MyCompanyEntity.LicensesBean createFromParcel(Parcel parcel) {
                return new MyCompanyEntity.LicensesBean(parcel);
            }

            public MyCompanyEntity.LicensesBean[] newArray(int size) {
                return new MyCompanyEntity.LicensesBean[size];
            }
        };

        /**
         * Fields are public, and only handCard, idCard and license have getters, so agency and tax
         * are reachable only through the fields.
         */
        public LicenseBean handCard;

        public LicenseBean idCard;

        public LicenseBean license;

        public LicenseBean agency;

        public LicenseBean tax;

        public int describeContents() {
            return 0;
        }

        public LicenseBean getHandCard() {
            return this.handCard;
        }

        public LicenseBean getIdCard() {
            return this.idCard;
        }

        public LicenseBean getLicense() {
            return this.license;
        }

        /**
         * Lists the five entries in parcel order. LicenseBean does not override toString, so each
         * entry prints as its class name and hash, or as null.
         */
        public String toString() {
            return "LicensesBean{license=" + this.license + ", agency=" + this.agency + ", tax=" + this.tax + ", idCard=" + this.idCard + ", handCard=" + this.handCard + '}';
        }

        /**
         * Parcel order is license, agency, tax, handCard, idCard, which differs from declaration
         * order; the Parcel constructor below must keep this sequence.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(this.license, flags);
            parcel.writeParcelable(this.agency, flags);
            parcel.writeParcelable(this.tax, flags);
            parcel.writeParcelable(this.handCard, flags);
            parcel.writeParcelable(this.idCard, flags);
        }

        public LicensesBean() {}

        public LicensesBean(Parcel parcel) {
            this.license = (LicenseBean)parcel.readParcelable(LicenseBean.class.getClassLoader());
            this.agency = (LicenseBean)parcel.readParcelable(LicenseBean.class.getClassLoader());
            this.tax = (LicenseBean)parcel.readParcelable(LicenseBean.class.getClassLoader());
            this.handCard = (LicenseBean)parcel.readParcelable(LicenseBean.class.getClassLoader());
            this.idCard = (LicenseBean)parcel.readParcelable(LicenseBean.class.getClassLoader());
        }
    }

    public static class LicenseBean implements Parcelable {
        public static final Parcelable.Creator<LicenseBean> CREATOR = new Parcelable.Creator<LicenseBean>() {
            public MyCompanyEntity.LicenseBean createFromParcel(Parcel parcel) {
                return new MyCompanyEntity.LicenseBean(parcel);
            }

            public MyCompanyEntity.LicenseBean[] newArray(int size) {
                return new MyCompanyEntity.LicenseBean[size];
            }
        };

        /**
         * Only imageUrl has a getter; name and type are reached through the public fields.
         */
        public String imageUrl;

        public String name;

        public String type;

        public int describeContents() {
            return 0;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        /**
         * Written as name, type, imageUrl. The Parcel constructor reads the three strings back in
         * that order, and null strings survive as null.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.name);
            parcel.writeString(this.type);
            parcel.writeString(this.imageUrl);
        }

        public LicenseBean() {}

        public LicenseBean(Parcel parcel) {
            this.name = parcel.readString();
            this.type = parcel.readString();
            this.imageUrl = parcel.readString();
        }
    }
}

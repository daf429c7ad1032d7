/*
 * Holds one chosen place as province, city and county ids, region names, address text and
 * coordinates, and carries it between Android components through Parcelable. Two static factories
 * turn map search results into lists: get maps PoiItem objects, filling ids, names and a composed
 * address, while getByTip maps Tip suggestions and fills only adcode, address, location and title.
 * The three area ids can be read or written together as one string through getAreaIds and
 * setAreaIds, and the id checks treat an empty value or "0" as unset. writeToParcel and the Parcel
 * constructor must keep the same field order, and the parcel carries every field except district.
 */
package com.daltato.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import date.CollectionUtils;

import app.text.StringUtils;

@Keep
public class SelectAreaEntity implements Parcelable {
    private String provinceId;
    private String cityId;
    private String countyId;
    private LatLngDelegate location;
    private String address;
    private String adCode;
    private String district;

    private String title;
    private String provinceName;
    private String cityName;
    private String adName;
    private String addressSort;

    public SelectAreaEntity() {
    }

    /**
     * Returns a new list, empty when CollectionUtils reports the input empty, with one entity per
     * PoiItem in input order; countyId and district are never set here.
     */
    public static List<SelectAreaEntity> get(List<PoiItem> poiItems) {
        List<SelectAreaEntity> selectAreaEntities = new ArrayList<>();
        if (CollectionUtils.INSTANCE.isEmpty(poiItems)) {
            return selectAreaEntities;
        }
        for (PoiItem poiItem : poiItems) {
            SelectAreaEntity selectAreaEntity = new SelectAreaEntity();
            selectAreaEntity.setAdCode(poiItem.getAdCode());
            // Skips repeated region names: province "A", city "A", area "B", snippet "C" gives
            // "ABC", because the city is dropped when it equals the province, and the area is
            // dropped when it equals the city.
            StringBuilder address = new StringBuilder(poiItem.getProvinceName());
            if (!poiItem.getCityName().equals(poiItem.getProvinceName())) {
                address.append(poiItem.getCityName());
            }
            if (!poiItem.getAdName().equals(poiItem.getCityName())) {
                address.append(poiItem.getAdName());
            }
            address.append(poiItem.getSnippet());
            selectAreaEntity.setAddress(address.toString());


            // Only province and city codes are copied into ids, so countyId stays null and
            // isCountyIdValid is false for these entries.
            selectAreaEntity.setProvinceId(poiItem.getProvinceCode());
            selectAreaEntity.setCityId(poiItem.getCityCode());

            selectAreaEntity.setLocation(new LatLngDelegate(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
            selectAreaEntity.setTitle(poiItem.getTitle());


            selectAreaEntity.setProvinceName(poiItem.getProvinceName());
            selectAreaEntity.setCityName(poiItem.getCityName());
            selectAreaEntity.setAdName(poiItem.getAdName());


            selectAreaEntities.add(selectAreaEntity);

        }
        return selectAreaEntities;
    }

    /**
     * Builds entities from Tip suggestions, leaving out any tip whose adcode is empty or whose
     * point is null; provinceId and cityId are never filled, so isValid and isIdValid return false
     * for every result.
     */
    public static List<SelectAreaEntity> getByTip(List<Tip> poiItems) {
        List<SelectAreaEntity> selectAreaEntities = new ArrayList<>();
        if (CollectionUtils.INSTANCE.isEmpty(poiItems)) {
            return selectAreaEntities;
        }
        for (Tip poiItem : poiItems) {

            if (!StringUtils.INSTANCE.isNotEmpty(poiItem.getAdcode()) || poiItem.getPoint() == null) {
                continue;
            }
            SelectAreaEntity selectAreaEntity = new SelectAreaEntity();
            selectAreaEntity.setAdCode(poiItem.getAdcode());

            // The district and the street address are joined with no separator between them.
            String address = poiItem.getDistrict() + poiItem.getAddress();
            selectAreaEntity.setAddress(address);

            if (poiItem.getPoint() != null) {
                selectAreaEntity.setLocation(new LatLngDelegate(poiItem.getPoint().getLatitude(), poiItem.getPoint().getLongitude()));
            }
            selectAreaEntity.setTitle(poiItem.getName());

            selectAreaEntities.add(selectAreaEntity);

        }
        return selectAreaEntities;
    }


    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /**
     * Unlike the other name getters, this one returns an empty string instead of null.
     */
    public String getCityName() {
        return cityName != null ? cityName : "";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Falls back to title when address is empty, so a tip-built entity without an address still
     * shows its name.
     */
    public String getAddress() {
        if (StringUtils.INSTANCE.isNotEmpty(address)) {
            return address;
        } else {
            return title;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Same fallback as getAddress: addressSort when set, otherwise title.
     */
    public String getAddressSort() {
        if(StringUtils.INSTANCE.isNotEmpty(this.addressSort)){
            return this.addressSort;
        }else{
            return this.title;
        }
    }

    public void setAddressSort(String addressSort) {
        this.addressSort = addressSort;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }


    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    /**
     * Collects the non-empty ids in province, city, county order and joins them; an empty id is
     * left out, so with only cityId set the result holds just that id, which setAreaIds would then
     * read back as provinceId.
     */
    public String getAreaIds() {
        List<String> result = new ArrayList<>();
        if (StringUtils.INSTANCE.isNotEmpty(provinceId)) {
            result.add(provinceId);
        }
        if (StringUtils.INSTANCE.isNotEmpty(cityId)) {
            result.add(cityId);
        }
        if (StringUtils.INSTANCE.isNotEmpty(countyId)) {
            result.add(countyId);
        }
        return CollectionUtils.INSTANCE.join(result);
    }

    /**
     * Assigns ids by position: "11,22" sets provinceId "11" and cityId "22" and leaves countyId as
     * it was; parts past the third are ignored, and String.split drops trailing empty parts, so
     * "11,," sets only provinceId.
     */
    public void setAreaIds(String areaIds) {
        String[] ids = areaIds.split(",");
        if (ids.length > 0) {
            provinceId = ids[0];
        }
        if (ids.length > 1) {
            cityId = ids[1];
        }
        if (ids.length > 2) {
            countyId = ids[2];
        }
    }


    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public LatLngDelegate getLocation() {
        return location;
    }

    /**
     * True only when provinceId is exactly "1".
     */
    public boolean isMunicipality() {
        return "1".equals(provinceId);
    }

    public void setLocation(LatLngDelegate location) {
        this.location = location;
    }

    public void setLocation(Double lat,Double lon) {
        this.location = new LatLngDelegate(lat,lon);
    }

    /**
     * True only when cityId and provinceId are both non-empty and neither is "0".
     */
    public boolean isValid() {
        return StringUtils.INSTANCE.isNotEmpty(cityId) && isIdValid();
    }

    /**
     * 城市和省都有值且不为空
     */
    public boolean isIdValid() {

        return StringUtils.INSTANCE.isNotEmpty(cityId) &&
                StringUtils.INSTANCE.isNotEmpty(provinceId) &&
                !"0".equals(cityId) &&
                !"0".equals(provinceId);
    }

    public boolean isProvinceIdValid() {

        return StringUtils.INSTANCE.isNotEmpty(provinceId) &&
                !"0".equals(provinceId);
    }

    public boolean isCityIdValid() {

        return StringUtils.INSTANCE.isNotEmpty(cityId) &&
                !"0".equals(cityId);
    }

    public boolean isCountyIdValid() {
        return StringUtils.INSTANCE.isNotEmpty(countyId) &&
                !"0".equals(countyId);
    }

    /**
     * True when at least one of the three levels holds a non-empty id other than "0".
     */
    public boolean isHaveAnyIdValid() {
        return isCityIdValid() || isProvinceIdValid() || isCountyIdValid();
    }


    /**
     * Returns the raw address field with no title fallback, so it can be null where getAddress is
     * not.
     */
    public String getFullName() {
        return address;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the reads in the Parcel constructor field for field, or every later
     * value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.provinceId);
        parcel.writeString(this.cityId);
        parcel.writeString(this.countyId);
        parcel.writeParcelable(this.location, i);
        parcel.writeString(this.address);
        parcel.writeString(this.adCode);
        parcel.writeString(this.title);
        parcel.writeString(this.provinceName);
        parcel.writeString(this.cityName);
        parcel.writeString(this.adName);

        parcel.writeString(this.addressSort);


    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SelectAreaEntity> CREATOR = new Creator<SelectAreaEntity>() {
        @Override
        public SelectAreaEntity createFromParcel(Parcel source) {
            return new SelectAreaEntity(source);
        }

        @Override
        public SelectAreaEntity[] newArray(int size) {
            return new SelectAreaEntity[size];
        }
    };

    public SelectAreaEntity(Parcel in) {
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.countyId = in.readString();

        // Passes LatLngDelegate's class loader so the nested parcelable can be created while
        // unparceling.
        this.location = in.readParcelable(LatLngDelegate.class.getClassLoader());

        this.address = in.readString();
        this.adCode = in.readString();
        this.title = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.adName = in.readString();
        this.addressSort = in.readString();

    }
}

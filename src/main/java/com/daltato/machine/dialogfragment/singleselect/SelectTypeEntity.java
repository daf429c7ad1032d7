/*
 * Models one node of a two-level selection tree: an id, a parent id, names, an adcode and
 * coordinates, plus a list of child entries. It is Parcelable, and its Parcel constructor reads
 * fields in the same order that writeToParcel writes them. The static helpers walk only the top
 * list and each entry's direct children. They gather ids, names, counts and chosen items, or clear
 * the inherited isChoose flag, while entity2ItemData copies the same two levels into
 * SelectorBuilder.ItemData. An entry counts as an all entry when its name equals ALL or its id
 * contains -1.
 */
package com.daltato.machine.dialogfragment.singleselect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.base.entity.MultiSelectEntity;
import com.daltato.machine.R;

import date.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.pathtree.TreeItem;

import app.validate.InputValidator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import resource.ResourceUtils;

@Keep
public class SelectTypeEntity extends MultiSelectEntity implements Cloneable, TreeItem {
    /**
     * Rebuilds entries from a Parcel; the Parcel constructor also passes it to
     * createTypedArrayList, so every child level is restored by this same code.
     */
    public static final Parcelable.Creator<SelectTypeEntity> CREATOR = new Parcelable.Creator<SelectTypeEntity>() {
        @Override
        public SelectTypeEntity createFromParcel(Parcel in) {
            return new SelectTypeEntity(in);
        }

        @Override
        public SelectTypeEntity[] newArray(int size) {
            return new SelectTypeEntity[size];
        }
    };

    /**
     * getUseId reads this flag to return pid instead of id; isAll() does not consult it.
     */
    public boolean isAllArea = false;
    public boolean isSelect;
    public String id;
    public String pid;
    public String name;
    public String parentName;
    public String adcode;
    public String latitude;
    public String longitude;
    /**
     * Starts as an empty list so the static helpers can iterate a fresh entry; the Parcel
     * constructor and setChildren replace it.
     */
    public ArrayList<SelectTypeEntity> children = CollectionUtils.newArrayList();
    public static String ALL = "全部";

    /**
     * Returns one id per entry in list order, with duplicates kept; each comes from getId, so an
     * entry with a null id contributes its pid.
     */
    public static List<String> getIds(List<? extends SelectTypeEntity> entities) {
        List<String> selectIds = CollectionUtils.newArrayList();
        for (SelectTypeEntity entity : entities) {
            selectIds.add(entity.getId());
        }
        return selectIds;
    }

    //entity转ItemData
    public static ArrayList<SelectorBuilder.ItemData> entity2ItemData(List<SelectTypeEntity> list) {
        ArrayList<SelectorBuilder.ItemData> result = new ArrayList<>();
        if (list == null) {
            return result;
        }

        for (SelectTypeEntity provinceEntity : list) {
            ArrayList<SelectorBuilder.ItemData> cList = new ArrayList<>();
            for (SelectTypeEntity cityEntity : provinceEntity.children) {
                SelectorBuilder.ItemData cData = new SelectorBuilder.ItemData(new SelectorBuilder.BaseInfo(cityEntity.id != null ? cityEntity.id : "", cityEntity.name != null ? cityEntity.name : ""));
                cList.add(cData);
            }
            SelectorBuilder.ItemData pData = new SelectorBuilder.ItemData(new SelectorBuilder.BaseInfo(provinceEntity.id != null ? provinceEntity.id : "", provinceEntity.name != null ? provinceEntity.name : ""), cList);
            result.add(pData);
        }

        return result;
    }

    public SelectTypeEntity() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on id alone. A null obj, an object of another type, or a null id on this
        // entry throws inside the try and ends as false, so two distinct entries with null ids are
        // never equal.
        try {
            SelectTypeEntity entity = (SelectTypeEntity) obj;
            return this.id.equals(entity.id);
        } catch (Exception e) {
            return false;
        }
    }

    @NotNull
    @Override
    public String primaryKey() {
        return this.id;
    }

    public SelectTypeEntity(Parcel in) {
        // Reads in the same order that writeToParcel writes: superclass state first, then the two flag
        // bytes, seven strings, and then the children recursively through CREATOR.
        super(in);
        this.isSelect = in.readByte() != 0;
        this.isAllArea = in.readByte() != 0;
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.parentName = in.readString();
        this.adcode = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.children = in.createTypedArrayList(CREATOR);
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * When parentName is non-empty, the collect_full_name string resource formats parentName and
     * name together; otherwise the bare name is returned.
     */
    public String getFullName() {
        if (InputValidator.instance.isNotEmpty(parentName)) {
            return ResourceUtils.getString(R.string.collect_full_name, parentName, name);
        }
        return name;
    }

    public void setChildren(ArrayList<SelectTypeEntity> children) {
        this.children = children;
    }

    public List<? extends SelectTypeEntity> getChildren() {
        return children;
    }

    @Override
    public boolean isHaveNextLevel() {
        return !CollectionUtils.isEmpty(children);
    }

    /**
     * Falls back to pid when id is null, so an entry with id null and pid 5 reports 5; getIds,
     * getNamesByIds and isParent all use this value.
     */
    public String getId() {
        return id == null ? pid : id;
    }

    public String getName() {
        return name;
    }

    /**
     * An all entry answers with its parent's id: id 12-1 contains -1, so pid is returned; any
     * other entry returns id.
     */
    public String getTypeId() {
        return isAll() ? pid : id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * 设置父区域名称
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentName() {
        return parentName;
    }


    public boolean isParent(SelectTypeEntity entity) {
        // pid与对方id相同即为其父级
        return getPid().equals(entity.getId());
    }

    @NotNull
    @Override
    public String showContent() {
        // For an all entry, shows name when it is non-empty and parentName otherwise; any other
        // entry shows name.
        return isAll() ? InputValidator.instance.isNotEmpty(name) ? name : parentName : name;
    }

    @Override
    public boolean isAll() {
        // The id test is a substring match, so -1, 12-1 and -10 all qualify; a null id skips it
        // and leaves only the name test.
        return ALL.equals(getName()) || (this.id != null && this.id.contains("-1")); // 名称为“全部”或者id中包含“-1”
    }

    public boolean isAllArea() {
        return isAllArea;
    }

    @Nullable
    @Override
    public List<? extends TreeItem> nextData() {
        return children;
    }

    /**
     * 获取选中项的名称集合
     */
    public static List<String> getSelectNames(List<? extends SelectTypeEntity> list) {
        List<String> result = CollectionUtils.newArrayList();
        for (SelectTypeEntity t : list) {
            if (t.isChoose) {
                result.add(t.getName());
            }
        }
        return result;
    }

    /**
     * 根据id集合获取子项名称集合
     */
    public static List<String> getNamesByIds(List<String> ids, List<? extends SelectTypeEntity> list) {
        List<String> result = CollectionUtils.newArrayList();
        if (CollectionUtils.isEmpty(ids))
            return result;
        for (SelectTypeEntity topEntity : list) {
            List<? extends SelectTypeEntity> childEntities = topEntity.children;
            if (CollectionUtils.isEmpty(childEntities))
                continue;
            for (SelectTypeEntity childEntity : childEntities) {
                if (ids.contains(childEntity.getId()))
                    result.add(childEntity.getName());
            }
        }
        return result;
    }

    /**
     * 获取选择数量
     */
    public static int getSelectCount(List<? extends SelectTypeEntity> list) {
        int ss = 0;
        for (SelectTypeEntity t : list) {
            List<? extends SelectTypeEntity> ls = t.getChildren();
            if (CollectionUtils.isEmpty(ls)) continue;
            for (SelectTypeEntity sub : ls) {
                if (sub.isChoose) ss++;
            }
        }
        return ss;
    }


    /**
     * Uses the same walk as getSelectCount, so for one list the result's size equals that count;
     * the chosen entries themselves are returned.
     */
    public static List<? super SelectTypeEntity> getSelectItem(List<? extends SelectTypeEntity> list) {
        List<SelectTypeEntity> result = CollectionUtils.newArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return result;
        }
        for (SelectTypeEntity cityEntity : list) {
            List<? extends SelectTypeEntity> childList = cityEntity.getChildren();
            if (CollectionUtils.isEmpty(childList)) {
                continue;
            }
            for (SelectTypeEntity item : childList) {
                if (item.isChoose) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * 清除所有子项的选中状态
     */
    public static void cleanSelectStatus(List<? extends SelectTypeEntity> topList) {
        // Resets only isChoose on direct children; top entries, deeper levels and isSelect keep
        // their values.
        for (SelectTypeEntity topEntity : topList) {
            List<? extends SelectTypeEntity> list = topEntity.getChildren();
            if (CollectionUtils.isEmpty(list))
                continue;
            for (SelectTypeEntity entity : list) {
                entity.isChoose = false;
            }
        }
    }

    public String getUseId(){
        // Chooses by the isAllArea flag, whereas getTypeId chooses by isAll(), so the two can
        // return different ids for one entry.
        return isAllArea?pid:id;
    }

    @Override
    public String toString() {
        // adcode, latitude and longitude are left out, and children print recursively through
        // their own toString.
        return "SelectTypeEntity{" +
                "isAllArea=" + isAllArea +
                ", isSelect=" + isSelect +
                ", id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", parentName='" + parentName + '\'' +
                ", children=" + children +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, and the field order here must match the Parcel constructor
        // exactly, or every later read lands on the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAllArea ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.parentName);
        dest.writeString(this.adcode);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeTypedList(this.children);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

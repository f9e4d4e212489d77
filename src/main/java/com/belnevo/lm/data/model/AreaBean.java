package com.belnevo.lm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, city or district: its name, its area code and the areas under it (child). Picked
 * areas are handed back between screens as Parcelable lists; isSelect is the list's selection.
 */
public class AreaBean implements Parcelable {

    private String name;
    private int code;
    private List<AreaBean> child;
    private boolean isSelect;

    public AreaBean() {
    }

    public AreaBean(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Reads in the order writeToParcel writes: name, code, the child list, isSelect.
     */
    protected AreaBean(Parcel in) {
        name = in.readString();
        code = in.readInt();
        child = in.createTypedArrayList(CREATOR);
        isSelect = in.readByte() != 0;
    }

    public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
        @Override
        public AreaBean createFromParcel(Parcel in) {
            return new AreaBean(in);
        }

        @Override
        public AreaBean[] newArray(int size) {
            return new AreaBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<AreaBean> getChild() {
        return child;
    }

    public void setChild(List<AreaBean> child) {
        this.child = child;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
        // A null child list is written as a null list and read back as null.
        dest.writeTypedList(child == null ? null : new ArrayList<>(child));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}

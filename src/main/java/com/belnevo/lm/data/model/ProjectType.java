/*
 * A project category with an id, a name, a selected flag and a wrap-before flag. It is used in
 * three ways: as an index-bar entry, where getTarget supplies the name for pinyin indexing, as a
 * wheel-picker item showing its name, and as a Parcelable for passing between screens. The JSON
 * keys "id" and "name" are mapped explicitly to the fields.
 */
package com.belnevo.lm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belnevo.lm.ui.widget.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.belnevo.lm.ui.widget.wheelview.interfaces.IPickerViewData;

import java.io.Serializable;

public class ProjectType extends BaseIndexPinyinBean implements Serializable, Parcelable, IPickerViewData {
    private boolean isWrapBefore;


    public boolean isWrapBefore() {
        return isWrapBefore;
    }

    public void setWrapBefore(boolean wrapBefore) {
        isWrapBefore = wrapBefore;
    }

    @SerializedName(value = "id") private int id;
    @SerializedName(value = "name") private String name;

    public ProjectType() {
    }

    /**
     * Boxed Boolean, so it can be null as well as true or false; the parcel code keeps all three
     * states.
     */
    private Boolean isSelect = false;

    public ProjectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id, then name, then one byte, in the same order writeToParcel writes them. The byte
     * maps 0 to null and 1 to true; any other value, such as the 2 written for false, maps to
     * false.
     */
    protected ProjectType(Parcel in) {
        id = in.readInt();
        name = in.readString();
        byte tmpIsSelect = in.readByte();
        isSelect = tmpIsSelect == 0 ? null : tmpIsSelect == 1;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    /**
     * Returns the name as the text that the index-bar base class groups and sorts by.
     */
    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Writes 0 for null, 1 for true and 2 for false; for example, isSelect = false writes 2,
        // which the reading constructor turns back into false.
        dest.writeByte((byte) (isSelect == null ? 0 : isSelect? 1 : 2));
    }

    /**
     * Required by Parcelable to rebuild instances from a parcel; createFromParcel uses the
     * protected Parcel constructor.
     */
    public static final Creator<ProjectType> CREATOR = new Creator<ProjectType>() {
        @Override
        public ProjectType createFromParcel(Parcel in) {
            return new ProjectType(in);
        }

        @Override
        public ProjectType[] newArray(int size) {
            return new ProjectType[size];
        }
    };

    @Override
    public String getPickerViewText() {
        return name;
    }
}

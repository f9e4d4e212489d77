/*
 * Holds a notice with a manager id, a user id and a status, and converts it to JSON bytes for the
 * messaging library and to an Android Parcel. encode and the byte[] constructor match by key, and
 * writeToParcel and the Parcel constructor match by order, so each pair has to change together.
 */
package com.belnevo.lm.ui.im.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library routes incoming content to this class by this tag; the flags store it and count it
 * as unread.
 */
@MessageTag(value = "LM:SystemConstructionManagerNotice",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SystemConstructionManagerNoticeMessage extends MessageContent {
    private String manager_id;
    private int user_id;
    private int status;
    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<>();
        result.add("SystemManagerNotice");
        return result;
    }
    public static final Creator<SystemConstructionManagerNoticeMessage> CREATOR = new Creator<SystemConstructionManagerNoticeMessage>() {
        public SystemConstructionManagerNoticeMessage createFromParcel(Parcel source) {
            return new SystemConstructionManagerNoticeMessage(source);
        }
        public SystemConstructionManagerNoticeMessage[] newArray(int size) {
            return new SystemConstructionManagerNoticeMessage[size];
        }
    };

    public SystemConstructionManagerNoticeMessage(Parcel in) {
        // One string then two ints, the order writeToParcel uses.
        manager_id=ParcelUtils.readFromParcel(in);
        user_id=ParcelUtils.readIntFromParcel(in);
        status=ParcelUtils.readIntFromParcel(in);

    }

    public SystemConstructionManagerNoticeMessage(byte[] data) {

        // optInt also takes a numeric string, so "user_id":"42" gives 42, while a missing or
        // non-numeric value gives 0; text that is not JSON leaves every field at 0 or null.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj=new JSONObject(jsonStr);
            setManager_id(jsonObj.optString("manager_id"));
            setUser_id(jsonObj.optInt("user_id"));
            setStatus(jsonObj.optInt("status"));
        } catch (JSONException e) {

        }
    }
    @Override
    public byte[] encode() {

        JSONObject jsonObject=new JSONObject();
        try {
            // A null manager_id drops the key, and decoding then yields "".
            jsonObject.put("manager_id",manager_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("status", status);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, manager_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, status);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds a manager notice with a manager id, a type code and a status, and converts it to JSON
 * bytes for the messaging library and to an Android Parcel. The JSON pair matches by key and the
 * parcel pair by order.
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
 * Incoming content is matched to this class by this tag; the flags store it and count it as
 * unread.
 */
@MessageTag(value = "LM:SystemManagerNotice",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SystemManagerNoticeMessage extends MessageContent {
    private String manager_id;
    private int type;
    private int status;

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
    public static final Creator<SystemManagerNoticeMessage> CREATOR = new Creator<SystemManagerNoticeMessage>() {
        public SystemManagerNoticeMessage createFromParcel(Parcel source) {
            return new SystemManagerNoticeMessage(source);
        }
        public SystemManagerNoticeMessage[] newArray(int size) {
            return new SystemManagerNoticeMessage[size];
        }
    };

    public SystemManagerNoticeMessage(Parcel in) {
        // A string then two ints, as writeToParcel writes them; reordering either side misreads
        // the fields.
        manager_id=ParcelUtils.readFromParcel(in);
        type=ParcelUtils.readIntFromParcel(in);
        status=ParcelUtils.readIntFromParcel(in);

    }

    public SystemManagerNoticeMessage(byte[] data) {

        // A missing type or status gives 0 and a missing manager_id gives ""; text that is not
        // JSON leaves manager_id null and both ints 0.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj=new JSONObject(jsonStr);
            setManager_id(jsonObj.optString("manager_id"));
            setType(jsonObj.optInt("type"));
            setStatus(jsonObj.optInt("status"));
        } catch (JSONException e) {

        }
    }
    @Override
    public byte[] encode() {

        JSONObject jsonObject=new JSONObject();
        try {
            // A null manager_id leaves its key out, while type and status always appear.
            jsonObject.put("manager_id",manager_id);
            jsonObject.put("type", type);
            jsonObject.put("status", status);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, manager_id);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, status);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds a notice naming a leader, an added user and a status, all ints, and converts it to JSON
 * bytes for the messaging library and to an Android Parcel. The JSON pair matches by key and the
 * parcel pair by order, so a new field has to be added to all four methods.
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
 * The tag differs from the searchable keyword below; incoming content is matched to this class by
 * the tag, and the flags store it and count it as unread.
 */
@MessageTag(value = "LM:SystemGroupLeaderNotice",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SystemGroupManagerNoticeMessage extends MessageContent {
    private int leader_id;
    private int user_id; //被添加的用户id
    private int status;

    public void setLeader_id(int leader_id) {
        this.leader_id = leader_id;
    }

    public int getLeader_id() {
        return leader_id;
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

    public static final Creator<SystemGroupManagerNoticeMessage> CREATOR = new Creator<SystemGroupManagerNoticeMessage>() {
        public SystemGroupManagerNoticeMessage createFromParcel(Parcel source) {
            return new SystemGroupManagerNoticeMessage(source);
        }

        public SystemGroupManagerNoticeMessage[] newArray(int size) {
            return new SystemGroupManagerNoticeMessage[size];
        }
    };

    public SystemGroupManagerNoticeMessage(Parcel in) {
        // Three ints, in the order writeToParcel writes them.
        leader_id = ParcelUtils.readIntFromParcel(in);
        user_id = ParcelUtils.readIntFromParcel(in);
        status = ParcelUtils.readIntFromParcel(in);

    }

    public SystemGroupManagerNoticeMessage(byte[] data) {
        // Each optInt yields 0 for a missing key and converts a numeric string, so
        // {"leader_id":"7"} gives leader_id 7 with user_id and status 0; unparsable text also
        // leaves all three at 0.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setLeader_id(jsonObj.optInt("leader_id"));
            setUser_id(jsonObj.optInt("user_id"));
            setStatus(jsonObj.optInt("status"));
        } catch (JSONException e) {

        }
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Every field is an int, so all three keys are always present in the output, even when
            // a value is 0.
            jsonObject.put("leader_id", leader_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("status", status);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, leader_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

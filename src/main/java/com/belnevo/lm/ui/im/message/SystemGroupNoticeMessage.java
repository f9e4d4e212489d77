/*
 * Carries a group notice with a user id, a nickname, group details and an action code, and
 * converts it to JSON bytes for the messaging library and to an Android Parcel. The byte[]
 * constructor reverses encode by key, and the Parcel constructor, reached through CREATOR,
 * reverses writeToParcel by order.
 */
package com.belnevo.lm.ui.im.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Incoming content is matched to this class by the tag; the flags store it and count it as unread.
 */
@MessageTag(value = "LM:SystemGroupNotice",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SystemGroupNoticeMessage extends MessageContent {
    private String user_id;
    private String nick_name;
    private String group_info;
    private int action;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
    /**
     * Private, so instances come only from a Parcel or from encoded bytes.
     */
    private SystemGroupNoticeMessage(){

    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGroup_info() {
        return group_info;
    }

    public void setGroup_info(String group_info) {
        this.group_info = group_info;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<>();
        result.add("SystemGroupNotice");
        return result;
    }
    public static final Creator<SystemGroupNoticeMessage> CREATOR = new Creator<SystemGroupNoticeMessage>() {
        public SystemGroupNoticeMessage createFromParcel(Parcel source) {
            return new SystemGroupNoticeMessage(source);
        }

        public SystemGroupNoticeMessage[] newArray(int size) {
            return new SystemGroupNoticeMessage[size];
        }
    };

    public SystemGroupNoticeMessage(Parcel in) {

        // Three strings then one int, matching the order writeToParcel uses; a change on one side
        // alone misreads every later field.
        user_id=ParcelUtils.readFromParcel(in);
        nick_name=ParcelUtils.readFromParcel(in);
        group_info= ParcelUtils.readFromParcel(in);
        action=ParcelUtils.readIntFromParcel(in);

    }

    public SystemGroupNoticeMessage(byte[] data) {

        // optString turns a nested JSON object under group_info into its JSON text, so group_info
        // is always a string; missing keys give "" or 0, and text that is not JSON is logged with
        // every field left at null or 0.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj=new JSONObject(jsonStr);
            setUser_id(jsonObj.optString("user_id"));
            setNick_name(jsonObj.optString("nick_name"));
            setGroup_info(jsonObj.optString("group_info"));
            setAction(jsonObj.optInt("action"));

        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("nick_name", nick_name);
            // group_info goes out as a quoted string, not a nested object, and a null value drops
            // the key so the receiver reads "".
            jsonObject.put("group_info", group_info);
            jsonObject.put("action", action);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, nick_name);
        ParcelUtils.writeToParcel(dest, group_info);
        ParcelUtils.writeToParcel(dest, action);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}

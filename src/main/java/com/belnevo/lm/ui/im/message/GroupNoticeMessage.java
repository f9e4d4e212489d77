/*
 * Defines a custom Rong group notice message carrying a user id, nick name, group id, group name
 * and an integer action, counted and persisted per its tag. Instances come only from the
 * byte-array constructor, which decodes UTF-8 JSON, or from the Parcel constructor, since the
 * no-argument constructor is private. encode and writeToParcel produce those two forms, and the
 * Parcel constructor and writeToParcel must list the five fields in the same order.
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
 * 群通知信息
 */
@MessageTag(value = "LM:GroupNoticeText", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GroupNoticeMessage extends MessageContent {

    /**
     * Private, so no empty instance can be built from outside, and there is no static factory
     * either.
     */
    private GroupNoticeMessage() {
    }

    /**
     * Returns a fixed keyword rather than any field.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> stringList = new ArrayList<>();
        stringList.add("GroupNoticeText");
        return stringList;
    }

    //消息扩展
    private int action;
    private String user_id;
    private String nick_name;
    private String group_id;
    private String group_name;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Key order in the JSON does not matter, since decoding looks each key up by name;
            // null strings are dropped by put.
            jsonObject.put("user_id", this.user_id);
            jsonObject.put("nick_name", this.nick_name);
            jsonObject.put("group_id", this.group_id);
            jsonObject.put("group_name", this.group_name);
            // action is written as a JSON number.
            jsonObject.put("action", this.action);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public GroupNoticeMessage(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.nick_name = ParcelUtils.readFromParcel(in);
        this.group_id = ParcelUtils.readFromParcel(in);
        this.group_name = ParcelUtils.readFromParcel(in);
        // action is read last as an int, matching the int written last by writeToParcel;
        // reordering on one side mixes up the fields.
        this.action = ParcelUtils.readIntFromParcel(in);
    }

    public GroupNoticeMessage(byte[] data) {
        String jsonString = new String(data, StandardCharsets.UTF_8);
        try {
            // Missing strings decode as empty strings and a missing or non-numeric action as 0, so
            // action 0 cannot be told apart from absent; malformed JSON is logged and leaves the
            // strings null and action 0.
            JSONObject jsonObject = new JSONObject(jsonString);
            //此处通过  jsonObject.optXXX 接口传入key值即可存入相应数据
            //尽量用 optXXX 接口  如果确定传参时顺序，也可按照顺序调用 getXXX 接口，但不建议
            setUser_id(jsonObject.optString("user_id"));
            setNick_name(jsonObject.optString("nick_name"));
            setGroup_id(jsonObject.optString("group_id"));
            setGroup_name(jsonObject.optString("group_name"));
            setAction(jsonObject.optInt("action"));

        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupNoticeMessage> CREATOR = new Creator<GroupNoticeMessage>() {
        @Override
        public GroupNoticeMessage createFromParcel(Parcel source) {
            return new GroupNoticeMessage(source);
        }

        @Override
        public GroupNoticeMessage[] newArray(int size) {
            return new GroupNoticeMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, nick_name);
        ParcelUtils.writeToParcel(dest, group_id);
        ParcelUtils.writeToParcel(dest, group_name);
        // Written last to match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, action);
    }

}

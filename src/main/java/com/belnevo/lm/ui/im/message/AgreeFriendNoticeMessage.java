/*
 * Defines a custom Rong message for an accepted friend request, carrying a nick name and a user
 * id, counted and persisted per its tag. It travels over the wire as UTF-8 JSON through encode and
 * the byte-array constructor. Between Android components it goes through the Parcel constructor
 * and writeToParcel, which must read and write the fields in the same order.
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
 * 添加好友被接受提示
 */
@MessageTag(value = "LM:ML:AgreeFriend:Text", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class AgreeFriendNoticeMessage extends MessageContent {

    private String nick_name;
    private String user_id;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns a fixed keyword rather than any field value.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> stringList = new ArrayList<>();
        stringList.add("AgreeFriendText");
        return stringList;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so an unset field is simply absent
            // from the JSON.
            jsonObject.put("nick_name", this.nick_name);
            jsonObject.put("user_id", this.user_id);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public AgreeFriendNoticeMessage(Parcel in) {
        // Read order, nick_name then user_id, must match writeToParcel.
        this.nick_name = ParcelUtils.readFromParcel(in);
        this.user_id = ParcelUtils.readFromParcel(in);
    }

    public AgreeFriendNoticeMessage(byte[] data) {
        String jsonString = new String(data, StandardCharsets.UTF_8);
        // Malformed JSON is ignored and leaves both fields null.
        try {
            // A missing key decodes through optString as an empty string, so a null field comes
            // back as "".
            JSONObject jsonObject = new JSONObject(jsonString);
            setNick_name(jsonObject.optString("nick_name"));
            setUser_id(jsonObject.optString("user_id"));

        } catch (JSONException ignored) {

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AgreeFriendNoticeMessage> CREATOR = new Creator<AgreeFriendNoticeMessage>() {
        @Override
        public AgreeFriendNoticeMessage createFromParcel(Parcel source) {
            return new AgreeFriendNoticeMessage(source);
        }

        @Override
        public AgreeFriendNoticeMessage[] newArray(int size) {
            return new AgreeFriendNoticeMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nick_name);
        ParcelUtils.writeToParcel(dest, user_id);
    }
}

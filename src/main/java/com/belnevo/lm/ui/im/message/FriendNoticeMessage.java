/*
 * Defines a custom Rong message carrying only a nick name, counted and persisted per its tag. The
 * name travels as UTF-8 JSON through encode and the byte-array constructor, and through a Parcel
 * via the Parcel constructor and writeToParcel.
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
 * 添加好友提示
 */
@MessageTag(value = "LM:ML:Friend:Text", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FriendNoticeMessage extends MessageContent {

    /**
     * Sole payload, shared by the JSON and Parcel forms.
     */
    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Returns a fixed keyword rather than the nick name.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> stringList = new ArrayList<>();
        stringList.add("FriendText");
        return stringList;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null nick name is dropped by JSONObject.put, giving {} on the wire.
            jsonObject.put("nick_name", this.nick_name);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public FriendNoticeMessage(Parcel in) {
        // Reads the one string writeToParcel writes; adding a field means changing both in the
        // same order.
        this.nick_name = ParcelUtils.readFromParcel(in);
    }

    public FriendNoticeMessage(byte[] data) {
        String jsonString = new String(data, StandardCharsets.UTF_8);
        try {
            // A missing key becomes an empty string through optString; malformed JSON is logged
            // and leaves the name null.
            JSONObject jsonObject = new JSONObject(jsonString);
            setNick_name(jsonObject.optString("nick_name"));

        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendNoticeMessage> CREATOR = new Creator<FriendNoticeMessage>() {
        @Override
        public FriendNoticeMessage createFromParcel(Parcel source) {
            return new FriendNoticeMessage(source);
        }

        @Override
        public FriendNoticeMessage[] newArray(int size) {
            return new FriendNoticeMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nick_name);
    }
}

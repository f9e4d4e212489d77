/*
 * Carries a team notice about one user (id, nickname, avatar), a team (numeric id and name), an
 * extra value with its type, and an action code. The byte[] constructor and encode turn the fields
 * into a flat UTF-8 JSON object and back. The Parcel constructor and writeToParcel, used through
 * CREATOR, copy them across Android process boundaries. Each pair must use the same eight keys or
 * the same field order, or values end up in the wrong field or are lost.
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
 * Registered under its own tag, separate from the system team notice. It is saved locally and
 * raises the unread count.
 */
@MessageTag(value = "LM:TeamNoticeText", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TeamNoticeMessage extends MessageContent {
    /**
     * 用户ID
     */
    private String user_id;

    /**
     * 昵称
     */
    private String nick_name;

    private int extra_type;

    private String extra;

    /**
     * 团队 ID
     */
    private int team_id;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 团队名称
     */
    private String team_name;

    /**
     * 动作
     */
    private int action;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getExtra_type() {
        return extra_type;
    }

    public void setExtra_type(int extra_type) {
        this.extra_type = extra_type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Search finds this message only through the constant word, not through team_name or
     * nick_name.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<>();
        String word = "TeamNoticeText";
        list.add(word);
        return list;
    }

    /**
     * Eight reads in fixed order, with ints at the third, fifth and eighth positions, exactly as
     * writeToParcel writes them. Adding a field means inserting it at the same position on both
     * sides.
     */
    public TeamNoticeMessage(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.nick_name = ParcelUtils.readFromParcel(in);
        this.extra_type = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
        this.team_id = ParcelUtils.readIntFromParcel(in);
        this.avatar = ParcelUtils.readFromParcel(in);
        this.team_name = ParcelUtils.readFromParcel(in);
        this.action = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * A malformed payload is logged and leaves every field at its default: null strings and 0
     * ints.
     */
    public TeamNoticeMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Missing keys become an empty string for text fields and 0 for numeric ones. A JSON
            // string holding digits is still accepted for the int fields.
            setUser_id(jsonObj.optString("user_id"));

            setNick_name(jsonObj.optString("nick_name"));

            setExtra_type(jsonObj.optInt("extra_type"));

            setExtra(jsonObj.optString("extra"));

            // For example, "team_id": "42" yields 42, while "team_id": "abc" or a missing key
            // yields 0.
            setTeam_id(jsonObj.optInt("team_id"));

            setAvatar(jsonObj.optString("avatar"));

            setTeam_name(jsonObj.optString("team_name"));

            setAction(jsonObj.optInt("action"));

        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Builds the JSON that the byte[] constructor parses. A null string field such as avatar is
     * left out instead of written as null, and decodes as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("user_id", user_id);

            jsonObj.put("nick_name", nick_name);

            jsonObj.put("extra_type", extra_type);

            jsonObj.put("extra", extra);

            // team_id goes out as a JSON number, so the receiver reads it with optInt without
            // conversion.
            jsonObj.put("team_id", team_id);

            jsonObj.put("avatar", avatar);

            jsonObj.put("team_name", team_name);

            jsonObj.put("action", action);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The int and string overloads are chosen by the argument type. Changing a field's type
     * changes the Parcel layout, and the constructor must change to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, nick_name);
        ParcelUtils.writeToParcel(dest, extra_type);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, team_id);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, team_name);
        ParcelUtils.writeToParcel(dest, action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild messages from a Parcel, including arrays of them.
     */
    public static final Creator<TeamNoticeMessage> CREATOR = new Creator<TeamNoticeMessage>() {

        @Override
        public TeamNoticeMessage createFromParcel(Parcel source) {
            return new TeamNoticeMessage(source);
        }

        @Override
        public TeamNoticeMessage[] newArray(int size) {
            return new TeamNoticeMessage[size];
        }

    };
}

/*
 * Carries a team notice (nickname, two extra fields, team info and an action code) as chat message
 * content. encode and the byte[] constructor convert it to and from UTF-8 JSON. writeToParcel and
 * the Parcel constructor, reached through CREATOR, move it between Android components. JSON key
 * names and Parcel field order must stay matched on both sides.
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
 * The tag string identifies this message type on the wire. The flags mark it as stored locally and
 * counted toward the unread total.
 */
@MessageTag(value = "LM:SystemTeamNotice", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemWorkTeamNoticeMessage extends MessageContent {

    /**
     * 昵称
     */
    private String nick_name;

    private int extra_type;

    private String extra_name;

    /**
     * 团队信息
     */
    private String team_info;

    /**
     * 动作
     */
    private int action;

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

    public String getExtra_name() {
        return extra_name;
    }

    public void setExtra_name(String extra_name) {
        this.extra_name = extra_name;
    }

    public String getTeam_info() {
        return team_info;
    }

    public void setTeam_info(String team_info) {
        this.team_info = team_info;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Returns a fixed one-item list, so search matches this literal word, never the nickname or
     * team text.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<>();
        String word = "SystemTeamNotice";
        list.add(word);
        return list;
    }


    public SystemWorkTeamNoticeMessage() {
    }

    /**
     * Reads in the same order writeToParcel writes: string, int, string, string, int. Reordering
     * either side shifts every later field.
     */
    public SystemWorkTeamNoticeMessage(Parcel in) {

        this.nick_name = ParcelUtils.readFromParcel(in);
        this.extra_type = ParcelUtils.readIntFromParcel(in);
        this.extra_name = ParcelUtils.readFromParcel(in);
        this.team_info = ParcelUtils.readFromParcel(in);
        this.action = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * If the bytes do not parse as a JSON object, the exception is only logged. No setter runs, so
     * strings stay null and ints stay 0.
     */
    public SystemWorkTeamNoticeMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // optString and optInt give an empty string or 0 for missing keys, so after a
            // successful parse no string field is null.
            setNick_name(jsonObj.optString("nick_name"));

            setExtra_type(jsonObj.optInt("extra_type"));

            setExtra_name(jsonObj.optString("extra_name"));

            setTeam_info(jsonObj.optString("team_info"));

            setAction(jsonObj.optInt("action"));

        } catch (JSONException e) {
            RLog.e("SystemWorkTeamNoticeMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * put drops a key whose value is null. A message with a null extra_name therefore encodes
     * without that key and decodes back as an empty string.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("nick_name", nick_name);

            jsonObj.put("extra_type", extra_type);
            jsonObj.put("extra_name", extra_name);
            jsonObj.put("team_info", team_info);
            jsonObj.put("action", action);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Write order must mirror the Parcel constructor. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nick_name);

        ParcelUtils.writeToParcel(dest, extra_type);
        ParcelUtils.writeToParcel(dest, extra_name);
        ParcelUtils.writeToParcel(dest, team_info);
        ParcelUtils.writeToParcel(dest, action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemWorkTeamNoticeMessage> CREATOR = new Creator<SystemWorkTeamNoticeMessage>() {

        @Override
        public SystemWorkTeamNoticeMessage createFromParcel(Parcel source) {
            return new SystemWorkTeamNoticeMessage(source);
        }

        @Override
        public SystemWorkTeamNoticeMessage[] newArray(int size) {
            return new SystemWorkTeamNoticeMessage[size];
        }

    };
}

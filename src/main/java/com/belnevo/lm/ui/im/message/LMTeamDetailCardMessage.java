/*
 * Wraps a single team_info string as a team card message. obtain sets it for sending. encode
 * places it in UTF-8 JSON under team_info, and the byte[] constructor reads it back. The private
 * Parcel constructor, reached through CREATOR, and writeToParcel handle the same one string.
 */
package com.belnevo.lm.ui.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value ties incoming bytes to this class, so both peers must register the same string.
 */
@MessageTag(value = "LM:TeamDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LMTeamDetailCardMessage extends MessageContent {
    /**
     * An opaque string that is passed along unparsed.
     */
    private String team_info;

    private LMTeamDetailCardMessage() {
    }

    public String getTeam_info() {
        return team_info;
    }

    public void setTeam_info(String team_info) {
        this.team_info = team_info;
    }

    public LMTeamDetailCardMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // An absent key yields "", so a null team_info that encode omitted decodes as ""
            // rather than null.
            this.setTeam_info(jsonObject.optString("team_info"));
        } catch (JSONException e) {
            // Invalid JSON is only logged, and team_info stays null.
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }


    /**
     * Private, but the CREATOR below can call it because it is nested in the class.
     */
    private LMTeamDetailCardMessage(Parcel in) {
        team_info = ParcelUtils.readFromParcel(in);

    }

    public static LMTeamDetailCardMessage obtain(String team_info) {
        LMTeamDetailCardMessage msg = new LMTeamDetailCardMessage();
        msg.team_info = team_info;
        return msg;
    }


    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // With a null team_info the key is removed and the output is {}.
            jsonObj.put("team_info", this.team_info);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);

    }

    public static final Parcelable.Creator<LMTeamDetailCardMessage> CREATOR =
            new Parcelable.Creator<LMTeamDetailCardMessage>() {
                public LMTeamDetailCardMessage createFromParcel(Parcel source) {
                    return new LMTeamDetailCardMessage(source);
                }

                public LMTeamDetailCardMessage[] newArray(int size) {
                    return new LMTeamDetailCardMessage[size];
                }
            };

    @Override
    public int describeContents() {
        // No file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field, matched by the Parcel constructor.
        ParcelUtils.writeToParcel(dest, team_info);

    }
}

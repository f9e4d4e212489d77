/*
 * Wraps a single group_info string as a card message. obtain sets it for sending, encode puts it
 * in a UTF-8 JSON object under group_info, and the byte[] constructor reads it back. writeToParcel
 * and the private Parcel constructor copy the same single string.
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

@MessageTag(value = "LM:GroupDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LMGroupDetailCardMessage extends MessageContent {
    /**
     * Kept as an opaque string; nothing here parses its content.
     */
    private String group_info;

    private LMGroupDetailCardMessage() {
    }

    public String getGroup_info() {
        return group_info;
    }

    public void setGroup_info(String group_info) {
        this.group_info = group_info;
    }

    public LMGroupDetailCardMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns an empty string when the key is absent, so a null group_info that
            // encode left out comes back as "" rather than null.
            this.setGroup_info(jsonObject.optString("group_info"));
        } catch (JSONException e) {
            // On malformed JSON the catch only logs, and group_info stays null.
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }


    /**
     * Private, but CREATOR can reach it because CREATOR is declared inside the class.
     */
    private LMGroupDetailCardMessage(Parcel in) {
        group_info = ParcelUtils.readFromParcel(in);

    }

    public static LMGroupDetailCardMessage obtain(String group_info) {
        LMGroupDetailCardMessage msg = new LMGroupDetailCardMessage();
        msg.group_info = group_info;
        return msg;
    }


    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // A null group_info removes the key instead of writing a JSON null, which gives {}.
            jsonObj.put("group_info", this.group_info);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);

    }

    public static final Parcelable.Creator<LMGroupDetailCardMessage> CREATOR =
            new Parcelable.Creator<LMGroupDetailCardMessage>() {
                public LMGroupDetailCardMessage createFromParcel(Parcel source) {
                    return new LMGroupDetailCardMessage(source);
                }

                public LMGroupDetailCardMessage[] newArray(int size) {
                    return new LMGroupDetailCardMessage[size];
                }
            };

    @Override
    public int describeContents() {
        // No file descriptors are involved, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string, read back by the Parcel constructor.
        ParcelUtils.writeToParcel(dest, group_info);

    }
}

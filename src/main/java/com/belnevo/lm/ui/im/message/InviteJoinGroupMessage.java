/*
 * Carries a group apply-or-invite record as a custom message holding three ints: apply id, user id
 * and result. obtain builds an instance for sending. encode turns it into a UTF-8 JSON object with
 * keys apply_id, user_id and result, and the byte[] constructor parses those keys back. The Parcel
 * constructor and writeToParcel move the same three ints in the same order, so the two must change
 * together.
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
 * The tag value names this type inside messages, so the sender and the receiver must register the
 * same string; the flags mark the message as persisted and counted.
 */
@MessageTag(value = "LM:GroupApplyDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InviteJoinGroupMessage extends MessageContent {
    private int result;
    private int apply_id;
    private int user_id;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getApply_id() {
        return apply_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }


    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }


    /**
     * Private, so instances come from obtain, from bytes or from a parcel.
     */
    private InviteJoinGroupMessage() {
    }

    @Override
    public List<String> getSearchableWord() {
        // Every instance returns the same single fixed word, so a search matches this message
        // type, never the ids or the result.
        List<String> result = new ArrayList<String>();
        result.add("ApplyAndInviteGroupMessage");
        return result;
    }

    @Override
    public byte[] encode() {
        // The keys must match the ones the byte[] constructor reads; with non-null keys these int
        // puts do not throw, so the catch only logs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apply_id", apply_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("result", result);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    // Only apply_id, user_id and result are kept; the other arguments are ignored.
    public static InviteJoinGroupMessage obtain(int apply_id, int user_id, String userNickName, int type, int result, String groupIcon) {
        InviteJoinGroupMessage model = new InviteJoinGroupMessage();
        model.apply_id = apply_id;
        model.user_id = user_id;
        model.result = result;
        return model;

    }

    public static final Creator<InviteJoinGroupMessage> CREATOR = new Creator<InviteJoinGroupMessage>() {
        public InviteJoinGroupMessage createFromParcel(Parcel source) {
            return new InviteJoinGroupMessage(source);
        }

        public InviteJoinGroupMessage[] newArray(int size) {
            return new InviteJoinGroupMessage[size];
        }
    };

    /**
     * Reads apply_id, user_id and result in that order, which is the order writeToParcel writes
     * them.
     */
    public InviteJoinGroupMessage(Parcel in) {
        apply_id = ParcelUtils.readIntFromParcel(in);
        user_id = ParcelUtils.readIntFromParcel(in);
        result = ParcelUtils.readIntFromParcel(in);
    }

    public InviteJoinGroupMessage(byte[] data) {

        // Decoded as UTF-8, the charset encode uses; a null array throws NullPointerException
        // here, outside the try.
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        // getInt throws on an absent key and the catch only logs, so fields keep what was set
        // before the failure: with user_id missing, apply_id is parsed while user_id and result
        // stay 0. Malformed JSON leaves all three at 0.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setApply_id(jsonObject.getInt("apply_id"));
            setUser_id(jsonObject.getInt("user_id"));
            setResult(jsonObject.getInt("result"));
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

    }
    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format and must match the Parcel constructor field for field.
        ParcelUtils.writeToParcel(dest, apply_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, result);

    }

}

/*
 * Carries a group apply-or-invite text record: int apply_id and result, and string user_id,
 * group_id and group_name. obtain fills all five for sending. encode writes them as UTF-8 JSON
 * under the same names, and the byte[] constructor reads them back with opt getters, so a missing
 * key becomes 0 or "" and the fields after it still load. writeToParcel and the Parcel constructor
 * move the five fields in one fixed order.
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
 * The tag value is how incoming bytes are matched to this class, so both peers must use the same
 * string.
 */
@MessageTag(value = "LM:GroupApplyText", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RequestInviteGroupMessage extends MessageContent {
    private int apply_id;
    /**
     * The ids are strings here; optString also accepts a numeric JSON value and returns its text,
     * so {"user_id":12} gives "12".
     */
    private String user_id;
    private String group_id;
    private String group_name;
    private int result;

    private RequestInviteGroupMessage() {
    }

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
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

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<String>();
        // One constant word for every instance, so a search matches the type and never the group
        // name or ids.
        result.add("ApplyAndInviteGroupTextMessage");
        return result;
    }

    public RequestInviteGroupMessage(Parcel in) {
        // Typed reads in writeToParcel's order (int, string, string, string, int); a mismatch
        // shifts every later field.
        apply_id = ParcelUtils.readIntFromParcel(in);
        user_id = ParcelUtils.readFromParcel(in);
        group_id = ParcelUtils.readFromParcel(in);
        group_name = ParcelUtils.readFromParcel(in);
        result = ParcelUtils.readIntFromParcel(in);

    }

    public RequestInviteGroupMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Only malformed or non-object JSON reaches the catch. For {"apply_id":4} the result
            // is apply_id 4, user_id, group_id and group_name all "", and result 0.
            setApply_id(jsonObject.optInt("apply_id"));
            setUser_id(jsonObject.optString("user_id"));
            setGroup_id(jsonObject.optString("group_id"));
            setGroup_name(jsonObject.optString("group_name"));
            setResult(jsonObject.optInt("result"));

        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Copies the arguments as given; null strings are kept here and later left out of the JSON by
     * encode.
     */
    public static RequestInviteGroupMessage obtain(int apply_id,String user_id, String group_id, String group_name, int result) {
        RequestInviteGroupMessage msg = new RequestInviteGroupMessage();
        msg.apply_id = apply_id;
        msg.user_id = user_id;
        msg.group_id = group_id;
        msg.group_name = group_name;
        msg.result = result;

        return msg;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Keys must match the byte[] constructor; a null string removes its key, so after
            // decoding it comes back as "".
            jsonObj.put("apply_id", apply_id);
            jsonObj.put("user_id", user_id);
            jsonObj.put("group_id", group_id);
            jsonObj.put("group_name", group_name);
            jsonObj.put("result", result);

        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<RequestInviteGroupMessage> CREATOR =
            new Creator<RequestInviteGroupMessage>() {
                public RequestInviteGroupMessage createFromParcel(Parcel source) {
                    return new RequestInviteGroupMessage(source);
                }

                public RequestInviteGroupMessage[] newArray(int size) {
                    return new RequestInviteGroupMessage[size];
                }
            };

    @Override
    public int describeContents() {
        // No file descriptors are involved, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format and must match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, apply_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, group_id);
        ParcelUtils.writeToParcel(dest, group_name);
        ParcelUtils.writeToParcel(dest, result);
    }
}

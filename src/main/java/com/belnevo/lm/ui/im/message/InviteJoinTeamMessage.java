/*
 * Carries a team apply-or-invite record: the ints apply_id, user_id, extra_type and result, plus
 * the strings extra and team_info. encode writes all six as UTF-8 JSON under those key names, and
 * the byte[] constructor reads them back. writeToParcel and the Parcel constructor copy the same
 * six fields in one fixed order. The getType and setType accessors read and write extra_type.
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
 * The tag value identifies this type when messages are decoded; both peers need the same string.
 */
@MessageTag(value = "LM:TeamApplyDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InviteJoinTeamMessage extends MessageContent {
    private int apply_id;
    private int user_id;
    /**
     * Exposed through getType and setType, but stored and serialized under the extra_type name.
     */
    private int extra_type;
    private String extra;
    private int result;
    private String team_info;

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return extra_type;
    }

    public void setType(int type) {
        this.extra_type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getTeam_info() {
        return team_info;
    }

    public void setTeam_info(String team_info) {
        this.team_info = team_info;
    }

    private InviteJoinTeamMessage() {
    }



    /**
     * Reads are typed and positional, so swapping an int and a string here or in writeToParcel
     * misreads every later field.
     */
    public InviteJoinTeamMessage(Parcel in) {

        apply_id = ParcelUtils.readIntFromParcel(in);
        user_id = ParcelUtils.readIntFromParcel(in);
        extra_type = ParcelUtils.readIntFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        result = ParcelUtils.readIntFromParcel(in);
        team_info = ParcelUtils.readFromParcel(in);
    }

    /**
     * The int keys are required. getInt throws on a missing key, and the log-only catch leaves that
     * field and all later ones at 0 or null. encode() drops a null extra or team_info, because put
     * removes a key whose value is null, so those two are read as optional and stay null.
     */
    public InviteJoinTeamMessage(byte[] data) {

        // UTF-8 matches the charset encode uses for the same bytes.
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setApply_id(jsonObject.getInt("apply_id"));
            setUser_id(jsonObject.getInt("user_id"));
            setType(jsonObject.getInt("extra_type"));
            setExtra(jsonObject.optString("extra", null));
            setResult(jsonObject.getInt("result"));
            setTeam_info(jsonObject.optString("team_info", null));
        } catch (JSONException e) {
            RLog.e("TeamApplyDetail", "JSONException " + e.getMessage());
        }

    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<String>();
        // One constant word for every instance, whatever the field values are.
        result.add("TeamApplyDetail");
        return result;
    }

    @Override
    public byte[] encode() {
        // Keys must match the byte[] constructor; the type accessors map to the extra_type key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apply_id", apply_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("extra_type", extra_type);
            jsonObject.put("extra", extra);
            jsonObject.put("result", result);
            jsonObject.put("team_info", team_info);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        // For apply_id 3, user_id 7, extra_type 1, result 0 and a null extra and team_info, the
        // output is {"apply_id":3,"user_id":7,"extra_type":1,"result":0}.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<InviteJoinTeamMessage> CREATOR = new Creator<InviteJoinTeamMessage>() {
        public InviteJoinTeamMessage createFromParcel(Parcel source) {
            return new InviteJoinTeamMessage(source);
        }

        public InviteJoinTeamMessage[] newArray(int size) {
            return new InviteJoinTeamMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags stay 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format read back by the Parcel constructor.
        ParcelUtils.writeToParcel(dest, apply_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, extra_type);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, result);
        ParcelUtils.writeToParcel(dest, team_info);

    }
}

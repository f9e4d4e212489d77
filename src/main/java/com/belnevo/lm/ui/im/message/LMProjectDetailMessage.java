/*
 * Wraps a single project_info string as a project card message. obtain fills it for sending.
 * encode writes it under the project_info key as UTF-8 JSON, and the byte[] constructor reads it
 * back. The Parcel constructor and writeToParcel move the same string across a parcel.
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
 * 项目消息
 */
@MessageTag(value = "LM:ProjectDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LMProjectDetailMessage extends MessageContent {

    /**
     * Held as an opaque string; no method here looks inside it.
     */
    private String project_info;


    public String getProject_info() {
        return project_info;
    }

    public void setProject_info(String project_info) {
        this.project_info = project_info;
    }

    /**
     * Private, so callers go through obtain, the bytes or the parcel.
     */
    private LMProjectDetailMessage() {

    }

    public static LMProjectDetailMessage obtain(String project_info) {
        LMProjectDetailMessage msg = new LMProjectDetailMessage();
        msg.project_info = project_info;
        return msg;
    }

    @Override
    public List<String> getSearchableWord() {
        // Each instance reports the same fixed word, so a search matches the message type only.
        List<String> result = new ArrayList<String>();
        result.add("ProjectDetail");
        return result;
    }

    public LMProjectDetailMessage(Parcel in) {
        // Reads the one string writeToParcel writes.
        project_info = ParcelUtils.readFromParcel(in);
    }

    public LMProjectDetailMessage(byte[] data) {
        // UTF-8 matches what encode produces; a null array throws before the try.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString yields "" when project_info is missing, including after encode has dropped
            // a null value; malformed JSON leaves the field null and only logs.
            this.setProject_info(jsonObject.optString("project_info"));
        } catch (JSONException e) {
            RLog.e("LMProjectDetailMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * 将消息属性封装成JSON格式，编码成byte[]数组
     *
     * @return 封装json属性的byte数组
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Putting null removes the key, so a null project_info encodes as {}.
            jsonObj.put("project_info", this.project_info);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }


    public static final Creator<LMProjectDetailMessage> CREATOR =
            new Creator<LMProjectDetailMessage>() {
                @Override
                public LMProjectDetailMessage createFromParcel(Parcel source) {
                    return new LMProjectDetailMessage(source);
                }

                @Override
                public LMProjectDetailMessage[] newArray(int size) {
                    return new LMProjectDetailMessage[size];
                }
            };

    @Override
    public int describeContents() {
        // Nothing here carries a file descriptor, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single field, paired with the Parcel constructor.
        ParcelUtils.writeToParcel(dest, project_info);
    }
}

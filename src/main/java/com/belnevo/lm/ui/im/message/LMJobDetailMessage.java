/*
 * Wraps a single job_info string as a job card message. obtain sets the string for sending. encode
 * stores it under the job_info key in UTF-8 JSON, and the byte[] constructor reads that key back.
 * writeToParcel and the Parcel constructor carry the same one string across a parcel.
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
 * The tag value is how incoming bytes are matched to this class, so both sides must agree on it.
 */
@MessageTag(value = "LM:JobDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LMJobDetailMessage extends MessageContent {
    /**
     * An opaque string; this class neither parses nor checks it.
     */
    private String job_info;

    public String getJob_info() {
        return job_info;
    }

    public void setJob_info(String job_info) {
        this.job_info = job_info;
    }

    @Override
    public List<String> getSearchableWord() {
        // A fixed word, so a search finds job messages by type and never by their job_info text.
        List<String> result = new ArrayList<String>();
        result.add("JobDetail");
        return result;
    }

    private LMJobDetailMessage() {
    }

    public static LMJobDetailMessage obtain(String job_info) {
        LMJobDetailMessage msg = new LMJobDetailMessage();
        msg.job_info = job_info;
        return msg;
    }


    public LMJobDetailMessage(Parcel in) {
        // Mirrors writeToParcel, which writes only job_info.
        job_info = ParcelUtils.readFromParcel(in);

    }

    public LMJobDetailMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing key gives an empty string, not null; for {"job_info":"abc"} the field
            // becomes "abc".
            this.setJob_info(jsonObject.optString("job_info"));
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }


    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // A null job_info drops the key, so the decoder then sees an absent key and sets "".
            jsonObj.put("job_info", this.job_info);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }

        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);

    }

    public static final Creator<LMJobDetailMessage> CREATOR =
            new Creator<LMJobDetailMessage>() {
                public LMJobDetailMessage createFromParcel(Parcel source) {
                    return new LMJobDetailMessage(source);
                }

                public LMJobDetailMessage[] newArray(int size) {
                    return new LMJobDetailMessage[size];
                }
            };

    @Override
    public int describeContents() {
        // No descriptors in the parcel, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field, which the Parcel constructor reads back.
        ParcelUtils.writeToParcel(dest, job_info);
    }
}

/*
 * Wraps a single worker_info string as a worker card message. obtain sets the string for sending.
 * encode writes it under the worker_info key as UTF-8 JSON, and the byte[] constructor reads it
 * back from the same key. writeToParcel and the Parcel constructor carry that one string through a
 * parcel.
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
 * 人才消息
 */
@MessageTag(value = "LM:WorkerDetail", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LMWorkerDetailMessage extends MessageContent {

    /**
     * An opaque string; this class stores and passes it without reading it.
     */
    private String worker_info;


    public String getWorker_info() {
        return worker_info;
    }

    public void setWorker_info(String worker_info) {
        this.worker_info = worker_info;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<String>();
        // The same fixed word for every instance, so a search hits the type, never the worker_info
        // content.
        result.add("WorkerDetail");
        return result;
    }

    private LMWorkerDetailMessage() {

    }

    public static LMWorkerDetailMessage obtain(String worker_info) {
        LMWorkerDetailMessage msg = new LMWorkerDetailMessage();
        msg.worker_info = worker_info;

        return msg;
    }

    public LMWorkerDetailMessage(Parcel in) {
        // Reads exactly what writeToParcel writes: one string.
        worker_info = ParcelUtils.readFromParcel(in);

    }

    public LMWorkerDetailMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString returns "" for a missing key, so {} gives "" and {"worker_info":"x"} gives
            // "x"; malformed JSON leaves null and is only logged.
            this.setWorker_info(jsonObject.optString("worker_info"));
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null worker_info removes the key, so the decoder later sets "".
            jsonObj.put("worker_info", this.worker_info);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<LMWorkerDetailMessage> CREATOR =
            new Creator<LMWorkerDetailMessage>() {
                @Override
                public LMWorkerDetailMessage createFromParcel(Parcel source) {
                    return new LMWorkerDetailMessage(source);
                }

                @Override
                public LMWorkerDetailMessage[] newArray(int size) {
                    return new LMWorkerDetailMessage[size];
                }
            };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single field, in step with the Parcel constructor.
        ParcelUtils.writeToParcel(dest, worker_info);
    }
}

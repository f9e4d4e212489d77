/*
 * Defines a notice message with no fields: it encodes to an empty JSON object, and its parcel
 * methods write and read nothing, which keeps them in step.
 */
package com.belnevo.lm.ui.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = " LM:SystemPostNotice",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SystemPostMessage extends MessageContent {

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<>();
        result.add("AgreeFriendText");
        return result;
    }
    public static final Creator<SystemPostMessage> CREATOR = new Creator<SystemPostMessage>() {
        public SystemPostMessage createFromParcel(Parcel source) {
            return new SystemPostMessage(source);
        }
        public SystemPostMessage[] newArray(int size) {
            return new SystemPostMessage[size];
        }
    };

    public SystemPostMessage(Parcel in) {

    }

    public SystemPostMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            // The parsed object is discarded, so the content of the bytes has no effect on the
            // instance.
            new JSONObject(jsonStr);

        } catch (JSONException e) {

        }
    }
    @Override
    public byte[] encode() {
        // Nothing is put in, so every instance encodes to the text {} as two UTF-8 bytes.
        JSONObject jsonObject=new JSONObject();

        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

}

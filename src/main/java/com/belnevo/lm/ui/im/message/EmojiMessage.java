/*
 * Defines a custom Rong message carrying one integer emoji id, counted and persisted per its tag.
 * obtain builds one for sending. encode and the byte-array constructor move the id as UTF-8 JSON,
 * and the Parcel constructor and writeToParcel move it between Android components.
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
 * 表情消息
 */
@MessageTag(value = "LM:Emoji", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EmojiMessage extends MessageContent {

    /**
     * Stores the given value as emoji_id as is; no lookup or check is done on it.
     */
    public static EmojiMessage obtain(int resId) {
        EmojiMessage emojiMessage = new EmojiMessage();
        emojiMessage.emoji_id = resId;
        return emojiMessage;
    }

    public EmojiMessage() {
    }

    /**
     * Returns a fixed keyword, not the id.
     */
    @Override
    public List<String> getSearchableWord() {
        List<String> stringList = new ArrayList<>();
        stringList.add("Emoji");
        return stringList;
    }

    //消息扩展
    private int emoji_id;

    public int getEmoji_id() {
        return emoji_id;
    }

    public void setEmoji_id(int emoji_id) {
        this.emoji_id = emoji_id;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Written as a JSON number, for example {"emoji_id":7}.
            jsonObject.put("emoji_id", this.emoji_id);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public EmojiMessage(Parcel in) {
        // Reads the single int that writeToParcel writes.
        this.emoji_id = ParcelUtils.readIntFromParcel(in);
    }

    public EmojiMessage(byte[] data) {
        String jsonString = new String(data, StandardCharsets.UTF_8);
        try {
            // optInt yields 0 when the key is missing or not numeric, so a decoded id of 0 can
            // mean absent; malformed JSON is logged and also leaves 0.
            JSONObject jsonObject = new JSONObject(jsonString);
            //此处通过  jsonObject.optXXX 接口传入key值即可存入相应数据
            //尽量用 optXXX 接口  如果确定传参时顺序，也可按照顺序调用 getXXX 接口，但不建议
            setEmoji_id(jsonObject.optInt("emoji_id"));

        } catch (JSONException e) {
            RLog.e("EmojiMessage", "JSONException " + e.getMessage());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmojiMessage> CREATOR = new Creator<EmojiMessage>() {
        @Override
        public EmojiMessage createFromParcel(Parcel source) {
            return new EmojiMessage(source);
        }

        @Override
        public EmojiMessage[] newArray(int size) {
            return new EmojiMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as an int to match readIntFromParcel in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, emoji_id);
    }

}

/*
 * Carries a project push record as a chat message body: a push id, text content, a project id, a
 * read flag and the receiving user id. encode and the byte[] constructor convert it to and from
 * JSON bytes by key. writeToParcel and the Parcel constructor, reached through CREATOR, do the
 * same for an Android Parcel by position.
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
 * Incoming content is matched to this class by this tag; the flags store it and count it as
 * unread.
 */
@MessageTag(value = "LM:SystemProjectPush",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SystemProjectMessage extends MessageContent {
    private int push_id;    //推送记录id
    private String content;  //推送内容
    private int project_id;
    private int is_read;
    private int user_id;    //接受推送人id

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
    /**
     * Public, so callers can create an empty message and fill it through the setters before
     * sending.
     */
    public SystemProjectMessage(){

    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPush_id() {
        return push_id;
    }

    public void setPush_id(int push_id) {
        this.push_id = push_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<>();
        result.add("SystemProjectPush");
        return result;
    }
    public static final Creator<SystemProjectMessage> CREATOR = new Creator<SystemProjectMessage>() {
        public SystemProjectMessage createFromParcel(Parcel source) {
            return new SystemProjectMessage(source);
        }
        public SystemProjectMessage[] newArray(int size) {
            return new SystemProjectMessage[size];
        }
    };

    public SystemProjectMessage(Parcel in) {
     // Read order must match writeToParcel: an int, the string, then three ints.
     push_id=ParcelUtils.readIntFromParcel(in);
     content=ParcelUtils.readFromParcel(in);
     project_id=ParcelUtils.readIntFromParcel(in);
     is_read=ParcelUtils.readIntFromParcel(in);
     user_id=ParcelUtils.readIntFromParcel(in);
    }

    public SystemProjectMessage(byte[] data) {

        // Missing keys give 0 or "", so {"push_id":5,"content":"hi"} yields push_id 5, content
        // "hi" and 0 for project_id, is_read and user_id; text that is not JSON is logged and
        // leaves content null with every int 0.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj=new JSONObject(jsonStr);
            setPush_id(jsonObj.optInt("push_id"));
            setContent(jsonObj.optString("content"));
            setProject_id(jsonObj.optInt("project_id"));
            setIs_read(jsonObj.optInt("is_read"));
            setUser_id(jsonObj.optInt("user_id"));

        } catch (JSONException e) {
            RLog.e("SystemProjectMessage", "JSONException " + e.getMessage());
        }
    }
    @Override
    public byte[] encode() {
        // A null content drops its key, so the receiver decodes it as ""; the four ints are always
        // written.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("push_id",push_id);
            jsonObject.put("content", content);
            jsonObject.put("project_id", project_id);
            jsonObject.put("is_read", is_read);
            jsonObject.put("user_id", user_id);
        } catch (JSONException e) {
            RLog.e("GroupNotificationMessage", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout the Parcel constructor reads back.
        ParcelUtils.writeToParcel(dest, push_id);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, project_id);
        ParcelUtils.writeToParcel(dest, is_read);
        ParcelUtils.writeToParcel(dest, user_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Carries a team application as a chat message body in two forms. One is JSON bytes, built by
 * encode and read back by the byte[] constructor. The other is an Android Parcel, written by
 * writeToParcel and read back through CREATOR and the Parcel constructor. Both forms cover the
 * same six fields, so a new field must be added to all four methods, in the same position for the
 * parcel pair.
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
 * The messaging library matches incoming content to this class by the tag name; the flags keep the
 * message in local history and count it as unread.
 */
@MessageTag(value = "LM:TeamApplyText",flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class RequestInviteTeamMessage extends MessageContent {
    private int apply_id;   //申请记录id
    private String user_id;       //申请者id
    private String team_id;         //团队id
    private String team_name;       //团队名称
    private int result;
    private int mix_id;

    /**
     * Private, so outside code gets instances only from a Parcel or from encoded bytes.
     */
    private  RequestInviteTeamMessage(){

    }
    public int getMix_id() {
        return mix_id;
    }

    public void setMix_id(int mix_id) {
        this.mix_id = mix_id;
    }

    public  int getApply_id(){
        return  apply_id;
    }
    public  void  setApply_id(int apply_id){
        this.apply_id=apply_id;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> result = new ArrayList<>();
        result.add("TeamApplyText");
        return result;
    }
    public static final Creator<RequestInviteTeamMessage> CREATOR = new Creator<RequestInviteTeamMessage>() {
        public RequestInviteTeamMessage createFromParcel(Parcel source) {
            return new RequestInviteTeamMessage(source);
        }
        public RequestInviteTeamMessage[] newArray(int size) {
            return new RequestInviteTeamMessage[size];
        }
    };

    public RequestInviteTeamMessage(Parcel in) {

        // Reads must follow the order and types of writeToParcel exactly; swapping two lines
        // shifts every later value into the wrong field.
        apply_id=ParcelUtils.readIntFromParcel(in);
        user_id=ParcelUtils.readFromParcel(in);
        team_id= ParcelUtils.readFromParcel(in);
        team_name=ParcelUtils.readFromParcel(in);
        result=ParcelUtils.readIntFromParcel(in);
        mix_id=ParcelUtils.readIntFromParcel(in);

    }

    public RequestInviteTeamMessage(byte[] data) {

        // Missing keys fall back to 0 or an empty string, so a body of {} gives apply_id 0 and
        // team_name ""; text that is not JSON is logged and leaves every field at 0 or null.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj=new JSONObject(jsonStr);
            setApply_id(jsonObj.optInt("apply_id"));
            setUser_id(jsonObj.optString("user_id"));
            setTeam_id(jsonObj.optString("team_id"));
            setTeam_name(jsonObj.optString("team_name"));
            setResult(jsonObj.optInt("result"));
            setMix_id(jsonObj.optInt("mix_id"));

        } catch (JSONException e) {
            RLog.e("TeamApplyText", "JSONException " + e.getMessage());
        }

    }

    @Override
    public byte[] encode() {
        // put with a null value removes the key, so a null team_name is left out here and comes
        // back as "" after decoding.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("apply_id",apply_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("team_id", team_id);
            jsonObject.put("team_name", team_name);
            jsonObject.put("result", result);
            jsonObject.put("mix_id", mix_id);
        } catch (JSONException e) {
            RLog.e("TeamApplyText", "JSONException " + e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, apply_id);
        ParcelUtils.writeToParcel(dest, user_id);
        ParcelUtils.writeToParcel(dest, team_id);
        ParcelUtils.writeToParcel(dest, team_name);
        ParcelUtils.writeToParcel(dest, result);
        ParcelUtils.writeToParcel(dest, mix_id);

    }

    @Override
    public int describeContents() {
        return 0;
    }


}

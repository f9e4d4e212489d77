// Stand-in for the IM SDK's io.rong.message.ImageMessage, written from this app's calls
// (ImageMessage.obtain(thumbUri, localUri, isFull), sent by RongIM.sendImageMessage). There is no
// upload service in this process: the "remote" uri is the local one.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "IM:Image", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    /**
     * These four fields are all this stub encodes and parcels. The SDK's ImageMessage also has an
     * extra string, with getExtra and setExtra, carried in its JSON; this stub has no such field,
     * so an extra is lost between sender and receiver.
     */
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    private ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = parse(json.optString("thumUri", null));
            localUri = parse(json.optString("localUri", null));
            remoteUri = parse(json.optString("imageUri", null));
            full = json.optBoolean("isFull");
        } catch (JSONException e) {
            RLog.e("ImageMessage", "JSONException " + e.getMessage());
        }
    }

    public ImageMessage(Parcel in) {
        thumUri = parse(ParcelUtils.readFromParcel(in));
        localUri = parse(ParcelUtils.readFromParcel(in));
        remoteUri = parse(ParcelUtils.readFromParcel(in));
        full = ParcelUtils.readIntFromParcel(in) == 1;
    }

    private static Uri parse(String s) {
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }

    private static String str(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumUri", str(thumUri));
            json.putOpt("localUri", str(localUri));
            json.putOpt("imageUri", str(remoteUri));
            json.put("isFull", full);
        } catch (JSONException e) {
            RLog.e("ImageMessage", "JSONException " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, str(thumUri));
        ParcelUtils.writeToParcel(dest, str(localUri));
        ParcelUtils.writeToParcel(dest, str(remoteUri));
        ParcelUtils.writeToParcel(dest, full ? 1 : 0);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}

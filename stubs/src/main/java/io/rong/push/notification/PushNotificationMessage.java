// Stand-in for the IM push SDK's io.rong.push.notification.PushNotificationMessage, written from the
// app's LMNotificationReceiver (getSourceType, getTargetId). No push service runs here; a test
// builds one to drive the receiver.
package io.rong.push.notification;

public class PushNotificationMessage {
    public enum PushSourceType {
        FROM_OFFLINE_MESSAGE,
        FROM_ADMIN
    }

    private PushSourceType sourceType = PushSourceType.FROM_OFFLINE_MESSAGE;
    private String targetId;

    public PushSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(PushSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}

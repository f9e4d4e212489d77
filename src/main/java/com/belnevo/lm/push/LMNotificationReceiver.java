/*
 * Handles events from the io.rong push library. Arriving notifications are left alone. A tap on a
 * message whose source is not FROM_ADMIN opens MainActivity. One specific result code from the
 * Huawei push channel raises the shared needUpdate flag.
 */
package com.belnevo.lm.push;

import android.content.Context;
import android.content.Intent;

import com.belnevo.lm.ui.MainActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class LMNotificationReceiver extends PushMessageReceiver {
    /**
     * Only onThirdPartyPushState sets this to true, and nothing in this class resets it.
     */
    public static boolean needUpdate = false;

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        // Returning false reports that this receiver did not handle the arrival itself.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        if (!message.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {
            message.getTargetId();
            Intent intent = new Intent(context, MainActivity.class);
            // The context given here may not be an Activity, and Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        // Taps on admin-sourced messages are reported as not handled here.
        return false;

    }

    @Override
    public void onThirdPartyPushState(PushType type, String action, long resultCode) {
        super.onThirdPartyPushState(type, action, resultCode);
        if (type.equals(PushType.HUAWEI) && resultCode == 907135003) {
            needUpdate = true;
        }
    }
}

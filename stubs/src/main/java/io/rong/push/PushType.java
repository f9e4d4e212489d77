// Stand-in for the IM push SDK's io.rong.push.PushType, written from the app's LMNotificationReceiver.
// No push service runs here.
package io.rong.push;

public enum PushType {
    RONG,
    HUAWEI,
    XIAOMI
}

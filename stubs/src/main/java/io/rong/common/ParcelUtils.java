// Stand-in for the IM SDK's io.rong.common.ParcelUtils: null-safe Parcel reads and writes, written
// from this app's message classes (String and int fields, written and read in the same order).
package io.rong.common;

import android.os.Parcel;

public final class ParcelUtils {
    private static final int PRESENT = 1;
    private static final int ABSENT = 0;

    private ParcelUtils() {
    }

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(ABSENT);
        } else {
            out.writeInt(PRESENT);
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, int value) {
        out.writeInt(PRESENT);
        out.writeInt(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : 0;
    }
}

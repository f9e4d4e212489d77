/*
 * The constructor reads the id from private preferences, and on first use it creates the id and
 * saves it there. getDeviceUuid only returns the value the constructor settled on.
 */
package com.belnevo.lm.util.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id of this install: made once from ANDROID_ID (or at random when there is none) and kept
 * in the app's preferences.
 */
class DeviceUuidFactory(context: Context) {

    private val uuid: UUID

    init {
        val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        val saved = prefs.getString(PREFS_DEVICE_ID, null)
        uuid = if (saved != null) {
            // If the saved text is not in UUID form, fromString throws and construction fails.
            UUID.fromString(saved)
        } else {
            @SuppressLint("HardwareIds")
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val made = if (!androidId.isNullOrEmpty() && androidId != "9774d56d682e549c") {
                // nameUUIDFromBytes makes a name-based (MD5) UUID, so the same ANDROID_ID always
                // yields the same id.
                UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
            } else {
                UUID.randomUUID()
            }
            prefs.edit().putString(PREFS_DEVICE_ID, made.toString()).apply()
            made
        }
    }

    fun getDeviceUuid(): UUID = uuid

    companion object {
        private const val PREFS_FILE = "device_id.xml"
        private const val PREFS_DEVICE_ID = "device_id"
    }
}

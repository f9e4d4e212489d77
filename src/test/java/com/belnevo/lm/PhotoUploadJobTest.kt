package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.registeredRecruiter
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.albumPhoto
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.setting.view.PersonInfoActivity
import com.belnevo.lm.ui.setting.view.SettingActivity
import com.luck.picture.lib.PictureSelectorActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import lumen.backend.UserRecord
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Photo uploads: a recruiter changes the avatar from the mine tab's settings, picking a photo of the
 * album; the photo goes to the storage service stand-in under a key, the profile keeps the key, and
 * the avatar the app then shows is those bytes, served by the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoUploadJobTest {

    @Test
    fun avatarPickedInTheAlbumIsUploadedAndShown() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val photo = albumPhoto("avatar.png", Color.rgb(0x2E, 0x7D, 0x32))
        val user = registeredRecruiter("13910000001")
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        clickText(main, "设置")
        val setting = waitForStart(SettingActivity::class.java)
        setting.findViewById<View>(R.id.mUserInfoView).performClick()
        val info = waitForStart(PersonInfoActivity::class.java)
        runUntil { AppHarness.texts(info).contains(user.id.toString()) }

        info.findViewById<View>(R.id.mHeadIcon).performClick()
        val pick = requested(info, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount == 1 }
        // one photo: a tap picks it
        grid.getChildAt(0).performClick()
        shadowOf(info).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // the profile keeps the key the photo was stored under, and the backend serves its bytes
        runUntil { synchronized(backend.state) { user.userIconKey.isNotEmpty() } }
        val key = user.userIconKey
        assertArrayEquals(photo.readBytes(), synchronized(backend.state) { backend.state.files[key] })
        assertEquals(backend.baseUrl() + "files/" + key, user.userIcon)
        assertArrayEquals(photo.readBytes(), URL(user.userIcon).readBytes())

        // opened again, the screen shows the avatar loaded from that URL
        info.finish()
        setting.findViewById<View>(R.id.mUserInfoView).performClick()
        val again = waitForStart(PersonInfoActivity::class.java)
        val head = again.findViewById<ImageView>(R.id.mHeadIcon)
        runUntil {
            val bmp = (head.drawable as? BitmapDrawable)?.bitmap
            bmp != null && bmp.getPixel(bmp.width / 2, bmp.height / 2) == Color.rgb(0x2E, 0x7D, 0x32)
        }
        AppHarness.screenshot(again, "person-info-avatar")
    }
}

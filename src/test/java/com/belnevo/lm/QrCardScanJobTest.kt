/*
 * Drives the app in Robolectric through a personal QR card: user A opens the own card from the
 * scan screen, waits for A's ID and a QR image, and saves it, expecting the success toast. The
 * shared preferences are then cleared, and user B picks the one album picture from the scan screen
 * and must land on A's page. The picker only lists the saved card because DeviceMediaStore,
 * registered first, answers queries from the public Pictures folder.
 */
package com.belnevo.lm

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.mine.scan.ScanActivity
import com.belnevo.lm.ui.setting.view.PersonalCodeShareActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import com.luck.picture.lib.PictureSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A person's QR card and scanning it: user A opens the scan screen from the first page, opens
 * the own card there (its QR written by the app) and saves the card to the album; user B, on a
 * fresh install, scans it from the album and gets user A's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCardScanJobTest {

    @Test
    fun cardSavedToTheAlbumIsScannedIntoTheOwnersPage() {
        // Registered before any save or pick runs, so media store queries reach DeviceMediaStore.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, DeviceMediaStore())
        // User A must already exist in the backend with this mobile; first throws otherwise.
        val a = backend.users().first { it.mobile == "13800000004" }

        val mainA = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        mainA.findViewById<View>(R.id.mScanView).performClick()
        waitForStart(ScanActivity::class.java).findViewById<View>(R.id.mOpenCodeIV).performClick()
        val card = waitForStart(PersonalCodeShareActivity::class.java)
        val code = card.findViewById<ImageView>(R.id.img_code)
        // Both the ID text and the QR image are filled in after the screen starts, so both are
        // polled for.
        runUntil { card.findViewById<TextView>(R.id.tv_id).text == "鲁门ID:${a.id}" && code.drawable != null }
        AppHarness.screenshot(card, "qr-card")
        card.findViewById<View>(R.id.tv_wechat).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        // B's phone: the app freshly installed, the card in the album
        RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", 0).edit().clear().commit()
        val mainB = AppHarness.loginThroughTheApp("13800000003", identity = "2")
        mainB.findViewById<View>(R.id.mScanView).performClick()
        val scan = waitForStart(ScanActivity::class.java)
        scan.findViewById<View>(R.id.photo).performClick()
        // The request intent is captured before the picker starts, because receiveResult below
        // must be given that same intent.
        val pick = shadowOf(scan).peekNextStartedActivityForResult().intent
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        // Exactly one picture is expected in Pictures: the card saved above.
        runUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        AppHarness.clickText(picker, "完成(1/1)")
        assertTrue(picker.isFinishing)
        // The picker's result is handed to the scan screen by hand; from here the scan screen must
        // open A's page.
        shadowOf(scan).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val info = waitForStart(UserInfoActivity::class.java)
        // The default of -1 makes a missing user_id extra fail the comparison.
        assertEquals(a.id, info.intent.getIntExtra("user_id", -1))
        runUntil { AppHarness.texts(info).contains(a.nickName) }
        AppHarness.screenshot(info, "qr-scanned-user")
    }

    /** The device's media store as its scanner keeps it: the picture files under Pictures, newest first. */
    class DeviceMediaStore : ContentProvider() {
        override fun onCreate() = true

        /**
         * The uri, selection, arguments and sort order are all ignored, so every query returns
         * every picture file present at that moment.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
            val cursor = MatrixCursor(columns)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).walk()
                .filter { it.isFile && it.extension.lowercase() in setOf("jpg", "jpeg", "png") }
                .sortedByDescending(File::lastModified)
                .forEachIndexed { i, f ->
                    cursor.addRow(columns.map {
                        when (it) {
                            // IDs are 1-based positions in newest-first order, so a file's ID
                            // shifts when a newer file is written.
                            MediaStore.Images.Media._ID -> i + 1L
                            MediaStore.Images.Media.DATA -> f.absolutePath
                            // File times are in milliseconds, while this column holds seconds.
                            MediaStore.Images.Media.DATE_MODIFIED -> f.lastModified() / 1000
                            else -> null
                        }
                    })
                }
            return cursor
        }

        /**
         * Read-only: inserts return null, and delete and update report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}

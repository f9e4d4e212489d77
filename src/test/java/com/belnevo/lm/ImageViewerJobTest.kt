/*
 * Fills the device album with two photos of known colours, logs in a recruiter who posts them from
 * the circle tab, then opens the post's first photo in the viewer and pages to the second.
 * shownColor reads the middle pixel of the current page's bitmap and returns it only if it is one
 * of the two album colours, so runUntil keeps polling while an image is still loading. The
 * companion colours are shared by the album writes and the checks, so the final set comparison
 * shows that both uploaded photos came back from the backend.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.AppHarness.registeredRecruiter
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.albumPhoto
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.views
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelectorActivity
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import java.io.FileOutputStream

/**
 * The image viewer job: a post's photos (two taken from the album and uploaded with the post) open
 * from the circle list in the viewer, which shows them one page each, loaded from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerJobTest {

    @Test
    fun postPhotosOpenInTheViewerAndPage() {
        // Media store queries go to this provider, so the picker's grid lists the files that
        // albumPhoto writes.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("first.png", BLUE)
        Thread.sleep(20)
        albumPhoto("second.png", ORANGE)
        val user = registeredRecruiter("13910000021")
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<android.view.View>(R.id.mCircleTab).performClick()
        runUntil { views(main).any { it.id == R.id.fab_send_post } }
        views(main).first { it.id == R.id.fab_send_post }.performClick()
        val send = waitForStart(SendPostActivity::class.java)
        send.findViewById<TextView>(R.id.mEditContentEv).text = "工地新照片"

        // two photos of the album, uploaded as they are picked
        send.findViewById<android.view.View>(R.id.mAddPhotoView).performClick()
        // The intent SendPostActivity started is kept because the picker's result is handed back
        // to it by hand further down.
        val pick = requested(send, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount == 2 }
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        // The label counts the two picked photos against a limit of ten.
        AppHarness.clickText(picker, "完成(2/10)")
        // Robolectric does not deliver the picker's result on its own, so its result code and
        // intent are passed to the sending activity here.
        shadowOf(send).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val photos = send.findViewById<RecyclerView>(R.id.mPhotoRv)
        runUntil { (photos.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        send.findViewById<android.view.View>(R.id.mSendPostBtn).performClick()
        runUntil { send.isFinishing }
        // The backend state is read under its own lock; the last post of this user is the one just
        // sent.
        val post = synchronized(backend.state) { backend.state.posts.last { it.userId == user.id } }
        assertEquals(2, post.images.size)

        // the circle list, pulled, shows the post; a tap on its first photo opens the viewer
        AppHarness.pullDown(views(main).first { it.id == R.id.mSmartRefreshLayout })
        runUntil { texts(main).contains("工地新照片") }
        val row = views(main).first { it is TextView && it.text.toString() == "工地新照片" }
        var item: android.view.View = row
        // Climbs from the text to the row that is a direct child of the list, so the photo grid is
        // looked up only inside this post.
        while (item.parent !is RecyclerView) item = item.parent as android.view.View
        val photoGrid = AppHarness.findView(item) { it.id == R.id.mPhotoRecyclerView } as RecyclerView
        runUntil { photoGrid.childCount == 2 }
        photoGrid.getChildAt(0).performClick()
        val viewer = waitForStart(PicReviewActivity::class.java)
        val pager = viewer.findViewById<ViewPager>(R.id.vp)
        runUntil { shownColor(viewer, pager) != null }
        val firstColor = shownColor(viewer, pager)
        // The counter reads current page over total, so the first photo shows 1/2.
        assertEquals("1/2", viewer.findViewById<TextView>(R.id.ltAddDot).text.toString())
        val photo = views(viewer).first { it.id == R.id.iv_img }
        // The photo must cover more than half the pager in each direction.
        assertTrue(photo.width > pager.width / 2 && photo.height > pager.height / 2)
        AppHarness.screenshot(viewer, "image-viewer")

        pager.currentItem = 1
        // Paging alone is not enough: the wait also needs the new page's bitmap to have loaded.
        runUntil { viewer.findViewById<TextView>(R.id.ltAddDot).text.toString() == "2/2" && shownColor(viewer, pager) != null }
        // Compared as sets, so either photo may be on the first page.
        assertEquals(setOf(BLUE, ORANGE), setOf(firstColor, shownColor(viewer, pager)))
    }

    /** The middle colour of the picture the viewer's current page shows, once loaded from the backend. */
    private fun shownColor(viewer: PicReviewActivity, pager: ViewPager): Int? {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
        // finds the fragment for the current item.
        val page = viewer.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp}:${pager.currentItem}")
        val image = page?.view?.findViewById<ImageView>(R.id.iv_img) ?: return null
        val bmp = (image.drawable as? BitmapDrawable)?.bitmap ?: return null
        // Any other colour, such as a placeholder, gives null so the caller keeps waiting.
        return bmp.getPixel(bmp.width / 2, bmp.height / 2).takeIf { it == BLUE || it == ORANGE }
    }


    companion object {
        val BLUE = Color.rgb(0x15, 0x65, 0xC0)
        val ORANGE = Color.rgb(0xEF, 0x6C, 0x00)
    }
}

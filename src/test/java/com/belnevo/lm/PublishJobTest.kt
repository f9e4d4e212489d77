package com.belnevo.lm

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.edit
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.mine.myrelease.MyReleaseActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.publish.EditPriceScaleActivity
import com.belnevo.lm.ui.publish.PublishJobDetailsActivity
import com.belnevo.lm.ui.publish.TotalPriceEditActivity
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

/**
 * The publish-a-recruitment job: a recruiter opens the "+" tab's publish dialog, chooses to recruit
 * workers, fills the details (work type from the backend's list, salary, project name, description,
 * place picked on the map screen, photos picked in the album) and publishes; the details screen
 * closes, the backend keeps the recruitment as entered and its detail shows the photos. A 包工
 * recruitment's detail shows the unit price and scale it was published with.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishJobTest {

    @Test
    fun recruiterPublishesARecruitment() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val green = AppHarness.albumPhoto("job-green.png", GREEN)
        Thread.sleep(20)
        val red = AppHarness.albumPhoto("job-red.png", RED)
        val user = recruiter("13900000001")
        val before = synchronized(backend.state) { backend.state.recruits.size }
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        val details = AppHarness.publishJobForm(main)
        assertTrue(texts(details).contains("招工人"))
        val publish = details.findViewById<View>(R.id.mPublishBtn)
        assertTrue(!publish.isEnabled)

        // work type: the chooser lists the backend's work types, a tap returns one
        chooseWorkType(details, "电工")

        // salary: the range picker opens over the screen, its first choice confirmed
        details.findViewById<View>(R.id.mPriceAmountTV).performClick()
        runUntil { findView(details.window.decorView) { it.id == R.id.tv_finish } != null }
        findView(details.window.decorView) { it.id == R.id.tv_finish }!!.performClick()
        AppHarness.settle()
        assertEquals("面议", details.findViewById<TextView>(R.id.mPriceAmountTV).text.toString())

        edit(details, R.id.mProjectNameTV, "浦东办公楼")
        edit(details, R.id.mJobDesET, "办公楼强电安装，需电工证，包午餐")

        // place: the map screen lists the places near the device; a word typed finds the site
        AppHarness.pickPlaceOnMap(details, "陆家嘴", "陆家嘴金融中心")
        assertEquals("上海市浦东新区世纪大道100号", details.findViewById<TextView>(R.id.mDetailAddressTV).text.toString())

        // photos: two of the album, uploaded as they are picked, shown before the add tile
        val photoGrid = details.findViewById<RecyclerView>(R.id.mPhotoRv)
        photoGrid.getChildAt(0).performClick()
        val pick = requested(details)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount >= 2 }
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        clickText(picker, texts(picker).first { it.startsWith("完成(2/") })
        shadowOf(details).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        runUntil { photoGrid.adapter!!.itemCount == 3 }

        assertTrue(publish.isEnabled)
        AppHarness.screenshot(details, "publish-job-details")
        publish.performClick()
        runUntil { details.isFinishing }

        val recruit = synchronized(backend.state) { backend.state.recruits.drop(before).single() }
        assertEquals(user.id, recruit.userId)
        assertEquals(1, recruit.type)
        assertEquals(4, recruit.workType)
        assertEquals("招电工", recruit.title)
        assertEquals(1, recruit.employType)
        assertEquals(1, recruit.salaryType)
        assertEquals(0, recruit.salaryMin)
        assertEquals("浦东办公楼", recruit.projectName)
        assertEquals("办公楼强电安装，需电工证，包午餐", recruit.projectDesc)
        assertEquals("上海市浦东新区世纪大道100号", recruit.address)
        assertEquals(310115, recruit.areaCode)
        assertEquals("121.4998", recruit.lng)
        assertEquals("31.2397", recruit.lat)
        val stored = synchronized(backend.state) { recruit.images.map { backend.state.files[it]!!.toList() }.toSet() }
        assertEquals(setOf(green.readBytes().toList(), red.readBytes().toList()), stored)

        // the recruitment's detail, opened from my releases, shows both photos loaded from the backend
        val detail = releasedDetail(main, "招电工")
        runUntil { texts(detail).contains("办公楼强电安装，需电工证，包午餐") }
        runUntil { shownColors(detail.findViewById(R.id.mPhotoRV)) == setOf(GREEN, RED) }
        val urls = (detail.findViewById<RecyclerView>(R.id.mPhotoRV).adapter as BaseQuickAdapter<*, *>).data.map { it.toString() }
        assertEquals(recruit.images.map { backend.baseUrl() + "files/" + it }, urls)
        AppHarness.screenshot(detail, "publish-job-detail-photos")
    }

    @Test
    fun recruiterPublishesAContractJobWhoseDetailShowsPriceAndScale() {
        val user = recruiter("13900000002")
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        val details = AppHarness.publishJobForm(main)
        details.findViewById<View>(R.id.mAllJobTV).performClick()
        chooseWorkType(details, "瓦工")
        edit(details, R.id.mSinglePriceTV, "35", TotalPriceEditActivity::class.java)
        edit(details, R.id.mProjectScaleTV, "2000", EditPriceScaleActivity::class.java)
        edit(details, R.id.mAllPriceTV, "70000", TotalPriceEditActivity::class.java, "70000元")
        AppHarness.pickPlaceOnMap(details, "陆家嘴", "陆家嘴金融中心")
        details.findViewById<View>(R.id.mPublishBtn).performClick()
        runUntil { details.isFinishing }
        val recruit = synchronized(backend.state) { backend.state.recruits.last { it.userId == user.id } }
        assertEquals(listOf(2, 35, 1, 2000, 70000), listOf(recruit.employType, recruit.price, recruit.unit, recruit.scale, recruit.totalAmount))

        // 单价 and 工程量 in the app's unit 1 (元/米 and 米, its 米 of the price written as the radical U+2F76)
        val detail = releasedDetail(main, "招瓦工")
        runUntil { detail.findViewById<TextView>(R.id.mPriceTV).text.toString() == "35元/\u2f76" }
        assertEquals("2000米", detail.findViewById<TextView>(R.id.mScaleTV).text.toString())
    }

    /** A recruiter (created once) of this class. */
    private fun recruiter(mobile: String): UserRecord = synchronized(backend.state) {
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { nickName = "钱工"; currentIdentify = "1"; recruiterInfo = true }
    }

    /** The form's work type chooser: the type tapped comes back to the form. */
    private fun chooseWorkType(details: PublishJobDetailsActivity, type: String) {
        details.findViewById<View>(R.id.mWorkTypeTV).performClick()
        val typeRequest = requested(details)
        val chooser = waitForStart(ChooseWorkTypeActivity::class.java)
        runUntil { texts(chooser).contains(type) }
        clickText(chooser, type)
        assertTrue(chooser.isFinishing)
        shadowOf(details).receiveResult(typeRequest, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        AppHarness.settle()
        assertEquals(type, details.findViewById<TextView>(R.id.mWorkTypeTV).text.toString())
    }

    /** The mine tab's "我的发布": the recruitment's row opens its detail. */
    private fun releasedDetail(main: MainActivity, title: String): FindJobDetailActivity {
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("我的发布") }
        clickText(main, "我的发布")
        val releases = waitForStart(MyReleaseActivity::class.java)
        runUntil { texts(releases).contains(title) }
        clickText(releases, title)
        return waitForStart(FindJobDetailActivity::class.java)
    }

    companion object {
        val GREEN = Color.rgb(0x38, 0x8E, 0x3C)
        val RED = Color.rgb(0xC6, 0x28, 0x28)
    }

    /** The place row of the map screen whose name starts with the title. */
    /** The colours (of the album photos) the images under root show in their middle. */
    private fun shownColors(root: View): Set<Int> {
        val out = HashSet<Int>()
        fun walk(v: View) {
            val bmp = ((v as? ImageView)?.drawable as? BitmapDrawable)?.bitmap
            if (bmp != null) bmp.getPixel(bmp.width / 2, bmp.height / 2).takeIf { it == GREEN || it == RED }?.let { out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}

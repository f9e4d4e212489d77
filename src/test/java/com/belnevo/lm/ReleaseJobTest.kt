/*
 * Drives the app in Robolectric through a recruiter's own releases. Each test seeds the shared
 * backend state under its lock (a recruiter found or created by mobile, plus records or album
 * files), logs in, and reaches screens through the mine tab's releases or the publish entry. It
 * then checks screen texts and backend records, reading the very record objects the backend
 * updates in place. Results of pickers and choosers are relayed by hand with receiveResult, so
 * each request is captured before the picked screen finishes. Shown photos are checked by the
 * exact centre colour of the loaded bitmaps.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.edit
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.ui.event.ChoosePCDActivity
import com.belnevo.lm.ui.event.PublishAndUpdateProjectActivity
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelectorActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.mine.myrelease.MyReleaseActivity
import com.belnevo.lm.ui.publish.PublishJobDetailsActivity
import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity
import lumen.backend.ProjectRecord
import lumen.backend.RecruitRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Publishing jobs beside the new recruitment (PublishJobTest): a recruiter edits a recruitment of
 * theirs (the form filled from the backend, its photo kept, a place picked on the map screen and a
 * photo of the album added; the change kept and shown by the detail), publishes a project with a
 * photo of the album from the "+" tab and edits it (the detail shows the photo), and closes and reopens a recruitment and a project from
 * the mine tab's releases. The backend refuses the edit form of someone else's recruitment.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReleaseJobTest {

    @Test
    fun recruiterEditsOwnRecruitment() {
        // Registered before the picker opens so it lists the files in Pictures, including the red
        // photo written next.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val red = albumPhoto("edit-red.png", RED)
        val user = recruiter("13950000001")
        val recruit = recruitOf(user)
        // A green photo is put straight into the backend's files under a key made from the
        // recruitment's id, and becomes the record's only image; the edit must keep it as the
        // first image.
        val oldKey = synchronized(backend.state) {
            "recruit-green-${recruit.id}".also { backend.state.files[it] = photoBytes(GREEN); recruit.images = listOf(it) }
        }
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        // openReleases waits for "招木工" by default, the title recruitOf gives.
        val releases = openReleases(main)
        clickText(releases, recruit.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        runUntil { texts(detail).contains("模板施工，包午餐") }

        // Editing passes through the type screen; select_person_btn leads to the recruitment form.
        detail.findViewById<View>(R.id.mEditTV).performClick()
        waitForStart(PublishJobSelectTypeActivity::class.java).findViewById<View>(R.id.select_person_btn).performClick()
        val form = waitForStart(PublishJobDetailsActivity::class.java)
        // the form is filled from the backend's record
        runUntil { form.findViewById<TextView>(R.id.mWorkTypeTV).text.toString() == "木工" }
        // Built from the seeded salaryMin 300 and salaryMax 400 with salaryType 2.
        assertEquals("300~400元/日", form.findViewById<TextView>(R.id.mPriceAmountTV).text.toString())
        assertEquals("张江公寓", form.findViewById<TextView>(R.id.mProjectNameTV).text.toString())
        assertEquals(recruit.address, form.findViewById<TextView>(R.id.mDetailAddressTV).text.toString())
        edit(form, R.id.mJobDesET, "模板施工，包吃住，月底结清")
        // a new place picked on the map screen, and a photo of the album beside the one kept
        AppHarness.pickPlaceOnMap(form, "世纪", "世纪公园")
        assertEquals("上海市浦东新区锦绣路1001号", form.findViewById<TextView>(R.id.mDetailAddressTV).text.toString())
        // Two items: the kept green photo and the add tile; the new photo makes three.
        assertEquals(2, form.findViewById<RecyclerView>(R.id.mPhotoRv).adapter!!.itemCount)
        pickPhotos(form, 1)
        AppHarness.screenshot(form, "publish-job-edit")
        val publish = form.findViewById<View>(R.id.mPublishBtn)
        assertTrue(publish.isEnabled)
        publish.performClick()
        runUntil { form.isFinishing }

        // The assertions read the same RecruitRecord seeded above, so they only pass if the
        // backend updates that record in place.
        synchronized(backend.state) {
            assertEquals("模板施工，包吃住，月底结清", recruit.projectDesc)
            assertEquals(1, recruit.workType)
            assertEquals(2, recruit.salaryType)
            assertEquals(300, recruit.salaryMin)
            assertEquals(310115, recruit.areaCode)
            assertEquals("上海市浦东新区锦绣路1001号", recruit.address)
            assertEquals("31.2165", recruit.lat)
            // The kept key stays first and the newly uploaded photo is appended last.
            assertEquals(oldKey, recruit.images.first())
            assertArrayEquals(red.readBytes(), backend.state.files[recruit.images.last()])
        }
        // the detail opened again from the releases shows the change, both photos among it
        clickText(releases, recruit.title)
        val again = waitForStart(FindJobDetailActivity::class.java)
        runUntil { texts(again).contains("模板施工，包吃住，月底结清") }
        runUntil { shownColors(again.findViewById(R.id.mPhotoRV)) == setOf(GREEN, RED) }

        // the backend refuses the edit form of someone else's recruitment, and the form says so
        val others = synchronized(backend.state) { backend.state.recruits.first { it.userId != user.id } }
        // The form is opened directly with that recruitment's id, skipping the list, and must show
        // the refusal toast.
        AppHarness.launch(PublishJobDetailsActivity::class.java,
            Intent(form, PublishJobDetailsActivity::class.java).putExtra("recruitment_id", others.id))
        runUntil { ShadowToast.getTextOfLatestToast() == "只能修改自己发布的招工" }
    }

    @Test
    fun recruiterClosesAndReopensReleases() {
        val user = recruiter("13950000002")
        val recruit = recruitOf(user)
        val project = projectOf(user)
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        val releases = openReleases(main)
        AppHarness.screenshot(releases, "my-releases")

        clickText(releases, recruit.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        runUntil { texts(detail).contains("关闭招工") }
        AppHarness.screenshot(detail, "my-release-job-detail")
        // Closing is expected to set status 2, and publishing again to set it back to 1.
        clickText(detail, "关闭招工")
        runUntil { texts(detail).contains("发布招工") }
        assertEquals(2, synchronized(backend.state) { recruit.status })
        clickText(detail, "发布招工")
        runUntil { texts(detail).contains("关闭招工") }
        assertEquals(1, synchronized(backend.state) { recruit.status })

        // Switches the releases screen to its project tab.
        clickText(releases, "项目")
        runUntil { texts(releases).contains(project.title) }
        clickText(releases, project.title)
        val projectDetail = waitForStart(FindObjectActivity::class.java)
        runUntil { texts(projectDetail).contains("关闭项目") }
        AppHarness.screenshot(projectDetail, "my-release-project-detail")
        clickText(projectDetail, "关闭项目")
        // Projects use other codes than recruitments: 0 once closed and 1 once published again.
        // The backend is polled before the button text is checked.
        runUntil { synchronized(backend.state) { project.status } == 0 }
        runUntil { texts(projectDetail).contains("发布项目") }
        clickText(projectDetail, "发布项目")
        runUntil { synchronized(backend.state) { project.status } == 1 }
        runUntil { texts(projectDetail).contains("关闭项目") }
    }

    @Test
    fun recruiterPublishesAndEditsAProject() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val green = albumPhoto("project-green.png", GREEN)
        val user = recruiter("13950000003")
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        // Opens the "+" tab's publish dialog and taps its project entry.
        AppHarness.releaseEntry(main, R.id.project_view)
        val form = waitForStart(PublishAndUpdateProjectActivity::class.java)
        val publish = form.findViewById<View>(R.id.mPublishBtn)
        // Publishing stays disabled until the required fields are filled.
        assertTrue(!publish.isEnabled)

        edit(form, R.id.mProjectNameTV, "陆家嘴写字楼")
        // project class: the chooser lists the backend's classes (GET project_class)
        form.findViewById<View>(R.id.mProjectTypeTV).performClick()
        // Captured before the chooser finishes so receiveResult can be matched to it.
        val typeRequest = requested(form)
        val chooser = waitForStart(ChooseTypeActivity::class.java)
        runUntil { texts(chooser).contains("装饰工程") }
        AppHarness.screenshot(chooser, "choose-project-class")
        clickText(chooser, "装饰工程")
        assertTrue(chooser.isFinishing)
        shadowOf(form).receiveResult(typeRequest, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        AppHarness.settle()
        assertEquals("装饰工程", form.findViewById<TextView>(R.id.mProjectTypeTV).text.toString())

        // region: province, then city
        form.findViewById<View>(R.id.mAreaTv).performClick()
        val pcd = waitForStart(ChoosePCDActivity::class.java)
        // The same list is reused for both levels: the first tap picks the province, the second
        // the city, after which the screen finishes.
        clickRow(pcd, R.id.mPCDRv, "上海市")
        AppHarness.screenshot(pcd, "choose-pcd-city")
        clickRow(pcd, R.id.mPCDRv, "上海市")
        runUntil { pcd.isFinishing }
        AppHarness.settle()
        // The form joins the province and city names, here giving "上海市上海市".
        assertEquals("上海市上海市", form.findViewById<TextView>(R.id.mAreaTv).text.toString())

        // step (GET project_step): the picker confirmed on its first choice; the two dates: each
        // picker opens on today and is closed as it is
        form.findViewById<View>(R.id.mEventStepTV).performClick()
        // Confirming on the first choice gives "工程筹备", stored as step 1.
        closePicker(form, R.id.mPickerAmountSureTV)
        assertEquals("工程筹备", form.findViewById<TextView>(R.id.mEventStepTV).text.toString())
        // Formatted before the pickers open; cancelling each date picker leaves today's date in
        // place.
        val today = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
        form.findViewById<View>(R.id.mEventStartTimeTV).performClick()
        closePicker(form, R.id.mPickerAmountCancelTV)
        form.findViewById<View>(R.id.mEventEndTimeTV).performClick()
        closePicker(form, R.id.mPickerAmountCancelTV)
        // Only the end date is checked as text; the begin time is checked in the backend record.
        assertEquals(today, form.findViewById<TextView>(R.id.mEventEndTimeTV).text.toString())

        form.findViewById<EditText>(R.id.mMinPriceTV).setText("100")
        form.findViewById<EditText>(R.id.mMaxPriceTV).setText("300")
        // tags: at most 8; a ninth one typed in is refused with the app's message
        for (tag in listOf("按时发钱", "包吃", "包住", "包路费", "当天结算", "按月结算", "按项目结算", "包保险")) {
            clickRow(form, R.id.mTreatmentRv, tag)
        }
        form.findViewById<EditText>(R.id.mAddTreatmentEt).setText("包工具")
        form.findViewById<View>(R.id.mAddTreatmentBtn).performClick()
        assertEquals("最多添加8个标签", ShadowToast.getTextOfLatestToast())
        // Tapping a selected tag again deselects it, so 8 - 1 = 7 tags are published.
        clickRow(form, R.id.mTreatmentRv, "包保险")
        edit(form, R.id.mProjectDesET, "写字楼精装修，需油漆、木工班组")
        pickPhotos(form, 1)
        assertTrue(publish.isEnabled)
        AppHarness.screenshot(form, "publish-project")
        // scrolled down as a person does, to the photo
        AppHarness.findView(form.window.decorView) { it is android.widget.ScrollView }!!.scrollTo(0, 10_000)
        AppHarness.settle()
        AppHarness.screenshot(form, "publish-project-photos")
        publish.performClick()
        runUntil { form.isFinishing }
        // The success toast is read after the form finishes.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())

        // The project just published is this recruiter's last one in the backend.
        val project = synchronized(backend.state) { backend.state.projects.last { it.userId == user.id } }
        synchronized(backend.state) {
            assertEquals("陆家嘴写字楼", project.title)
            // The chosen class "装饰工程" is expected to be stored as class 2.
            assertEquals(2, project.classId)
            assertEquals(310100, project.areaCode)
            assertEquals(1, project.step)
            assertTrue(project.beginTime > 0 && project.endTime >= project.beginTime)
            assertEquals(100, project.minPrice)
            assertEquals(300, project.maxPrice)
            assertEquals(7, project.tags.size)
            assertEquals("写字楼精装修，需油漆、木工班组", project.desc)
            assertArrayEquals(green.readBytes(), backend.state.files[project.images.single()])
        }

        // my releases list it; its detail shows it and edits it (PUT project)
        val releases = openReleases(main, "陆家嘴写字楼", "项目")
        clickText(releases, "陆家嘴写字楼")
        val detail = waitForStart(FindObjectActivity::class.java)
        runUntil { texts(detail).containsAll(listOf("陆家嘴写字楼", "装饰工程", "写字楼精装修，需油漆、木工班组")) }
        runUntil { shownColors(detail.findViewById(R.id.mPhotoRV)) == setOf(GREEN) }
        AppHarness.screenshot(detail, "project-detail-photos")
        val key = synchronized(backend.state) { project.images.single() }
        // Each photo is shown from the backend's URL, the base URL plus "files/" and the stored
        // key.
        assertEquals(listOf(backend.baseUrl() + "files/" + key),
            (detail.findViewById<RecyclerView>(R.id.mPhotoRV).adapter as BaseQuickAdapter<*, *>).data.map { it.toString() })
        detail.findViewById<View>(R.id.mEditTV).performClick()
        val editForm = waitForStart(PublishAndUpdateProjectActivity::class.java)
        assertEquals("陆家嘴写字楼", editForm.findViewById<TextView>(R.id.mProjectNameTV).text.toString())
        assertEquals("工程筹备", editForm.findViewById<TextView>(R.id.mEventStepTV).text.toString())
        // The kept photo plus the add tile.
        assertEquals(2, editForm.findViewById<RecyclerView>(R.id.mPhotoRv).adapter!!.itemCount)
        edit(editForm, R.id.mProjectDesET, "写字楼精装修，工期两个月")
        editForm.findViewById<View>(R.id.mPublishBtn).performClick()
        runUntil { editForm.isFinishing }
        synchronized(backend.state) {
            assertEquals("写字楼精装修，工期两个月", project.desc)
            assertEquals("陆家嘴写字楼", project.title)
            assertEquals(7, project.tags.size)
            // Editing only the description leaves the title, the tags and the single image key
            // unchanged.
            assertEquals(listOf(key), project.images)
        }
        clickText(releases, "陆家嘴写字楼")
        val again = waitForStart(FindObjectActivity::class.java)
        runUntil { texts(again).contains("写字楼精装修，工期两个月") }
        runUntil { shownColors(again.findViewById(R.id.mPhotoRV)) == setOf(GREEN) }
    }

    /** A recruiter of this test class (created once, kept across tests). */
    private fun recruiter(mobile: String): UserRecord = synchronized(backend.state) {
        // The user is created only when no user has this mobile, so the profile fields below are
        // set only once.
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply {
            nickName = "周工"; sex = 1; birthday = "1982-02-02"; areaCode = 310115; location = "上海市浦东新区"
            currentIdentify = "1"; recruiterInfo = true
        }
    }

    /** A recruitment the recruiter published a while ago (listed after the newer ones). */
    private fun recruitOf(user: UserRecord): RecruitRecord = synchronized(backend.state) {
        // Every call adds a new recruitment to the backend. Its time is set 30 * 86400 before
        // now() so it sorts after newer ones.
        RecruitRecord(backend.state.newId(), user.id, backend.state.now() - 30 * 86400).apply {
            type = 1; workType = 1; title = "招木工"; employType = 1; salaryType = 2; salaryMin = 300; salaryMax = 400
            areaCode = 310115; address = "上海市浦东新区张江路88号"; lng = "121.59"; lat = "31.20"
            projectName = "张江公寓"; projectDesc = "模板施工，包午餐"
            backend.state.recruits.add(this)
        }
    }

    /**
     * Adds a project of the user to the backend on every call, with a begin time before now() and
     * an end time after it.
     */
    private fun projectOf(user: UserRecord): ProjectRecord = synchronized(backend.state) {
        ProjectRecord(backend.state.newId(), user.id, backend.state.now() - 30 * 86400).apply {
            title = "张江公寓装修"; classId = 2; step = 5; areaCode = 310100; minPrice = 100; maxPrice = 200
            beginTime = backend.state.now() - 86400; endTime = backend.state.now() + 60 * 86400; desc = "公寓精装修"
            backend.state.projects.add(this)
        }
    }

    /** The mine tab's "我的发布" entry, the tab named (招工 first) showing the title. */
    private fun openReleases(main: Activity, title: String = "招木工", tab: String = "招工"): MyReleaseActivity {
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("我的发布") }
        clickText(main, "我的发布")
        return waitForStart(MyReleaseActivity::class.java).also { releases ->
            if (tab != "招工") clickText(releases, tab)
            runUntil { texts(releases).contains(title) }
        }
    }

    /** Taps the row of a list that shows the text. */
    private fun clickRow(activity: Activity, listId: Int, text: String) {
        // The list fills in asynchronously, so the row is awaited first and looked up again, since
        // runUntil keeps no result.
        runUntil { AppHarness.findView(activity.findViewById<RecyclerView>(listId)) { it is TextView && it.text.toString() == text } != null }
        var v: View? = AppHarness.findView(activity.findViewById(listId)) { it is TextView && it.text.toString() == text }
        // Climbs from the text to the nearest clickable ancestor; if none exists, v ends as null
        // and the next line throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHarness.settle(100)
    }

    /** Taps a button (confirm or cancel) of the options picker shown over the screen. */
    private fun closePicker(activity: Activity, buttonId: Int) {
        var button: View? = null
        runUntil {
            // lastOrNull takes the newest view with that id, in case an earlier picker's view is
            // still attached.
            button = AppHarness.views(activity).lastOrNull { it.id == buttonId }
            button != null
        }
        button!!.performClick()
        // Returns only once the picker's button is gone, so the next picker can be found by the
        // same id.
        runUntil { AppHarness.views(activity).none { it.id == buttonId } }
    }

    /** The form's add-photo tile tapped, the album's first photos picked and uploaded into the grid. */
    private fun pickPhotos(form: Activity, count: Int) {
        val photos = form.findViewById<RecyclerView>(R.id.mPhotoRv)
        val before = photos.adapter!!.itemCount
        // The add tile is taken to be the last visible child of the grid.
        photos.getChildAt(photos.childCount - 1).performClick()
        // Captured before the picker starts; receiveResult below needs this request.
        val request = requested(form, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount >= count }
        for (i in 0 until count) grid.getChildAt(i).performClick()
        // Matches the finish button by its "完成(count/" prefix, since the maximum after the slash
        // depends on the form.
        clickText(picker, texts(picker).first { it.startsWith("完成($count/") })
        shadowOf(form).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Each photo is uploaded as it is picked; the grid grows by count only once all of them
        // are added.
        runUntil { photos.adapter!!.itemCount == before + count }
    }

    /** A photo in the device's album (Pictures), one colour. */
    private fun albumPhoto(name: String, color: Int): File {
        // mkdirs makes sure Pictures exists before the file is written.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        return File(dir, name).also { it.writeBytes(photoBytes(color)) }
    }

    /**
     * A 100×80 PNG of one colour. PNG is lossless, so a decoded pixel matches the colour exactly;
     * the quality value has no effect for PNG.
     */
    private fun photoBytes(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The colours (of the album photos) the images under root show in their middle. */
    private fun shownColors(root: View): Set<Int> {
        val out = HashSet<Int>()
        fun walk(v: View) {
            val bmp = ((v as? ImageView)?.drawable as? BitmapDrawable)?.bitmap
            // Only the exact GREEN or RED centre pixel counts, so other images on the screen, such
            // as icons, are ignored.
            if (bmp != null) bmp.getPixel(bmp.width / 2, bmp.height / 2).takeIf { it == GREEN || it == RED }?.let { out.add(it) }
            // Walks the whole view tree, so photos nested at any depth are found.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    companion object {
        /**
         * Every test in this class compares shown bitmaps against these two colours.
         */
        val GREEN = Color.rgb(0x38, 0x8E, 0x3C)
        val RED = Color.rgb(0xC6, 0x28, 0x28)
    }
}

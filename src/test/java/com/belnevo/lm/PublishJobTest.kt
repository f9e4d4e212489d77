package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.ReleaseBottomDialog
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.LocationMapActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.publish.PublishJobDetailsActivity
import com.belnevo.lm.ui.publish.PublishJobSelectTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The publish-a-recruitment job: a recruiter opens the "+" tab's publish dialog, chooses to recruit
 * workers, fills the details (work type from the backend's list, salary, project name, description,
 * place) and publishes; the details screen closes and the backend keeps the recruitment as entered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishJobTest {

    @Test
    fun recruiterPublishesARecruitment() {
        val user = backend.users().first { it.mobile == "13800000002" }
        val before = synchronized(backend.state) { backend.state.recruits.size }
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mReleaseTab).performClick()
        runUntil { main.supportFragmentManager.findFragmentByTag("release")?.view != null }
        (main.supportFragmentManager.findFragmentByTag("release") as ReleaseBottomDialog)
            .requireView().findViewById<View>(R.id.work_view).performClick()
        waitForStart(PublishJobSelectTypeActivity::class.java).findViewById<View>(R.id.select_person_btn).performClick()
        val details = waitForStart(PublishJobDetailsActivity::class.java)
        assertTrue(texts(details).contains("招工人"))
        val publish = details.findViewById<View>(R.id.mPublishBtn)
        assertTrue(!publish.isEnabled)

        // work type: the chooser lists the backend's work types, a tap returns one
        details.findViewById<View>(R.id.mWorkTypeTV).performClick()
        val typeRequest = requested(details)
        val chooser = waitForStart(ChooseWorkTypeActivity::class.java)
        runUntil { texts(chooser).contains("电工") }
        clickText(chooser, "电工")
        assertTrue(chooser.isFinishing)
        shadowOf(details).receiveResult(typeRequest, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        AppHarness.settle()
        assertEquals("电工", details.findViewById<TextView>(R.id.mWorkTypeTV).text.toString())

        // salary: the range picker opens over the screen, its first choice confirmed
        details.findViewById<View>(R.id.mPriceAmountTV).performClick()
        runUntil { findView(details.window.decorView) { it.id == R.id.tv_finish } != null }
        findView(details.window.decorView) { it.id == R.id.tv_finish }!!.performClick()
        AppHarness.settle()
        assertEquals("面议", details.findViewById<TextView>(R.id.mPriceAmountTV).text.toString())

        edit(details, R.id.mProjectNameTV, "浦东办公楼")
        edit(details, R.id.mJobDesET, "办公楼强电安装，需电工证，包午餐")

        // place: the map screen returns the place picked from its search (the map and its place
        // search are an outside service; its answer is given here as the screen hands it back)
        details.findViewById<View>(R.id.mDetailAddressTV).performClick()
        val placeRequest = requested(details)
        assertEquals(LocationMapActivity::class.java.name, placeRequest.component?.className)
        val place = PoiItem("B0001", LatLonPoint(31.2397, 121.4998), "陆家嘴", "世纪大道100号").apply {
            provinceName = "上海市"; cityName = "上海市"; adName = "浦东新区"
        }
        shadowOf(details).receiveResult(placeRequest, Activity.RESULT_OK, Intent().putExtra("select_address_location", place))
        AppHarness.settle()
        assertEquals("上海市浦东新区世纪大道100号", details.findViewById<TextView>(R.id.mDetailAddressTV).text.toString())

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
    }

    /** The next screen the activity started for a result (its clicks run on the main looper). */
    private fun requested(activity: Activity): Intent {
        var next: Intent? = null
        runUntil { next = shadowOf(activity).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    /** Taps a field that opens the text editor, types the text there and finishes. */
    private fun edit(details: Activity, fieldId: Int, text: String) {
        details.findViewById<View>(fieldId).performClick()
        val request = requested(details)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText(text)
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        shadowOf(details).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        AppHarness.settle()
        assertEquals(text, details.findViewById<TextView>(fieldId).text.toString())
    }
}

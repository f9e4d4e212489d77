package com.belnevo.lm

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.amap.api.maps2d.MapView
import com.belnevo.lm.AppHarness.registeredRecruiter
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.find.FindJobDetailActivity
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The map jobs, each from the app's start: the first page's city switch (province, city) and the
 * lists asked for that area; a job's address on its detail map, and navigation handed on to a map
 * app. The device stands at the
 * position of lm.location (its default: Shanghai, Pudong).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapJobTest {

    @Test
    fun firstPageCitySwitchAsksTheListsForThatCity() {
        val main = AppHarness.loginThroughTheApp(registeredRecruiter("13910000011").mobile, identity = "1")
        // located in Shanghai: the first page names the city and lists its workers
        runUntil { texts(main).containsAll(listOf("上海市", "孙大力")) }
        assertFalse(texts(main).contains("赵小红"))

        main.findViewById<View>(R.id.mWeatherView).performClick()
        val sheet = dialog(main, "mSelectAddressBottomFragment")
        tap(sheet, "广东省")
        tap(sheet, "深圳市")
        assertEquals("深圳市", sheet.requireView().findViewById<TextView>(R.id.mCurrentAreaTV).text.toString())
        AppHarness.screenshot(main, "map-city-switch")
        sheet.requireView().findViewById<View>(R.id.mConfirmTV).performClick()

        runUntil { texts(main).contains("赵小红") && !texts(main).contains("孙大力") }
        assertEquals("深圳市", main.findViewById<TextView>(R.id.mAddressTV).text.toString())
    }

    @Test
    fun jobAddressShowsOnItsMapAndNavigationGoesToAMapApp() {
        // much viewed, so the first page's recommended order lists it on top
        val recruit = synchronized(backend.state) { backend.state.recruits.first { it.title == "招木工5名" }.also { it.clickCount += 100 } }
        val main = AppHarness.loginThroughTheApp("13800000004", identity = "2")
        runUntil { texts(main).contains(recruit.title) }
        clickText(main, recruit.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)

        // the map stands over the job's place, its marker showing the address
        val map = detail.findViewById<MapView>(R.id.mMapView)
        runUntil { texts(detail).contains(recruit.address) }
        assertEquals(recruit.lat.toDouble(), map.map.cameraPosition.target.latitude, 1e-6)
        assertEquals(recruit.lng.toDouble(), map.map.cameraPosition.target.longitude, 1e-6)
        val marker = map.map.mapScreenMarkers.single()
        assertEquals(recruit.lat.toDouble(), marker.position.latitude, 1e-6)
        assertTrue(marker.isInfoWindowShown)
        AppHarness.screenshot(detail, "map-job-address")

        // a tap on the map hands the place on to a map app
        (map.getChildAt(0)).performClick()
        val nav: Intent = AppHarness.nextStartedIntent()!!
        assertEquals(Intent.ACTION_VIEW, nav.action)
        assertEquals("geo", nav.data!!.scheme)
        assertTrue(nav.data.toString().startsWith("geo:${recruit.lat.toDouble()},${recruit.lng.toDouble()}"))
        assertTrue(Uri.decode(nav.data.toString()).endsWith("(${recruit.address})"))
    }

    /** The dialog fragment the activity shows under this tag, once its view stands. */
    private fun dialog(activity: androidx.fragment.app.FragmentActivity, tag: String): DialogFragment {
        runUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Taps the row or button of a dialog that shows this text, once it shows. */
    private fun tap(dialog: DialogFragment, text: String) {
        var v: View? = null
        runUntil {
            v = AppHarness.findView(dialog.requireView()) { it is TextView && it.visibility == View.VISIBLE && it.text.toString() == text }
            v != null
        }
        while (v != null && !v!!.isClickable) v = v!!.parent as? View
        v!!.performClick()
        AppHarness.settle(100)
    }
}

package com.belnevo.lm

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocationClient
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.ui.active.LumenActiveActivity
import com.belnevo.lm.ui.login.LoginActivity
import com.belnevo.lm.ui.login.RequestPermissionDialog
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import lumen.shadows.ShadowAMapLocationClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start job: a fresh install goes from the splash to the login, logs in with a phone and the SMS
 * code, chooses its identity and reaches the main screen, whose first tab shows the backend's content;
 * the first page's activity entry opens the app's web page with the session, and the mine tab's
 * banner shows the backend's slides.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJobTest {

    @Test
    fun freshInstallLogsInChoosesIdentityAndReachesMainScreen() {
        val mobile = "13800000003"
        val main = AppHarness.loginThroughTheApp(mobile, identity = "2")
        val user = backend.users().first { it.mobile == mobile }
        assertEquals("2", user.currentIdentify)
        // every permission was granted before: the login screen located the device at once
        assertEquals(ShadowAMapLocationClient.DEFAULT_LOCATION.substringBefore(',').toDouble().toString(),
            RuntimeEnvironment.getApplication().getSharedPreferences("belnevo_sp", 0).getString("sp_lat", ""))
        assertTrue(main.mFirstTab.isSelected)
        // the first tab lists the backend's recruitments for a worker
        val titles = backend.state.recruits.map { it.title }
        runUntil { AppHarness.texts(main).any { it in titles } }
        AppHarness.screenshot(main, "main")

        // the first page's activity entry: the app's web page, loaded with the session
        main.findViewById<View>(R.id.mGetPointIV).performClick()
        val active = AppHarness.waitForStart(LumenActiveActivity::class.java)
        val web = shadowOf(AppHarness.findView(active.window.decorView) { it is WebView } as WebView)
        assertEquals(UrlLink.URL_ACTIVE(), web.lastLoadedUrl)
        val token = web.lastAdditionalHttpHeaders["x-access-token"]!!.substringAfter(' ')
        assertEquals(user.id, backend.state.sessions[token])

        // the mine tab's banner shows the backend's slides for it, each filled by the app
        main.findViewById<View>(R.id.mMineTab).performClick()
        val slides = backend.state.banners.filter { it.type == 2 }
        val pager = (AppHarness.findView(main.window.decorView) { it is XBanner } as XBanner).getChildAt(0) as ViewPager
        runUntil { pager.adapter?.count == slides.size && pager.childCount > 0 &&
            (0 until pager.childCount).all { (pager.getChildAt(it) as ImageView).drawable != null } }
        for (i in 0 until pager.childCount) {
            val shown = ((pager.getChildAt(i) as ImageView).drawable as BitmapDrawable).bitmap
            val file = slides[pager.getChildAt(i).tag as Int].image.substringAfter("/files/")
            val served = BitmapFactory.decodeByteArray(backend.state.files[file], 0, backend.state.files[file]!!.size)
            assertEquals(served.getPixel(10, served.height / 2), shown.getPixel(10, shown.height / 2))
        }
        AppHarness.screenshot(main, "mine")
    }

    @Test
    fun theLoginScreenRecreatedWhileAskingForPermissionsAsksOnceMore() {
        backend.baseUrl()
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        runUntil { shownPermissionDialogs(controller.get()).size == 1 }
        // turned, or restored after the app's process was gone: a new screen from the saved state
        val saved = Bundle()
        controller.pause().stop().saveInstanceState(saved).destroy()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup(saved).get()
        runUntil { shownPermissionDialogs(login).size == 1 }
        AppHarness.settle()
        assertEquals(1, shownPermissionDialogs(login).size)
        shownPermissionDialogs(login)[0].dialog!!.findViewById<View>(R.id.mGetBtn).performClick()
        runUntil { shadowOf(login).lastRequestedPermission != null }
        assertTrue(shadowOf(login).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun theLoginScreenStopsLocatingWhenItIsClosedWithoutTheBackKey() {
        backend.baseUrl()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val client = LoginActivity::class.java.getDeclaredField("mLocationClient")
            .apply { isAccessible = true }.get(controller.get()) as AMapLocationClient
        runUntil { client.lastKnownLocation != null }
        assertTrue(client.isStarted)
        // turned, or finished by another screen
        controller.pause().stop().destroy()
        assertFalse(client.isStarted)
    }

    private fun shownPermissionDialogs(login: LoginActivity) =
        login.supportFragmentManager.fragments.filterIsInstance<RequestPermissionDialog>().filter { it.dialog?.isShowing == true }
}

package com.belnevo.lm

import android.view.View
import android.widget.EditText
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.prefect.company.RequestCooperationActivity
import com.belnevo.lm.ui.work.search.SearchCompanyListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Certifications and companies: the first page's companies shortcut lists the labour companies,
 * a row opens the company's page, and a cooperation request sent from it lands in the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CertJobTest {

    @Test
    fun companyListDetailAndCooperationRequest() {
        val mobile = user("13830000002", "孙建")
        val main = AppHarness.loginThroughTheApp(mobile, identity = "1")
        main.findViewById<View>(R.id.mWorkCompanyTab).performClick()
        val list = waitForStart(SearchCompanyListActivity::class.java)
        runUntil { texts(list).contains("浦东鲁班劳务有限公司") }
        // only labour companies: the seeded building company is not in this list
        assertTrue(!texts(list).contains("北京建工集团"))
        AppHarness.screenshot(list, "company-list")

        clickText(list, "浦东鲁班劳务有限公司")
        val detail = waitForStart(CompanyDetailsInfoActivity::class.java)
        runUntil { texts(detail).contains("上海市浦东新区张江路88号") }
        assertTrue(texts(detail).contains("承接木工、钢筋、泥瓦劳务分包"))
        AppHarness.screenshot(detail, "company-detail")

        detail.findViewById<View>(R.id.tv_request).performClick()
        val request = waitForStart(RequestCooperationActivity::class.java)
        request.findViewById<View>(R.id.tv_type).performClick()
        runUntil { findView(request.window.decorView) { it.id == R.id.tv_finish } != null }
        findView(request.window.decorView) { it.id == R.id.tv_finish }!!.performClick()
        request.findViewById<EditText>(R.id.edit_desc).setText("木工班组二十人，求劳务分包")
        request.findViewById<EditText>(R.id.edit_tel).setText("13830000009")
        AppHarness.screenshot(request, "request-cooperation")
        request.findViewById<View>(R.id.tv_commit).performClick()
        runUntil { request.isFinishing }
        val sent = synchronized(backend.state) { backend.state.cert.cooperations.last() }
        assertEquals(1, sent.type)
        assertEquals("木工班组二十人，求劳务分包", sent.desc)
        assertEquals("13830000009", sent.mobile)
        assertEquals(backend.users().first { it.mobile == mobile }.id, sent.userId)
    }


    /** A recruiter with a real name, made in the backend so the login reaches the main screen. */
    private fun user(mobile: String, realName: String): String {
        synchronized(backend.state) {
            if (backend.state.userByMobile(mobile) == null) backend.state.newUser(mobile).apply {
                nickName = realName; currentIdentify = "1"; recruiterInfo = true; personalAuth = 1; this.realName = realName
            }
        }
        return mobile
    }
}

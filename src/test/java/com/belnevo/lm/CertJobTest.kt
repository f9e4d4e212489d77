package com.belnevo.lm

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps2d.MapView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.ui.map.AddressActivity
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.mine.certification.CertificationListActivity
import com.belnevo.lm.ui.mine.certification.group.EditGroupNumActivity
import com.belnevo.lm.ui.mine.certification.group.GroupLeaderCertifiedActivity
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.team_.group.UpdateGroupDesActivity
import com.belnevo.lm.ui.prefect.company.RequestCooperationActivity
import com.belnevo.lm.ui.work.search.SearchCompanyListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Certifications and companies: the first page's companies shortcut lists the labour companies,
 * a row opens the company's page, and a cooperation request sent from it lands in the backend;
 * a group leader certification sent from the certification hub waits for review, and once the
 * reviewer passes it the hub shows the group.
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
        assertTrue(texts(detail).contains("承接木工、钢筋、泥瓦劳务分包") && !texts(detail).contains("工作标题"))
        AppHarness.screenshot(detail, "company-detail")

        // collected: the backend keeps it and the page opened again knows it
        val company = synchronized(backend.state) { backend.state.users.mapNotNull { it.company }.first { it.name == "浦东鲁班劳务有限公司" } }
        val viewer = backend.users().first { it.mobile == mobile }
        detail.findViewById<View>(R.id.img_collect).performClick()
        runUntil { synchronized(backend.state) { backend.state.detail.collected(viewer, 7, company.id) } }

        // its address on the map, the marker over the company's place
        detail.findViewById<View>(R.id.rl_address).performClick()
        val map = waitForStart(AddressActivity::class.java)
        runUntil { map.findViewById<MapView>(R.id.mMapView).map.mapScreenMarkers.size == 1 }
        val marker = map.findViewById<MapView>(R.id.mMapView).map.mapScreenMarkers.single()
        assertEquals(31.2043, marker.position.latitude, 1e-6)
        assertEquals(company.address, map.findViewById<TextView>(R.id.tv_address).text.toString())
        assertTrue(texts(map).containsAll(listOf("地址", "导航")))
        AppHarness.screenshot(map, "company-address-map")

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

    @Test
    fun groupLeaderCertificationFromTheHub() {
        val mobile = user("13830000003", "周立")
        val main = AppHarness.loginThroughTheApp(mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // the entry answers once the mine tab has the user
        runUntil { main.findViewById<View>(R.id.mAuthView).hasOnClickListeners() }
        clickText(main, "认证")
        val hub = waitForStart(CertificationListActivity::class.java)
        val rows = hub.findViewById<RecyclerView>(R.id.recycler_cerfication)
        // the group leader row is the last: scrolled to, as a person does
        runUntil { rows.adapter!!.itemCount == 5 }
        rows.scrollToPosition(4)
        runUntil { rows.findViewHolderForAdapterPosition(4) != null }
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val form = waitForStart(GroupLeaderCertifiedActivity::class.java)
        AppHarness.settle()

        editField(form, R.id.mGroupNameTV, EditContentActivity::class.java, "周立木工班组")
        // work types: several may be chosen, then confirmed
        AppHarness.chooseKinds(form, R.id.mWorkTypeTV, ChooseWorkTypeActivity::class.java, "木工")
        assertEquals("木工", form.findViewById<TextView>(R.id.mWorkTypeTV).text.toString())
        // an area tapped in one province, then another province's area in the same sheet: the last is taken
        form.findViewById<View>(R.id.mWorkAddressTV).performClick()
        runUntil { (form.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment") as? DialogFragment)?.dialog?.isShowing == true }
        val sheet = (form.supportFragmentManager.findFragmentByTag("mSelectAddressBottomFragment") as DialogFragment).dialog!!.window!!.decorView
        for ((province, city, district) in listOf(Triple("广东省", "深圳市", "南山区"), Triple("北京市", "北京市", "朝阳区"))) {
            AppHarness.tapIn(sheet, R.id.mProvinceRV, province)
            AppHarness.tapIn(sheet, R.id.mCityRV, city)
            AppHarness.tapIn(sheet, R.id.mAreaRV, district)
        }
        sheet.findViewById<View>(R.id.mConfirmTV).performClick()
        AppHarness.settle()
        assertEquals("朝阳区", form.findViewById<TextView>(R.id.mWorkAddressTV).text.toString())
        // the area: province, city and district in the bottom sheet
        AppHarness.pickArea(form, R.id.mWorkAddressTV, "上海市", "上海市", "浦东新区")
        assertEquals("浦东新区", form.findViewById<TextView>(R.id.mWorkAddressTV).text.toString())
        editField(form, R.id.mGroupNumTV, EditGroupNumActivity::class.java, "12")
        // the introduction: its editor hands the text back
        form.findViewById<View>(R.id.mEditDesIB).performClick()
        val desRequest = requested(form)
        val des = waitForStart(UpdateGroupDesActivity::class.java)
        des.findViewById<EditText>(R.id.mDesEditText).setText("十二人木工班组，做过住宅模板")
        des.findViewById<View>(R.id.mSaveBtn).performClick()
        runUntil { des.isFinishing }
        shadowOf(form).receiveResult(desRequest, shadowOf(des).resultCode, shadowOf(des).resultIntent)
        AppHarness.settle()
        AppHarness.screenshot(form, "group-leader-form")

        form.findViewById<View>(R.id.mCommitTV).performClick()
        val status = waitForStart(ShowCertificationStatusActivity::class.java)
        runUntil { texts(status).any { it.startsWith("您的班组长认证已提交") } }
        assertTrue(texts(status).contains("待审核"))
        AppHarness.screenshot(status, "group-leader-status")
        val userId = backend.users().first { it.mobile == mobile }.id
        val cert = synchronized(backend.state) { backend.state.cert.groupLeaders.last { it.userId == userId } }
        assertEquals("周立木工班组", cert.groupName)
        assertEquals("12", cert.peopleNum)
        assertEquals("十二人木工班组，做过住宅模板", cert.desc)
        assertEquals(0, cert.status)

        // the reviewer passes it: the hub, opened again, shows the group leader's group
        synchronized(backend.state) { backend.state.cert.review(backend.state, cert, true) }
        assertEquals(1, backend.user(userId)!!.groupLeader)
        clickText(main, "认证")
        val again = waitForStart(CertificationListActivity::class.java)
        val rowsAgain = again.findViewById<RecyclerView>(R.id.recycler_cerfication)
        runUntil { rowsAgain.adapter!!.itemCount == 5 }
        rowsAgain.scrollToPosition(4)
        runUntil { texts(again).contains("周立木工班组") }
    }

    /** Taps a field that opens a one-line editor, types the text there and finishes. */
    private fun <T : Activity> editField(form: Activity, fieldId: Int, editor: Class<T>, text: String) {
        form.findViewById<View>(fieldId).performClick()
        val request = requested(form)
        val screen = waitForStart(editor)
        screen.findViewById<EditText>(R.id.mEditContentEv).setText(text)
        screen.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { screen.isFinishing }
        shadowOf(form).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppHarness.settle()
        assertEquals(text, form.findViewById<TextView>(fieldId).text.toString())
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

/*
 * Drives the app end to end under Robolectric against the in-process backend reached through
 * AppHarness. Each test creates its user straight in backend.state under that object's lock, logs
 * in through the real screens, then clicks views and polls with runUntil until the expected text
 * or state appears. After each step the test reads the records the backend stored. Reviews are
 * applied directly on the backend state, so the app only shows them once a fresh hub loads. Photo
 * steps depend on a fake MediaStore provider holding one album photo, and on feeding each picker's
 * result back to the form by hand with receiveResult.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.albumPhoto
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.mine.namecard.EditContentActivity
import com.belnevo.lm.ui.mine.certification.workmanager.WorkManagerCertifiedActivity
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.certification.CertificationActivity
import com.belnevo.lm.ui.certification.CertificationNoticeDialog
import com.belnevo.lm.ui.certification.CertificationResultActivity
import com.belnevo.lm.ui.mine.certification.CertificationListActivity
import com.belnevo.lm.ui.mine.certification.manager.ManagerCertifiedActivity
import com.belnevo.lm.ui.prefect.BeProjectManagerActivity
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity
import com.belnevo.lm.ui.realname.RealNameManagerActivity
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
import org.robolectric.shadows.ShadowToast

/**
 * A person's own certifications: the personal real name (name, ID card and the face liveness check)
 * from the mine tab; from the certification hub, whose rows say each kind and its status, the
 * project manager and manager kinds sent with their photos, waiting for review, and once the
 * reviewer passes them shown as passed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CertPersonJobTest {

    @Test
    fun personalRealNameWithFaceLiveness() {
        // The user starts without a real name, so the mine tab first shows "未实名" and the later
        // "已实名" comes only from the face check below.
        val user = user("13840000001", verified = false)
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // The status is filled in from a backend answer after the tab opens, so the text is polled
        // instead of read once.
        runUntil { main.findViewById<TextView>(R.id.mAuthStatus).text.toString() == "未实名" }
        clickText(main, "认证")
        val manager = waitForStart(RealNameManagerActivity::class.java)
        runUntil { manager.findViewById<TextView>(R.id.tv_isrealname).text.toString() == "未实名" }
        AppHarness.screenshot(manager, "real-name-manager")

        manager.findViewById<View>(R.id.cl_persion).performClick()
        val form = waitForStart(CertificationActivity::class.java)
        val next = form.findViewById<View>(R.id.mNextStepBtn)
        // The next button stays disabled until both the name and the ID field hold text; the click
        // below relies on the two setText calls having enabled it.
        assertTrue(!next.isEnabled)
        form.findViewById<EditText>(R.id.mCertificationNameET).setText("赵明")
        form.findViewById<EditText>(R.id.mCertificationIDET).setText("11010519900101123X")
        AppHarness.screenshot(form, "certification")
        next.performClick()
        // the notice before the face check; its button starts the liveness check
        var notice: CertificationNoticeDialog? = null
        // The notice is a DialogFragment, so it is looked up through the form's fragment manager
        // on each poll and kept in the outer var for the click that follows.
        runUntil {
            notice = form.supportFragmentManager.fragments.filterIsInstance<CertificationNoticeDialog>().firstOrNull()
            notice?.dialog?.isShowing == true
        }
        // Both !! assume runUntil only returned after it saw the notice's dialog showing.
        notice!!.dialog!!.findViewById<View>(R.id.mNextStepBtn).performClick()
        val result = waitForStart(CertificationResultActivity::class.java)
        runUntil { result.findViewById<TextView>(R.id.mResultText).text.toString() == "人脸认证成功" }
        AppHarness.screenshot(result, "certification-result")
        assertEquals(1, user.personalAuth)
        assertEquals("赵明", user.realName)
        // The ID number is not kept on the user record; it lives in a map keyed by user id, read
        // under the same lock as every other backend read here.
        assertEquals("11010519900101123X", synchronized(backend.state) { backend.state.cert.personal.idCards[user.id] })

        // entering the first page closes the form too; the mine tab then shows the person verified
        result.findViewById<View>(R.id.mNextStepBtn).performClick()
        // The result screen's button also finishes the earlier form, so the form is expected to
        // finish even though it was never tapped.
        runUntil { form.isFinishing }
        // Leaving the mine tab and coming back makes it load the status again, which is how "未实名"
        // turns into "已实名".
        main.findViewById<View>(R.id.mFirstTab).performClick()
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { main.findViewById<TextView>(R.id.mAuthStatus).text.toString() == "已实名" }
    }

    @Test
    fun projectManagerFromTheHubWaitsAndPasses() {
        // Registers the MediaStore provider from QrCardScanJobTest so the picture selector has an
        // album to read; the next line puts the one photo in it that pickPhoto later takes.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("pm-certificate.png", android.graphics.Color.rgb(0x15, 0x65, 0xC0))
        // This user already has a real name, unlike the user in the first test.
        val user = user("13840000002", verified = true)
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        val hub = openHub(main)
        // each row says its kind and, before any is asked for, offers to certify
        val words = texts(hub)
        listOf("企业实名", "项目经理", "管理人员").forEach { assertTrue("$it in $words", words.contains(it)) }
        assertTrue(words.contains("去认证"))
        AppHarness.screenshot(hub, "certification-hub-rows")

        // The tests use hub positions 1, 2 and 3 for the project manager, manager and construction
        // manager forms.
        row(hub, 1).performClick()
        val form = waitForStart(BeProjectManagerActivity::class.java)
        // nothing typed: the form says what is missing
        form.findViewById<View>(R.id.image_pusth).performClick()
        // With nothing typed, the first missing field the form reports is the current position.
        assertEquals("请输入您的当前职位", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.appedcompany_name).setText("浦东鲁班劳务有限公司")
        form.findViewById<EditText>(R.id.apped_job).setText("项目经理")
        val photos = form.findViewById<RecyclerView>(R.id.mPhotoRv)
        runUntil { photos.findViewHolderForAdapterPosition(0) != null }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pickPhoto(form)
        // Position 0 of the photo list opens the picker, and one picked photo brings the list to 2
        // entries, so the count tells the upload step has finished.
        runUntil { photos.adapter!!.itemCount == 2 }
        AppHarness.settle()
        AppHarness.screenshot(form, "be-project-manager")
        form.findViewById<View>(R.id.image_pusth).performClick()

        val status = waitForStart(ShowCertificationStatusActivity::class.java)
        runUntil { texts(status).any { it.startsWith("您的项目经理认证已提交") } }
        assertTrue(texts(status).contains("待审核"))
        AppHarness.screenshot(status, "project-manager-status")
        // Status 0 is the pending state, and it stays that way until review() runs below. The
        // single image key must also be present in backend.state.files, which shows the photo
        // itself was uploaded and not just referenced.
        val cert = synchronized(backend.state) { backend.state.cert.personal.projectManagerOf(user)!! }
        assertEquals("浦东鲁班劳务有限公司", cert.companyName)
        assertEquals("项目经理", cert.job)
        assertEquals(1, cert.images.size)
        assertTrue(synchronized(backend.state) { backend.state.files.containsKey(cert.images[0]) })
        assertEquals(0, cert.status)
        // sent again from the status screen while it waits: the form comes back filled, and the backend refuses it
        status.findViewById<View>(R.id.tv_authentication_again).performClick()
        val resend = waitForStart(BeProjectManagerActivity::class.java)
        runUntil { resend.findViewById<EditText>(R.id.apped_job).text.toString() == "项目经理" }
        resend.findViewById<View>(R.id.image_pusth).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "项目经理认证审核中" }
        assertEquals(1, synchronized(backend.state) { backend.state.cert.personal.projectManagers.count { it.userId == user.id } })

        // the reviewer passes it: the hub says so, and its row shows what was certified
        synchronized(backend.state) { backend.state.cert.review(backend.state, cert, true) }
        assertEquals(1, user.projectManager)
        // A new hub is opened because the earlier one bound its rows before the review.
        val again = openHub(main)
        runUntil { texts(again).contains("认证成功") }
        row(again, 1).performClick()
        val passed = waitForStart(ShowCertificationStatusActivity::class.java)
        runUntil { texts(passed).contains("浦东鲁班劳务有限公司") }
        assertTrue(texts(passed).contains("项目经理"))
        val certified = passed.findViewById<RecyclerView>(R.id.recycler_img)
        // the certified photo, loaded from the backend
        runUntil { certified.childCount == 1 && certified.getChildAt(0).findViewById<android.widget.ImageView>(R.id.imgGrid).drawable is android.graphics.drawable.BitmapDrawable }
        AppHarness.screenshot(passed, "project-manager-passed")
    }

    @Test
    fun managerKindsFromTheHubWaitAndPass() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("safety-certificate.png", android.graphics.Color.rgb(0xEF, 0x6C, 0x00))
        val user = user("13840000003", verified = true)
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        val hub = openHub(main)
        // Row 2 opens the form for the manager kinds.
        row(hub, 2).performClick()
        val form = waitForStart(ManagerCertifiedActivity::class.java)
        val kinds = form.findViewById<RecyclerView>(R.id.recyclerView)
        // the picker offers the kinds once the backend's list has arrived
        runUntil { kinds.adapter!!.itemCount == 2 && kinds.findViewHolderForAdapterPosition(0) != null && form.mManagerTypeList.isNotEmpty() }
        // the kind: the first of the picker's list
        kinds.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mCertificationEditWorkTV).performClick()
        // The picker's confirm view is searched for across the whole window and polled, because it
        // only appears after the tap above.
        runUntil { findView(form.window.decorView) { it.id == R.id.tv_finish } != null }
        findView(form.window.decorView) { it.id == R.id.tv_finish }!!.performClick()
        AppHarness.settle()
        // "标准员" is the name of the first kind the picker offers; after confirming, the form shows
        // it.
        runUntil { texts(form).contains("标准员") }
        // its certificate photo
        val item = kinds.findViewHolderForAdapterPosition(0)!!.itemView
        val photos = item.findViewById<RecyclerView>(R.id.mPhotoListRV)
        runUntil { photos.findViewHolderForAdapterPosition(0) != null }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pickPhoto(form)
        // The holder is fetched again on every poll because the adapter may rebind position 0 when
        // the photo comes back, and the list captured earlier might then no longer be the one on
        // screen.
        runUntil {
            val p = kinds.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.mPhotoListRV)
            p?.adapter?.itemCount == 2
        }
        AppHarness.settle()
        AppHarness.screenshot(form, "manager-certified")
        form.findViewById<View>(R.id.btnCommit).performClick()
        runUntil { form.isFinishing }
        // The toast is read only after the form finishes, since the success toast and the finish
        // both follow the backend's answer.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val cert = synchronized(backend.state) { backend.state.cert.personal.managersOf(user).single() }
        // Choosing the picker's first kind is stored as type 1; only one manager record exists for
        // this user, which single() checks.
        assertEquals(1, cert.type)
        assertEquals(1, cert.images.size)
        assertEquals(0, cert.status)

        // under review in the hub; once passed, the hub lists the kind
        val waiting = openHub(main)
        // While the request waits, the hub's manager row reads "审核中"; after the review a fresh hub
        // shows the kind's name and "认证成功".
        runUntil { texts(waiting).contains("审核中") }
        synchronized(backend.state) { backend.state.cert.review(backend.state, cert, true) }
        val again = openHub(main)
        runUntil { texts(again).contains("标准员") && texts(again).contains("认证成功") }
        AppHarness.screenshot(again, "certification-hub-manager")
    }

    @Test
    fun constructionManagerWithLicenceAndHonours() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("licence.png", android.graphics.Color.rgb(0x6A, 0x1B, 0x9A))
        val user = user("13840000004", verified = true)
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        val hub = openHub(main)
        row(hub, 3).performClick()
        val form = waitForStart(WorkManagerCertifiedActivity::class.java)
        AppHarness.settle()
        val commit = form.findViewById<View>(R.id.mCommitTV)
        // Commit starts disabled. It is checked again after the text fields, pickers and
        // description are filled but before any photo is added, so enabling it does not wait for
        // the photos.
        assertTrue(!commit.isEnabled)

        form.findViewById<EditText>(R.id.mWorkTeamNameTV).setText("赵氏施工队")
        pickFirst(form, R.id.mWorkExperienceTV)
        // the kinds of works: several may be chosen, then confirmed
        AppHarness.chooseKinds(form, R.id.mProjectTypeTV, ChooseTypeActivity::class.java, "房建")
        assertEquals("房建", form.findViewById<TextView>(R.id.mProjectTypeTV).text.toString())
        // the area: province, city and district in the bottom sheet
        AppHarness.pickArea(form, R.id.mWorkAddressTV, "上海市", "上海市", "浦东新区")
        form.findViewById<EditText>(R.id.mBelongCompanyTV).setText("赵氏建设有限公司")
        pickFirst(form, R.id.mCreateTimeTV)
        form.findViewById<EditText>(R.id.mMoneyTV).setText("500万元")
        form.findViewById<EditText>(R.id.mLawPersonTV).setText("赵明")
        form.findViewById<EditText>(R.id.mContactTV).setText("13840000004")
        form.findViewById<EditText>(R.id.mBuildNeedTV).setText("建筑工程施工总承包三级")
        // the company's introduction in its editor
        form.findViewById<View>(R.id.mCompanyDesTV).performClick()
        // The description editor is started for a result, so its request is captured here and then
        // fed back to the form, together with the editor's own result code and intent, once the
        // editor finishes.
        val desRequest = requested(form)
        val editor = waitForStart(EditContentActivity::class.java)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText("三十人施工队，做过住宅和市政工程")
        editor.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { editor.isFinishing }
        shadowOf(form).receiveResult(desRequest, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        AppHarness.settle()
        AppHarness.screenshot(form, "work-manager-certified")
        assertTrue(texts(form).toString(), commit.isEnabled)
        // the licence and an honour, each a photo of the album
        for (list in listOf(R.id.mPosterPhotoRv, R.id.mHonorPhotoRv)) {
            val photos = form.findViewById<RecyclerView>(list)
            runUntil { photos.findViewHolderForAdapterPosition(0) != null }
            photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            pickPhoto(form)
            runUntil { photos.adapter!!.itemCount == 2 }
        }
        AppHarness.settle()
        AppHarness.screenshot(form, "work-manager-certified")
        commit.performClick()

        val status = waitForStart(ShowCertificationStatusActivity::class.java)
        runUntil { texts(status).any { it.startsWith("您的施工经理认证已提交") } }
        assertTrue(texts(status).contains("待审核"))
        // constructionManagerOf returns the single pending record. The licence is one file key,
        // while the honours are a list that holds 1 entry here.
        val cert = synchronized(backend.state) { backend.state.cert.personal.constructionManagerOf(user)!! }
        assertEquals("赵氏施工队", cert.teamName)
        assertEquals(listOf(1), cert.projectTypes)
        assertEquals(310115, cert.areaCode)
        assertEquals("赵氏建设有限公司", cert.companyName)
        assertEquals("赵明", cert.legalPeople)
        assertEquals("13840000004", cert.contact)
        assertEquals("三十人施工队，做过住宅和市政工程", cert.companyDesc)
        assertTrue(synchronized(backend.state) { backend.state.files.containsKey(cert.licenseImage) })
        assertEquals(1, cert.honorImages.size)
        assertEquals(0, cert.status)

        // the reviewer passes it: the hub shows the team
        synchronized(backend.state) { backend.state.cert.review(backend.state, cert, true) }
        assertEquals(1, user.constructionManager)
        val again = openHub(main)
        // Scrolls the hub to row 3 so that row is laid out and its team name can be found by
        // texts().
        row(again, 3)
        runUntil { texts(again).contains("赵氏施工队") }
    }

    /** The certification hub, from the mine tab's certification entry, its rows bound. */
    private fun openHub(main: MainActivity): CertificationListActivity {
        // Waits until mAuthView has a click listener, which shows the mine tab has been bound, and
        // pauses 400 ms before tapping it.
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { main.findViewById<View>(R.id.mAuthView).hasOnClickListeners() }
        AppHarness.settle(400)
        main.findViewById<View>(R.id.mAuthView).performClick()
        val hub = waitForStart(CertificationListActivity::class.java)
        val rows = hub.findViewById<RecyclerView>(R.id.recycler_cerfication)
        // The hub has 5 rows. Position 2 must also have a holder, which means the rows have been
        // laid out and not just counted.
        runUntil { rows.adapter!!.itemCount == 5 && rows.findViewHolderForAdapterPosition(2) != null }
        AppHarness.settle()
        return hub
    }

    /** The hub's row at this position, scrolled to. */
    private fun row(hub: CertificationListActivity, position: Int): View {
        val rows = hub.findViewById<RecyclerView>(R.id.recycler_cerfication)
        // RecyclerView creates holders only for positions it lays out, so the row is scrolled into
        // view and then polled until its holder exists.
        rows.scrollToPosition(position)
        runUntil { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the field's picker and confirms its first choice. */
    private fun pickFirst(form: Activity, fieldId: Int) {
        form.findViewById<View>(fieldId).performClick()
        // The picker's confirm view, mSureTv, appears after the field's tap, so it is polled for
        // across the whole window. The final assertion treats a non-empty field as proof that a
        // value was set.
        runUntil { findView(form.window.decorView) { it.id == R.id.mSureTv } != null }
        findView(form.window.decorView) { it.id == R.id.mSureTv }!!.performClick()
        AppHarness.settle()
        assertTrue(form.findViewById<TextView>(fieldId).text.isNotEmpty())
    }

    /** Picks the first photo of the album in the picker the activity opened, and hands the result back. */
    private fun pickPhoto(activity: Activity) {
        var request: Intent? = null
        runUntil {
            // The shadow hands out started-for-result intents one at a time, and any started
            // before the picture selector are skipped, so the request kept is the selector's own.
            var next = shadowOf(activity).nextStartedActivityForResult
            while (next != null && next.intent.component?.className != PictureSelectorActivity::class.java.name)
                next = shadowOf(activity).nextStartedActivityForResult
            request = next?.intent
            request != null
        }
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        // When the tap alone does not finish the picker, the button whose text starts with "完成("
        // confirms the choice.
        if (!picker.isFinishing) {
            AppHarness.views(picker).filterIsInstance<TextView>().first { it.text.startsWith("完成(") }.performClick()
        }
        runUntil { picker.isFinishing }
        // The saved request lets the shadow match the picker's result to the code the activity
        // asked with.
        shadowOf(activity).receiveResult(request!!, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** A recruiter made in the backend so the login reaches the main screen, with a real name or not yet. */
    private fun user(mobile: String, verified: Boolean): UserRecord = synchronized(backend.state) {
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply {
            nickName = "认证" + mobile.takeLast(2); currentIdentify = "1"; recruiterInfo = true
            if (verified) { personalAuth = 1; realName = "钱" + mobile.takeLast(2) }
        }
    }
}

/*
 * Drives the app's company screens end to end under Robolectric: each test logs a recruiter in
 * through the real login path, walks the screens by clicks, then checks what the in-process
 * backend stored. Tests that need a licence photo follow a fixed order. They first register a
 * media-store provider, then write a one-colour PNG into the public Pictures folder with
 * albumPhoto. pickPhoto then taps the picker's first grid cell and hands the picker's result back
 * to the requesting screen with receiveResult. Every read or write of backend.state holds that
 * object's lock. Stored photos are matched to the album photo only by their centre pixel's colour.
 */
package com.belnevo.lm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.mine.certification.CertificationListActivity
import com.belnevo.lm.ui.prefect.InputWorkManagerIntraduceActivity
import com.belnevo.lm.ui.prefect.MycompanyMessageActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.prefect.company.CompleteCompanyPersonInfoActivity
import com.belnevo.lm.ui.prefect.company.AddBusinesslicenseActivity
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.prefect.company.CreateNewCompanyActivity
import com.belnevo.lm.ui.prefect.company.EditCompanyInfoActivity
import com.belnevo.lm.ui.prefect.company.InputCompanyNameInfoActivity
import com.belnevo.lm.ui.prefect.company.SelectCompanyActivity
import com.belnevo.lm.ui.prefect.company.SubmitOauthActivity
import com.belnevo.lm.ui.realname.CompanyAddRealNameFragment
import com.belnevo.lm.ui.realname.CompanyListFragment
import com.belnevo.lm.ui.realname.CompanyRealNameActivity
import com.belnevo.lm.ui.realname.CompanyRealNameFailFragment
import com.belnevo.lm.ui.realname.CompanyRealNameWaitReviewFragment
import com.belnevo.lm.ui.realname.RealNameManagerActivity
import com.luck.picture.lib.PictureSelectorActivity
import lumen.backend.CompanyMember
import lumen.backend.CompanyRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Companies: a company's real name sent with its licence photo waits for review, and once the
 * reviewer refuses it the company is sent again from the failure screen; from the mine tab a
 * recruiter creates a company with its licence photo, or finds a certified one by name and asks to
 * join it; the maker of a company edits it from its page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyJobTest {

    @Test
    fun companyRealNameWaitsForReviewAndIsSentAgainAfterRefusal() {
        // Registers QrCardScanJobTest.DeviceMediaStore under MediaStore's authority before any
        // photo is written or the picker opens, so the picker's album lookups go to it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        // The blue colour is what assertStoredPhoto later looks for at the centre of the uploaded
        // licence.
        val photo = albumPhoto("licence-realname.png", Color.rgb(0x15, 0x65, 0xC0))
        // With verified = false no personal real name is set on a newly made user; if the number
        // is already known, the existing record is reused as it stands.
        val user = recruiter("13850000001", verified = false)
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // The auth entry gets its click listener only after the mine tab has loaded; waiting for
        // it keeps the click from landing on a view with no listener.
        runUntil { main.findViewById<View>(R.id.mAuthView).hasOnClickListeners() }
        main.findViewById<View>(R.id.mAuthView).performClick()
        val manager = waitForStart(RealNameManagerActivity::class.java)
        manager.findViewById<View>(R.id.cl_company).performClick()
        val screen = waitForStart(CompanyRealNameActivity::class.java)
        // no company asked for yet: the form opens straight away
        val form = fragment(screen, CompanyAddRealNameFragment::class.java)
        // Besides typing, fillRealName confirms the area picker without turning it, and that first
        // choice is where the city code 110100 checked below comes from.
        fillRealName(screen, form, "浦江建设工程有限公司", "91310115MA1H7Q2X3K", "陈浦江")
        AppHarness.screenshot(screen, "company-real-name-form")
        // tv_input submits the form; fragment() then waits until the wait-review fragment is
        // resumed with a view, which is how the test knows the submission went through.
        form.view!!.findViewById<View>(R.id.tv_input).performClick()
        fragment(screen, CompanyRealNameWaitReviewFragment::class.java)
        AppHarness.screenshot(screen, "company-real-name-wait")
        // The backend attaches the new company to the user record, so user.company is read under
        // the lock; status 0 is the waiting state a freshly sent company carries.
        val company = synchronized(backend.state) { user.company }
        assertNotNull(company)
        assertEquals("浦江建设工程有限公司", company!!.name)
        assertEquals(0, company.status)
        // papersOf keeps the real-name papers apart from the company record: credit code, legal
        // person, city code and the key of the licence bytes in backend.state.files.
        val papers = synchronized(backend.state) { backend.state.cert.companyJobs.papersOf(company) }
        assertEquals("91310115MA1H7Q2X3K", papers.creditCode)
        assertEquals("陈浦江", papers.legalPeople)
        assertEquals("110100", papers.cityCode)
        assertStoredPhoto(papers.license, photo)

        // the reviewer refuses it; back on the company list the row says so
        synchronized(backend.state) { backend.state.cert.companyJobs.review(company, false, "营业执照不清晰") }
        // Back from the wait screen the list fragment shows; its back button finishes the whole
        // activity, and only after that finish does the test reopen it, so a fresh activity loads
        // the refused state.
        tap(screen, CompanyRealNameWaitReviewFragment::class.java, R.id.tv_back_manager)
        tap(screen, CompanyListFragment::class.java, R.id.include_iv_back)
        runUntil { screen.isFinishing }
        manager.findViewById<View>(R.id.cl_company).performClick()
        val again = waitForStart(CompanyRealNameActivity::class.java)
        // Now that the user has a company on record, the screen opens on the list instead of the
        // form.
        val list = fragment(again, CompanyListFragment::class.java)
        val rows = list.view!!.findViewById<RecyclerView>(R.id.rv)
        // The row is bound only after the list loads, so the company name is awaited before the
        // view holder at position 0 is read.
        runUntil { texts(again).contains("浦江建设工程有限公司") }
        // Row 0 is the refused company, and review(company, false, ...) makes its state label read
        // the no_review string.
        assertEquals(again.getString(R.string.no_review), (rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_state)).text.toString())
        AppHarness.screenshot(again, "company-real-name-list")
        // Tapping the refused row opens the failure fragment inside the same activity.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fail = fragment(again, CompanyRealNameFailFragment::class.java)
        AppHarness.screenshot(again, "company-real-name-fail")
        // The send-again button swaps the failure fragment for a new empty form in that activity.
        fail.view!!.findViewById<View>(R.id.tv_review_agin).performClick()
        val second = fragment(again, CompanyAddRealNameFragment::class.java)
        fillRealName(again, second, "浦江建设工程有限公司", "91310115MA1H7Q2X3K", "陈浦江")
        second.view!!.findViewById<View>(R.id.tv_input).performClick()
        fragment(again, CompanyRealNameWaitReviewFragment::class.java)
        // the same company is sent again and waits once more
        assertEquals(company, synchronized(backend.state) { user.company })
        assertEquals(0, company.status)
    }

    @Test
    fun companyCreatedWithItsLicenceWaitsForReview() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val photo = albumPhoto("licence-create.png", Color.rgb(0x2E, 0x7D, 0x32))
        // verified = true gives a new user personalAuth 1 and a real name equal to the nick name.
        val user = recruiter("13850000002", verified = true)
        val input = companyNameInput(user)
        input.findViewById<EditText>(R.id.edInputCompanyName).setText("浦江新材料科技有限公司")
        // settle lets the app handle the typed name before Next is tapped; the create screen then
        // shows the same name, as checked below.
        AppHarness.settle()
        AppHarness.screenshot(input, "company-name-input")
        input.findViewById<View>(R.id.image_btn_next).performClick()
        val create = waitForStart(CreateNewCompanyActivity::class.java)
        assertEquals("浦江新材料科技有限公司", create.findViewById<EditText>(R.id.appcom_company_name).text.toString())
        create.findViewById<View>(R.id.apptv_choose_company_person).performClick()
        // The wheel's "20-99人" is stored as scale 2 and the type_jags choice as type 1, as the
        // assertions after submission show.
        turnWheel(create, "20-99人")
        assertEquals("20-99人", create.findViewById<TextView>(R.id.apptv_choose_company_person).text.toString())
        create.findViewById<View>(R.id.type_jags).performClick()
        // The parent-company switch is clicked but nothing here checks how it is stored.
        create.findViewById<View>(R.id.is_parent_company).performClick()
        AppHarness.screenshot(create, "company-create")
        create.findViewById<View>(R.id.image_btn_done).performClick()

        val licence = waitForStart(AddBusinesslicenseActivity::class.java)
        // uploadLicence returns only once backend.state.files has grown, so the licence key exists
        // before Done is tapped.
        uploadLicence(licence)
        AppHarness.screenshot(licence, "company-licence")
        licence.findViewById<View>(R.id.image_btn_done).performClick()
        // Reaching SubmitOauthActivity is what marks the request as accepted.
        val sent = waitForStart(SubmitOauthActivity::class.java)
        AppHarness.screenshot(sent, "company-submitted")
        val company = synchronized(backend.state) { user.company }!!
        assertEquals("浦江新材料科技有限公司", company.name)
        assertEquals(0, company.status)
        // infoOf holds the editable company details (type, scale, area, description, tags)
        // separately from the company record.
        val info = synchronized(backend.state) { backend.state.cert.infoOf(company) }
        assertEquals(1, info.type)
        assertEquals(2, info.scale)
        assertStoredPhoto(synchronized(backend.state) { backend.state.cert.companyJobs.papersOf(company).license }, photo)
    }

    @Test
    fun joiningACertifiedCompanyFoundByNameWaitsForTheCompany() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val photo = albumPhoto("licence-join.png", Color.rgb(0xC6, 0x28, 0x28))
        val user = recruiter("13850000003", verified = true)
        val input = companyNameInput(user)
        input.findViewById<EditText>(R.id.edInputCompanyName).setText("浦东鲁班")
        // Typing part of a name lists matching companies; the one awaited is the company owned by
        // the backend's user 13830000001, which is read back below.
        runUntil { texts(input).contains("浦东鲁班劳务有限公司") }
        AppHarness.clickText(input, "浦东鲁班劳务有限公司")
        val select = waitForStart(SelectCompanyActivity::class.java)
        runUntil { texts(select).contains("浦东鲁班劳务有限公司") }
        // tv_type shows the company's kind; "劳务" is expected for this labour company.
        assertEquals("劳务", select.findViewById<TextView>(R.id.tv_type).text.toString())
        AppHarness.screenshot(select, "company-select")
        select.findViewById<View>(R.id.ll_company).performClick()
        val detail = waitForStart(CompanyDetailsInfoActivity::class.java)
        // the join button answers once the company is loaded
        runUntil { detail.findViewById<View>(R.id.img_btn).let { it.isShown && it.hasOnClickListeners() } }
        AppHarness.screenshot(detail, "company-join")
        detail.findViewById<View>(R.id.img_btn).performClick()
        val licence = waitForStart(AddBusinesslicenseActivity::class.java)
        // In the join path the licence screen's button reads "下一步", which tells it apart from the
        // create path.
        assertEquals("下一步", licence.findViewById<TextView>(R.id.image_btn_done).text.toString())
        uploadLicence(licence)
        licence.findViewById<View>(R.id.image_btn_done).performClick()
        waitForStart(SubmitOauthActivity::class.java)
        // A join sends an apply row instead of creating a company; last picks this user's most
        // recent one.
        val apply = synchronized(backend.state) { backend.state.cert.companyJobs.applies.last { it.userId == user.id } }
        val labour = synchronized(backend.state) { backend.state.userByMobile("13830000001")!!.company!! }
        assertEquals(labour.id, apply.companyId)
        // Status 0 means the apply waits for the company to answer.
        assertEquals(0, apply.status)
        assertStoredPhoto(apply.license, photo)
    }

    @Test
    fun myCompanyIsEditedFromItsPage() {
        val owner = recruiter("13850000004", verified = true)
        val company = synchronized(backend.state) {
            // A company the recruiter already owns is reused, and infoOf is seeded only for a
            // newly built record; scale 1 is what the edit screen later shows as "20人以下".
            owner.company ?: CompanyRecord(backend.state.newId(), owner.id, "浦江幕墙装饰有限公司", "上海市浦东新区世纪大道100号", 1, backend.state.now()).also {
                owner.company = it
                backend.state.cert.infoOf(it).apply { scale = 1; areaCode = 310115; desc = "幕墙施工" }
            }
        }
        // the company shows a photo of its own, which an edit of other things keeps
        val photoKey = "company-photo-${company.id}"
        // A 96 by 96 grey PNG is stored under its own key and set as the company's images, so the
        // last assertion can tell that saving an edit left images alone.
        synchronized(backend.state) {
            backend.state.files[photoKey] = ByteArrayOutputStream().also {
                Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            backend.state.cert.companyJobs.papersOf(company).images = listOf(photoKey)
        }
        val main = AppHarness.loginThroughTheApp(owner.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // With a company on record, the same company entry that opens the name input in
        // companyNameInput leads to the company's details page.
        runUntil { main.findViewById<View>(R.id.mCompanyTabView).hasOnClickListeners() }
        main.findViewById<View>(R.id.mCompanyTabView).performClick()
        val detail = waitForStart(CompanyDetailsInfoActivity::class.java)
        // The seeded description "幕墙施工" appearing shows the details have loaded before the page's
        // labels are checked.
        runUntil { texts(detail).contains("幕墙施工") }
        assertTrue(texts(detail).contains("我的公司"))
        // one's own company offers no cooperation to itself
        assertFalse(texts(detail).contains("申请合作"))
        AppHarness.screenshot(detail, "company-own")
        detail.findViewById<View>(R.id.mEditIV).performClick()
        val edit = waitForStart(EditCompanyInfoActivity::class.java)
        // The edit screen loads the company asynchronously, so its name is awaited before the
        // scale label is read.
        runUntil { edit.findViewById<TextView>(R.id.tv_company_name).text.toString() == "浦江幕墙装饰有限公司" }
        assertEquals("20人以下", edit.findViewById<TextView>(R.id.tv_num).text.toString())

        // Scale values follow the wheel order seen in these tests: "20人以下" is 1, "20-99人" is 2 and
        // "100-499人" is 3, as asserted after saving.
        edit.findViewById<View>(R.id.rl_num).performClick()
        turnWheel(edit, "100-499人")
        assertEquals("100-499人", edit.findViewById<TextView>(R.id.tv_num).text.toString())
        edit.findViewById<View>(R.id.rl_desc).performClick()
        // The request is taken from the edit screen so the description screen's result can be
        // delivered back to it by hand.
        val request = requested(edit, InputWorkManagerIntraduceActivity::class.java)
        val desc = waitForStart(InputWorkManagerIntraduceActivity::class.java)
        desc.findViewById<EditText>(R.id.mEditContentEv).setText("幕墙与门窗施工，二十年经验")
        desc.findViewById<View>(R.id.mFinishView).performClick()
        runUntil { desc.isFinishing }
        // receiveResult passes the finished screen's result code and intent to the edit screen,
        // which then fills the description.
        shadowOf(edit).receiveResult(request, shadowOf(desc).resultCode, shadowOf(desc).resultIntent)
        AppHarness.settle()
        // The tag is chosen by its text; the saved tags must then be exactly this one entry.
        AppHarness.clickText(edit, "诚信企业")
        AppHarness.settle()
        AppHarness.screenshot(edit, "company-edit")
        edit.findViewById<View>(R.id.tv_save).performClick()

        val again = waitForStart(CompanyDetailsInfoActivity::class.java)
        runUntil { texts(again).contains("幕墙与门窗施工，二十年经验") }
        // The details screen reopened after save shows the new description, so by now the backend
        // has stored scale 3, the description and the tag. The name is unchanged, and the images
        // list still holds only the seeded key.
        val info = synchronized(backend.state) { backend.state.cert.infoOf(company) }
        assertEquals(3, info.scale)
        assertEquals("幕墙与门窗施工，二十年经验", info.desc)
        assertEquals(listOf("诚信企业"), info.tags)
        assertEquals("浦江幕墙装饰有限公司", company.name)
        assertEquals(listOf(photoKey), synchronized(backend.state) { backend.state.cert.companyJobs.papersOf(company).images })
    }

    @Test
    fun theMakerOfACertifiedCompanyTellsDepartmentAndJobFromTheHub() {
        val owner = recruiter("13850000005", verified = true)
        val company = synchronized(backend.state) {
            owner.company ?: CompanyRecord(backend.state.newId(), owner.id, "浦江钢构工程有限公司", "上海市浦东新区川沙路5号", 1, backend.state.now()).also {
                owner.company = it
                // The owner is also added as a member of the company; the department and job typed
                // below are stored on this member row.
                backend.state.cert.companyJobs.members.add(CompanyMember(owner.id, it.id))
            }
        }
        val main = AppHarness.loginThroughTheApp(owner.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { main.findViewById<View>(R.id.mAuthView).hasOnClickListeners() }
        main.findViewById<View>(R.id.mAuthView).performClick()
        val hub = waitForStart(CertificationListActivity::class.java)
        val rows = hub.findViewById<RecyclerView>(R.id.recycler_cerfication)
        // the company row offers to complete the maker's info
        runUntil { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.img_wanshan)?.isShown == true }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_wanshan).performClick()
        val info = waitForStart(CompleteCompanyPersonInfoActivity::class.java)
        info.findViewById<EditText>(R.id.edit_department).setText("工程部")
        info.findViewById<EditText>(R.id.edit_position).setText("项目经理")
        // Next is enabled here with both fields filled.
        assertTrue(info.findViewById<View>(R.id.tv_next).isEnabled)
        AppHarness.screenshot(info, "company-person-info")
        info.findViewById<View>(R.id.tv_next).performClick()
        // then the company's own info is edited
        val edit = waitForStart(EditCompanyInfoActivity::class.java)
        runUntil { edit.findViewById<TextView>(R.id.tv_company_name).text.toString() == "浦江钢构工程有限公司" }
        // The last member row of the owner is the one the completed info updated, tied to the
        // seeded company's id.
        val member = synchronized(backend.state) { backend.state.cert.companyJobs.members.last { it.userId == owner.id } }
        assertEquals(company.id, member.companyId)
        assertEquals("工程部", member.department)
        assertEquals("项目经理", member.job)
    }

    @Test
    fun companyFormsTellWhatIsMissingAndAKnownNameIsRefused() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        // The returned file is not needed; the photo only has to be in the album for uploadLicence
        // to pick.
        albumPhoto("licence-known.png", Color.rgb(0x6A, 0x1B, 0x9A))
        val user = recruiter("13850000006", verified = true)
        // from the recruiter's own page: no company yet, so the company line leads to certifying one
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // Both the auth entry and the personal page entry are waited for, as a sign the mine tab
        // has finished loading.
        runUntil { main.findViewById<View>(R.id.mAuthView).hasOnClickListeners() && main.findViewById<View>(R.id.mPersonalPagerView).hasOnClickListeners() }
        main.findViewById<View>(R.id.mPersonalPagerView).performClick()
        val page = waitForStart(UserInfoActivity::class.java)
        // Without a company the profile shows the "未企业认证" line, and tapping it opens the user's
        // company screen.
        runUntil { texts(page).contains("未企业认证") }
        AppHarness.clickText(page, "未企业认证")
        val mine = waitForStart(MycompanyMessageActivity::class.java)
        // That screen reports by toast that the user has joined no company, then offers the
        // certify button.
        runUntil { ShadowToast.getTextOfLatestToast() == "您还没有加入公司" }
        AppHarness.screenshot(mine, "company-none")
        mine.findViewById<View>(R.id.imgbutton_tocompany).performClick()
        val input = waitForStart(InputCompanyNameInfoActivity::class.java)
        // This name is already a company in the backend, but that only surfaces at the final
        // submit; the earlier refusals come straight after each click.
        input.findViewById<EditText>(R.id.edInputCompanyName).setText("北京建工集团")
        AppHarness.settle()
        input.findViewById<View>(R.id.image_btn_next).performClick()
        val create = waitForStart(CreateNewCompanyActivity::class.java)
        // With nothing chosen, Done first reports the missing scale; once the scale is chosen it
        // reports the missing type, so the checks run in that order.
        create.findViewById<View>(R.id.image_btn_done).performClick()
        assertEquals("请先选择公司规模", ShadowToast.getTextOfLatestToast())
        create.findViewById<View>(R.id.apptv_choose_company_person).performClick()
        turnWheel(create, "20人以下")
        create.findViewById<View>(R.id.image_btn_done).performClick()
        assertEquals("请先选择公司类型", ShadowToast.getTextOfLatestToast())
        create.findViewById<View>(R.id.type_lwgs).performClick()
        create.findViewById<View>(R.id.image_btn_done).performClick()
        val licence = waitForStart(AddBusinesslicenseActivity::class.java)
        // Done without a photo is refused with a toast on the licence screen.
        licence.findViewById<View>(R.id.image_btn_done).performClick()
        AppHarness.settle()
        assertEquals("请先选择营业执照照片", ShadowToast.getTextOfLatestToast())
        uploadLicence(licence)
        licence.findViewById<View>(R.id.image_btn_done).performClick()
        // the name is a company already: the backend refuses it and the app says so
        runUntil { ShadowToast.getTextOfLatestToast() == "该公司已存在，请直接加入" }
        // After the refusal the user still has no company.
        assertEquals(null, synchronized(backend.state) { user.company })
    }

    /** Logs in and opens the company entry of the mine tab (a recruiter without a company). */
    private fun companyNameInput(user: UserRecord): InputCompanyNameInfoActivity {
        val main = AppHarness.loginThroughTheApp(user.mobile, identity = "1")
        main.findViewById<View>(R.id.mMineTab).performClick()
        // The wait for the listener mirrors the company-page path; here the user has no company,
        // so the entry leads to the name input.
        runUntil { main.findViewById<View>(R.id.mCompanyTabView).hasOnClickListeners() }
        main.findViewById<View>(R.id.mCompanyTabView).performClick()
        return waitForStart(InputCompanyNameInfoActivity::class.java)
    }

    /** Picks the licence photo on the licence screen and waits until it is uploaded. */
    private fun uploadLicence(licence: Activity) {
        // The count is taken before the picker opens, so any file added afterwards counts as the
        // upload.
        val before = synchronized(backend.state) { backend.state.files.size }
        licence.findViewById<View>(R.id.add_pic).performClick()
        pickPhoto(licence)
        runUntil { synchronized(backend.state) { backend.state.files.size > before } }
        AppHarness.settle()
    }

    /** Turns the picker's wheel to this item and confirms it. */
    private fun turnWheel(activity: Activity, item: String) {
        // Several pickers may be in the window, so the one shown that lists the wanted item is
        // awaited and then looked up again.
        runUntil { findView(activity.window.decorView) { it is NumberPicker && it.isShown && it.displayedValues?.contains(item) == true } != null }
        val wheel = findView(activity.window.decorView) { it is NumberPicker && it.isShown && it.displayedValues?.contains(item) == true } as NumberPicker
        // The wheel's value counts from minValue, so the item's index is offset by it: with
        // minValue 0 and the item at index 2, value becomes 2. Setting value in code does not call
        // the picker's change listener, so the screen reads the choice on tv_finish.
        wheel.value = wheel.minValue + wheel.displayedValues.indexOf(item)
        findView(activity.window.decorView) { it.id == R.id.tv_finish && it.isShown }!!.performClick()
        AppHarness.settle()
    }

    /** The stored upload is the album photo (compressed by the picker: its colour kept). */
    private fun assertStoredPhoto(key: String, photo: File) {
        val bytes = synchronized(backend.state) { backend.state.files[key] }
        assertNotNull("no file under $key", bytes)
        // decodeByteArray is given the stored bytes only after assertNotNull has passed.
        val stored = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
        val original = photo.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // For the 96 by 96 album photo the centre pixel is at (48, 48); the stored image may have
        // another size after compression, so each image's own centre is used.
        val a = stored.getPixel(stored.width / 2, stored.height / 2)
        val b = original.getPixel(original.width / 2, original.height / 2)
        // Each channel may differ by less than 16: with album red 0x15 (21), a stored red of 30
        // passes (difference 9) and 40 fails (difference 19).
        assertTrue(Math.abs(Color.red(a) - Color.red(b)) < 16 && Math.abs(Color.green(a) - Color.green(b)) < 16 && Math.abs(Color.blue(a) - Color.blue(b)) < 16)
    }

    /** Types the real-name form, picks the first city of the area picker and the licence photo of the album. */
    private fun fillRealName(activity: FragmentActivity, form: Fragment, name: String, code: String, legal: String) {
        val root = form.view!!
        root.findViewById<EditText>(R.id.et_company_name).setText(name)
        root.findViewById<EditText>(R.id.et_uniform_credit_code).setText(code)
        root.findViewById<EditText>(R.id.et_legal_representative).setText(legal)
        // The area picker is confirmed without turning it, so its first entries are kept; that
        // gives the text "北京市 北京市 " with its trailing space.
        root.findViewById<View>(R.id.tv_select_address).performClick()
        runUntil { findView(activity.window.decorView) { it.id == R.id.tv_finish && it.isShown } != null }
        findView(activity.window.decorView) { it.id == R.id.tv_finish && it.isShown }!!.performClick()
        AppHarness.settle()
        assertEquals("北京市 北京市 ", root.findViewById<TextView>(R.id.tv_select_address).text.toString())
        // The licence image opens the picker from the fragment, and pickPhoto delivers the result
        // through the hosting activity.
        root.findViewById<View>(R.id.iv_business_license).performClick()
        pickPhoto(activity)
    }

    /** Picks the newest photo of the album in the picker the activity (or its fragment) opened. */
    private fun pickPhoto(activity: Activity) {
        // The request is read from the activity before the picker is awaited, and it is later
        // matched to the picker's result.
        val pick = requested(activity, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        // The first RecyclerView in the picker's window is taken to be the album grid.
        val grid = findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        runUntil { grid.childCount >= 1 }
        // The first cell is clicked once the grid has at least one child.
        grid.getChildAt(0).performClick()
        shadowOf(activity).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHarness.settle()
    }

    /** The fragment of this class once the activity shows it. */
    private fun <T : Fragment> fragment(activity: FragmentActivity, cls: Class<T>): T {
        var found: T? = null
        runUntil {
            // Only a fragment that is resumed and has a view counts, so callers may use view!!;
            // lastOrNull takes the newest match if an earlier instance of the class is still in
            // the manager.
            found = activity.supportFragmentManager.fragments.lastOrNull { cls.isInstance(it) && it.isResumed && it.view != null }?.let { cls.cast(it) }
            found != null
        }
        AppHarness.settle()
        return found!!
    }

    /**
     * Waits for the resumed fragment of cls, clicks its view with this id, then settles so the
     * click's effects have run.
     */
    private fun <T : Fragment> tap(activity: FragmentActivity, cls: Class<T>, id: Int) {
        fragment(activity, cls).view!!.findViewById<View>(id).performClick()
        AppHarness.settle()
    }

    /** A recruiter who registered before, kept by the backend; verified or not by real name. */
    private fun recruiter(mobile: String, verified: Boolean): UserRecord = synchronized(backend.state) {
        // An existing user with this number is returned unchanged, so the verified flag only
        // shapes a newly made user.
        backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply {
            // The nick name ends in the number's last two digits: 13850000001 becomes "用户01".
            nickName = "用户" + mobile.takeLast(2); currentIdentify = "1"; recruiterInfo = true
            if (verified) { personalAuth = 1; realName = nickName }
        }
    }

    /** A photo in the device's album (Pictures), one colour. */
    private fun albumPhoto(name: String, color: Int): File {
        // mkdirs is called every time; its result is not checked, so a folder that already exists
        // is fine.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val bmp = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // The file's time is set to now, which makes it the newest photo in the album when the
        // picker lists it.
        return File(dir, name).also { f -> FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }; f.setLastModified(System.currentTimeMillis()) }
    }
}

/*
 * Each test drives the app from a real login into one mine-tab service or page and then checks
 * both the screens and the backend's stored state, read under a lock on backend.state. Two tests
 * send feedback and a legal aid request, each with one album photo, and one shares a job to
 * WeChat. One calls the activity web page's Android bridge, and one edits the name card and adds
 * an experience. The photo tests must register the media store provider and write the album photo
 * before the picker opens. Every picker or editor result is handed back to the calling screen by
 * receiveResult, using the request captured when that screen started it.
 */
package com.belnevo.lm

import android.view.View
import android.widget.EditText
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.waitForStart
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.belnevo.lm.di.UrlLink
import android.webkit.WebView
import com.belnevo.lm.ui.active.LumenActiveActivity
import com.belnevo.lm.ui.circle.worker_circle.WorkerCircleRootActivity
import java.net.HttpURLConnection
import java.net.URL
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.mine.wallet.MyWalletActivity
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.login.AddPerformanceActivity
import com.belnevo.lm.ui.login.EditFindJobNameCardActivity
import com.belnevo.lm.ui.mine.law.LawHelpActivity
import com.belnevo.lm.ui.mine.law.LawHelpListActivity
import com.belnevo.lm.ui.setting.view.OpinionActcivty
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelectorActivity
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The mine tab's own services: feedback and legal aid, each sent from its entry
 * on the mine tab and then seen in its list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineServiceJobTest {

    @Test
    fun workerSendsFeedbackAndSeesItListed() {
        // The album queries go to the media store authority, so a provider has to be registered
        // there before the picker opens, or the grid finds nothing to show.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        // Exactly one picture is written, because pickOnePhoto waits for a grid of exactly one
        // child.
        albumPhoto("feedback.png")
        // login creates this user only if the backend has none, so the lookup after it always
        // finds one and supplies the id the stored feedback is matched by.
        val main = login("13990000001")
        val user = backend.users().first { it.mobile == "13990000001" }
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("意见反馈") }

        // the first time, the form opens straight away
        clickText(main, "意见反馈")
        val form = waitForStart(OpinionActcivty::class.java)
        runUntil { form.findViewById<View>(R.id.ed_content) != null }
        AppHarness.screenshot(form, "feedback-form")
        form.findViewById<EditText>(R.id.ed_content).setText("希望增加夜班工种筛选")
        // a photo of the album, from the add tile
        val photos = form.findViewById<RecyclerView>(R.id.rv_imgs)
        // Before any photo is picked, the list holds only the add tile, so child 0 is the tile.
        runUntil { photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        // The done label must match the picker's text after one tick exactly, or clickText never
        // finds it.
        pickOnePhoto(form, "完成(1/9)")
        // Two items means the uploaded photo plus the add tile that stays after it.
        runUntil { photos.adapter!!.itemCount == 2 }
        clickText(form, "提交")
        runUntil { form.isFinishing }
        // single fails if this user has no feedback or more than one, so a doubled submit would
        // show up here.
        val kept = synchronized(backend.state) { backend.state.mine.feedback.single { it.userId == user.id } }
        assertEquals("希望增加夜班工种筛选", kept.desc)
        val key = kept.images.single()
        // The image key must name a stored file, proving the photo was uploaded and not just
        // referenced.
        assertTrue(synchronized(backend.state) { backend.state.files.containsKey(key) })

        // afterwards (the entry takes taps again after 300 ms), it opens the list of what was sent
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        // This second tap opens the same activity, now showing the list, after the 400 ms idle
        // above let the entry accept taps again.
        clickText(main, "意见反馈")
        val list = waitForStart(OpinionActcivty::class.java)
        runUntil { texts(list).contains("希望增加夜班工种筛选") }
        // shownPhotos stays empty until every row's image is drawn, so this keeps polling until
        // the stored key comes back as a files URL on the backend.
        runUntil { shownPhotos(list, R.id.rv_img) == listOf(backend.baseUrl() + "files/" + key) }
        AppHarness.screenshot(list, "feedback-list")
    }

    @Test
    fun workerAsksForLegalAidAndSeesItListed() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        albumPhoto("legal-aid.png")
        val main = login("13990000002")
        val user = backend.users().first { it.mobile == "13990000002" }
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("法律援助") }
        clickText(main, "法律援助")
        val list = waitForStart(LawHelpListActivity::class.java)
        clickText(list, "发送法律援助")
        val form = waitForStart(LawHelpActivity::class.java)
        val save = form.findViewById<View>(R.id.mSaveBtn)
        form.findViewById<EditText>(R.id.mTitleET).setText("工资拖欠")
        // With only the title typed, save stays disabled.
        assertFalse(save.isEnabled) // title and content both needed
        form.findViewById<EditText>(R.id.mContentET).setText("浦东工地三个月工资未结")
        // The counter reads typed length over limit: the content string has 11 characters, giving
        // 11/500.
        assertTrue(texts(form).contains("11/500"))
        // a photo of the album, from the add tile; it shows before the tile once uploaded
        val photos = form.findViewById<RecyclerView>(R.id.mPhotoRv)
        // Only the add tile is present at first, as in the feedback form.
        runUntil { photos.childCount == 1 }
        photos.getChildAt(0).performClick()
        pickOnePhoto(form, "完成(1/6)")
        runUntil { photos.adapter!!.itemCount == 2 }
        AppHarness.screenshot(form, "legal-aid-form")
        save.performClick()
        runUntil { form.isFinishing }
        // The legal aid record is matched by user id, and single again rules out duplicates.
        val kept = synchronized(backend.state) { backend.state.mine.legalAid.single { it.userId == user.id } }
        assertEquals("工资拖欠", kept.title)
        val key = kept.images.single()
        assertTrue(synchronized(backend.state) { backend.state.files.containsKey(key) })

        // back on the list, a pull shows the request with its photo
        AppHarness.pullDown(list.findViewById(R.id.mSmartRefreshLayout))
        // The list was opened before the request was sent, so only the pull above reloads it.
        runUntil { texts(list).contains("浦东工地三个月工资未结") }
        runUntil { shownPhotos(list, R.id.mPhotoRV) == listOf(backend.baseUrl() + "files/" + key) }
        AppHarness.screenshot(list, "legal-aid-list")
    }

    @Test
    fun workerSharesAJobToWechat() {
        val main = login("13990000003")
        var shown: lumen.backend.RecruitRecord? = null
        // Polls until some backend recruit's title appears on the first page, taking the first
        // such recruit in the backend's order.
        runUntil { shown = synchronized(backend.state) { backend.state.recruits.firstOrNull { texts(main).contains(it.title) } }; shown != null }
        val recruit = shown!!
        clickText(main, recruit.title)
        val detail = waitForStart(FindJobDetailActivity::class.java)
        // The share view gets its listener only once the detail is ready, so tapping earlier would
        // do nothing.
        runUntil { detail.findViewById<View>(R.id.mShareTV).hasOnClickListeners() }
        // The count before the tap makes the check below match this one share, whatever earlier
        // tests recorded.
        val before = ShareSDK.getSharedList().size
        detail.findViewById<View>(R.id.mShareTV).performClick()
        runUntil { detail.supportFragmentManager.findFragmentByTag("InviteBottomDialog")?.view != null }
        detail.supportFragmentManager.findFragmentByTag("InviteBottomDialog")!!.requireView()
            .findViewById<View>(R.id.mWechatShareTV).performClick()
        runUntil { ShareSDK.getSharedList().size == before + 1 }
        val shared = ShareSDK.getSharedList().last()
        assertEquals(Wechat.NAME, shared.platform)
        assertEquals(recruit.title, shared.params.title)
        // The shared link is the job-info share URL with the recruit id appended.
        assertEquals(UrlLink.URL_SHARP_WORKINFO() + recruit.id, shared.params.url)
        assertEquals("地区：" + recruit.address, shared.params.text)
    }

    @Test
    fun activityPageCallsIntoTheApp() {
        // The host property must be set before the page opens, since the loaded URL below is
        // expected to start with the backend's base URL.
        System.setProperty("lm.web.host", backend.baseUrl())
        val main = login("13990000004")
        val user = backend.users().first { it.mobile == "13990000004" }
        main.findViewById<View>(R.id.mGetPointIV).performClick()
        val page = waitForStart(LumenActiveActivity::class.java)
        val web = AppHarness.findView(page.window.decorView) { it is WebView } as WebView

        // the page the WebView was given, fetched as the WebView does (its URL and headers), names each call
        runUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals(backend.baseUrl() + "activity/", shadowOf(web).lastLoadedUrl)
        // The page is fetched again with the WebView's own URL and extra headers, so the backend
        // serves the same content the WebView would get.
        val connection = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        shadowOf(web).lastAdditionalHttpHeaders?.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        assertEquals(200, connection.responseCode)
        val served = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // The served text is the failure message, so a failing check prints the page.
        assertTrue(served, "window.android.callAndroid(msg)" in served)
        listOf("Pop", "PostCircle", "wallet", "comment", "Evaluate", "share", "like_receive")
            .forEach { assertTrue(it, "callApp('$it')" in served) }

        // what the page's script reaches as window.android
        val android = shadowOf(web).getJavascriptInterface("android") as LumenActiveActivity.JsActiveRequest
        // The bridge object is called directly, as the page's script would call window.android.
        android.callAndroid("comment")
        waitForStart(WorkerCircleRootActivity::class.java)
        android.callAndroid("like_receive")
        waitForStart(WorkerCircleRootActivity::class.java)
        android.callAndroid("Evaluate")
        // Evaluate opens no activity of the app; the loop reads started intents until a view
        // intent for the market page of this package appears.
        runUntil { AppHarness.nextStartedIntent()?.takeIf { it.action == Intent.ACTION_VIEW }
            ?.let { it.data.toString() == "market://details?id=${page.packageName}" } == true }

        android.callAndroid("wallet")
        waitForStart(MyWalletActivity::class.java)
        android.callAndroid("PostCircle")
        waitForStart(SendPostActivity::class.java)

        // Counted again so the shared-list check below counts only the invite share.
        val before = ShareSDK.getSharedList().size
        android.callAndroid("share")
        runUntil { page.supportFragmentManager.findFragmentByTag("InviteBottomDialog")?.view != null }
        page.supportFragmentManager.findFragmentByTag("InviteBottomDialog")!!.requireView()
            .findViewById<View>(R.id.mWechatInviteTV).performClick()
        runUntil { ShareSDK.getSharedList().size == before + 1 }
        // The invite link carries the logged-in user's id.
        assertEquals("http://www.share.example/activity/verifi/?userid=${user.id}", ShareSDK.getSharedList().last().params.url)

        android.callAndroid("Pop")
        // Pop closes the activity page.
        runUntil { page.isFinishing }
    }

    @Test
    fun workerEditsTheNameCardAndAddsAnExperience() {
        // The user is built in the backend before login, with a nickname and a resume, so the name
        // card exists and the editor can show the name.
        val user = synchronized(backend.state) {
            backend.state.newUser("13990000005").apply { nickName = "钱木工"; currentIdentify = "2" }.also {
                backend.state.resumes.add(lumen.backend.ResumeRecord(backend.state.newId(), it.id, backend.state.now())
                    .apply { workTypes = listOf(1); proficiency = 1; workYears = 3 })
            }
        }
        val main = login(user.mobile)
        main.findViewById<View>(R.id.mMineTab).performClick()
        runUntil { texts(main).contains("我的名片") }
        clickText(main, "我的名片")
        val card = waitForStart(FindWorkerDetailActivity::class.java)
        card.findViewById<View>(R.id.mEditView).performClick()
        val editor = waitForStart(EditFindJobNameCardActivity::class.java)
        runUntil { texts(editor).contains("钱木工") }

        // The introduction is edited through the shared text editor and must appear on the editor
        // screen before the test goes on.
        edit(editor, R.id.rl_introduce, "十年木工，做过多个住宅项目")

        // an experience: project name and description typed, then submitted
        editor.findViewById<View>(R.id.img_achievement).performClick()
        // The request the editor started is kept so the experience form's result can be returned
        // to it.
        val experienceRequest = requested(editor)
        val form = AppHarness.launch(AddPerformanceActivity::class.java, experienceRequest)
        edit(form, R.id.ll_project_name, "浦东公寓")
        edit(form, R.id.ll_desc, "负责模板施工")
        AppHarness.screenshot(form, "experience-form")
        form.findViewById<View>(R.id.tv_submit).performClick()
        runUntil { form.isFinishing }
        val experience = synchronized(backend.state) { backend.state.mine.experience.single { it.userId == user.id } }
        assertEquals("负责模板施工", experience.desc)
        // The form's result is handed back by hand, and the new project name then shows in the
        // editor.
        shadowOf(editor).receiveResult(experienceRequest, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        runUntil { texts(editor).contains("浦东公寓") }
        AppHarness.screenshot(editor, "name-card-editor")

        editor.findViewById<View>(R.id.tv_save).performClick()
        runUntil { editor.isFinishing }
        // Saving writes the introduction to the one resume of this user while its work types stay
        // as seeded.
        val resume = synchronized(backend.state) { backend.state.resumes.single { it.userId == user.id } }
        assertEquals("十年木工，做过多个住宅项目", resume.desc)
        assertEquals(listOf(1), resume.workTypes)
    }

    /** In the album the add tile opened: the one photo ticked and the picker's done button tapped. */
    private fun pickOnePhoto(screen: Activity, done: String) {
        // The pick request is taken from the screen before the picker is awaited, so the result
        // goes back under the right request.
        val pick = requested(screen)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        val grid = AppHarness.findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        // One child, since albumPhoto writes a single picture.
        runUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        clickText(picker, done)
        // The picker's result code and intent go back to the screen, which then uploads the photo.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** A photo in the device's album (Pictures). */
    private fun albumPhoto(name: String): File {
        // mkdirs makes sure the public Pictures folder exists before the file is written.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // A 96 by 96 solid-colour bitmap is enough for the grid to show one tile.
        val bmp = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x15, 0x65, 0xC0)) }
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        return File(dir, name).also { f -> FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** The photo addresses the lists of this id show, once each photo is drawn. */
    private fun shownPhotos(screen: Activity, listId: Int): List<String> =
        AppHarness.views(screen).filter { it.id == listId && it.visibility == View.VISIBLE }.flatMap { v ->
            val list = v as RecyclerView
            // A row counts as drawn only when its first ImageView holds a BitmapDrawable; while
            // any row is not, this list contributes nothing and the caller's runUntil keeps
            // retrying.
            val drawn = (0 until list.childCount).all { i ->
                (AppHarness.findView(list.getChildAt(i)) { it is ImageView } as ImageView).drawable is BitmapDrawable
            }
            // The adapter's data items are turned into strings, giving the photo addresses
            // compared against the files URL.
            if (drawn) (list.adapter as BaseQuickAdapter<*, *>).data.map { it.toString() } else emptyList()
        }

    /** Taps a row that opens the text editor, types the text there and brings it back. */
    private fun edit(screen: Activity, rowId: Int, text: String) {
        screen.findViewById<View>(rowId).performClick()
        // The request of the row tap is captured first, so the editor's result returns under it.
        val request = requested(screen)
        val editor = AppHarness.launch(EditContentActivity::class.java, request)
        editor.findViewById<EditText>(R.id.mEditContentEv).setText(text)
        editor.findViewById<View>(R.id.mFinishView).performClick()
        // The editor finishes once its done view is tapped.
        runUntil { editor.isFinishing }
        shadowOf(screen).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The screen shows the typed text only after it has handled the returned result.
        runUntil { texts(screen).contains(text) }
    }

    /** A worker who filled the first-login form earlier, logged in through the app. */
    private fun login(mobile: String): com.belnevo.lm.ui.MainActivity {
        synchronized(backend.state) {
            // A user already in the backend is left as is, and a new one is created as a worker
            // with recruiterInfo set.
            backend.state.userByMobile(mobile) ?: backend.state.newUser(mobile).apply { currentIdentify = "2"; recruiterInfo = true }
        }
        // Login always picks identity 2, the same as a newly created user.
        return AppHarness.loginThroughTheApp(mobile, identity = "2")
    }
}

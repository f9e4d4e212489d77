/*
 * Drives the real app under Robolectric, with native graphics, through the circle's posting,
 * detail, search and topic screens and through the job form's map screen, checking each step both
 * on screen and in the shared `backend.state`. Each test signs in through `AppHarness`, clicks its
 * way to a screen and polls the UI with `runUntil` until the expected text or image appears.
 * Results from started activities are handed back by hand with `receiveResult`, because
 * Robolectric does not deliver them between activities. Every read or write of `backend.state`
 * holds its lock. The helpers below find rows, dialogs, texts and photo colours in the view tree.
 */
package com.belnevo.lm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.albumPhoto
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.requested
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.views
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.ui.MainActivity
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.search.SearchPostActivity
import com.belnevo.lm.ui.collection.view.MyCollectionActivity
import com.belnevo.lm.ui.find.ReportJobActivity
import com.belnevo.lm.ui.map.LocationMapActivity
import com.belnevo.lm.ui.post.CreateTopicActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelectorActivity
import lumen.backend.CompanyRecord
import lumen.backend.ResumeRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The circle's post with its media: photos picked in the album (stored by the storage service
 * stand-in), a place picked in the location sheet (the map service's POI search over the backend's
 * place table) and the author's company; the list and the detail show each, the photos loaded from
 * the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CirclePostMediaJobTest {

    @Test
    fun postWithPhotosAPlaceAndTheCompanyShowsInTheListAndDetail() {
        // The device media store is registered before `albumPhoto` adds anything, so the album
        // picker's queries later in the test go to it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val green = albumPhoto("circle-green.png", GREEN)
        // The pause keeps the two photos apart in time. `pickFromAlbum` ticks the first two grid
        // cells, so both photos are taken whatever order the album lists them in.
        Thread.sleep(20)
        val red = albumPhoto("circle-red.png", RED)
        val a = worker("13890000001", "晒图师傅")
        // The company is attached to the worker record under the backend lock, before login, so
        // the app reads it from its first request.
        synchronized(backend.state) { a.company = CompanyRecord(backend.state.newId(), a.id, "张江建设公司", "上海市浦东新区", 1, backend.state.now()) }
        // Identity "2" matches the `currentIdentify` that `worker` gives the account.
        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        val send = openSendPost(main)
        send.findViewById<EditText>(R.id.mEditContentEv).setText("张江工地今天封顶")

        // two photos of the album, uploaded as they are picked
        pickFromAlbum(send, 2)
        // The test waits on the adapter's data rather than on drawn rows. Two entries means both
        // picks reached the photo list.
        runUntil { (send.findViewById<RecyclerView>(R.id.mPhotoRv).adapter as BaseQuickAdapter<*, *>).data.size == 2 }

        // the place sheet opens on the places where the device stands; a word typed narrows them
        send.findViewById<View>(R.id.mLocationTV).performClick()
        // The location sheet is found by its fragment tag once its view exists.
        val sheet = dialog(send, "mSelectLocationBottomFragment")
        // Rows are matched with `startsWith` because each row's text holds the name followed by
        // the area.
        runUntil { rowTexts(sheet).any { it.startsWith("张江高科技园区") } }
        sheet.requireView().findViewById<EditText>(R.id.mSearchEt).setText("世纪")
        runUntil { rowTexts(sheet).any { it.startsWith("世纪公园") } }
        screenshotDialog(sheet, "circle-select-location")
        tapRow(sheet, "世纪公园")
        // After a place is picked, the field shows the city and district joined by a dot, not the
        // place name.
        runUntil { send.findViewById<TextView>(R.id.mLocationTV).text.toString() == "上海市.浦东新区" }
        AppHarness.screenshot(send, "circle-send-post-media")

        send.findViewById<View>(R.id.mSendPostBtn).performClick()
        runUntil { send.isFinishing }
        // `last` takes this user's newest post, since the backend state may already hold earlier
        // posts by the same number.
        val post = synchronized(backend.state) { backend.state.posts.last { it.userId == a.id } }
        assertEquals("上海市.浦东新区", post.location)
        assertEquals(31.2165, post.lat.toDouble(), 1e-6)
        assertEquals(121.5430, post.lng.toDouble(), 1e-6)
        assertEquals(2, post.images.size)
        // Each image id is looked up in the stored files; `!!` fails the test if an id has no
        // bytes. The bytes become lists because lists compare by content while `ByteArray` does
        // not. A set ignores upload order.
        val stored = synchronized(backend.state) { post.images.map { backend.state.files[it]!!.toList() }.toSet() }
        assertEquals(setOf(green.readBytes().toList(), red.readBytes().toList()), stored)

        // the list shows the text, the place, the company and both photos from the backend
        AppHarness.pullDown(views(main).first { it.id == R.id.mSmartRefreshLayout })
        runUntil { texts(main).contains("张江工地今天封顶") }
        val row = rowOf(main, "张江工地今天封顶")
        // The row must show the place, the company and the author's nick at once.
        runUntil { textsOf(row).containsAll(listOf("上海市.浦东新区", "张江建设公司", "晒图师傅")) }
        // Both album colours in the row prove the photos were loaded back from the backend.
        runUntil { shownColors(row) == setOf(GREEN, RED) }

        // the detail too
        AppHarness.clickText(main, "张江工地今天封顶")
        val detail = waitForStart(PostDetailActivity::class.java)
        // The company is matched with `endsWith` because the detail shows it with other text in
        // front.
        runUntil { texts(detail).containsAll(listOf("张江工地今天封顶", "上海市.浦东新区")) && texts(detail).any { it.endsWith("张江建设公司") } }
        val photos = detail.findViewById<RecyclerView>(R.id.mPostPhotoRV)
        runUntil { shownColors(photos) == setOf(GREEN, RED) }
        val urls = (photos.adapter as BaseQuickAdapter<*, *>).data.map { it.toString() }
        // Every photo URL must be the backend base URL plus "files/" plus a stored image id.
        assertEquals(post.images.map { backend.baseUrl() + "files/" + it }.toSet(), urls.toSet())
        AppHarness.screenshot(detail, "circle-post-detail-media")
    }

    @Test
    fun aPhotoAloneCanBeSentAndShows() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, QrCardScanJobTest.DeviceMediaStore())
        val green = albumPhoto("circle-only.png", GREEN)
        val a = worker("13890000041", "只晒图师傅")
        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        val send = openSendPost(main)
        val button = send.findViewById<View>(R.id.mSendPostBtn)
        // With no text and no photo, the send button starts disabled.
        assertFalse(button.isEnabled)

        // one photo, no text: once it is uploaded the post can be sent
        pickFromAlbum(send, 1)
        runUntil { (send.findViewById<RecyclerView>(R.id.mPhotoRv).adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // The button is checked only after the upload shows in the list. A photo without text must
        // be enough to enable it.
        assertTrue("a photo alone enables sending", button.isEnabled)
        button.performClick()
        runUntil { send.isFinishing }
        val post = synchronized(backend.state) { backend.state.posts.last { it.userId == a.id } }
        // The post is stored with empty content, not with missing content.
        assertEquals("", post.content)
        assertEquals(listOf(green.readBytes().toList()), synchronized(backend.state) { post.images.map { backend.state.files[it]!!.toList() } })

        AppHarness.pullDown(views(main).first { it.id == R.id.mSmartRefreshLayout })
        runUntil { texts(main).contains("只晒图师傅") }
        // Only the green photo is expected, so a red pixel anywhere in the row would fail the
        // test.
        runUntil { shownColors(rowOf(main, "只晒图师傅")) == setOf(GREEN) }
    }

    @Test
    fun aTopicTypedIsInTheHistoryOnceTheKeyboardCloses() {
        val a = worker("13890000051", "话题师傅")
        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        val send = openSendPost(main)
        send.findViewById<View>(R.id.mAddTopicTV).performClick()
        val topics = waitForStart(CreateTopicActivity::class.java)
        val field = topics.findViewById<EditText>(R.id.mSearchEt)

        // The keyboard is raised before typing and lowered after, so the screen sees the whole
        // show-and-hide cycle with the topic in the field.
        keyboardShows(topics)
        field.setText("模板支护")
        keyboardHides(topics)
        // The field is emptied before the history list is read.
        field.setText("")
        val history = topics.findViewById<RecyclerView>(R.id.mHistoryTopicRv)
        // When the wait fails, the assertion is thrown again with the history's actual texts in
        // the message.
        try {
            runUntil { textsOf(history).contains("#模板支护") }
        } catch (e: AssertionError) {
            throw AssertionError("the history shows ${textsOf(history)}")
        }
    }

    @Test
    fun postDetailCollectUncollectReportAndBlock() {
        val a = worker("13890000011", "收藏师傅")
        val b = worker("13890000012", "发帖师傅")
        val post = synchronized(backend.state) {
            // An existing post by `b` is reused; otherwise one is created with fixed content and
            // added to the backend's post list.
            backend.state.posts.firstOrNull { it.userId == b.id } ?: lumen.backend.PostRecord(backend.state.newId(), b.id, backend.state.now())
                .apply { content = "脚手架搭好了，明天验收" }.also { backend.state.posts.add(it) }
        }
        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        runUntil { texts(main).contains(post.content) }
        AppHarness.clickText(main, post.content)
        val detail = waitForStart(PostDetailActivity::class.java)
        runUntil { texts(detail).containsAll(listOf(post.content, "发帖师傅")) }
        val collect = detail.findViewById<TextView>(R.id.mPostDetailCollectIcon)

        // collect: the icon lights, the backend keeps it, my collections list it
        collect.performClick()
        runUntil { collect.isActivated }
        // The backend must report the post as collected for `a`, using the same arguments the
        // uncollect check uses later.
        assertTrue(synchronized(backend.state) { backend.state.detail.collected(a, 3, post.id) })
        main.findViewById<View>(R.id.mMineTab).performClick()
        AppHarness.clickText(main, "我的收藏")
        val collections = waitForStart(MyCollectionActivity::class.java)
        runUntil { texts(collections).contains(main.getString(R.string.worker_circle)) }
        AppHarness.clickText(collections, main.getString(R.string.worker_circle))
        runUntil { texts(collections).contains(post.content) }
        // The collections screen is closed so the detail is on top again for the report sheet.
        collections.finish()

        // the report sheet names it collected and takes it back
        detail.findViewById<View>(R.id.mReportIcon).performClick()
        val sheet = dialog(detail, "ShiedReportDialog")
        // Once the post is collected, the sheet's collect entry reads as the uncollect label.
        assertEquals("取消收藏", sheet.requireView().findViewById<TextView>(R.id.tv_collect).text.toString())
        screenshotDialog(sheet, "circle-post-report-sheet")
        sheet.requireView().findViewById<View>(R.id.tv_collect).performClick()
        runUntil { !collect.isActivated }
        assertFalse(synchronized(backend.state) { backend.state.detail.collected(a, 3, post.id) })

        // report: a reason is asked for, then the report is kept
        detail.findViewById<View>(R.id.mReportIcon).performClick()
        // The sheet is waited out again because it is shown afresh on each icon click.
        AppHarness.settle()
        dialog(detail, "ShiedReportDialog").requireView().findViewById<View>(R.id.mReportView).performClick()
        val report = waitForStart(ReportJobActivity::class.java)
        report.findViewById<View>(R.id.mCommitTv).performClick()
        AppHarness.settle()
        // Committing with no reason chosen only shows this toast, and the report screen stays
        // open.
        assertEquals("请选择举报信息", ShadowToast.getTextOfLatestToast())
        AppHarness.clickText(report, "不实信息")
        AppHarness.screenshot(report, "circle-post-report")
        report.findViewById<View>(R.id.mCommitTv).performClick()
        runUntil { report.isFinishing }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
        val kept = synchronized(backend.state) { backend.state.detail.complaints.last() }
        // Four fields of the newest complaint are compared in one list, so a mismatch shows them
        // all.
        assertEquals(listOf(a.id, 2, post.id, 2), listOf(kept.userId, kept.targetType, kept.targetId, kept.type))

        // block the author: confirmed, kept, and the author's posts leave the circle list
        detail.findViewById<View>(R.id.mReportIcon).performClick()
        AppHarness.settle()
        dialog(detail, "ShiedReportDialog").requireView().findViewById<View>(R.id.tv_shield).performClick()
        // Blocking takes effect only after the confirm dialog's done button is clicked.
        dialog(detail, "ConfirmCancelDialog").requireView().findViewById<View>(R.id.mDoneTV).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "已屏蔽" }
        // The block is stored as `a` blocking `b` in the backend's chat state.
        assertTrue(synchronized(backend.state) { backend.state.chat.blocked(a.id, b.id) })
        detail.finish()
        main.findViewById<View>(R.id.mCircleTab).performClick()
        AppHarness.settle()
        // Several refresh layouts can exist in the main screen, so the one that shows the post is
        // chosen.
        val list = views(main).first { it.id == R.id.mSmartRefreshLayout && textsOf(it).contains(post.content) }
        AppHarness.pullDown(list)
        // After a refresh, the blocked author's post must be gone from that same list.
        runUntil { !textsOf(list).contains(post.content) }
    }

    @Test
    fun postSearchKeepsItsHistoryOnTheDevice() {
        val a = worker("13890000021", "搜帖师傅")
        val b = worker("13890000022", "防水师傅")
        synchronized(backend.state) {
            backend.state.subjectId("防水卷材施工")
            // A post is added only if `b` has none, so running against state that already holds
            // one does not add a duplicate.
            if (backend.state.posts.none { it.userId == b.id }) backend.state.posts.add(
                lumen.backend.PostRecord(backend.state.newId(), b.id, backend.state.now()).apply { content = "卷材搭接要够宽"; subjects = listOf("防水卷材施工") })
        }
        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        runUntil { views(main).any { it.id == R.id.mFindSearchIcon } }
        views(main).first { it.id == R.id.mFindSearchIcon }.performClick()
        val search = waitForStart(SearchPostActivity::class.java)
        val field = search.findViewById<EditText>(R.id.mSearchView)

        // a word typed and searched from the keyboard: the keyboard closes and the word is kept
        keyboardShows(search)
        field.setText("防水")
        runUntil { texts(search).contains("防水卷材施工") }
        // The editor action is sent directly, as the keyboard's search key would send it.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        keyboardHides(search)
        field.setText("")
        // Once the field is cleared, the history shows the searched word.
        runUntil { texts(search).contains("防水") }
        AppHarness.screenshot(search, "circle-search-history")
        search.finish()

        // opened again, the history is still there; an entry searches again
        views(main).first { it.id == R.id.mFindSearchIcon }.performClick()
        val again = waitForStart(SearchPostActivity::class.java)
        runUntil { texts(again).contains("防水") }
        // Tapping a history entry puts its word back in the field and runs the search.
        AppHarness.clickText(again, "防水")
        assertEquals("防水", again.findViewById<EditText>(R.id.mSearchView).text.toString())
        runUntil { texts(again).contains("卷材搭接要够宽") }

        // clearing the history empties it
        again.findViewById<EditText>(R.id.mSearchView).setText("")
        // The clear-history entry is waited for with the field empty, where the history is listed.
        runUntil { texts(again).contains("清空搜索历史") }
        AppHarness.clickText(again, "清空搜索历史")
        runUntil { !texts(again).contains("防水") }
    }

    @Test
    fun jobPlacePickedOnTheMapScreen() {
        val recruiter = synchronized(backend.state) {
            // The recruiter is reused by number or created with identity "1" and recruiter info
            // set.
            backend.state.userByMobile("13890000031") ?: backend.state.newUser("13890000031").apply { currentIdentify = "1"; recruiterInfo = true }
        }
        val main = AppHarness.loginThroughTheApp(recruiter.mobile, identity = "1")
        val details = AppHarness.publishJobForm(main)

        // the map screen lists the places where the device stands; a word typed finds others
        details.findViewById<View>(R.id.mDetailAddressTV).performClick()
        // The start request is captured so the map's result can be handed back to this screen.
        val request = requested(details, LocationMapActivity::class.java)
        val map = waitForStart(LocationMapActivity::class.java)
        val rows = map.findViewById<RecyclerView>(R.id.mSearchResultRv)
        runUntil { placeRows(rows).any { it.startsWith("张江高科技园区") } }
        map.findViewById<EditText>(R.id.mSearchEt).setText("陆家嘴")
        runUntil { placeRows(rows).any { it.startsWith("陆家嘴金融中心") } }
        AppHarness.screenshot(map, "map-pick-place")
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.mSearchNameTv).text.toString().startsWith("陆家嘴金融中心") }.performClick()
        runUntil { map.isFinishing }
        // The map's result code and intent are handed to the job form, because Robolectric does
        // not route results between activities.
        shadowOf(details).receiveResult(request, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        AppHarness.settle()
        // The field shows the picked place's full street address.
        assertEquals("上海市浦东新区世纪大道100号", details.findViewById<TextView>(R.id.mDetailAddressTV).text.toString())
    }

    // ---- helpers ----

    /** The circle tab's send-post button, and the screen it opens. */
    private fun openSendPost(main: MainActivity): SendPostActivity {
        // The circle tab is opened first, and the test waits until the send button appears in the
        // view tree.
        main.findViewById<View>(R.id.mCircleTab).performClick()
        runUntil { views(main).any { it.id == R.id.fab_send_post } }
        views(main).first { it.id == R.id.fab_send_post }.performClick()
        return waitForStart(SendPostActivity::class.java)
    }

    /** The add-photo button, the album's first [count] photos ticked, 完成, and the picks handed back. */
    private fun pickFromAlbum(send: SendPostActivity, count: Int) {
        send.findViewById<View>(R.id.mAddPhotoView).performClick()
        // The picker's start request is captured for handing back its result.
        val pick = requested(send, PictureSelectorActivity::class.java)
        val picker = waitForStart(PictureSelectorActivity::class.java)
        // The first `RecyclerView` under the picker's decor view is taken to be the photo grid.
        val grid = findView(picker.window.decorView) { it is RecyclerView } as RecyclerView
        // The test waits until at least `count` cells are drawn, since unbound cells cannot be
        // clicked.
        runUntil { grid.childCount >= count }
        for (i in 0 until count) grid.getChildAt(i).performClick()
        // The done label shows the picked count out of 10, so it only matches once all `count`
        // ticks are in.
        AppHarness.clickText(picker, "完成($count/10)")
        shadowOf(send).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The soft keyboard (the device's) comes up over the lower half of the display. */
    private fun keyboardShows(activity: Activity) = keyboardTo(activity, 2)

    /** The soft keyboard goes down again: the window's visible frame (the display here) is whole. */
    private fun keyboardHides(activity: Activity) = keyboardTo(activity, 1)

    /**
     * The display height becomes `FULL_HEIGHT / part` (rounded down by integer division). If the
     * full height were 2000 px, part 2 gives 1000 and part 1 gives 2000. Layout is then requested
     * and settled, and the global layout dispatch is called by reflection, so listeners that
     * compare the visible frame see the new size.
     */
    private fun keyboardTo(activity: Activity, part: Int) {
        val display = ShadowDisplay.getDefaultDisplay()
        shadowOf(display).setHeight(FULL_HEIGHT / part)
        activity.window.decorView.requestLayout()
        AppHarness.settle()
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.viewTreeObserver, "dispatchOnGlobalLayout")
    }

    /** A worker of this test's own numbers, with a resume so the app opens its main screen. */
    private fun worker(mobile: String, nick: String): UserRecord = synchronized(backend.state) {
        val s = backend.state
        s.userByMobile(mobile) ?: s.newUser(mobile).also {
            it.nickName = nick
            it.currentIdentify = "2"
            s.resumes.add(ResumeRecord(s.newId(), it.id, s.now()).apply { workTypes = listOf(1) })
        }
    }

    /** The dialog fragment the activity shows under this tag, once its view stands. */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        // The wait ends once the tagged fragment exists and its view is non-null, so the cast
        // below has a view to work with.
        runUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** The place rows the sheet lists (name then area). */
    private fun rowTexts(sheet: DialogFragment): List<String> {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.mSelectAddressRv)
        // `mapNotNull` skips rows that have no name view or no text.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mSearchNameTv)?.text?.toString() }
    }

    /**
     * Reads the same name view as `rowTexts`, but from any list passed in, such as the map
     * screen's results.
     */
    private fun placeRows(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mSearchNameTv)?.text?.toString() }

    private fun tapRow(sheet: DialogFragment, title: String) {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.mSelectAddressRv)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.mSearchNameTv).text.toString().startsWith(title) }.performClick()
        // Settling after the click lets the sheet apply the pick before the caller checks the
        // field.
        AppHarness.settle()
    }

    /** Draws the dialog's window into target/screens/<name>.png. */
    private fun screenshotDialog(dialog: DialogFragment, name: String) {
        // The dialog and its window must exist (`!!`); the bitmap takes the decor view's laid-out
        // width and height.
        val root = dialog.dialog!!.window!!.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The path is relative to the working directory of the test run.
        val out = File("target/screens/$name.png")
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The list row (a direct child of a RecyclerView) that shows this text. */
    private fun rowOf(activity: Activity, text: String): View {
        // The test first waits until no `RecyclerView` has pending adapter updates or a requested
        // layout, so the rows match the data. It then climbs from the first matching `TextView` up
        // to the ancestor whose parent is a `RecyclerView`.
        runUntil { views(activity).none { it is RecyclerView && (it.hasPendingAdapterUpdates() || it.isLayoutRequested) } }
        var v: View = views(activity).first { it is TextView && it.text.toString() == text }
        while ((v.parent as? View) !is RecyclerView) v = v.parent as View
        return v
    }

    private fun textsOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Views that are not visible are skipped along with their whole subtree, so hidden
            // text never counts.
            if (v.visibility != View.VISIBLE) return
            // Blank texts are left out, so empty labels do not show up in the list.
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The colours (of the two album photos) the images under root show in their middle. */
    private fun shownColors(root: View): Set<Int> {
        val out = HashSet<Int>()
        fun walk(v: View) {
            // Only a `BitmapDrawable` with a bitmap is read, and only at its middle pixel.
            if (v is ImageView) {
                val bmp = (v.drawable as? BitmapDrawable)?.bitmap
                // Only the two album colours are kept, so avatars and icons under the same root
                // are ignored.
                if (bmp != null) bmp.getPixel(bmp.width / 2, bmp.height / 2).takeIf { it == GREEN || it == RED }?.let { out.add(it) }
            }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    companion object {
        /** The display's height in pixels before any keyboard (h891dp at the default density). */
        val FULL_HEIGHT: Int by lazy { Rect().also { ShadowDisplay.getDefaultDisplay().getRectSize(it) }.height() }
        /**
         * `Color.rgb` gives fully opaque colours, so a pixel matches only if the photo decoded to
         * exactly these values.
         */
        val GREEN = Color.rgb(0x38, 0x8E, 0x3C)
        val RED = Color.rgb(0xC6, 0x28, 0x28)
    }
}

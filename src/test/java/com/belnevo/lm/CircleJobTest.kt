/*
 * Exercises the worker circle through the UI against the in-process backend. The logged-in user
 * acts through the screens, while the other user's posts, likes and comments are sent with callAs
 * as direct HTTP form posts under a fresh session. Assertions then read backend.state under its
 * lock. List helpers wait until no RecyclerView has pending adapter updates or layout, then climb
 * from a shown TextView up to the row that is a direct child of the list, so rows match current
 * data. Dialog contents are reached through ShadowDialog's latest dialog or by searching every
 * DialogFragment's window.
 */
package com.belnevo.lm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.AppHarness.backend
import com.belnevo.lm.AppHarness.clickText
import com.belnevo.lm.AppHarness.findView
import com.belnevo.lm.AppHarness.runUntil
import com.belnevo.lm.AppHarness.texts
import com.belnevo.lm.AppHarness.views
import com.belnevo.lm.AppHarness.waitForStart
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.PostMessageActivity
import com.belnevo.lm.ui.circle.search.SearchPostActivity
import com.belnevo.lm.ui.circle.worker_circle.GoodFriendCircleFragment
import com.belnevo.lm.ui.circle.worker_circle.CommentWorkerCircleFragment
import com.belnevo.lm.ui.circle.worker_circle.WorkerCircleRootActivity
import com.belnevo.lm.ui.mine.postmanager.PostManagerActivity
import com.belnevo.lm.ui.post.CreateTopicActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import lumen.backend.CompanyRecord
import lumen.backend.ResumeRecord
import lumen.backend.UserRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The worker circle jobs: browse by topic and like from the list with the new-notice badge, a
 * post's detail (like, comment, reply, share, delete one's own), the post notices and their
 * clearing, the post search, and one's own posts. A second user's posts, likes and comments go
 * through the backend as that user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleJobTest {

    @Test
    fun browseByTopicLikeFromTheListAndSeeTheNoticeBadge() {
        val a = worker("13960000011", "圈友甲")
        val b = worker("13960000012", "圈友乙")
        val topic = "钢筋绑扎心得"
        // Topics go in the form field "subject[]"; this post is the only one tagged with the
        // topic, which the topic page check relies on.
        callAs(b, "POST", "post", "desc" to "绑扎间距要量准", "subject[]" to topic)
        // The call's answer is not used; the post is looked up by its author and text instead.
        val aPost = callAs(a, "POST", "post", "desc" to "甲的第一条帖子").let { postOf(a, "甲的第一条帖子") }
        // b's like of a's post is what gives a an unread notice, and so the dot checked below.
        callAs(b, "POST", "post/like", "post_id" to aPost.id.toString())

        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        tap(main, R.id.mFriendCircleTab)
        val circle = waitForStart(WorkerCircleRootActivity::class.java)
        // b's like of a's post shows as the dot on the message icon
        runUntil { circle.findViewById<View>(R.id.mCircleNoticeDot).visibility == View.VISIBLE }

        // the recommended list (the topic page lists the post too): a likes b's post, the count
        // follows, and a second tap takes it back
        val recommended = recommendedOf(circle)
        runUntil { textsOf(recommended).contains("绑扎间距要量准") }
        // the friend suggestions come as the list's first entry; the like answer updates the entry
        // at the tapped position, so the tap waits for them
        val entries = (recommended.findViewById<RecyclerView>(R.id.friend_recycler).adapter as BaseQuickAdapter<*, *>).data
        runUntil { entries.firstOrNull() != null && entries.first() !is PostBean }
        val bPost = postOf(b, "绑扎间距要量准")
        likeButtonOf(recommended, "绑扎间距要量准").performClick()
        // The count label uses full-width brackets, "赞（1）", and one tap moves it by exactly one;
        // the second tap brings it back to "赞（0）".
        runUntil { likeButtonOf(recommended, "绑扎间距要量准").text == "赞（1）" }
        assertTrue(synchronized(backend.state) { a.id in bPost.likes })
        AppHarness.screenshot(circle, "circle-recommended")
        likeButtonOf(recommended, "绑扎间距要量准").performClick()
        runUntil { likeButtonOf(recommended, "绑扎间距要量准").text == "赞（0）" }
        assertFalse(synchronized(backend.state) { a.id in bPost.likes })

        // the topic page: the topic's tab lists its posts
        clickText(circle, "话题")
        runUntil { texts(circle).contains(topic) }
        clickText(circle, topic)
        runUntil { textsOf(currentTopicList(circle)).contains("绑扎间距要量准") }
        assertFalse(textsOf(currentTopicList(circle)).contains("甲的第一条帖子"))
        // Runs main-looper tasks posted up to two seconds ahead, so the screenshot shows the
        // settled page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppHarness.screenshot(circle, "circle-topic")

        // opening the messages clears the dot; the notice counts as read
        circle.findViewById<View>(R.id.mCircleMessageIcon).performClick()
        waitForStart(PostMessageActivity::class.java)
        assertEquals(View.GONE, circle.findViewById<View>(R.id.mCircleNoticeDot).visibility)
        // Marking notices read happens over the network after the screen opens, so the unread
        // count is polled until it reaches 0.
        runUntil { synchronized(backend.state) { backend.state.circle.unread(a.id) == 0 } }
    }

    @Test
    fun theCircleKeepsBothListsWhenItsScreenIsRecreated() {
        val a = worker("13960000041", "圈友庚")
        val b = worker("13960000042", "圈友辛")
        callAs(b, "POST", "post", "desc" to "转过屏也还在")
        AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        // The circle screen is built on its own after login, so its saved state can be taken and
        // used again.
        val controller = Robolectric.buildActivity(WorkerCircleRootActivity::class.java).setup()
        runUntil { textsOf(recommendedOf(controller.get())).contains("转过屏也还在") }
        // turned, or restored after the app's process was gone: a new screen from the saved state
        // has both lists back, each its own
        val saved = Bundle()
        // Pause, stop, save and destroy is the order a real teardown follows; setup(saved) then
        // restores from that bundle.
        controller.pause().stop().saveInstanceState(saved).destroy()
        val circle = Robolectric.buildActivity(WorkerCircleRootActivity::class.java).setup(saved).get()
        // The set of page types must be exactly 0 and 1, so a restored screen with missing pages
        // or a stray extra page type fails.
        assertEquals(setOf(0, 1), circle.supportFragmentManager.fragments.filterIsInstance<CommentWorkerCircleFragment>().map { it.type }.toSet())
        runUntil { textsOf(recommendedOf(circle)).contains("转过屏也还在") }
    }

    @Test
    fun postDetailLikeCommentReplyShareAndDeleteOwn() {
        val a = worker("13960000021", "圈友丙")
        val b = worker("13960000022", "圈友丁")
        callAs(b, "POST", "post", "desc" to "新工地开工第一天", "subject[]" to "工地日常")
        val bPost = postOf(b, "新工地开工第一天")
        callAs(b, "POST", "post/comment", "post_id" to bPost.id.toString(), "desc" to "欢迎大家来看看")
        callAs(a, "POST", "post", "desc" to "这条发错了")
        val own = postOf(a, "这条发错了")

        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        // The catch relies on runUntil failing with an AssertionError, which is turned into a
        // message that also shows the latest toast, the backend's four newest posts and the shown
        // texts.
        try {
            runUntil { texts(main).contains("新工地开工第一天") }
        } catch (e: AssertionError) {
            // a failed page shows as an empty list (the app's toast says why); the backend's newest posts beside it
            val newest = synchronized(backend.state) { backend.state.posts.sortedByDescending { it.createTime }.take(4).map { "${it.content}@${it.createTime}" } }
            throw AssertionError("no post shown; toast ${ShadowToast.getTextOfLatestToast()}, backend's newest $newest, shown ${texts(main)}")
        }
        clickText(main, "新工地开工第一天")
        val detail = waitForStart(PostDetailActivity::class.java)
        runUntil { texts(detail).containsAll(listOf("新工地开工第一天", "圈友丁", "欢迎大家来看看")) }

        // like
        detail.findViewById<View>(R.id.mUpBtn).performClick()
        // a's like makes the count "（1）", since b's post had no likes before.
        runUntil { detail.findViewById<TextView>(R.id.mPostLikeCountTV).text == "（1）" }
        assertTrue(synchronized(backend.state) { a.id in bPost.likes })

        // comment
        detail.findViewById<View>(R.id.mCommentBtn).performClick()
        // A blank comment of two spaces is turned down with a toast and sends nothing.
        sendComment("  ")
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())
        sendComment("开工大吉")
        runUntil { texts(detail).contains("开工大吉") }
        // Two comments in all: b's own comment made before login plus a's.
        assertEquals("（2）", detail.findViewById<TextView>(R.id.mPostCommentCountTV).text.toString())

        // reply to b's comment: a tap on its row
        clickText(detail, "欢迎大家来看看")
        // Tapping a comment row opens the reply box, whose hint is "回复" followed by the nickname
        // of the comment's author.
        assertEquals("回复圈友丁", (ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.mCommentET)).hint.toString())
        sendComment("一定去")
        runUntil { texts(detail).contains("回复圈友丁一定去") }
        // The reply is the last comment in the backend; it belongs to a and points at b as the
        // user replied to.
        val reply = synchronized(backend.state) { backend.state.circle.comments.last() }
        assertEquals(a.id, reply.userId)
        assertEquals(b.id, reply.replyUserId)
        AppHarness.screenshot(detail, "circle-post-detail")

        // share: the WeChat share of the post's link
        val shared = cn.sharesdk.framework.ShareSDK.getSharedList().size
        detail.findViewById<View>(R.id.iv_share).performClick()
        clickInDialog(detail, R.id.mWechatShareTV)
        runUntil { cn.sharesdk.framework.ShareSDK.getSharedList().size == shared + 1 }

        // a's own post: the more menu deletes it
        clickText(main, "这条发错了")
        val ownDetail = waitForStart(PostDetailActivity::class.java)
        runUntil { ownDetail.findViewById<View>(R.id.mPostDetailMoreIcon).visibility == View.VISIBLE }
        ownDetail.findViewById<View>(R.id.mPostDetailMoreIcon).performClick()
        clickInDialog(ownDetail, R.id.mDeletePostView)
        runUntil { ownDetail.isFinishing }
        // The post object itself must be gone from the backend's list, not just hidden in the app.
        assertFalse(synchronized(backend.state) { backend.state.posts.contains(own) })
    }

    @Test
    fun noticesShowAnotherUsersLikeAndCommentAndAreCleared() {
        val a = worker("13960000031", "圈友戊")
        val b = worker("13960000032", "圈友己")
        callAs(a, "POST", "post", "desc" to "戊今天学会了看图纸")
        val aPost = postOf(a, "戊今天学会了看图纸")
        callAs(b, "POST", "post/like", "post_id" to aPost.id.toString())
        callAs(b, "POST", "post/comment", "post_id" to aPost.id.toString(), "desc" to "厉害，教教我")

        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        tap(main, R.id.mFindMessageIcon)
        val messages = waitForStart(PostMessageActivity::class.java)
        runUntil { texts(messages).containsAll(listOf("圈友己", "赞了你的帖子", "厉害，教教我")) }
        AppHarness.screenshot(messages, "circle-notices")

        messages.findViewById<View>(R.id.mClearMessageView).performClick()
        clickInDialog(messages, R.id.mClearMessageTV)
        // After clearing, the like notice must be gone both from the screen and from the backend
        // for user a.
        runUntil { !texts(messages).contains("赞了你的帖子") }
        assertTrue(synchronized(backend.state) { backend.state.circle.notices.none { it.toUserId == a.id } })
    }

    @Test
    fun searchFindsTopicsAndTheirPosts() {
        val a = worker("13960000041", "圈友庚")
        val b = worker("13960000042", "圈友辛")
        callAs(b, "POST", "post", "desc" to "外墙保温怎么做才不开裂", "subject[]" to "外墙保温经验")

        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        tap(main, R.id.mFindSearchIcon)
        val search = waitForStart(SearchPostActivity::class.java)
        // Typing alone starts the search, with no submit; "保温" matches the topic's name, and the
        // topic then lists its post.
        search.findViewById<EditText>(R.id.mSearchView).setText("保温")
        // the topics holding the word, then the topic's posts
        runUntil { texts(search).contains("外墙保温经验") }
        clickText(search, "外墙保温经验")
        runUntil { texts(search).contains("外墙保温怎么做才不开裂") }
        AppHarness.screenshot(search, "circle-search")

    }

    @Test
    fun myPostsListsOnlyMineAndDeletesOne() {
        val a = worker("13960000051", "圈友壬")
        val b = worker("13960000052", "圈友癸")
        callAs(a, "POST", "post", "desc" to "壬的旧帖子")
        callAs(a, "POST", "post", "desc" to "壬的新帖子")
        callAs(b, "POST", "post", "desc" to "癸的帖子")
        val old = postOf(a, "壬的旧帖子")

        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mMineTab).performClick()
        tap(main, R.id.mCircleView)
        val manager = waitForStart(PostManagerActivity::class.java)
        runUntil { texts(manager).containsAll(listOf("壬的旧帖子", "壬的新帖子")) }
        // Another user's post must not appear among a's own posts.
        assertFalse(texts(manager).contains("癸的帖子"))
        AppHarness.screenshot(manager, "circle-my-posts")

        rowOf(manager, "壬的旧帖子").findViewById<View>(R.id.img_more).performClick()
        clickInDialog(manager, R.id.mDeletePostView)
        // Deleting the older post must leave the newer one listed and remove the old record from
        // the backend.
        runUntil { !texts(manager).contains("壬的旧帖子") }
        assertTrue(texts(manager).contains("壬的新帖子"))
        assertFalse(synchronized(backend.state) { backend.state.posts.contains(old) })
    }

    @Test
    fun postWithATopicShowsItAndTheCompanyInTheList() {
        val a = worker("13960000061", "圈友子")
        // The company is set on the user record directly, and its name then appears on the user's
        // posts in the list.
        synchronized(backend.state) { a.company = CompanyRecord(backend.state.newId(), a.id, "南山建筑公司", "深圳市南山区", 1, backend.state.now()) }
        val main = AppHarness.loginThroughTheApp(a.mobile, identity = "2")
        main.findViewById<View>(R.id.mCircleTab).performClick()
        tap(main, R.id.fab_send_post)
        val send = waitForStart(SendPostActivity::class.java)
        send.findViewById<EditText>(R.id.mEditContentEv).setText("今天的钢筋验收过了")

        // a new topic typed on the topic screen comes back to the editor
        send.findViewById<View>(R.id.mAddTopicTV).performClick()
        val topics = waitForStart(CreateTopicActivity::class.java)
        topics.findViewById<EditText>(R.id.mSearchEt).setText("钢筋验收")
        // The typed topic shows as "#钢筋验收" once the screen offers to add it.
        runUntil { topics.findViewById<TextView>(R.id.mAddTopicTV).text.toString() == "#钢筋验收" }
        AppHarness.screenshot(topics, "circle-create-topic")
        topics.findViewById<View>(R.id.mAddTv).performClick()
        runUntil { topics.isFinishing }
        // The intent passed here only needs the same component as the one SendPostActivity
        // started, which lets the shadow find the request code for the result.
        shadowOf(send).receiveResult(Intent(send, CreateTopicActivity::class.java), Activity.RESULT_OK, shadowOf(topics).resultIntent)
        runUntil { texts(send).contains("#钢筋验收") }
        AppHarness.screenshot(send, "circle-send-post")

        send.findViewById<View>(R.id.mSendPostBtn).performClick()
        runUntil { send.isFinishing }
        val post = postOf(a, "今天的钢筋验收过了")
        // The new topic is stored without its "#".
        assertEquals(listOf("钢筋验收"), post.subjects)

        // The list only shows the new post after a pull-down refresh.
        AppHarness.pullDown(views(main).first { it.id == R.id.mSmartRefreshLayout })
        runUntil { texts(main).contains("今天的钢筋验收过了") }
        val row = rowOf(main, "今天的钢筋验收过了")
        // Checked within that row only: the topic, the company name and the author's nickname all
        // appear there.
        assertTrue(textsOf(row).containsAll(listOf("#钢筋验收", "南山建筑公司", "圈友子")))
    }

    // ---- helpers ----

    /** A worker of this test's own numbers, with a resume so the app opens its main screen. */
    private fun worker(mobile: String, nick: String): UserRecord = synchronized(backend.state) {
        // A number already in the backend returns that record. Otherwise a new user is made with
        // the worker identity "2".
        val s = backend.state
        s.userByMobile(mobile) ?: s.newUser(mobile).also {
            it.nickName = nick
            it.currentIdentify = "2"
            s.resumes.add(ResumeRecord(s.newId(), it.id, s.now()).apply { workTypes = listOf(1) })
        }
    }

    /** The user's latest post with this text. */
    private fun postOf(u: UserRecord, content: String) =
        synchronized(backend.state) { backend.state.posts.last { it.userId == u.id && it.content == content } }

    /** A call to the backend as that user (a session of its own), answering the body. */
    private fun callAs(u: UserRecord, method: String, path: String, vararg form: Pair<String, String>): String {
        // A new session is opened for every call, so a and b can act as themselves in the same
        // test. A body is sent only when form fields are given, URL-encoded as UTF-8.
        val token = synchronized(backend.state) { backend.state.newSession(u) }
        val conn = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        if (form.isNotEmpty()) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            val body = form.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        // For status 400 and up, the body is read from errorStream. The assertion then fails the
        // test, with that body as its message, unless the answer has "responseCode":200.
        val text = (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).readBytes().toString(Charsets.UTF_8)
        assertTrue(text, text.contains("\"responseCode\":200"))
        return text
    }

    /** The list row (a direct child of a RecyclerView) that shows this text. */
    /** The recommended list's page (type 0) of the circle screen. */
    private fun recommendedOf(circle: FragmentActivity): View =
        circle.supportFragmentManager.fragments.first { it is CommentWorkerCircleFragment && it.type == 0 }.requireView()

    private fun rowOf(activity: Activity, text: String): View {
        // Waits until no list has pending adapter updates or a layout request, so the row found
        // belongs to the current data. Only the first TextView with exactly this text is used, and
        // the climb throws if that text is not inside a RecyclerView.
        runUntil { views(activity).none { it is RecyclerView && (it.hasPendingAdapterUpdates() || it.isLayoutRequested) } }
        val shown = views(activity).first { it is TextView && it.text.toString() == text }
        var v: View = shown
        while ((v.parent as? View) !is RecyclerView) v = v.parent as View
        return v
    }

    private fun likeButtonOf(list: View, text: String): TextView {
        // The same climb as rowOf, but limited to one list. It returns that row's like count view.
        runUntil { findView(list) { it is RecyclerView && (it.hasPendingAdapterUpdates() || it.isLayoutRequested) } == null }
        var v: View = findView(list) { it is TextView && it.text.toString() == text }!!
        while ((v.parent as? View) !is RecyclerView) v = v.parent as View
        return v.findViewById(R.id.mPostUpCountTV)
    }

    /** The post list of the topic tab now chosen on the topic page. */
    private fun currentTopicList(circle: FragmentActivity): View {
        val topics = circle.supportFragmentManager.fragments.filterIsInstance<GoodFriendCircleFragment>().first()
        // The topic page keeps one fragment per tab in mFragments, indexed the same way as the
        // pager's current item.
        val pager = topics.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager)
        return topics.mFragments[pager.currentItem].requireView()
    }

    /** Taps the view of this id once the screen shows it. */
    private fun tap(activity: Activity, id: Int) {
        runUntil { views(activity).any { it.id == id } }
        views(activity).first { it.id == id }.performClick()
    }

    private fun textsOf(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Hidden views are skipped along with everything under them, and so is blank text. The
            // check that the post from the other topic is absent depends on this.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Types into the comment box now open and sends it. */
    private fun sendComment(text: String) {
        // Works on whichever dialog opened last, so it must follow the tap that opened the comment
        // box.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.mCommentET).setText(text)
        dialog.findViewById<View>(R.id.mSendCommentTV).performClick()
    }

    /** Taps a view of the dialog fragment the activity shows now. */
    private fun clickInDialog(activity: FragmentActivity, id: Int) {
        var target: View? = null
        runUntil {
            // Every DialogFragment's window is searched on each poll, because the dialog may be
            // created or shown only after the tap.
            target = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView?.let { root -> findView(root) { v -> v.id == id } } }.firstOrNull()
            target != null
        }
        target!!.performClick()
        AppHarness.settle()
    }
}

// Stand-in for the app's backend (the hosts of RemoteApi): the worker circle: posts, topics, likes, comments, notices; state and routes written from the app's calls.
package lumen.backend

/** A comment on a post; replyUserId is the author of the comment it answers (0 for none). */
class CommentRecord(val id: Int, val postId: Int, val userId: Int, val content: String, val replyUserId: Int, val createTime: Long)

/** A notice to a post's author: fromUserId liked (type 1) or commented on (type 2) the post. */
class NoticeRecord(val id: Int, val toUserId: Int, val fromUserId: Int, val postId: Int, val type: Int, val commentId: Int, val createTime: Long) {
    var read = false
}

/** When each like was given: (post id, user id) -> time. */
class CircleState : AreaState {
    val comments = ArrayList<CommentRecord>()
    val notices = ArrayList<NoticeRecord>()
    val likeTimes = HashMap<Pair<Int, Int>, Long>()

    fun unread(userId: Int): Int = notices.count { it.toUserId == userId && !it.read }

    override fun seed(s: BackendState) {
        // The seeded post of the first publisher carries one comment and one reply to it.
        val post = s.posts.firstOrNull() ?: return
        val sun = s.userByMobile("13800000004") ?: return
        val first = CommentRecord(s.newId(), post.id, sun.id, "辛苦了，明天见", 0, post.createTime + 60)
        comments.add(first)
        comments.add(CommentRecord(s.newId(), post.id, post.userId, "明天早点到", sun.id, post.createTime + 120))
        post.commentCount = 2
    }
}

internal fun BackendServer.circleRoutes() {
    val c = state.circle

    fun post(req: Request): PostRecord = state.posts.firstOrNull { it.id == (req.intParam("post_id") ?: 0) }
        ?: throw ApiError(400, "帖子不存在")

    fun comment(r: CommentRecord): Map<String, Any?> = linkedMapOf(
        "id" to r.id, "content" to r.content, "create_time" to r.createTime, "user" to views.shortUser(r.userId),
        "reply_user" to (if (r.replyUserId == 0) null else views.shortUser(r.replyUserId))
    )

    fun comments(p: PostRecord) = c.comments.filter { it.postId == p.id }.sortedWith(compareByDescending<CommentRecord> { it.createTime }.thenByDescending { it.id })

    fun notify(to: Int, from: Int, postId: Int, type: Int, commentId: Int) {
        if (to != from) c.notices.add(NoticeRecord(state.newId(), to, from, postId, type, commentId, state.now()))
    }

    router.get("post/detail/{post_id}") { req ->
        val p = post(req)
        views.post(p, viewer(req)) + linkedMapOf("comment" to page(comments(p), req).map { comment(it) })
    }

    router.get("post/base/{post_id}") { req -> views.post(post(req), viewer(req)) }

    router.get("post/like/{post_id}/{page}") { req ->
        val p = post(req)
        page(p.likes.reversed(), req).map {
            linkedMapOf("post_id" to p.id, "create_time" to (c.likeTimes[p.id to it] ?: p.createTime), "user" to views.shortUser(it))
        }
    }

    router.post("post/like") { req ->
        val u = session(req)
        val p = post(req)
        if (!p.likes.add(u.id)) throw ApiError(400, "已经点过赞了")
        c.likeTimes[p.id to u.id] = state.now()
        notify(p.userId, u.id, p.id, 1, 0)
        null
    }

    router.post("post/cancel_like") { req ->
        val u = session(req)
        val p = post(req)
        if (!p.likes.remove(u.id)) throw ApiError(400, "还没有点赞")
        null
    }

    router.get("post/comment/{post_id}/{page}") { req -> page(comments(post(req)), req).map { comment(it) } }

    // A comment_id answers that comment: its author becomes the reply's reply_user.
    router.post("post/comment") { req ->
        val u = session(req)
        val p = post(req)
        val content = req.param("desc").trim()
        if (content.isEmpty()) throw ApiError(400, "请输入评论内容")
        val answered = req.intParam("comment_id")?.let { id ->
            c.comments.firstOrNull { it.id == id && it.postId == p.id } ?: throw ApiError(400, "评论不存在")
        }
        val r = CommentRecord(state.newId(), p.id, u.id, content, answered?.userId ?: 0, state.now())
        c.comments.add(r)
        p.commentCount++
        notify(p.userId, u.id, p.id, 2, r.id)
        answered?.let { notify(it.userId, u.id, p.id, 2, r.id) }
        linkedMapOf("comment_id" to r.id)
    }

    router.delete("post") { req ->
        val u = session(req)
        val p = post(req)
        if (p.userId != u.id) throw ApiError(400, "只能删除自己的帖子")
        state.posts.remove(p)
        c.comments.removeAll { it.postId == p.id }
        c.notices.removeAll { it.postId == p.id }
        null
    }

    router.get("post/my/{page}") { req ->
        val u = session(req)
        page(state.posts.filter { it.userId == u.id }.sortedWith(newestFirst), req).map { views.post(it, u) }
    }

    // Posts whose text or topics hold the key word; without one, every post.
    fun search(req: Request): List<Map<String, Any>> {
        val key = req.param("key_word").trim()
        val list = state.posts.filter { p -> key.isEmpty() || p.content.contains(key) || p.subjects.any { it.contains(key) } }
        return page(list.sortedWith(newestFirst), req).map { views.post(it, viewer(req)) }
    }
    router.get("post/search_post/{key_word}") { req -> search(req) }
    router.get("post/search_post") { req -> search(req) }

    // TopicBean: the topics holding the key word, most posted first.
    router.get("post/search_subject/{key_word}") { req ->
        val key = req.param("key_word").trim()
        val list = state.subjects.entries.filter { it.key.contains(key) }
            .map { e -> e to state.posts.filter { e.key in it.subjects } }.sortedByDescending { it.second.size }
        page(list, req).map { (e, posts) ->
            linkedMapOf("id" to e.value, "content" to e.key, "post_count" to posts.size, "click_count" to 0,
                "create_time" to (posts.minOfOrNull { it.createTime } ?: 0L))
        }
    }

    // PostMessageBean: a read marks every notice of the user as seen.
    router.get("post/notice/{page}") { req ->
        val u = session(req)
        val list = c.notices.filter { it.toUserId == u.id }.sortedByDescending { it.id }
        list.forEach { it.read = true }
        page(list, req).map { n ->
            linkedMapOf(
                "id" to n.id, "operate_type" to n.type, "create_time" to n.createTime,
                "post" to state.posts.firstOrNull { it.id == n.postId }?.let { views.post(it, u) },
                "comment" to c.comments.firstOrNull { it.id == n.commentId }?.let { comment(it) },
                "operate_user" to views.shortUser(n.fromUserId)
            )
        }
    }

    router.delete("post/notice") { req ->
        val u = session(req)
        c.notices.removeAll { it.toUserId == u.id }
        null
    }
}

// Stand-in for the app's backend (the hosts of RemoteApi): the mine tab: name cards, experience, feedback, legal aid, sharing, the activity centre page; state and routes written from the app's calls.
package lumen.backend

import com.sun.net.httpserver.HttpExchange

class FeedbackRecord(val id: Int, val userId: Int, val desc: String, val images: List<String>, val createTime: Long) {
    var reply = ""
}

class LegalAidRecord(val id: Int, val userId: Int, val title: String, val desc: String, val images: List<String>, val createTime: Long)

class ExperienceRecord(val id: Int, val userId: Int, val createTime: Long) {
    var projectName = ""
    var completeTime = 0L
    var cityCode = 0
    var desc = ""
    var images: List<String> = emptyList()
}

/** The records of this area. */
class MineState : AreaState {
    val feedback = ArrayList<FeedbackRecord>()
    val legalAid = ArrayList<LegalAidRecord>()
    /** Work experience of a worker's name card. */
    val experience = ArrayList<ExperienceRecord>()
}

/** The calls the activity page makes into the app (window.android.callAndroid), with their words. */
private val activityCalls = listOf(
    "PostCircle" to "发动态", "comment" to "去评论", "like_receive" to "领取点赞奖励", "wallet" to "我的钱包",
    "share" to "邀请好友", "Evaluate" to "去应用市场评分", "Pop" to "返回"
)

private fun escaped(text: String): String = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/**
 * The activity centre (the web host's activity/ page): plain HTML for the user of the
 * x-access-token, whose buttons call into the app through the page's android object.
 */
internal fun BackendServer.serveActivityPage(exchange: HttpExchange) {
    val token = exchange.requestHeaders.getFirst("x-access-token")?.trim()?.substringAfterLast(' ')
    val me = synchronized(state) { state.userOfToken(token) }
    val body = if (me == null) "<p>登录已失效，请重新登录</p>" else
        "<h3>活动中心</h3><p>${escaped(me.nickName.ifEmpty { me.mobile })}</p>" +
            "<script>function callApp(msg) { window.android.callAndroid(msg); }</script>" +
            activityCalls.joinToString("") { (call, word) -> "<p><button onclick=\"callApp('$call')\">$word</button></p>" }
    val bytes = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>".toByteArray(Charsets.UTF_8)
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(if (me == null) 401 else 200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

/** An experience as ExperienceBean reads it. */
internal fun BackendServer.experienceView(e: ExperienceRecord): Map<String, Any> = linkedMapOf(
    "experience_id" to e.id, "user_id" to e.userId, "card_id" to (state.resumes.firstOrNull { it.userId == e.userId }?.id ?: 0),
    "project_name" to e.projectName, "complete_time" to e.completeTime, "province_code" to state.provinceOf(e.cityCode),
    "city_code" to e.cityCode, "pca_text" to state.pcaText(e.cityCode), "desc" to e.desc, "create_time" to e.createTime,
    "type" to 0, "images" to e.images.map { state.fileUrl(it) }, "image_key" to e.images, "images_key" to e.images
)

internal fun BackendServer.mineRoutes() {
    val mine = state.mine

    fun ownResume(u: UserRecord) = state.resumes.firstOrNull { it.userId == u.id }
        ?: throw ApiError(404, "请先完善找活名片")

    fun ownExperience(u: UserRecord, id: Int?) = mine.experience.firstOrNull { it.id == id }
        ?.also { if (it.userId != u.id) throw ApiError(403, "不能修改他人的经历") }
        ?: throw ApiError(404, "经历不存在")

    // The name card editor (WorkerDetailBean): the resume with the user and the experience.
    router.get("resume/info") { req ->
        val u = session(req)
        val r = ownResume(u)
        views.resume(r) + linkedMapOf(
            "title" to "", "address" to u.location, "nick_name" to u.nickName, "user_icon" to u.userIcon,
            "sex" to u.sex, "age" to views.age(u.birthday),
            "perfection" to 30 + 10 * listOf(r.workTypes.isNotEmpty(), r.salaryType != 0, r.expectCity != 0, r.workYears != 0,
                r.proficiency != 0, u.areaCode != 0, r.desc.isNotEmpty()).count { it },
            "project_type_text" to emptyList<String>(),
            "experience" to mine.experience.filter { it.userId == u.id }.map { experienceView(it) }
        )
    }

    router.post("resume") { req ->
        val u = session(req)
        val r = state.resumes.firstOrNull { it.userId == u.id }
            ?: ResumeRecord(state.newId(), u.id, state.now()).also { state.resumes.add(it) }
        val types = req.list("work_type").mapNotNull { it.trim().toIntOrNull() }
        if (types.isNotEmpty()) r.workTypes = types
        req.intParam("expect_city")?.takeIf { it != 0 }?.let { r.expectCity = it }
        req.intParam("work_status")?.takeIf { it >= 0 }?.let { r.workStatus = it }
        req.intParam("salary_type")?.let { r.salaryType = it }
        req.intParam("salary_min")?.let { r.salaryMin = it }
        req.intParam("salary_max")?.let { r.salaryMax = it }
        req.intParam("work_years")?.let { r.workYears = it }
        req.intParam("proficiency")?.let { r.proficiency = it }
        req.intParam("city_code")?.takeIf { it != 0 }?.let { u.areaCode = it }
        r.desc = req.param("desc")
        null
    }

    router.get("resume/experience_list") { req ->
        val u = session(req)
        mine.experience.filter { it.userId == u.id }.map { experienceView(it) }
    }

    router.get("resume/experience/{experience_id}") { req ->
        experienceView(mine.experience.firstOrNull { it.id == req.intParam("experience_id") } ?: throw ApiError(404, "经历不存在"))
    }

    // A new experience comes with experience_id -1; the answer carries the id kept.
    router.post("resume/experience") { req ->
        val u = session(req)
        if (req.param("project_name").isBlank()) throw ApiError(400, "请填写工程名称")
        val id = req.intParam("experience_id")
        val e = if (id == null || id <= 0) ExperienceRecord(state.newId(), u.id, state.now()).also { mine.experience.add(it) }
            else ownExperience(u, id)
        e.projectName = req.param("project_name")
        e.completeTime = req.param("complete_time").toLongOrNull() ?: 0L
        e.cityCode = req.intParam("city_code") ?: 0
        e.desc = req.param("desc")
        e.images = req.list("images")
        linkedMapOf("experience_id" to e.id)
    }

    router.delete("resume/experience") { req ->
        val u = session(req)
        mine.experience.remove(ownExperience(u, req.intParam("experience_id")))
        null
    }

    // The feedback form sends its pictures as images[0], images[1], ... in upload order.
    router.post("feedback") { req ->
        val u = session(req)
        val images = req.params.keys.filter { it.startsWith("images[") && it != "images[]" }
            .sortedBy { it.removePrefix("images[").removeSuffix("]").toIntOrNull() ?: 0 }
            .mapNotNull { req.params[it]?.firstOrNull() }.filter { it.isNotBlank() }
        if (req.param("desc").isBlank() && images.isEmpty()) throw ApiError(400, "请填写反馈内容")
        mine.feedback.add(FeedbackRecord(state.newId(), u.id, req.param("desc"), images, state.now()))
        null
    }

    router.get("feedback/column/{page}") { req ->
        val u = session(req)
        page(mine.feedback.filter { it.userId == u.id }.sortedByDescending { it.id }, req).map {
            linkedMapOf("create_time" to it.createTime, "desc" to it.desc, "id" to it.id,
                "images" to it.images.map { key -> state.fileUrl(key) }, "reply" to it.reply, "user_id" to it.userId)
        }
    }

    // The legal-aid form names its fields "title " and "images[] " (with a space).
    router.post("legal_aid") { req ->
        val u = session(req)
        val title = req.param("title ").ifEmpty { req.param("title") }
        if (title.isBlank() || req.param("desc").isBlank()) throw ApiError(400, "请填写标题和内容")
        mine.legalAid.add(LegalAidRecord(state.newId(), u.id, title, req.param("desc"), req.list("images"), state.now()))
        null
    }

    router.get("legal_aid/column/{page}") { req ->
        val u = session(req)
        page(mine.legalAid.filter { it.userId == u.id }.sortedByDescending { it.id }, req).map {
            linkedMapOf("desc" to it.desc, "images" to it.images.map { key -> state.fileUrl(key) }, "create_time" to it.createTime)
        }
    }
}

// Stand-in for the app's backend (the hosts of RemoteApi): an HTTP server on 127.0.0.1 over
// in-memory state, answering in the envelope the app reads, written from the app's calls.
package lumen.backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Every answer is {"responseCode":200,"responseMessage":"ok","responseData":...}; a refused call
 * carries another code and a message; a call that needs a session and has none answers HTTP 401.
 */
class BackendServer @JvmOverloads constructor(port: Int = 0, seed: Boolean = true) {

    val state = BackendState()
    internal val views = Views(state)
    internal val router = Router()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private var executor: ExecutorService? = null

    /** The port actually bound (a free one when 0 was asked). */
    val port: Int get() = server.address.port

    fun baseUrl(): String = "http://127.0.0.1:$port/"

    init {
        state.baseUrl = baseUrl()
        if (seed) state.seed()
        routes()
        server.createContext("/activity/") { exchange -> serveActivityPage(exchange) }
        server.createContext("/") { exchange -> serve(exchange) }
        server.createContext("/files/") { exchange -> serveFile(exchange) }
        server.createContext("/agrt/") { exchange -> servePage(exchange) }
        server.createContext("/lnh5/") { exchange -> serveNotePage(exchange) }
    }

    fun start(): BackendServer {
        executor = Executors.newCachedThreadPool()
        server.executor = executor
        server.start()
        // The IM service stand-in knows users by the IM tokens this backend hands out at login.
        io.rong.stub.ImServer.getInstance().setTokenResolver { token -> userIdOfImToken(token)?.toString() }
        return this
    }

    fun stop() {
        server.stop(0)
        executor?.shutdownNow()
    }

    /** The last SMS code sent to a mobile (kept after use), or null. */
    fun lastSmsCode(mobile: String): String? = synchronized(state) { state.lastCodes[mobile] }

    /** The user id an IM token belongs to, or null (for the IM server stand-in). */
    fun userIdOfImToken(token: String): Int? = synchronized(state) { state.users.firstOrNull { it.imToken == token }?.id }

    /** Every user, in creation order (a copy of the list). */
    fun users(): List<UserRecord> = synchronized(state) { ArrayList(state.users) }

    /** The user record of an id, or null. */
    fun user(id: Int): UserRecord? = synchronized(state) { state.user(id) }

    private fun serve(exchange: HttpExchange) {
        var status = 200
        val body: Map<String, Any?> = try {
            val params = LinkedHashMap<String, MutableList<String>>()
            Router.parseForm(exchange.requestURI.rawQuery, params)
            val bytes = exchange.requestBody.readBytes()
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            if (contentType.startsWith("multipart/form-data")) parseMultipart(contentType, bytes, params)
            else if (bytes.isNotEmpty()) Router.parseForm(String(bytes, Charsets.UTF_8), params)
            val request = Request(exchange.requestMethod.uppercase(), exchange.requestURI.rawPath,
                exchange.requestHeaders.getFirst("Authorization"), params)
            val handler = router.find(request, exchange.requestURI.rawPath)
            if (handler == null) {
                status = 404
                linkedMapOf("responseCode" to 404, "responseMessage" to "no such call: ${request.method} ${request.path}")
            } else {
                val data = synchronized(state) { handler(request) }
                linkedMapOf("responseCode" to 200, "responseMessage" to "ok", "responseData" to data)
            }
        } catch (e: ApiError) {
            if (e.code == 401) status = 401
            linkedMapOf("responseCode" to e.code, "responseMessage" to e.message)
        } catch (e: Exception) {
            status = 500
            linkedMapOf("responseCode" to 500, "responseMessage" to e.toString())
        }
        val out = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, out.size.toLong())
        exchange.responseBody.use { it.write(out) }
    }

    /** A kept picture as image/png, or 404. */
    private fun serveFile(exchange: HttpExchange) {
        val bytes = synchronized(state) { state.files[exchange.requestURI.path.removePrefix("/files/")] }
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, if (bytes == null) -1 else bytes.size.toLong())
        exchange.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    /** An agreement page as text/html, or 404. */
    private fun servePage(exchange: HttpExchange) {
        val bytes = synchronized(state) { state.agreementPage(exchange.requestURI.path.removePrefix("/agrt/")) }?.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, if (bytes == null) -1 else bytes.size.toLong())
        exchange.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    // ---- helpers ----

    internal fun session(req: Request): UserRecord =
        state.userOfToken(req.accessToken()) ?: throw ApiError(401, "登录已失效，请重新登录")

    /** Lists can be read without logging in; the viewer is then null. */
    internal fun viewer(req: Request): UserRecord? = state.userOfToken(req.accessToken())

    internal fun require(req: Request, vararg names: String) {
        for (n in names) if (req.param(n).isBlank()) throw ApiError(400, "缺少参数 $n")
    }

    /** 10 per page, page numbers from 1. */
    internal fun <T> page(list: List<T>, req: Request): List<T> {
        val p = (req.intParam("page") ?: 1).coerceAtLeast(1)
        return list.drop((p - 1) * 10).take(10)
    }

    internal fun filterId(req: Request, name: String): Int? = req.intParam(name)?.takeIf { it != 0 }

    // ---- routes ----

    private fun routes() {
        router.get("version") { views.appVersion() }

        router.post("verify/sms") { req ->
            // a check from the settings (the wallet's) sends no mobile: the session's own
            val mobile = req.param("mobile").trim().ifEmpty { viewer(req)?.mobile ?: "" }
            if (mobile.isEmpty()) throw ApiError(400, "缺少参数 mobile")
            val code = state.newSmsCode(mobile)
            // SMS is a device: the code goes to the console.
            println("[backend] SMS code for $mobile (type ${req.param("type")}): $code")
            null
        }

        router.post("login") { req ->
            require(req, "mobile", "code")
            val mobile = req.param("mobile").trim()
            if (!state.takeSmsCode(mobile, req.param("code"))) throw ApiError(400, "验证码错误")
            val known = state.userByMobile(mobile)
            val user = known ?: state.newUser(mobile)
            views.token(user, state.newSession(user), known == null)
        }

        // WeChat sign-in is an outside service: the open id is taken as given.
        router.post("login/wechat") { req ->
            require(req, "openid")
            val user = state.userByOpenid(req.param("openid"))
            if (user == null || user.mobile.isEmpty()) {
                linkedMapOf("bind_stauts" to 0, "user_id" to 0, "rong_im_token" to "", "first_login" to 0,
                    "access_token" to "", "token_type" to "", "expires_in" to "0")
            } else {
                views.token(user, state.newSession(user), false, 1)
            }
        }

        router.post("login/wechat_bind") { req ->
            require(req, "openid", "mobile", "code")
            val mobile = req.param("mobile").trim()
            if (!state.takeSmsCode(mobile, req.param("code"))) throw ApiError(400, "验证码错误")
            state.userByOpenid(req.param("openid"))?.let { if (it.mobile != mobile) it.openid = "" }
            val known = state.userByMobile(mobile)
            val first = known == null
            val user = known ?: state.newUser(mobile)
            user.openid = req.param("openid")
            views.token(user, state.newSession(user), first, 1)
        }

        router.get("login_out") { req ->
            session(req)
            state.sessions.remove(req.accessToken())
            null
        }

        // a user without a company is sent none (the mine tab then offers to make or join one)
        router.get("user") { req -> session(req).let { u -> views.loginUser(u).let { if (u.company == null) it - "company" else it } } }

        router.put("user") { req ->
            val user = session(req)
            val mobile = req.param("mobile").trim()
            if (mobile.isNotEmpty() && mobile != user.mobile) {
                if (!state.takeSmsCode(mobile, req.param("code"))) throw ApiError(400, "验证码错误")
                if (state.userByMobile(mobile) != null) throw ApiError(400, "该手机号已被使用")
                user.mobile = mobile
            }
            req.param("nick_name").takeIf { it.isNotEmpty() }?.let { user.nickName = it }
            req.param("user_icon").takeIf { it.isNotEmpty() }?.let { user.userIcon = state.fileUrl(it); user.userIconKey = it }
            req.intParam("sex")?.let { user.sex = it }
            req.param("birthday").takeIf { it.isNotEmpty() }?.let { user.birthday = it }
            req.param("profile").takeIf { it.isNotEmpty() }?.let { user.profile = it }
            req.param("background").takeIf { it.isNotEmpty() }?.let { user.background = state.fileUrl(it) }
            req.param("lng").takeIf { it.isNotEmpty() }?.let { user.lng = it }
            req.param("lat").takeIf { it.isNotEmpty() }?.let { user.lat = it }
            req.param("location").takeIf { it.isNotEmpty() }?.let { user.location = it }
            (req.intParam("area_code") ?: req.intParam("city_code"))?.takeIf { it != 0 }?.let { user.areaCode = it }
            req.param("current_identify").takeIf { it.isNotEmpty() }?.let { user.currentIdentify = it }
            null
        }

        // First-login form: the profile, and for a worker ("2") the resume fields.
        router.post("user/complete") { req ->
            val user = session(req)
            req.param("nick_name").takeIf { it.isNotEmpty() }?.let { user.nickName = it }
            req.intParam("sex")?.let { user.sex = it }
            req.param("birthday").takeIf { it.isNotEmpty() }?.let { user.birthday = it }
            req.param("current_identify").takeIf { it.isNotEmpty() }?.let { user.currentIdentify = it }
            req.intParam("work_status")?.let { user.workStatus = it }
            if (req.param("current_identify") == "1") user.recruiterInfo = true
            val types = req.list("work_type").mapNotNull { it.trim().toIntOrNull() }
            if (user.currentIdentify == "2" && (types.isNotEmpty() || req.param("work_years").isNotEmpty())) {
                val resume = state.resumes.firstOrNull { it.userId == user.id }
                    ?: ResumeRecord(state.newId(), user.id, state.now()).also { state.resumes.add(it) }
                resume.apply {
                    if (types.isNotEmpty()) workTypes = types
                    // the form sends the years as its picker shows them ("3年", "无工龄")
                    req.param("work_years").takeWhile { it.isDigit() }.toIntOrNull()?.let { workYears = it }
                    req.intParam("proficiency")?.let { proficiency = it }
                    req.intParam("expect_city")?.let { expectCity = it }
                    req.intParam("work_status")?.let { workStatus = it }
                    req.intParam("salary_type")?.let { salaryType = it }
                    req.intParam("salary_min")?.let { salaryMin = it }
                    req.intParam("salary_max")?.let { salaryMax = it }
                }
            }
            null
        }

        router.get("user/base/{user_id}") { req ->
            views.contactUser(state.user(req.intParam("user_id") ?: 0) ?: throw ApiError(404, "用户不存在"), session(req))
        }

        router.get("user/count") { req ->
            val u = session(req)
            linkedMapOf(
                "collection_count" to state.detail.collections.count { it.userId == u.id },
                "connection_count" to state.detail.connects.count { it.userId == u.id },
                "group_count" to state.groups.count { u.id == it.leaderId || u.id in it.memberIds },
                "team_count" to state.teams.count { u.id == it.leaderId || u.id in it.memberIds },
                "publish_count" to state.recruits.count { it.userId == u.id } + state.projects.count { it.userId == u.id }
            )
        }

        router.get("slide") { req ->
            val type = req.intParam("type")
            state.banners.filter { type == null || it.type == type }.map { views.banner(it) }
        }

        // Weather is an outside service: the first page's kept weather of each city.
        router.get("service/weather/{city_name}") { req -> state.home.weatherOf(req.param("city_name")) }

        router.get("recruit/column/{page}") { req ->
            val viewerUser = viewer(req)
            val key = req.param("key_word")
            val list = state.recruits.filter { r ->
                r.status == 1 && (filterId(req, "user_id")?.let { it == r.userId } ?: true) &&
                    (filterId(req, "type")?.let { it == r.type } ?: true) &&
                    (filterId(req, "employ_type")?.let { it == r.employType } ?: true) &&
                    (filterId(req, "work_type")?.let { it == r.workType } ?: true) &&
                    state.inArea(req.param("area_code"), r.areaCode) &&
                    (key.isEmpty() || r.title.contains(key) || r.projectDesc.contains(key))
            }.let { ordered(req, it, { r -> r.createTime }) { r -> r.clickCount } }
            val lat = req.param("lat").ifEmpty { viewerUser?.lat ?: "" }
            val lng = req.param("lng").ifEmpty { viewerUser?.lng ?: "" }
            page(list, req).map { views.recruit(it, lat, lng) }
        }

        router.get("recruit/{recruit_id}") { req ->
            val r = state.recruits.firstOrNull { it.id.toString() == req.param("recruit_id") }
                ?: throw ApiError(404, "招工不存在")
            r.clickCount++
            views.recruit(r) + linkedMapOf(
                "area" to state.pcaText(r.areaCode), "unit" to r.unit, "price" to r.price, "scale" to r.scale,
                "images_key" to r.images, "is_collection" to state.detail.collectedFlag(viewer(req), 1, r.id)
            )
        }

        // The work type chooser: the work types as a list without groups.
        router.get("work_type") { _ ->
            state.workTypes.map { (id, name) -> linkedMapOf("id" to id, "name" to name, "children" to emptyList<Any>()) }
        }

        router.post("recruit") { req ->
            val u = session(req)
            require(req, "type", "employ_type")
            val r = RecruitRecord(state.newId(), u.id, state.now()).apply {
                type = req.intParam("type") ?: 1
                workType = req.intParam("work_type") ?: 0
                projectType = req.intParam("project_type") ?: 0
                employType = req.intParam("employ_type") ?: 1
                recruitNum = req.intParam("recruit_num") ?: 0
                salaryType = req.intParam("salary_type") ?: 0
                salaryMin = req.intParam("salary_min") ?: 0
                salaryMax = req.intParam("salary_max") ?: 0
                totalAmount = req.intParam("total_amount") ?: 0
                price = req.intParam("price") ?: 0; unit = req.intParam("unit") ?: 0; scale = req.intParam("scale") ?: 0
                // the publish screen sends the district's name (a map place), other callers a code
                areaCode = req.intParam("area") ?: state.areaNames.filter { it.value == req.param("area") }.keys.maxOrNull() ?: u.areaCode
                address = req.param("address")
                lng = req.param("lng"); lat = req.param("lat")
                treatment = req.list("treatment")
                projectName = req.param("project_name")
                contractor = req.param("contractor"); subcontractor = req.param("subcontractor")
                projectDesc = req.param("project_desc")
                images = req.list("images")
                title = (state.workTypes[workType]?.let { "招$it" } ?: projectName).ifEmpty { "招工" } +
                    (if (recruitNum > 0) "${recruitNum}名" else "")
            }
            state.recruits.add(r)
            linkedMapOf("recruit_id" to r.id, "id" to r.id)
        }

        router.get("resume/column/{page}") { req ->
            val key = req.param("key_word")
            val list = state.resumes.filter { r ->
                (filterId(req, "user_id")?.let { it == r.userId } ?: true) &&
                    (filterId(req, "work_type")?.let { it in r.workTypes } ?: true) &&
                    (req.intParam("work_status")?.let { it == r.workStatus } ?: true) &&
                    (filterId(req, "proficiency")?.let { it == r.proficiency } ?: true) &&
                    (req.intParam("manager")?.let { m -> state.user(r.userId)?.let { (it.projectManager == 1 || it.constructionManager == 1) == (m == 1) } } ?: true) &&
                    state.inArea(req.param("city_code"), r.expectCity) &&
                    (key.isEmpty() || r.desc.contains(key) || (state.user(r.userId)?.nickName ?: "").contains(key)) &&
                    // a group's leader adding members: the viewer's friends only (mark friend), none already in the group
                    (req.param("mark") != "friend" || viewer(req)?.let { state.chat.areFriends(it.id, r.userId) } == true) &&
                    (filterId(req, "group_id")?.let { id -> state.groups.none { it.id == id && (r.userId == it.leaderId || r.userId in it.memberIds) } } ?: true)
            }.let { ordered(req, it, { r -> r.createTime }) { r -> r.workYears } }
            page(list, req).map { views.resume(it) }
        }

        router.get("group/column/{page}") { req ->
            val viewerUser = viewer(req)
            val key = req.param("key_word")
            val types = req.list("work_type").mapNotNull { it.toIntOrNull() }.filter { it != 0 }
            val min = req.intParam("people_num_min")
            val max = req.intParam("people_num_max")
            val list = state.groups.filter { g ->
                (filterId(req, "user_id")?.let { it == g.leaderId } ?: true) &&
                    (types.isEmpty() || types.any { it in g.workTypes }) &&
                    (req.intParam("work_status")?.let { it == g.workStatus } ?: true) &&
                    (min == null || g.memberIds.size >= min) && (max == null || g.memberIds.size <= max) &&
                    state.inArea(req.param("city_code"), g.areaCode) &&
                    (key.isEmpty() || g.name.contains(key))
            }.let { ordered(req, it, { g -> g.createTime }) { g -> g.memberIds.size } }
            page(list, req).map { views.group(it, viewerUser) }
        }

        router.get("team/column/{page}") { req ->
            val viewerUser = viewer(req)
            val min = req.intParam("people_num_min")
            val max = req.intParam("people_num_max")
            val list = state.teams.filter { t ->
                (min == null || t.memberIds.size >= min) && (max == null || t.memberIds.size <= max) &&
                    state.inArea(req.param("city_code"), t.areaCode)
            }.let { ordered(req, it, { t -> t.createTime }) { t -> t.memberIds.size } }
            page(list, req).map { views.team(it, viewerUser) }
        }

        router.get("project/column/{page}") { req ->
            val key = req.param("key_word")
            val classes = req.list("project_class").mapNotNull { it.toIntOrNull() }.filter { it != 0 }
            val steps = req.list("project_step").mapNotNull { it.toIntOrNull() }.filter { it != 0 }
            val list = state.projects.filter { p ->
                p.status == 1 && (filterId(req, "user_id")?.let { it == p.userId } ?: true) &&
                    (classes.isEmpty() || p.classId in classes) &&
                    (steps.isEmpty() || p.step in steps) &&
                    endsIn(req.list("end_time").mapNotNull { it.toIntOrNull() }, p.endTime - state.now()) &&
                    state.inArea(req.param("area_code"), p.areaCode) &&
                    (key.isEmpty() || p.title.contains(key) || p.desc.contains(key))
            }.let { ordered(req, it, { p -> p.createTime }) { p -> p.maxPrice } }
            page(list, req).map { views.project(it) }
        }

        router.get("post/column/{page}") { req ->
            val viewerUser = viewer(req)
            val sort = req.param("sort")
            val topic = sort.toIntOrNull()
            val list = state.posts.filter { p ->
                when {
                    // A topic tab sends the topic id as sort (and the viewer as user_id).
                    topic != null -> p.subjects.any { state.subjectId(it) == topic }
                    // Friends are not kept yet, so the friends' circle holds the viewer's own posts.
                    sort == "friend" -> viewerUser != null && p.userId == viewerUser.id
                    else -> filterId(req, "user_id")?.let { it == p.userId } ?: true
                } && (viewerUser == null || !state.chat.blocked(viewerUser.id, p.userId) && !state.chat.blocked(p.userId, viewerUser.id))
            }.sortedWith(newestFirst)
            page(list, req).map { views.post(it, viewerUser) }
        }

        // RecommendSubject: the topics in use, most posted first.
        router.get("post/recommend_subject") { req ->
            session(req)
            state.subjects.entries.sortedByDescending { e -> state.posts.count { e.key in it.subjects } }
                .map { linkedMapOf("id" to it.value, "content" to it.key, "subject_id" to it.value, "subject_content" to it.key) }
        }

        router.post("post") { req ->
            val u = session(req)
            val content = req.param("desc")
            val images = req.list("images")
            if (content.isBlank() && images.isEmpty()) throw ApiError(400, "内容不能为空")
            val p = PostRecord(state.newId(), u.id, state.now()).apply {
                this.content = content
                this.images = images
                subjects = req.list("subject").onEach { state.subjectId(it) }
                lat = req.param("lat"); lng = req.param("lng"); location = req.param("location")
            }
            state.posts.add(p)
            null
        }

        // Notices (likes and comments on one's posts) not yet read.
        router.get("post/new_notice") { req ->
            linkedMapOf("count" to state.circle.unread(session(req).id))
        }

        router.get("friend/recommend") { req ->
            val u = session(req)
            state.users.filter { it.id != u.id && it.mobile.isNotEmpty() }.take(10).map { views.loginUser(it, u) }
        }

        // Each area's routes stand in a file of their own.
        serviceRoutes()
        accountRoutes()
        homeRoutes()
        detailRoutes()
        publishRoutes()
        circleRoutes()
        chatRoutes()
        teamRoutes()
        mineRoutes()
        walletRoutes()
        noteRoutes()
        certRoutes()
    }
}

/** Starts the backend alone: port from args[0], else system property lm.backend.port, else 8087. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("lm.backend.port")?.toIntOrNull() ?: 8087
    val server = BackendServer(port).start()
    println("[backend] listening on ${server.baseUrl()}")
}

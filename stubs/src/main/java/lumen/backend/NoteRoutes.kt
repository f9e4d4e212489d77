// Stand-in for the app's backend (the hosts of RemoteApi and the h5 host of the note pages): the work-attendance book: records, units, wages, note projects, groups' members, the month sheet, the flow and statistics pages; state and routes written from the app's calls.
package lumen.backend

import com.sun.net.httpserver.HttpExchange

/** One day's entry in a book: kept by [ownerId] in the book of [identify] ("1" foreman, "2" worker) for [userId]. */
class NoteRecord(val id: Int, val ownerId: Int, val identify: String, val userId: Int, val recordType: Int, val workDate: String) {
    var projectId = 0
    var groupId = 0
    var nickName = ""
    var workHour = 0.0
    var extraHour = 0.0
    var price = ""
    var unit = ""
    var scale = ""
    var borrowType = 0
    /** The wage of the day (types 1 to 3) or the sum borrowed (type 4). */
    var amount = 0.0
    var desc = ""
    var images: List<String> = emptyList()
}

/** A wage standard of a user for one salary type (1 day work, 2 contract work counted by days). */
class NoteSalary(val userId: Int, val salaryType: Int) {
    var extraType = 1
    var standardHour = ""
    var standardAmount = ""
    var extraStandardHour = ""
    var extraAmountHour = ""
}

/** A project of one user's book ("1" foreman, "2" worker), to file records under. */
class NoteProject(val id: Int, val ownerId: Int, val identify: String, var name: String, val createTime: Long)

/** The records of this area. */
class NoteState : AreaState {
    val units = LinkedHashMap<Int, String>()
    val borrowTypes = LinkedHashMap<Int, String>()
    val records = ArrayList<NoteRecord>()
    val salaries = ArrayList<NoteSalary>()
    val projects = ArrayList<NoteProject>()

    override fun seed(s: BackendState) {
        listOf(1 to "米", 2 to "平方米", 3 to "立方米", 4 to "吨", 5 to "个").forEach { units[it.first] = it.second }
        listOf(1 to "生活费", 2 to "路费", 3 to "工资预支", 4 to "其他").forEach { borrowTypes[it.first] = it.second }
    }

    /** The user's own project of this id; another's or a missing one is refused. */
    fun ownProject(userId: Int, id: Int?): NoteProject {
        val p = projects.firstOrNull { it.id == id } ?: throw ApiError(400, "项目不存在")
        if (p.ownerId != userId) throw ApiError(400, "无权操作该项目")
        return p
    }

    fun salary(userId: Int, salaryType: Int): NoteSalary? = salaries.firstOrNull { it.userId == userId && it.salaryType == salaryType }
}

/** "2026-12-5" or "2026-12-05" as "2026-12-05"; anything else is refused. */
private fun dayOf(text: String): String {
    val p = text.trim().split("-").map { it.toIntOrNull() }
    if (p.size != 3 || p.any { it == null }) throw ApiError(400, "日期格式错误")
    return String.format("%04d-%02d-%02d", p[0], p[1], p[2])
}

/** "2026-12" as "2026-12-", the start of each of the month's days; anything else is refused. */
private fun monthPrefix(text: String): String {
    val ym = text.split("-").mapNotNull { it.trim().toIntOrNull() }
    if (ym.size != 2) throw ApiError(400, "日期格式错误")
    return String.format("%04d-%02d-", ym[0], ym[1])
}

private fun num(text: String): Double = text.trim().toDoubleOrNull() ?: 0.0

/** 8.0 as "8", 7.5 as "7.5". */
private fun hours(h: Double): String = if (h == Math.floor(h)) h.toLong().toString() else h.toString()

internal fun BackendServer.noteRoutes() {
    val note = state.note

    /** The group of this id that the user leads; a missing one or another's is refused. */
    fun ledGroup(me: UserRecord, id: Int?): GroupRecord {
        val g = state.groups.firstOrNull { it.id == id } ?: throw ApiError(400, "班组不存在")
        if (g.leaderId != me.id) throw ApiError(400, "无权操作该班组")
        return g
    }

    router.get("record/unit") { note.units.map { views.named(it.key, note.units) } }

    router.get("record/borrow_type") { note.borrowTypes.map { linkedMapOf("id" to it.key, "name" to it.value, "isSelect" to false) } }

    router.get("record/salary_info/{user_id}/{salary_type}") { req ->
        session(req)
        val salary = note.salary(req.intParam("user_id") ?: 0, req.intParam("salary_type") ?: 0)
            ?: throw ApiError(400, "未设置工资标准")
        salaryView(salary)
    }

    router.post("record/salary") { req ->
        val me = session(req)
        val type = req.intParam("salary_type") ?: throw ApiError(400, "缺少参数 salary_type")
        if (num(req.param("standard_hour")) <= 0 || num(req.param("standard_amount")) <= 0) throw ApiError(400, "请输入工资标准")
        val ids = req.list("user_id").mapNotNull { it.trim().toIntOrNull() }.ifEmpty { listOf(me.id) }
        ids.forEach { id ->
            state.user(id) ?: throw ApiError(400, "用户不存在")
            val s = note.salary(id, type) ?: NoteSalary(id, type).also { note.salaries.add(it) }
            s.extraType = req.intParam("extra_type") ?: 1
            s.standardHour = req.param("standard_hour")
            s.standardAmount = req.param("standard_amount")
            s.extraStandardHour = req.param("extra_standard_hour")
            s.extraAmountHour = req.param("extra_amount_hour")
        }
        null
    }

    router.post("record") { req ->
        val me = session(req)
        val identify = req.param("identify")
        if (identify != "1" && identify != "2") throw ApiError(400, "身份错误")
        val type = req.intParam("record_type") ?: 0
        if (type !in 1..4) throw ApiError(400, "记工类型错误")
        val dates = req.list("work_date").map { dayOf(it) }
        if (dates.isEmpty()) throw ApiError(400, "请选择日期")
        // a worker records for himself; the foreman for the members he names
        val users = if (identify == "2") listOf(me.id) else req.list("user_id").mapNotNull { it.trim().toIntOrNull() }
        if (users.isEmpty()) throw ApiError(400, "请选择工人")
        if (identify == "1") {
            val g = ledGroup(me, req.intParam("group_id"))
            if (users.any { it !in g.memberIds }) throw ApiError(400, "该工人不在班组中")
        }
        val hourField = num(req.param("work_hour"))
        val extra = num(req.param("extra_hour"))
        if ((type == 1 || type == 2) && hourField == 0.0) throw ApiError(400, "请选择上班时长")
        if ((type == 3 || type == 4) && num(req.param("amount")) <= 0) throw ApiError(400, if (type == 3) "输入工钱" else "输入本次借支金额")
        val projectId = req.intParam("project_id") ?: 0
        if (projectId != 0) note.ownProject(me.id, projectId)
        for (userId in users) {
            state.user(userId) ?: throw ApiError(400, "用户不存在")
            val salary = if (type <= 2) note.salary(userId, type) else null
            val standardHour = salary?.let { num(it.standardHour) }?.takeIf { it > 0 } ?: 8.0
            // the app sends -3 for one day and -2 for half a day of the standard hours
            val hour = when (hourField) { -3.0 -> standardHour; -2.0 -> standardHour / 2; else -> hourField }
            val amount = if (type >= 3) num(req.param("amount")) else salary?.let { s ->
                val standardAmount = num(s.standardAmount)
                val day = when (hourField) { -3.0 -> standardAmount; -2.0 -> standardAmount / 2; else -> standardAmount / standardHour * hour }
                val overtime = if (extra <= 0) 0.0 else if (s.extraType == 1) {
                    num(s.extraStandardHour).let { if (it <= 0) 0.0 else extra / it * num(s.extraAmountHour) }
                } else extra * num(s.extraAmountHour)
                day + overtime
            } ?: 0.0
            for (date in dates) {
                note.records.add(NoteRecord(state.newId(), me.id, identify, userId, type, date).apply {
                    this.projectId = projectId
                    groupId = req.intParam("group_id") ?: 0
                    nickName = req.param("nick_name")
                    workHour = if (type <= 2) hour else 0.0
                    extraHour = if (type <= 2) extra else 0.0
                    price = req.param("price"); unit = req.param("unit"); scale = req.param("scale")
                    borrowType = req.intParam("borrow_type") ?: 0
                    this.amount = amount
                    desc = req.param("desc")
                    images = req.list("images")
                })
            }
        }
        null
    }

    // the members of the foreman's group for the chosen days: whether a wage standard is set, whether a day is kept already
    router.get("record/member/{group_id}") { req ->
        val me = session(req)
        val g = ledGroup(me, req.intParam("group_id"))
        val dates = req.list("work_date").map { dayOf(it) }
        g.memberIds.mapIndexed { i, id ->
            LinkedHashMap(views.member(g.leaderId, id, g.id * 1000 + i + 1)).apply {
                put("is_set_salary", if (note.salaries.any { it.userId == id }) 1 else 0)
                put("is_note", if (note.records.any { it.ownerId == me.id && it.identify == "1" && it.userId == id && it.workDate in dates }) 1 else 0)
            }
        }
    }

    // the wage standards of one salary type set for the members of the foreman's group
    router.get("record/salary/{page}") { req ->
        val me = session(req)
        val g = ledGroup(me, req.intParam("group_id"))
        val type = req.intParam("salary_type") ?: 1
        page(g.memberIds.mapNotNull { note.salary(it, type) }, req).map { salaryView(it) }
    }

    // the projects and groups the user's records are filed under, for the attendance sheet's choice
    router.get("record/project_group/{page}") { req ->
        val me = session(req)
        val pairs = note.records.filter { it.ownerId == me.id && it.projectId != 0 }.map { it.projectId to it.groupId }.distinct()
        page(pairs, req).map { (projectId, groupId) ->
            linkedMapOf(
                "project_id" to projectId, "project_name" to (note.projects.firstOrNull { it.id == projectId }?.name ?: ""),
                "group_id" to groupId, "group_name" to (state.groups.firstOrNull { it.id == groupId }?.name ?: "")
            )
        }
    }

    // the month's sheet of a book: per person, each day's records and the month's totals by record type
    router.get("record/sheet") { req ->
        val me = session(req)
        require(req, "identify", "date")
        val prefix = monthPrefix(req.param("date"))
        val projectId = filterId(req, "project_id")
        val groupId = filterId(req, "group_id")
        val list = note.records.filter {
            it.ownerId == me.id && it.identify == req.param("identify") && it.workDate.startsWith(prefix) &&
                (projectId == null || it.projectId == projectId) && (groupId == null || it.groupId == groupId)
        }
        // the sheet counts work in days (工) of the person's standard hours, overtime in hours; none as ""
        fun days(r: NoteRecord) = r.workHour / (note.salary(r.userId, r.recordType)?.let { num(it.standardHour) }?.takeIf { it > 0 } ?: 8.0)
        fun shown(v: Double) = if (v == 0.0) "" else hours(Math.round(v * 100) / 100.0)
        fun sums(records: List<NoteRecord>) = linkedMapOf(
            "work_hour" to shown(records.sumOf { days(it) }), "extra_hour" to shown(records.sumOf { it.extraHour }),
            "amount" to String.format("%.2f", records.sumOf { it.amount })
        )
        list.groupBy { it.userId }.map { (userId, records) ->
            linkedMapOf(
                "user_id" to userId, "nick_name" to (state.user(userId)?.nickName ?: ""),
                "total" to records.groupBy { it.recordType }.toSortedMap().map { (type, r) -> linkedMapOf<String, Any>("record_type" to type) + sums(r) },
                "list" to records.groupBy { it.workDate to it.recordType }.toSortedMap(compareBy({ it.first }, { it.second }))
                    .map { (key, r) -> linkedMapOf<String, Any>("record_type" to key.second, "work_date" to key.first) + sums(r) }
            )
        }
    }

    router.get("record/project/{identify}/{page}") { req ->
        val me = session(req)
        page(note.projects.filter { it.ownerId == me.id && it.identify == req.param("identify") }.reversed(), req)
            .map { linkedMapOf("project_id" to it.id, "project_name" to it.name, "isSelect" to false) }
    }

    router.post("record/project") { req ->
        val me = session(req)
        val identify = req.param("identify")
        if (identify != "1" && identify != "2") throw ApiError(400, "身份错误")
        if (req.param("project_name").isBlank()) throw ApiError(400, "请填入项目名称")
        val p = NoteProject(state.newId(), me.id, identify, req.param("project_name").trim(), state.now())
        note.projects.add(p)
        projectView(p)
    }

    router.put("record/project") { req ->
        val p = note.ownProject(session(req).id, req.intParam("project_id"))
        if (req.param("project_name").isBlank()) throw ApiError(400, "请填入项目名称")
        p.name = req.param("project_name").trim()
        projectView(p)
    }

    router.delete("record/project") { req ->
        note.projects.remove(note.ownProject(session(req).id, req.intParam("project_id")))
        null
    }

    // the month of a book: each record's day, and the month's hours and wages (borrowing not counted as wage)
    router.get("record/month") { req ->
        val me = session(req)
        require(req, "identify", "date")
        val prefix = monthPrefix(req.param("date"))
        val list = note.records.filter { it.ownerId == me.id && it.identify == req.param("identify") && it.workDate.startsWith(prefix) }
            .sortedBy { it.workDate }
        linkedMapOf(
            "work_hour" to hours(list.sumOf { it.workHour }),
            "extra_hour" to hours(list.sumOf { it.extraHour }),
            "amount" to String.format("%.2f", list.filter { it.recordType != 4 }.sumOf { it.amount }),
            "list" to list.map {
                linkedMapOf("work_date" to it.workDate, "work_hour" to it.workHour, "extra_hour" to it.extraHour, "record_type" to it.recordType)
            }
        )
    }
}

private fun BackendServer.salaryView(s: NoteSalary): Map<String, Any> = linkedMapOf(
    "user_id" to s.userId, "extra_type" to s.extraType, "standard_hour" to s.standardHour,
    "standard_amount" to s.standardAmount, "extra_standard_hour" to s.extraStandardHour,
    "extra_amount_hour" to s.extraAmountHour, "user" to views.loginUser(state.user(s.userId)!!), "isSelect" to false
)

private fun projectView(p: NoteProject): Map<String, Any> = linkedMapOf(
    "push_id" to "", "project_id" to p.id.toString(), "content" to p.name, "create_time" to p.createTime.toString()
)

private val recordTypeNames = mapOf(1 to "点工", 2 to "包工(按天记)", 3 to "包工(按量记)", 4 to "借支")

private fun html(text: String): String = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/**
 * The book's web pages (the h5 host of the app's note links, lnh5/...): the flow of records (of one
 * day when date is given, in seconds), the statistics per person and record type, and the notepad
 * (the records' notes), each as plain HTML from the records of the user of the x-access-token.
 */
internal fun BackendServer.serveNotePage(exchange: HttpExchange) {
    val params = LinkedHashMap<String, MutableList<String>>()
    Router.parseForm(exchange.requestURI.rawQuery, params)
    val token = exchange.requestHeaders.getFirst("x-access-token")?.trim()?.substringAfterLast(' ')
    val (status, body) = synchronized(state) {
        val me = state.userOfToken(token)
        if (me == null) 401 to "<p>登录已失效，请重新登录</p>"
        else notePage(me, exchange.requestURI.path.removePrefix("/lnh5/"), params["identity"]?.firstOrNull() ?: "", params["date"]?.firstOrNull() ?: "")
    }
    val bytes = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>".toByteArray(Charsets.UTF_8)
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(status, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

private fun BackendServer.notePage(me: UserRecord, page: String, identity: String, date: String): Pair<Int, String> {
    val note = state.note
    val book = note.records.filter { it.ownerId == me.id && it.identify == identity }
    fun name(r: NoteRecord) = html(state.user(r.userId)?.nickName ?: "")
    fun money(v: Double) = String.format("%.2f", v)
    return when (page) {
        "water" -> {
            val day = date.toLongOrNull()?.let {
                java.time.Instant.ofEpochSecond(it).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString()
            }
            val list = book.filter { day == null || it.workDate == day }.sortedByDescending { it.workDate }
            200 to "<h3>记工流水</h3><table>" + list.joinToString("") { r ->
                val what = if (r.recordType <= 2) "${hours(r.workHour)}小时 加班${hours(r.extraHour)}小时" else ""
                "<tr><td>${r.workDate}</td><td>${name(r)}</td><td>${recordTypeNames[r.recordType]}</td>" +
                    "<td>${note.projects.firstOrNull { it.id == r.projectId }?.let { html(it.name) } ?: ""}</td><td>$what</td><td>${money(r.amount)}元</td></tr>"
            } + "</table>" + (if (list.isEmpty()) "<p>暂无记录</p>" else "")
        }
        "statistical" -> 200 to "<h3>记工统计</h3><table><tr><th>工人</th>" + recordTypeNames.values.joinToString("") { "<th>$it</th>" } + "<th>工钱</th></tr>" +
            book.groupBy { it.userId }.values.joinToString("") { rs ->
                "<tr><td>${name(rs[0])}</td>" + recordTypeNames.keys.joinToString("") { t ->
                    val of = rs.filter { it.recordType == t }
                    "<td>" + (if (t <= 2) "${hours(of.sumOf { it.workHour })}小时 加班${hours(of.sumOf { it.extraHour })}小时" else "${money(of.sumOf { it.amount })}元") + "</td>"
                } + "<td>${money(rs.filter { it.recordType != 4 }.sumOf { it.amount })}元</td></tr>"
            } + "</table>"
        "notepad/notepadList" -> 200 to "<h3>记事本</h3><ul>" +
            note.records.filter { it.ownerId == me.id && it.desc.isNotBlank() }.sortedByDescending { it.workDate }
                .joinToString("") { "<li>${it.workDate} ${html(it.desc)}</li>" } + "</ul>"
        else -> 404 to "<p>页面不存在</p>"
    }
}

// Stand-in for the app's backend (the hosts of RemoteApi): the work-attendance book: records, units, wages, note projects; state and routes written from the app's calls.
package lumen.backend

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

private fun num(text: String): Double = text.trim().toDoubleOrNull() ?: 0.0

/** 8.0 as "8", 7.5 as "7.5". */
private fun hours(h: Double): String = if (h == Math.floor(h)) h.toLong().toString() else h.toString()

internal fun BackendServer.noteRoutes() {
    val note = state.note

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
        val ym = req.param("date").split("-").mapNotNull { it.trim().toIntOrNull() }
        if (ym.size != 2) throw ApiError(400, "日期格式错误")
        val prefix = String.format("%04d-%02d-", ym[0], ym[1])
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

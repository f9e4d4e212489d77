// Stand-in for the app's backend (the hosts of RemoteApi): publishing: recruitments and projects, type tables, my releases; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class PublishState : AreaState {
    /** Project steps (project_step), as the project editor names them. */
    val projectSteps = LinkedHashMap<Int, String>()

    override fun seed(s: BackendState) {
        listOf("工程筹备", "勘察设计", "主体施工", "设备安装", "装饰装修", "园林景观", "完工", "其他")
            .forEachIndexed { i, name -> projectSteps[i + 1] = name }
    }
}

/** A field the form sent (Retrofit leaves out a null field, so only what the form has is changed). */
private fun Request.has(name: String): Boolean = params.containsKey(name)

/** A type table as the pickers read it (ChooseTypeBean, ProjectType, ProjectClassBean): no groups. */
private fun typeList(table: Map<Int, String>) =
    table.map { (id, name) -> linkedMapOf("id" to id, "name" to name, "children" to emptyList<Any>()) }

internal fun BackendServer.publishRoutes() {
    val publish = state.publish

    fun ownRecruit(req: Request, user: UserRecord): RecruitRecord {
        val r = state.recruits.firstOrNull { it.id == req.intParam("recruit_id") } ?: throw ApiError(404, "招工不存在")
        if (r.userId != user.id) throw ApiError(403, "只能修改自己发布的招工")
        return r
    }

    fun ownProject(req: Request, user: UserRecord): ProjectRecord {
        val p = state.projects.firstOrNull { it.id == req.intParam("project_id") } ?: throw ApiError(404, "项目不存在")
        if (p.userId != user.id) throw ApiError(403, "只能修改自己发布的项目")
        return p
    }

    /** The status filter of my releases: "all" (or none) lists every status. */
    fun statusFits(req: Request, status: Int) = req.intParam("status")?.let { it == status } ?: true

    router.get("project_type") { _ -> typeList(state.projectTypes) }

    router.get("project_class") { _ -> typeList(state.projectClasses) }

    router.get("project_step") { req ->
        session(req)
        publish.projectSteps.map { (step, name) -> linkedMapOf("step" to step, "step_name" to name) }
    }

    // The edit form of one's own recruitment (JobDetailBean): area is the district's name, as the
    // form sends it back.
    router.get("recruit/base/{recruit_id}") { req ->
        val r = ownRecruit(req, session(req))
        views.recruit(r) + linkedMapOf(
            "area" to (state.areaNames[r.areaCode] ?: ""), "unit" to r.unit, "price" to r.price, "scale" to r.scale,
            "images_key" to r.images, "is_collection" to 0
        )
    }

    // An edit of the whole form, or (recruit_id and status alone) a close / reopen.
    router.put("recruit") { req ->
        val u = session(req)
        require(req, "recruit_id")
        val r = ownRecruit(req, u)
        if (req.has("status")) {
            r.status = req.intParam("status") ?: throw ApiError(400, "状态错误")
        }
        if (req.has("work_type")) r.workType = req.intParam("work_type") ?: r.workType
        if (req.has("type")) r.type = req.intParam("type") ?: r.type
        if (req.has("employ_type")) r.employType = req.intParam("employ_type") ?: r.employType
        if (req.has("salary_type")) r.salaryType = req.intParam("salary_type") ?: 0
        if (req.has("salary_min")) r.salaryMin = req.intParam("salary_min") ?: 0
        if (req.has("salary_max")) r.salaryMax = req.intParam("salary_max") ?: 0
        if (req.has("price")) r.price = req.intParam("price") ?: 0
        if (req.has("unit")) r.unit = req.intParam("unit") ?: 0
        if (req.has("scale")) r.scale = req.intParam("scale") ?: 0
        if (req.has("total_amount")) r.totalAmount = req.intParam("total_amount") ?: 0
        if (req.has("area")) {
            r.areaCode = req.intParam("area") ?: state.areaNames.filter { it.value == req.param("area") }.keys.maxOrNull() ?: r.areaCode
        }
        if (req.has("address")) r.address = req.param("address")
        if (req.has("lng")) r.lng = req.param("lng")
        if (req.has("lat")) r.lat = req.param("lat")
        if (req.has("project_name")) r.projectName = req.param("project_name")
        if (req.has("contractor")) r.contractor = req.param("contractor")
        if (req.has("subcontractor")) r.subcontractor = req.param("subcontractor")
        if (req.has("project_desc")) r.projectDesc = req.param("project_desc")
        if (req.has("images[]")) r.images = req.list("images")
        if (req.has("treatment[]")) r.treatment = req.list("treatment")
        if (req.has("work_type") || req.has("project_name")) {
            r.title = (state.workTypes[r.workType]?.let { "招$it" } ?: r.projectName).ifEmpty { "招工" } +
                (if (r.recruitNum > 0) "${r.recruitNum}名" else "")
        }
        linkedMapOf("recruit_id" to r.id, "id" to r.id)
    }

    router.get("recruit/publish/{page}") { req ->
        val u = session(req)
        page(state.recruits.filter { it.userId == u.id && statusFits(req, it.status) }.sortedByDescending { it.createTime }, req)
            .map { views.recruit(it) }
    }

    router.get("project/publish/{page}") { req ->
        val u = session(req)
        page(state.projects.filter { it.userId == u.id && statusFits(req, it.status) }.sortedByDescending { it.createTime }, req)
            .map { views.project(it) }
    }

    fun fillProject(p: ProjectRecord, req: Request) {
        if (req.has("title")) p.title = req.param("title")
        if (req.has("project_class")) p.classId = req.intParam("project_class") ?: p.classId
        if (req.has("area_code")) p.areaCode = req.intParam("area_code") ?: 0
        if (req.has("project_step")) p.step = req.intParam("project_step") ?: p.step
        if (req.has("begin_time")) p.beginTime = req.param("begin_time").toLongOrNull() ?: 0
        if (req.has("end_time")) p.endTime = req.param("end_time").toLongOrNull() ?: 0
        // an emptied budget field comes as "" and clears the bound
        if (req.has("min_price")) p.minPrice = req.intParam("min_price") ?: 0
        if (req.has("max_price")) p.maxPrice = req.intParam("max_price") ?: 0
        if (req.has("hide_price")) p.hidePrice = req.intParam("hide_price") ?: 0
        if (req.has("project_desc")) p.desc = req.param("project_desc")
        if (req.has("contractor")) p.contractor = req.param("contractor")
        if (req.has("subcontractor")) p.subcontractor = req.param("subcontractor")
        // the editor leaves out an empty tag or photo list; a photo kept from before comes back as
        // the URL the detail gave, and is kept under its key again
        p.tags = req.list("tag")
        p.images = req.list("images").map { it.removePrefix(state.baseUrl + "files/") }
    }

    fun checkProject(p: ProjectRecord) {
        if (p.title.isBlank()) throw ApiError(400, "请填写项目名称")
        if (p.classId !in state.projectClasses) throw ApiError(400, "请选择项目分类")
        if (p.step !in publish.projectSteps) throw ApiError(400, "请选择项目阶段")
        if (p.endTime != 0L && p.endTime < p.beginTime) throw ApiError(400, "结束时间不能早于开始时间")
    }

    router.post("project") { req ->
        val u = session(req)
        val p = ProjectRecord(state.newId(), u.id, state.now())
        fillProject(p, req)
        checkProject(p)
        state.projects.add(p)
        linkedMapOf("project_id" to p.id, "project_name" to p.title)
    }

    router.put("project") { req ->
        val u = session(req)
        require(req, "project_id")
        val p = ownProject(req, u)
        val edited = ProjectRecord(p.id, p.userId, p.createTime)
        fillProject(edited, req)
        checkProject(edited)
        fillProject(p, req)
        null
    }

    // Close ("0") or reopen ("1") one's own project.
    router.put("project/action") { req ->
        val u = session(req)
        require(req, "project_id", "action")
        val p = ownProject(req, u)
        p.status = req.intParam("action")?.takeIf { it == 0 || it == 1 } ?: throw ApiError(400, "状态错误")
        null
    }

    // The project detail (ObjectDetailBean) stands in DetailRoutes, with the viewer's collected flag.
}

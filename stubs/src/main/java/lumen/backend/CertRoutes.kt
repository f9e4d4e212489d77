// Stand-in for the app's backend (the hosts of RemoteApi): certifications and companies; state and routes written from the app's calls.
package lumen.backend

/** What a company's page shows beyond its record: kind (1 building, 2 labour), size, place and words. */
class CompanyInfo(val companyId: Int) {
    var type = 1
    var scale = 0
    var areaCode = 0
    var desc = ""
    var lng = ""
    var lat = ""
    var legalPeople = ""
    var registeredCapital = ""
    var tags: List<String> = emptyList()
}

/** A request for cooperation: its kind (1-based in the app's list), words and phone. */
class CooperateRecord(val id: Int, val userId: Int, val type: Int, val desc: String, val mobile: String, val createTime: Long)

/** A group leader certification: what the form sent and the review (0 waiting, 1 passed, 2 refused). */
class GroupLeaderCert(val id: Int, val userId: Int, val createTime: Long) {
    var groupName = ""
    var workTypes: List<Int> = emptyList()
    var peopleNum = ""
    var areaCode = 0
    var desc = ""
    var images: List<String> = emptyList()
    var status = 0
    var reason = ""
}

/** A certification the reviewer answers: 0 waiting, 1 passed, 2 refused (with a reason). */
abstract class ReviewedCert(val id: Int, val userId: Int, val createTime: Long) {
    var status = 0
    var reason = ""
}

/** A project manager certification: company, position and the photos (upload keys). */
class ProjectManagerCert(id: Int, userId: Int, createTime: Long, val companyName: String, val job: String, val images: List<String>) :
    ReviewedCert(id, userId, createTime)

/** A manager certification of one kind (标准员 ... 安全员, 1..8) with its certificate photos. */
class ManagerCert(id: Int, userId: Int, createTime: Long, val type: Int, val images: List<String>) : ReviewedCert(id, userId, createTime)

/** A construction manager certification: the team, its company, licence and honours as the form sent them. */
class ConstructionManagerCert(id: Int, userId: Int, createTime: Long) : ReviewedCert(id, userId, createTime) {
    var teamName = ""
    var projectTypes: List<Int> = emptyList()
    var experience = ""
    var areaCode = 0
    var companyName = ""
    var regTime = ""
    var registeredCapital = ""
    var contact = ""
    var legalPeople = ""
    var qualification = ""
    var companyDesc = ""
    var pastProject = ""
    var currentProject = ""
    var licenseImage = ""
    var honorImages: List<String> = emptyList()
}

/** A face liveness check asked for: the name and ID card number it is for, done once verified. */
class BizTokenRecord(val token: String, val userId: Int, val name: String, val card: String) {
    var verified = false
}

/** The personal real name and the manager kinds of certification, with the manager kinds' names. */
class PersonalCerts {
    val bizTokens = LinkedHashMap<String, BizTokenRecord>()
    /** user id -> the ID card number verified for them. */
    val idCards = HashMap<Int, String>()
    val projectManagers = ArrayList<ProjectManagerCert>()
    val managers = ArrayList<ManagerCert>()
    val constructionManagers = ArrayList<ConstructionManagerCert>()
    val managerTypes = linkedMapOf(1 to "标准员", 2 to "材料员", 3 to "质量员", 4 to "施工员", 5 to "劳务员", 6 to "资料员", 7 to "机械员", 8 to "安全员")

    fun projectManagerOf(u: UserRecord) = projectManagers.lastOrNull { it.userId == u.id }
    fun constructionManagerOf(u: UserRecord) = constructionManagers.lastOrNull { it.userId == u.id }
    /** The user's latest certification of each manager kind. */
    fun managersOf(u: UserRecord): List<ManagerCert> =
        managers.filter { it.userId == u.id }.groupBy { it.type }.values.map { it.last() }.sortedBy { it.type }

    /** The hub's one status of the manager kinds: passed when one passed, else waiting, else refused, else -1. */
    fun managerStatus(u: UserRecord): Int {
        val all = managersOf(u)
        return listOf(1, 0, 2).firstOrNull { s -> all.any { it.status == s } } ?: -1
    }
}

/** The records of this area. */
class CertState : AreaState {
    /** Companies made, joined and certified by their users (CompanyRoutes block below). */
    val companyJobs = CompanyJobState()
    val companyInfo = LinkedHashMap<Int, CompanyInfo>()
    val cooperations = ArrayList<CooperateRecord>()
    val groupLeaders = ArrayList<GroupLeaderCert>()
    val personal = PersonalCerts()

    /** The reviewer's answer to a group leader certification; a passed one makes the user a group leader. */
    fun review(s: BackendState, g: GroupLeaderCert, pass: Boolean, reason: String = "") {
        g.status = if (pass) 1 else 2
        g.reason = reason
        if (pass) s.user(g.userId)?.groupLeader = 1
    }

    /** The reviewer's answer to a project manager, manager or construction manager certification. */
    fun review(s: BackendState, c: ReviewedCert, pass: Boolean, reason: String = "") {
        c.status = if (pass) 1 else 2
        c.reason = reason
        if (pass) when (c) {
            is ProjectManagerCert -> s.user(c.userId)?.projectManager = 1
            is ConstructionManagerCert -> s.user(c.userId)?.constructionManager = 1
        }
    }

    fun infoOf(c: CompanyRecord): CompanyInfo = companyInfo.getOrPut(c.id) { CompanyInfo(c.id) }

    /** A labour company (mobile 13830000001) beside the seeded building company. */
    override fun seed(s: BackendState) {
        s.users.mapNotNull { it.company }.forEach { c ->
            infoOf(c).apply { areaCode = 110105; scale = 5; desc = "房屋建筑、市政工程施工总承包" }
        }
        val boss = s.newUser("13830000001").apply {
            nickName = "钱经理"; realName = "钱进"; sex = 1; birthday = "1980-02-02"; areaCode = 310115
            location = "上海市浦东新区"; currentIdentify = "1"; personalAuth = 1; recruiterInfo = true
        }
        boss.company = CompanyRecord(s.newId(), boss.id, "浦东鲁班劳务有限公司", "上海市浦东新区张江路88号", 1, s.now() - 86400)
        infoOf(boss.company!!).apply {
            type = 2; scale = 2; areaCode = 310115; desc = "承接木工、钢筋、泥瓦劳务分包"; lng = "121.5901"; lat = "31.2043"
            legalPeople = "钱进"; registeredCapital = "500万元"; tags = listOf("劳务分包", "五险一金")
        }
    }
}

internal fun BackendServer.certRoutes() {
    // first: company/info must come before company/{company_id}
    companyJobRoutes()
    fun companies() = state.users.mapNotNull { it.company }.filter { it.status == 1 }

    // The company list of one kind, in a city when one is chosen, newest first.
    router.get("company/column/{page}") { req ->
        session(req)
        val list = companies().filter { c ->
            val info = state.cert.infoOf(c)
            (filterId(req, "type")?.let { it == info.type } ?: true) && state.inArea(req.param("city_code"), info.areaCode)
        }.sortedByDescending { it.createTime }
        page(list, req).map { views.companyColumn(it) }
    }

    router.get("company/{company_id}") { req ->
        session(req)
        val c = companies().firstOrNull { it.id.toString() == req.param("company_id") } ?: throw ApiError(404, "公司不存在")
        val info = state.cert.infoOf(c)
        views.companyColumn(c) + linkedMapOf(
            "company_id" to c.id, "user_id" to c.userId, "is_collection" to state.detail.collectedFlag(viewer(req), 7, c.id), "parent_id" to 0,
            "address" to c.address, "lng" to info.lng, "lat" to info.lat, "images" to emptyList<String>(),
            "desc" to info.desc, "legal_people" to info.legalPeople, "registered_capital" to info.registeredCapital,
            "establish_date" to "", "sub_company" to emptyList<String>(), "parent_company_name" to "",
            "recruit" to state.recruits.filter { it.userId == c.userId }.map { views.recruit(it) },
            "project" to state.projects.filter { it.userId == c.userId }.map { views.project(it) }
        )
    }

    router.post("cooperate") { req ->
        val u = session(req)
        require(req, "type", "desc", "mobile")
        val type = req.intParam("type") ?: throw ApiError(400, "请选择合作类型")
        val mobile = req.param("mobile").trim()
        if (!Regex("1\\d{10}").matches(mobile)) throw ApiError(400, "请输入正确的手机号")
        state.cert.cooperations.add(CooperateRecord(state.newId(), u.id, type, req.param("desc"), mobile, state.now()))
        null
    }

    fun groupLeaderOf(u: UserRecord) = state.cert.groupLeaders.lastOrNull { it.userId == u.id }

    // The hub: each kind's status, -1 where none was asked for.
    router.get("real_name/info") { req ->
        val u = session(req)
        val group = groupLeaderOf(u)
        val company = u.company
        val p = state.cert.personal
        val pm = p.projectManagerOf(u)
        val cm = p.constructionManagerOf(u)
        val managers = p.managersOf(u)
        val passed = managers.filter { it.status == 1 }
        linkedMapOf(
            "company_id" to (company?.id ?: 0), "company_status" to (company?.status ?: -1),
            "company_name" to (company?.name ?: ""),
            // 1: the maker of a certified company has not told department and job yet
            "no_perfect" to (if (company?.status == 1 && state.cert.companyJobs.members.any { it.userId == u.id && it.companyId == company.id && it.job.isEmpty() }) 1 else -1),
            "company_reason" to (company?.let { state.cert.companyJobs.papersOf(it).reason } ?: ""),
            "project_manager_status" to (pm?.status ?: if (u.projectManager == 1) 1 else -1), "project_manager_reason" to (pm?.reason ?: ""),
            "manager_status" to p.managerStatus(u), "manager_reason" to (managers.lastOrNull { it.status == 2 }?.reason ?: ""),
            "manager_types" to passed.map { it.type.toString() }, "manager_types_name" to passed.map { p.managerTypes[it.type] ?: "" },
            "construction_manager_status" to (cm?.status ?: if (u.constructionManager == 1) 1 else -1), "team_name" to (cm?.teamName ?: ""),
            "construction_manager_reason" to (cm?.reason ?: ""),
            "group_leader_status" to (group?.status ?: if (u.groupLeader == 1) 1 else -1),
            "group_name" to (group?.groupName ?: ""), "group_leader_reason" to (group?.reason ?: "")
        )
    }

    // The group leader form's earlier answers (empty before the first).
    router.get("real_name/group_leader_info") { req ->
        val u = session(req)
        val g = groupLeaderOf(u)
        linkedMapOf(
            "leader_id" to (g?.id?.toString() ?: ""), "user_id" to u.id.toString(), "group_name" to (g?.groupName ?: ""),
            "people_num" to (g?.peopleNum ?: ""), "work_type" to (g?.workTypes?.map { it.toString() } ?: emptyList()),
            "work_type_text" to (g?.workTypes?.map { state.workTypes[it] ?: "" } ?: emptyList()),
            "province_code" to (g?.let { (it.areaCode / 10000 * 10000).toString() } ?: ""),
            "city_code" to (g?.let { state.cityOf(it.areaCode).toString() } ?: ""),
            "area_code" to (g?.areaCode?.toString() ?: ""), "pca_text" to (g?.let { state.pcaText(it.areaCode) } ?: ""),
            "desc" to (g?.desc ?: ""), "images" to (g?.images ?: emptyList()), "images_key" to (g?.images ?: emptyList()),
            "status" to (g?.status ?: -1), "reason" to (g?.reason ?: ""), "create_time" to (g?.createTime?.toString() ?: "")
        )
    }

    router.post("real_name/group_leader") { req ->
        val u = session(req)
        require(req, "group_name", "people_num", "area_code", "desc")
        val types = req.list("work_type").mapNotNull { it.trim().toIntOrNull() }
        if (types.isEmpty()) throw ApiError(400, "请选择工种")
        when (groupLeaderOf(u)?.status) {
            0 -> throw ApiError(400, "班组长认证审核中")
            1 -> throw ApiError(400, "已认证为班组长")
        }
        state.cert.groupLeaders.add(GroupLeaderCert(state.newId(), u.id, state.now()).apply {
            groupName = req.param("group_name"); workTypes = types; peopleNum = req.param("people_num")
            areaCode = req.intParam("area_code") ?: 0; desc = req.param("desc"); images = req.list("images")
        })
        null
    }

    personalCertRoutes()
}

/**
 * A multipart/form-data body's text fields and files (as their text) into params, as a form's are;
 * real_name/verify sends the liveness data so.
 */
internal fun parseMultipart(contentType: String, body: ByteArray, into: MutableMap<String, MutableList<String>>) {
    val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ')
    if (boundary.isEmpty()) return
    val text = String(body, Charsets.UTF_8)
    for (part in text.split("--$boundary")) {
        val head = part.substringBefore("\r\n\r\n", "")
        if (head.isEmpty()) continue
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
        into.getOrPut(name) { ArrayList() }.add(part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
    }
}

/** The personal real name (ID card and face liveness) and the project manager, manager and construction manager kinds. */
internal fun BackendServer.personalCertRoutes() {
    val p = state.cert.personal

    // A liveness check for a name and an 18-digit ID card number; the token is handed to the liveness service.
    router.post("real_name/get_biz_token") { req ->
        val u = session(req)
        val name = req.param("name").trim()
        val card = req.param("card").trim().uppercase()
        if (name.isEmpty()) throw ApiError(400, "请输入真实姓名")
        if (!Regex("\\d{17}[\\dX]").matches(card)) throw ApiError(400, "身份证号码格式不正确")
        if (u.personalAuth == 1) throw ApiError(400, "已完成实名认证")
        p.idCards.entries.firstOrNull { it.value == card && it.key != u.id }?.let { throw ApiError(400, "该身份证已被其他账号认证") }
        val record = BizTokenRecord(state.randomToken(), u.id, name, card)
        p.bizTokens[record.token] = record
        linkedMapOf("biz_token" to record.token)
    }

    // The liveness data of a check this user asked for: a live face of that token makes them verified under the name.
    router.post("real_name/verify") { req ->
        val u = session(req)
        val record = p.bizTokens[req.param("biz_token")]?.takeIf { it.userId == u.id && !it.verified }
            ?: throw ApiError(400, "认证已失效，请重新认证")
        val data = try { com.google.gson.JsonParser().parse(req.param("meglive_data")).asJsonObject } catch (e: Exception) { null }
        if (data == null || data.get("biz_token")?.asString != record.token || data.get("liveness")?.asString != "PASS")
            throw ApiError(400, "人脸认证失败")
        record.verified = true
        u.realName = record.name
        u.personalAuth = 1
        p.idCards[u.id] = record.card
        null
    }

    fun waitingOrDone(c: ReviewedCert?, what: String) = when (c?.status) {
        0 -> throw ApiError(400, "${what}认证审核中")
        1 -> throw ApiError(400, "已认证为$what")
        else -> Unit
    }

    router.get("real_name/project_manager_info") { req ->
        val u = session(req)
        val c = p.projectManagerOf(u) ?: throw ApiError(404, "未提交项目经理认证")
        linkedMapOf(
            "manager_id" to c.id.toString(), "user_id" to u.id.toString(), "company_name" to c.companyName, "job" to c.job,
            "status" to c.status, "reason" to c.reason, "create_time" to c.createTime.toString(), "images" to c.images.map { state.fileUrl(it) }
        )
    }

    router.post("real_name/project_manager") { req ->
        val u = session(req)
        require(req, "job", "company_name")
        val images = req.list("images")
        if (images.isEmpty()) throw ApiError(400, "请上传证明材料")
        waitingOrDone(p.projectManagerOf(u), "项目经理")
        p.projectManagers.add(ProjectManagerCert(state.newId(), u.id, state.now(), req.param("company_name").trim(), req.param("job").trim(), images))
        null
    }

    router.get("real_name/manager_type_list") { req ->
        session(req)
        p.managerTypes.map { (type, name) -> linkedMapOf("type" to type.toString(), "name" to name) }
    }

    // The manager kinds asked for, by review: passed, refused, waiting.
    router.get("real_name/manager/list") { req ->
        val u = session(req)
        fun item(c: ManagerCert) = linkedMapOf(
            "manager_id" to c.id.toString(), "type" to c.type.toString(), "type_name" to (p.managerTypes[c.type] ?: ""),
            "image" to c.images.map { state.fileUrl(it) }, "image_keys" to c.images, "status" to c.status, "reason" to c.reason
        )
        val all = p.managersOf(u)
        linkedMapOf(
            "pass" to all.filter { it.status == 1 }.map { item(it) }, "no_pass" to all.filter { it.status == 2 }.map { item(it) },
            "no_check" to all.filter { it.status == 0 }.map { item(it) }
        )
    }

    // Kinds and their photos side by side: type[i] goes with images[i], the photo keys of one kind joined by commas.
    router.post("real_name/manager") { req ->
        val u = session(req)
        val types = req.list("type")
        val images = req.list("images")
        if (types.isEmpty()) throw ApiError(400, "请选择认证类型")
        if (types.size != images.size) throw ApiError(400, "没有上传图片")
        val kinds = types.map { t -> t.trim().toIntOrNull()?.takeIf { p.managerTypes.containsKey(it) } ?: throw ApiError(400, "认证类型不存在") }
        if (kinds.toSet().size != kinds.size) throw ApiError(400, "认证类型重复")
        val mine = p.managersOf(u).associateBy { it.type }
        kinds.forEach { k -> waitingOrDone(mine[k], p.managerTypes[k]!!) }
        kinds.forEachIndexed { i, k ->
            p.managers.add(ManagerCert(state.newId(), u.id, state.now(), k, images[i].split(',').map { it.trim() }.filter { it.isNotEmpty() }))
        }
        null
    }

    router.get("real_name/construction_manager_info") { req ->
        val u = session(req)
        val c = p.constructionManagerOf(u) ?: throw ApiError(404, "未提交施工经理认证")
        linkedMapOf(
            "manager_id" to c.id.toString(), "user_id" to u.id.toString(), "team_name" to c.teamName,
            "construction_experience" to c.experience, "project_type" to c.projectTypes.map { it.toString() },
            "project_type_text" to c.projectTypes.map { state.projectTypes[it] ?: "" },
            "province_code" to (c.areaCode / 10000 * 10000).toString(), "city_code" to state.cityOf(c.areaCode).toString(),
            "area_code" to c.areaCode.toString(), "pca_text" to state.pcaText(c.areaCode), "company_name" to c.companyName,
            "reg_time" to c.regTime, "registered_capital" to c.registeredCapital, "contact" to c.contact,
            "legal_people" to c.legalPeople, "qualification" to c.qualification, "company_desc" to c.companyDesc,
            "past_project" to c.pastProject, "current_project" to c.currentProject,
            "license_image" to state.fileUrl(c.licenseImage), "license_image_key" to c.licenseImage,
            "honor_images" to c.honorImages.map { state.fileUrl(it) }, "honor_images_key" to c.honorImages,
            "status" to c.status, "reason" to c.reason, "create_time" to c.createTime.toString()
        )
    }

    router.post("real_name/construction_manager") { req ->
        val u = session(req)
        require(req, "team_name", "construction_experience", "area_code", "company_name", "reg_time", "registered_capital",
            "contact", "legal_people", "company_desc")
        val types = req.list("project_type").map { t -> t.trim().toIntOrNull()?.takeIf { state.projectTypes.containsKey(it) } ?: throw ApiError(400, "工程类别不存在") }
        if (types.isEmpty()) throw ApiError(400, "请选择工程类别")
        if (req.param("license_image").isBlank()) throw ApiError(400, "请上传营业执照")
        waitingOrDone(p.constructionManagerOf(u), "施工经理")
        p.constructionManagers.add(ConstructionManagerCert(state.newId(), u.id, state.now()).apply {
            teamName = req.param("team_name").trim(); projectTypes = types; experience = req.param("construction_experience")
            areaCode = req.intParam("area_code") ?: 0; companyName = req.param("company_name").trim(); regTime = req.param("reg_time")
            registeredCapital = req.param("registered_capital").trim(); contact = req.param("contact").trim()
            legalPeople = req.param("legal_people").trim(); qualification = req.param("qualification").trim()
            companyDesc = req.param("company_desc"); pastProject = req.param("past_project"); currentProject = req.param("current_project")
            licenseImage = req.param("license_image"); honorImages = req.list("honor_images")
        })
        null
    }
}

// ---- Companies made, joined and certified (company real name, create or join, my company) ----

/** What a company keeps beyond CompanyInfo: its papers (licence, credit code, legal person, city), logo and photos. */
class CompanyPapers(val companyId: Int) {
    var license = ""
    var parentCompany = ""
    var legalPeople = ""
    var creditCode = ""
    var cityCode = ""
    var logo = ""
    var images: List<String> = emptyList()
    var reason = ""
}

/** A person of a company: the owner or one let in, with department and job. */
class CompanyMember(val userId: Int, val companyId: Int) {
    var department = ""
    var job = ""
}

/** A request to join a company with a licence photo: 0 waiting, 1 let in, 2 refused. */
class CompanyApply(val id: Int, val userId: Int, val companyId: Int, val license: String, val createTime: Long) {
    var status = 0
}

class CompanyJobState {
    val papers = LinkedHashMap<Int, CompanyPapers>()
    val members = ArrayList<CompanyMember>()
    val applies = ArrayList<CompanyApply>()

    fun papersOf(c: CompanyRecord): CompanyPapers = papers.getOrPut(c.id) { CompanyPapers(c.id) }

    /** The reviewer's answer to a company's certification (0 waiting, 1 passed, 2 refused). */
    fun review(c: CompanyRecord, pass: Boolean, reason: String = "") {
        c.status = if (pass) 1 else 2
        papersOf(c).reason = reason
    }

    /** The company's answer to a join request; one let in becomes a member. */
    fun answer(a: CompanyApply, letIn: Boolean) {
        a.status = if (letIn) 1 else 2
        if (letIn && members.none { it.userId == a.userId && it.companyId == a.companyId }) members.add(CompanyMember(a.userId, a.companyId))
    }
}

internal fun BackendServer.companyJobRoutes() {
    val jobs = state.cert.companyJobs
    fun companyById(id: String) = state.users.mapNotNull { it.company }.firstOrNull { it.id.toString() == id.trim() }
    /** The company the user made, else the one that let the user in. */
    fun companyOf(u: UserRecord): CompanyRecord? =
        u.company ?: jobs.members.lastOrNull { it.userId == u.id }?.let { m -> companyById(m.companyId.toString()) }
    fun licence(req: Request): String {
        val key = req.param("license").trim()
        if (key.isEmpty() || !state.files.containsKey(key)) throw ApiError(400, "请上传营业执照")
        return key
    }
    fun nameTaken(name: String, except: CompanyRecord?) =
        state.users.mapNotNull { it.company }.any { it !== except && it.name == name }

    // The user's own company, as the editor shows it.
    router.get("company/info") { req ->
        val u = session(req)
        val c = companyOf(u) ?: throw ApiError(400, "您还没有加入公司")
        val info = state.cert.infoOf(c)
        val papers = jobs.papersOf(c)
        linkedMapOf(
            "company_id" to c.id, "scale" to info.scale, "company_name" to c.name, "logo" to state.fileUrl(papers.logo),
            "logo_key" to papers.logo, "tag" to info.tags, "address" to c.address,
            "images" to papers.images.map { state.fileUrl(it) }, "images_key" to papers.images, "desc" to info.desc
        )
    }

    // Only the maker of a company edits it.
    router.put("company") { req ->
        val u = session(req)
        val c = u.company ?: throw ApiError(400, "您还没有创建公司")
        if (req.param("company_id").isNotBlank() && req.param("company_id") != c.id.toString()) throw ApiError(400, "只能修改自己的公司")
        val name = req.param("company_name").trim()
        if (name.isEmpty()) throw ApiError(400, "公司名称不能为空")
        if (nameTaken(name, c)) throw ApiError(400, "该公司名称已被使用")
        val info = state.cert.infoOf(c)
        val papers = jobs.papersOf(c)
        c.name = name
        c.address = req.param("address")
        info.scale = req.intParam("scale") ?: info.scale
        info.desc = req.param("desc")
        info.lng = req.param("lng")
        info.lat = req.param("lat")
        info.tags = req.list("tag")
        papers.logo = req.param("logo").trim()
        papers.images = req.list("images")
        null
    }

    // Name, logo, scale and kind of any company found by the search.
    router.get("company/base/{company_id}") { req ->
        session(req)
        val c = companyById(req.param("company_id")) ?: throw ApiError(404, "公司不存在")
        val info = state.cert.infoOf(c)
        linkedMapOf("company_id" to c.id, "company_name" to c.name, "logo" to state.fileUrl(jobs.papersOf(c).logo),
            "scale" to info.scale, "type" to info.type)
    }

    // A new company with its licence: it waits for review.
    router.post("company") { req ->
        val u = session(req)
        val name = req.param("company_name").trim()
        if (name.isEmpty()) throw ApiError(400, "请先输入您的公司名称")
        val type = req.intParam("type")?.takeIf { it == 1 || it == 2 } ?: throw ApiError(400, "请先选择公司类型")
        val license = licence(req)
        if (u.company != null && u.company!!.status != 2) throw ApiError(400, "您已创建过公司")
        if (nameTaken(name, u.company)) throw ApiError(400, "该公司已存在，请直接加入")
        val c = CompanyRecord(state.newId(), u.id, name, "", 0, state.now())
        u.company = c
        state.cert.infoOf(c).apply { this.type = type; scale = req.intParam("scale")?.coerceAtLeast(0) ?: 0 }
        jobs.papersOf(c).apply { this.license = license; parentCompany = req.param("parent_company").trim() }
        jobs.members.add(CompanyMember(u.id, c.id))
        linkedMapOf("company_id" to c.id.toString())
    }

    // A request to join a certified company, with the licence photo.
    router.post("company/apply") { req ->
        val u = session(req)
        val c = companyById(req.param("company_id"))?.takeIf { it.status == 1 } ?: throw ApiError(400, "公司不存在")
        val license = licence(req)
        if (jobs.members.any { it.userId == u.id && it.companyId == c.id }) throw ApiError(400, "您已是该公司成员")
        if (jobs.applies.any { it.userId == u.id && it.companyId == c.id && it.status == 0 }) throw ApiError(400, "您的申请正在审核中")
        jobs.applies.add(CompanyApply(state.newId(), u.id, c.id, license, state.now()))
        null
    }

    // The member's department and job in the company.
    router.post("company/personal_info") { req ->
        val u = session(req)
        require(req, "department", "job")
        val m = jobs.members.lastOrNull { it.userId == u.id && it.companyId.toString() == req.param("company_id").trim() }
            ?: throw ApiError(400, "您不是该公司成员")
        m.department = req.param("department").trim()
        m.job = req.param("job").trim()
        null
    }

    // The company's real name: a new company ("0") or one refused before, sent again; it waits for review.
    router.post("real_name/company") { req ->
        val u = session(req)
        require(req, "company_name", "legal_people", "city_code", "credit_code")
        val license = licence(req)
        val name = req.param("company_name").trim()
        val id = req.param("company_id").trim()
        val c = if (id.isEmpty() || id == "0") {
            if (u.company != null && u.company!!.status != 2) throw ApiError(400, "您已提交过企业认证")
            CompanyRecord(state.newId(), u.id, name, "", 0, state.now())
        } else {
            val mine = u.company?.takeIf { it.id.toString() == id } ?: throw ApiError(400, "公司不存在")
            if (mine.status != 2) throw ApiError(400, "该公司不需要重新认证")
            mine
        }
        if (nameTaken(name, u.company)) throw ApiError(400, "该公司已存在")
        c.name = name
        c.status = 0
        if (u.company !== c) {
            u.company = c
            jobs.members.add(CompanyMember(u.id, c.id))
        }
        val code = req.intParam("city_code") ?: 0
        state.cert.infoOf(c).areaCode = code
        state.cert.infoOf(c).legalPeople = req.param("legal_people").trim()
        jobs.papersOf(c).apply {
            this.license = license; legalPeople = req.param("legal_people").trim()
            creditCode = req.param("credit_code").trim(); cityCode = code.toString(); reason = ""
        }
        null
    }
}

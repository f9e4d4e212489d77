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

/** The records of this area. */
class CertState : AreaState {
    val companyInfo = LinkedHashMap<Int, CompanyInfo>()
    val cooperations = ArrayList<CooperateRecord>()
    val groupLeaders = ArrayList<GroupLeaderCert>()

    /** The reviewer's answer to a group leader certification; a passed one makes the user a group leader. */
    fun review(s: BackendState, g: GroupLeaderCert, pass: Boolean, reason: String = "") {
        g.status = if (pass) 1 else 2
        g.reason = reason
        if (pass) s.user(g.userId)?.groupLeader = 1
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
    fun companies() = state.users.mapNotNull { it.company }.filter { it.status == 1 }
    fun column(c: CompanyRecord): Map<String, Any> {
        val info = state.cert.infoOf(c)
        return linkedMapOf(
            "company_id" to c.id.toString(), "user_id" to c.userId.toString(), "type" to info.type, "scale" to info.scale,
            "company_name" to c.name, "logo" to "", "tag" to info.tags, "pca_text" to state.pcaText(info.areaCode),
            "project_count" to state.projects.count { it.userId == c.userId },
            "recruit_count" to state.recruits.count { it.userId == c.userId }, "create_time" to c.createTime.toString()
        )
    }

    // The company list of one kind, in a city when one is chosen, newest first.
    router.get("company/column/{page}") { req ->
        session(req)
        val list = companies().filter { c ->
            val info = state.cert.infoOf(c)
            (filterId(req, "type")?.let { it == info.type } ?: true) && state.inArea(req.param("city_code"), info.areaCode)
        }.sortedByDescending { it.createTime }
        page(list, req).map { column(it) }
    }

    router.get("company/{company_id}") { req ->
        session(req)
        val c = companies().firstOrNull { it.id.toString() == req.param("company_id") } ?: throw ApiError(404, "公司不存在")
        val info = state.cert.infoOf(c)
        column(c) + linkedMapOf(
            "company_id" to c.id, "user_id" to c.userId, "is_collection" to 0, "parent_id" to 0,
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
        linkedMapOf(
            "company_id" to (company?.id ?: 0), "company_status" to (company?.status ?: -1),
            "company_name" to (company?.name ?: ""), "no_perfect" to -1, "company_reason" to "",
            "project_manager_status" to (if (u.projectManager == 1) 1 else -1), "project_manager_reason" to "",
            "manager_status" to -1, "manager_reason" to "", "manager_types" to emptyList<String>(),
            "manager_types_name" to emptyList<String>(),
            "construction_manager_status" to (if (u.constructionManager == 1) 1 else -1), "team_name" to "",
            "construction_manager_reason" to "",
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

}

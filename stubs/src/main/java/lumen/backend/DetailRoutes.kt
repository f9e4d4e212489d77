// Stand-in for the app's backend (the hosts of RemoteApi): detail screens: collections, comments, complaints, shields, contacts; state and routes written from the app's calls.
package lumen.backend

/** A collection or a contact: who, which kind (the app's type code) and which record. */
class MarkRecord(val userId: Int, val type: Int, val targetId: Int, val createTime: Long)

/** A report (complain): target_type is the screen's kind, type the reason chosen (1..5). */
class ComplaintRecord(val userId: Int, val targetType: Int, val targetId: Int, val type: Int, val desc: String, val createTime: Long)

/** A rating of a recruitment after a call: type 1 good, 2 middle, 3 bad. */
class RecruitCommentRecord(val userId: Int, val recruitId: Int, val type: Int, val createTime: Long)

/** The records of this area. */
class DetailState : AreaState {
    /** Collection types: 1 recruit, 2 resume, 3 post, 4 project, 5 group, 6 team, 7 company. */
    val collections = ArrayList<MarkRecord>()
    /** Contact types: 1 recruit, 2 resume, 3 group, 4 project, 5 team. */
    val connects = ArrayList<MarkRecord>()
    val complaints = ArrayList<ComplaintRecord>()
    val comments = ArrayList<RecruitCommentRecord>()
    /** user id -> the user ids that user shielded. */

    fun collected(user: UserRecord?, type: Int, id: Int): Boolean =
        user != null && collections.any { it.userId == user.id && it.type == type && it.targetId == id }

    fun collectedFlag(user: UserRecord?, type: Int, id: Int): Int = if (collected(user, type, id)) 1 else 0
}

/** Project stages as the app names them (project_step 1..8). */

internal fun BackendServer.detailRoutes() {
    val d = state.detail

    fun recruitOf(id: Int) = state.recruits.firstOrNull { it.id == id }
    fun resumeOf(id: Int) = state.resumes.firstOrNull { it.id == id }
    fun groupOf(id: Int) = state.groups.firstOrNull { it.id == id }
    fun teamOf(id: Int) = state.teams.firstOrNull { it.id == id }
    fun projectOf(id: Int) = state.projects.firstOrNull { it.id == id }
    fun postOf(id: Int) = state.posts.firstOrNull { it.id == id }

    fun groupView(g: GroupRecord, viewer: UserRecord?) = views.group(g, viewer) + linkedMapOf(
        "is_collection" to d.collectedFlag(viewer, 5, g.id),
        "is_member" to (if (viewer?.id == g.leaderId) 2 else if (viewer != null && viewer.id in g.memberIds) 1 else 0)
    )

    fun teamView(t: TeamRecord, viewer: UserRecord?) = views.team(t, viewer) + linkedMapOf(
        "is_collection" to d.collectedFlag(viewer, 6, t.id),
        "is_member" to (if (viewer?.id == t.leaderId) 2 else if (viewer != null && viewer.id in t.memberIds) 1 else 0),
        "group" to t.groupIds.mapNotNull { groupOf(it) }.map { groupView(it, viewer) }
    )

    fun projectView(p: ProjectRecord, viewer: UserRecord?): Map<String, Any> {
        val u = state.user(p.userId)
        return views.project(p) + linkedMapOf(
            "project_class" to p.classId, "project_step" to p.step,
            "project_step_info" to (state.publish.projectSteps[p.step] ?: ""),
            "province_code" to state.provinceOf(p.areaCode).toString(), "city_code" to state.cityOf(p.areaCode).toString(),
            "area_code" to p.areaCode.toString(), "begin_time" to p.beginTime, "project_desc" to p.desc,
            "contact_count" to d.connects.count { it.type == 4 && it.targetId == p.id },
            "hide_price" to p.hidePrice, "company_id" to (u?.company?.id ?: 0), "company_name" to (u?.company?.name ?: ""),
            "click_count" to 0, "is_collection" to d.collectedFlag(viewer, 4, p.id),
            "class_info" to linkedMapOf("id" to p.classId, "name" to (state.projectClasses[p.classId] ?: ""), "parent_id" to 0),
            "tag" to p.tags, "images" to p.images.map { state.fileUrl(it) }, "contractor" to p.contractor, "subcontractor" to p.subcontractor
        )
    }

    /** The record a collection or contact names, as the list item of its kind; null once it is gone. */
    fun item(type: Int, id: Int, viewer: UserRecord, connect: Boolean): Pair<String, Any>? {
        val kind = if (connect) listOf(0, 1, 2, 5, 4, 6)[type] else type
        return when (kind) {
            1 -> recruitOf(id)?.let { "recruit" to views.recruit(it) + ("is_collection" to d.collectedFlag(viewer, 1, id)) }
            2 -> resumeOf(id)?.let { "resume" to views.resume(it) + ("is_collection" to d.collectedFlag(viewer, 2, id)) }
            3 -> postOf(id)?.let { "post" to views.post(it, viewer) + ("is_collect" to d.collectedFlag(viewer, 3, id)) }
            4 -> projectOf(id)?.let { "project" to projectView(it, viewer) }
            5 -> groupOf(id)?.let { "group" to groupView(it, viewer) }
            6 -> teamOf(id)?.let { "team" to teamView(it, viewer) }
            7 -> state.users.mapNotNull { it.company }.firstOrNull { it.id == id }?.let { "company" to views.companyColumn(it) }
            else -> null
        }
    }

    /** The user a collect / contact / report target belongs to, or null when there is no such record. */
    fun ownerOf(kind: Int, id: Int): Int? = when (kind) {
        1 -> recruitOf(id)?.userId
        2 -> resumeOf(id)?.userId
        3 -> postOf(id)?.userId
        4 -> projectOf(id)?.userId
        5 -> groupOf(id)?.leaderId
        6 -> teamOf(id)?.leaderId
        7 -> state.users.firstOrNull { it.company?.id == id }?.id
        else -> null
    }

    fun marks(list: List<MarkRecord>, req: Request, connect: Boolean): List<Map<String, Any>> {
        val u = session(req)
        val type = req.intParam("type") ?: 0
        if (type !in 1..(if (connect) 5 else 7)) throw ApiError(400, "类型错误")
        val rows = list.filter { it.userId == u.id && it.type == type }.sortedByDescending { it.createTime }
            .mapNotNull { m -> item(type, m.targetId, u, connect)?.let { linkedMapOf("target_id" to m.targetId, "create_time" to m.createTime, it) } }
        return page(rows, req)
    }

    router.post("collection") { req ->
        val u = session(req)
        require(req, "id", "type")
        val type = req.intParam("type") ?: 0
        val id = req.intParam("id") ?: 0
        ownerOf(type, id) ?: throw ApiError(404, "收藏的内容不存在")
        if (d.collected(u, type, id)) throw ApiError(400, "已收藏")
        d.collections.add(MarkRecord(u.id, type, id, state.now()))
        null
    }

    router.delete("collection") { req ->
        val u = session(req)
        require(req, "id", "type")
        val type = req.intParam("type") ?: 0
        val id = req.intParam("id") ?: 0
        if (!d.collections.removeIf { it.userId == u.id && it.type == type && it.targetId == id }) throw ApiError(400, "未收藏")
        null
    }

    router.get("collection/column/{type}/{page}") { req -> marks(d.collections, req, false) }

    // A contact is kept once per target; contacting again moves it to the top.
    router.post("connect") { req ->
        val u = session(req)
        require(req, "type", "target_id")
        val type = req.intParam("type") ?: 0
        val id = req.intParam("target_id") ?: 0
        if (type !in 1..5) throw ApiError(400, "类型错误")
        val owner = ownerOf(listOf(0, 1, 2, 5, 4, 6)[type], id) ?: throw ApiError(404, "联系的内容不存在")
        if (owner == u.id) throw ApiError(400, "无法联系自己")
        d.connects.removeIf { it.userId == u.id && it.type == type && it.targetId == id }
        d.connects.add(MarkRecord(u.id, type, id, state.now()))
        null
    }

    router.get("connect/column/{type}/{page}") { req -> marks(d.connects, req, true) }

    router.get("user/get_user_mobile/{user_id}") { req ->
        val u = session(req)
        val other = state.user(req.intParam("user_id") ?: 0) ?: throw ApiError(404, "用户不存在")
        if (state.chat.blocked(other.id, u.id)) throw ApiError(400, "对方已将你屏蔽")
        linkedMapOf("code" to 0, "mobile" to other.mobile)
    }

    router.post("recruit/comment") { req ->
        val u = session(req)
        require(req, "recruit_id", "type")
        val r = recruitOf(req.intParam("recruit_id") ?: 0) ?: throw ApiError(404, "招工不存在")
        val type = req.intParam("type") ?: 0
        if (type !in 1..3) throw ApiError(400, "请选择类型后提交")
        if (r.userId == u.id) throw ApiError(400, "无法评价自己的招工")
        d.comments.add(RecruitCommentRecord(u.id, r.id, type, state.now()))
        null
    }

    // target_type as the screens send it: 1 user (a conversation), 2 post, 3 recruit, 4 resume,
    // 5 project, 6 group, 7 team.
    router.post("complain") { req ->
        val u = session(req)
        require(req, "target_type", "target_id", "type")
        val targetType = req.intParam("target_type") ?: 0
        val id = req.intParam("target_id") ?: 0
        val kind = mapOf(2 to 3, 3 to 1, 4 to 2, 5 to 4, 6 to 5, 7 to 6)[targetType]
        val exists = if (targetType == 1) state.user(id) != null else kind != null && ownerOf(kind, id) != null
        if (!exists) throw ApiError(404, "举报的内容不存在")
        val type = req.intParam("type") ?: 0
        if (type !in 1..5) throw ApiError(400, "请选择举报信息")
        if (type == 5 && req.param("desc").isBlank()) throw ApiError(400, "请输入举报内容")
        d.complaints.add(ComplaintRecord(u.id, targetType, id, type, req.param("desc"), state.now()))
        null
    }






    router.get("resume/detail/{resume_id}") { req ->
        val viewerUser = session(req)
        val r = resumeOf(req.intParam("resume_id") ?: 0) ?: throw ApiError(404, "名片不存在")
        val u = state.user(r.userId)
        views.resume(r) + linkedMapOf(
            "title" to "", "address" to (u?.location ?: ""), "nick_name" to (u?.nickName ?: ""),
            "user_icon" to (u?.userIcon ?: ""), "sex" to (u?.sex ?: 0), "age" to views.age(u?.birthday ?: ""),
            "perfection" to (if (r.desc.isNotEmpty()) 100 else 50), "is_collection" to d.collectedFlag(viewerUser, 2, r.id),
            "project_type_text" to emptyList<String>(), "experience" to emptyList<Any>(),
            "user_group" to state.groups.filter { r.userId in it.memberIds }.map { groupView(it, viewerUser) },
            "user_team" to state.teams.filter { r.userId in it.memberIds }.map { teamView(it, viewerUser) }
        )
    }

    router.get("group/detail/{group_id}") { req ->
        val g = groupOf(req.intParam("group_id") ?: 0) ?: throw ApiError(404, "班组不存在")
        groupView(g, session(req))
    }

    router.get("team/detail/{team_id}") { req ->
        val t = teamOf(req.intParam("team_id") ?: 0) ?: throw ApiError(404, "施工队不存在")
        teamView(t, session(req))
    }

    router.get("project/{project_id}") { req ->
        val p = projectOf(req.intParam("project_id") ?: 0) ?: throw ApiError(404, "项目不存在")
        projectView(p, session(req))
    }

    router.post("group/leave") { req ->
        val u = session(req)
        require(req, "group_id")
        val g = groupOf(req.intParam("group_id") ?: 0) ?: throw ApiError(404, "班组不存在")
        if (g.leaderId == u.id) throw ApiError(400, "班组长不能退出班组")
        if (!g.memberIds.remove(u.id)) throw ApiError(400, "你不是该班组成员")
        null
    }

    router.post("team/leave_all") { req ->
        val u = session(req)
        require(req, "team_id")
        val t = teamOf(req.intParam("team_id") ?: 0) ?: throw ApiError(404, "施工队不存在")
        if (t.leaderId == u.id) throw ApiError(400, "队长不能退出施工队")
        if (!t.memberIds.remove(u.id)) throw ApiError(400, "你不是该施工队成员")
        state.team.left(t, u.id)
        null
    }

    router.delete("team") { req ->
        val u = session(req)
        require(req, "team_id")
        val t = teamOf(req.intParam("team_id") ?: 0) ?: throw ApiError(404, "施工队不存在")
        if (t.leaderId != u.id) throw ApiError(403, "只能解散自己的施工队")
        state.teams.remove(t)
        null
    }
}

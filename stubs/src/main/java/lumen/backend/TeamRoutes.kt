// Stand-in for the app's backend (the hosts of RemoteApi): groups and work teams: members, codes, applications, experience; state and routes written from the app's calls.
package lumen.backend

import com.google.gson.Gson
import io.rong.imlib.model.Conversation

/** A group's past project, as a group leader adds it. */
class GroupExperienceRecord(val id: Int, val groupId: Int, val createTime: Long) {
    var projectName = ""
    var completeTime = 0L
    var cityCode = 0
    var desc = ""
    var images: List<String> = emptyList()
}

/** An invitation to a group sent by SMS to a phone number (the SMS itself goes from the device). */
class GroupSmsInviteRecord(val groupId: Int, val byId: Int, val mobile: String, val note: String)

/** The records of this area (the groups and teams themselves are the shared BackendState.groups / teams). */
class TeamState : AreaState {
    val groupExperience = ArrayList<GroupExperienceRecord>()
    val groupSmsInvites = ArrayList<GroupSmsInviteRecord>()

    /** A group experience as ExperienceBean reads it. */
    fun groupExperienceView(s: BackendState, e: GroupExperienceRecord): Map<String, Any> = linkedMapOf(
        "experience_id" to e.id, "user_id" to (s.groups.firstOrNull { it.id == e.groupId }?.leaderId ?: 0), "card_id" to 0,
        "project_name" to e.projectName, "complete_time" to e.completeTime, "province_code" to s.provinceOf(e.cityCode),
        "city_code" to e.cityCode, "pca_text" to s.pcaText(e.cityCode), "desc" to e.desc, "create_time" to e.createTime,
        "type" to 0, "images" to e.images.map { s.fileUrl(it) }, "image_key" to e.images, "images_key" to e.images
    )

    /** The experience of a group, newest first. */
    fun groupExperienceViews(s: BackendState, groupId: Int): List<Map<String, Any>> =
        groupExperience.filter { it.groupId == groupId }.sortedByDescending { it.id }.map { groupExperienceView(s, it) }
}

internal fun BackendServer.teamRoutes() {
    fun groupOf(req: Request): GroupRecord =
        state.groups.firstOrNull { it.id == req.intParam("group_id") } ?: throw ApiError(404, "班组不存在")

    // my groups and teams: those the user leads or is a member of
    router.get("group/my_group") { req ->
        val u = session(req)
        state.groups.filter { it.leaderId == u.id || u.id in it.memberIds }.sortedByDescending { it.createTime }.map { views.group(it, u) }
    }
    router.get("team/my_team") { req ->
        val u = session(req)
        state.teams.filter { it.leaderId == u.id || u.id in it.memberIds }.sortedByDescending { it.createTime }.map { views.team(it, u) }
    }

    router.post("group") { req ->
        val u = session(req)
        require(req, "group_name", "area_code")
        val types = req.list("work_type").mapNotNull { it.trim().toIntOrNull() }
        if (types.isEmpty()) throw ApiError(400, "请选择工种")
        val g = GroupRecord(state.newId(), u.id, state.now()).apply {
            name = req.param("group_name").trim(); workTypes = types; areaCode = req.intParam("area_code") ?: 0
            desc = req.param("desc"); images = req.list("images"); memberIds.add(u.id)
        }
        state.groups.add(g)
        views.group(g, u)
    }

    // group/detail/{group_id} and team/detail/{team_id} stand in DetailRoutes, with the viewer's flags.
    router.get("group/info/{group_id}") { req -> views.group(groupOf(req), viewer(req)) }

    fun teamOf(req: Request): TeamRecord =
        state.teams.firstOrNull { it.id == req.intParam("team_id") } ?: throw ApiError(404, "施工队不存在")

    router.post("team") { req ->
        val u = session(req)
        require(req, "team_name", "area_code")
        val types = req.list("project_type").mapNotNull { it.trim().toIntOrNull() }
        if (types.isEmpty()) throw ApiError(400, "请选择项目类型")
        val t = TeamRecord(state.newId(), u.id, state.now()).apply {
            name = req.param("team_name").trim(); projectTypes = types; areaCode = req.intParam("area_code") ?: 0
            constructionExperience = req.intParam("construction_experience") ?: 0
            desc = req.param("desc"); images = req.list("images"); memberIds.add(u.id)
        }
        state.teams.add(t)
        views.team(t, u)
    }

    router.get("team/info/{team_id}") { req -> views.team(teamOf(req), viewer(req)) }

    groupManageRoutes()
}

/** A group's leader edits, deletes, takes in and removes members, keeps its experience; others join by its code. */
private fun BackendServer.groupManageRoutes() {
    val team = state.team

    fun groupOf(id: Int?): GroupRecord = state.groups.firstOrNull { it.id == id } ?: throw ApiError(404, "班组不存在")

    fun ledBy(u: UserRecord, g: GroupRecord): GroupRecord =
        g.also { if (it.leaderId != u.id) throw ApiError(403, "只有班组长可以管理班组") }

    // A notice to the group's chat as SystemGroupNotice reads it: 2 joined, 4 removed, 5 dissolved.
    fun groupNotice(g: GroupRecord, from: Int, userId: Int, action: Int) {
        state.chat.notice(from.toString(), Conversation.ConversationType.GROUP, g.id.toString(), "LM:SystemGroupNotice",
            linkedMapOf("user_id" to userId.toString(), "nick_name" to (state.user(userId)?.nickName ?: ""),
                "group_info" to Gson().toJson(views.group(g, null)), "action" to action))
    }

    // Only the fields sent change (the description screen sends the description and photos alone).
    router.put("group") { req ->
        val u = session(req)
        require(req, "group_id")
        val g = ledBy(u, groupOf(req.intParam("group_id")))
        if (req.params.containsKey("group_name")) {
            val name = req.param("group_name").trim()
            if (name.isEmpty()) throw ApiError(400, "请输入班组名称")
            g.name = name
        }
        req.list("work_type").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.isNotEmpty() }?.let { g.workTypes = it }
        req.intParam("area_code")?.takeIf { it != 0 }?.let { g.areaCode = it }
        req.intParam("work_status")?.let { g.workStatus = it }
        if (req.params.containsKey("desc")) g.desc = req.param("desc").trim()
        req.list("images").takeIf { it.isNotEmpty() }?.let { g.images = it }
        null
    }

    router.delete("group") { req ->
        val u = session(req)
        require(req, "group_id")
        val g = ledBy(u, groupOf(req.intParam("group_id")))
        groupNotice(g, u.id, u.id, 5)
        state.groups.remove(g)
        state.teams.forEach { it.groupIds.remove(g.id) }
        team.groupExperience.removeAll { it.groupId == g.id }
        null
    }

    router.get("group/member/{group_id}") { req ->
        session(req)
        val g = groupOf(req.intParam("group_id"))
        (listOf(g.leaderId) + g.memberIds).distinct().mapIndexed { i, id -> views.member(g.leaderId, id, g.id * 1000 + i + 1) }
    }

    // The code a group's QR or poster carries is its id.
    router.post("group/join") { req ->
        val u = session(req)
        val g = state.groups.firstOrNull { it.id == req.intParam("group_id") } ?: throw ApiError(400, "班组码无效，未找到该班组")
        if (g.leaderId == u.id || u.id in g.memberIds) throw ApiError(400, "你已是该班组成员")
        g.memberIds.add(u.id)
        groupNotice(g, u.id, u.id, 2)
        null
    }

    // The leader invites friends: each gets the invitation card in a private chat and answers it there (PUT group/apply).
    router.post("group/invite_friend") { req ->
        val u = session(req)
        require(req, "group_id")
        val g = ledBy(u, groupOf(req.intParam("group_id")))
        val ids = req.list("user_ids").mapNotNull { it.trim().toIntOrNull() }
        if (ids.isEmpty()) throw ApiError(400, "请选择好友")
        for (id in ids) {
            val user = state.user(id) ?: throw ApiError(404, "用户不存在")
            if (user.id == g.leaderId || user.id in g.memberIds) continue
            val apply = state.chat.groupApplies.firstOrNull { it.groupId == g.id && it.userId == id && it.mode == 1 && it.status == 0 }
                ?: GroupApplyRecord(state.newId(), g.id, id, 1, u.id, state.now()).also { state.chat.groupApplies.add(it) }
            state.chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, id.toString(), "LM:GroupApplyDetail",
                linkedMapOf("apply_id" to apply.id, "user_id" to u.id, "result" to 0))
        }
        null
    }

    router.post("group/invite") { req ->
        val u = session(req)
        require(req, "group_id", "mobile")
        val g = ledBy(u, groupOf(req.intParam("group_id")))
        team.groupSmsInvites.add(GroupSmsInviteRecord(g.id, u.id, req.param("mobile").trim(), req.param("note")))
        null
    }

    router.post("group/kick_out") { req ->
        val u = session(req)
        require(req, "group_id")
        val g = ledBy(u, groupOf(req.intParam("group_id")))
        val ids = req.list("user_ids").mapNotNull { it.trim().toIntOrNull() }
        if (ids.isEmpty()) throw ApiError(400, "请选择要移除的成员")
        if (g.leaderId in ids) throw ApiError(400, "不能移除班组长")
        if (ids.any { it !in g.memberIds }) throw ApiError(400, "该用户不是班组成员")
        for (id in ids) {
            groupNotice(g, u.id, id, 4)
            g.memberIds.remove(id)
        }
        null
    }

    router.get("group/experience_list/{group_id}") { req ->
        session(req)
        team.groupExperienceViews(state, groupOf(req.intParam("group_id")).id)
    }

    fun experienceOf(id: Int?) = team.groupExperience.firstOrNull { it.id == id } ?: throw ApiError(404, "业绩不存在")

    router.get("group/experience/{experience_id}") { req ->
        session(req)
        team.groupExperienceView(state, experienceOf(req.intParam("experience_id")))
    }

    // Without an experience_id a new one is added to the group.
    router.post("group/experience") { req ->
        val u = session(req)
        require(req, "group_id")
        val g = ledBy(u, groupOf(req.intParam("group_id")))
        if (req.param("project_name").isBlank()) throw ApiError(400, "请填写工程名称")
        val id = req.intParam("experience_id")
        val e = if (id == null || id <= 0) GroupExperienceRecord(state.newId(), g.id, state.now()).also { team.groupExperience.add(it) }
            else experienceOf(id).also { if (it.groupId != g.id) throw ApiError(403, "不能修改其他班组的业绩") }
        e.projectName = req.param("project_name").trim()
        e.completeTime = req.param("complete_time").toLongOrNull() ?: 0L
        e.cityCode = req.intParam("city_code") ?: 0
        e.desc = req.param("desc")
        e.images = req.list("images")
        linkedMapOf("experience_id" to e.id)
    }

    router.delete("group/experience") { req ->
        val u = session(req)
        val e = experienceOf(req.intParam("experience_id"))
        ledBy(u, groupOf(e.groupId))
        team.groupExperience.remove(e)
        null
    }
}

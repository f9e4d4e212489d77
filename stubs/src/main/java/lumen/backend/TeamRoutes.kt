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
    /** A work team's experience (its past projects), by team id, in the order added. */
    val teamExperience = HashMap<Int, ArrayList<ExperienceRecord>>()
    val teamApplies = ArrayList<TeamApplyRecord>()
    val teamMembers = ArrayList<TeamMemberRecord>()

    /** The user has left the team: the groups and manager places they held in it go too. */
    fun left(t: TeamRecord, userId: Int) {
        teamMembers.filter { it.teamId == t.id && it.userId == userId }.forEach { m ->
            teamMembers.remove(m)
            if (m.mixType == 2) t.groupIds.remove(m.mixId)
        }
    }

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

/**
 * The leader's invitation into a work team of a group (mix type 2, mix id the group, answered by its
 * leader) or of a manager (mix type 3, mix id the user, with a manager type): status 0 waiting,
 * 1 agreed, 2 refused.
 */
class TeamApplyRecord(val id: Int, val teamId: Int, val mixType: Int, val mixId: Int, val userId: Int, val managerType: Int, val byId: Int, val createTime: Long) {
    var status = 0
}

/** A group or a manager in a work team (its member_id is the id), the person being userId. */
class TeamMemberRecord(val id: Int, val teamId: Int, val mixType: Int, val mixId: Int, val userId: Int, val managerType: Int)

/** A work team's experience as ExperienceBean reads it. */
internal fun BackendState.teamExperienceView(teamId: Int, e: ExperienceRecord): Map<String, Any> = linkedMapOf(
    "experience_id" to e.id, "team_id" to teamId, "user_id" to e.userId, "project_name" to e.projectName,
    "complete_time" to e.completeTime, "province_code" to provinceOf(e.cityCode), "city_code" to e.cityCode,
    "pca_text" to pcaText(e.cityCode), "desc" to e.desc, "create_time" to e.createTime, "type" to 0,
    "images" to e.images.map { fileUrl(it) }, "image_key" to e.images, "images_key" to e.images
)

internal fun BackendState.teamExperienceViews(teamId: Int): List<Map<String, Any>> =
    (team.teamExperience[teamId] ?: emptyList<ExperienceRecord>()).map { teamExperienceView(teamId, it) }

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
    workTeamRoutes()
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

/** The work team's own routes: its edit, its experience (kept apart from the group routes above). */
private fun BackendServer.workTeamRoutes() {
    val team = state.team

    /** The team of the request's team_id, when the user leads it; what the app lets only the leader do. */
    fun ledTeam(u: UserRecord, teamId: Int?): TeamRecord {
        val t = state.teams.firstOrNull { it.id == teamId } ?: throw ApiError(404, "施工队不存在")
        if (t.leaderId != u.id) throw ApiError(403, "只有队长可以修改施工队")
        return t
    }

    // The base form sends name, area, types and experience; the description form sends desc with its photos.
    router.put("team") { req ->
        val u = session(req)
        require(req, "team_id")
        val t = ledTeam(u, req.intParam("team_id"))
        if (req.params.containsKey("team_name")) {
            if (req.param("team_name").isBlank()) throw ApiError(400, "请输入施工队名称")
            t.name = req.param("team_name").trim()
        }
        req.intParam("area_code")?.takeIf { it != 0 }?.let { t.areaCode = it }
        req.list("project_type").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.isNotEmpty() }?.let { t.projectTypes = it }
        req.intParam("construction_experience")?.takeIf { it in 1..4 }?.let { t.constructionExperience = it }
        if (req.params.containsKey("desc")) {
            t.desc = req.param("desc")
            t.images = req.list("images")
        }
        null
    }

    fun experienceOf(id: Int?): Pair<Int, ExperienceRecord> =
        team.teamExperience.entries.firstNotNullOfOrNull { (teamId, list) -> list.firstOrNull { it.id == id }?.let { teamId to it } }
            ?: throw ApiError(404, "施工业绩不存在")

    router.get("team/experience_list/{team_id}") { req ->
        val t = state.teams.firstOrNull { it.id == req.intParam("team_id") } ?: throw ApiError(404, "施工队不存在")
        state.teamExperienceViews(t.id)
    }

    router.get("team/experience/{experience_id}") { req ->
        val (teamId, e) = experienceOf(req.intParam("experience_id"))
        state.teamExperienceView(teamId, e)
    }

    // A new experience comes without experience_id; an edit names it.
    router.post("team/experience") { req ->
        val u = session(req)
        require(req, "team_id")
        val t = ledTeam(u, req.intParam("team_id"))
        if (req.param("project_name").isBlank()) throw ApiError(400, "请填写工程名称")
        val id = req.intParam("experience_id")
        val e = if (id == null || id <= 0) ExperienceRecord(state.newId(), u.id, state.now()).also { team.teamExperience.getOrPut(t.id) { ArrayList() }.add(it) }
            else experienceOf(id).also { if (it.first != t.id) throw ApiError(404, "施工业绩不存在") }.second
        e.projectName = req.param("project_name").trim()
        e.completeTime = req.param("complete_time").toLongOrNull() ?: 0L
        e.cityCode = req.intParam("city_code") ?: 0
        e.desc = req.param("desc")
        e.images = req.list("images")
        linkedMapOf("experience_id" to e.id)
    }

    fun memberView(t: TeamRecord, m: TeamMemberRecord?, userId: Int): Map<String, Any> = linkedMapOf(
        "member_id" to (m?.id ?: t.id * 1000), "user_id" to userId, "is_leader" to (if (userId == t.leaderId) 1 else 0),
        "mix_type" to (m?.mixType ?: 1), "extra" to (m?.managerType ?: 0), "is_set_salary" to 0, "is_note" to 0,
        "user" to views.shortUser(userId)
    ) + (m?.takeIf { it.mixType == 2 }?.let { g -> state.groups.firstOrNull { it.id == g.mixId } }
        ?.let { mapOf("group" to views.group(it, state.user(userId))) } ?: emptyMap())

    // The team's leader, managers and groups (TeamMemberRootBean).
    router.get("team/member/{team_id}") { req ->
        session(req)
        val t = state.teams.firstOrNull { it.id == req.intParam("team_id") } ?: throw ApiError(404, "施工队不存在")
        val members = team.teamMembers.filter { it.teamId == t.id }
        linkedMapOf(
            "leader" to listOf(memberView(t, null, t.leaderId)),
            "manager" to members.filter { it.mixType == 3 }.map { memberView(t, it, it.userId) },
            "group" to members.filter { it.mixType == 2 }.map { memberView(t, it, it.userId) }
        )
    }

    // The leader invites groups (mix_type 2) or managers (3) into the team named, else the one the
    // leader leads; each invitation card goes to the invited person's chat.
    router.post("team/apply") { req ->
        val u = session(req)
        require(req, "mix_type")
        val t = (req.intParam("team_id")?.let { id -> state.teams.firstOrNull { it.id == id } }
            ?: state.teams.firstOrNull { it.leaderId == u.id }) ?: throw ApiError(404, "请先创建施工队")
        if (t.leaderId != u.id) throw ApiError(403, "只有队长可以邀请")
        val mixType = req.intParam("mix_type") ?: 0
        if (mixType != 2 && mixType != 3) throw ApiError(400, "邀请类型错误")
        val ids = req.list("mix_id").mapNotNull { it.trim().toIntOrNull() }.distinct()
        if (ids.isEmpty()) throw ApiError(400, "请选择邀请对象")
        for (id in ids) {
            val group = if (mixType == 2) state.groups.firstOrNull { it.id == id } ?: throw ApiError(404, "班组不存在") else null
            val invitee = group?.leaderId ?: (state.user(id) ?: throw ApiError(404, "用户不存在")).id
            if (mixType == 3 && (req.intParam("manager_type") ?: 0) !in state.cert.personal.managerTypes) throw ApiError(400, "请选择管理人员类型")
            if (team.teamMembers.any { it.teamId == t.id && it.mixType == mixType && it.mixId == id }) throw ApiError(400, "已加入该施工队")
            val apply = team.teamApplies.firstOrNull { it.teamId == t.id && it.mixType == mixType && it.mixId == id && it.status == 0 }
                ?: TeamApplyRecord(state.newId(), t.id, mixType, id, invitee, req.intParam("manager_type") ?: 0, u.id, state.now())
                    .also { team.teamApplies.add(it) }
            state.chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, invitee.toString(), "LM:TeamApplyDetail",
                linkedMapOf("apply_id" to apply.id, "user_id" to u.id, "extra_type" to (if (mixType == 2) 1 else 2),
                    "extra" to (group?.name ?: state.user(invitee)?.nickName ?: ""), "result" to 0,
                    "team_info" to Gson().toJson(views.team(t, state.user(invitee)))))
        }
        null
    }

    // The invited person answers: 1 agree (the group or manager joins), 2 refuse; the answer goes
    // back to the leader as the result card.
    router.put("team/apply") { req ->
        val u = session(req)
        require(req, "apply_id", "status")
        val a = team.teamApplies.firstOrNull { it.id == req.intParam("apply_id") } ?: throw ApiError(404, "邀请不存在")
        val t = state.teams.firstOrNull { it.id == a.teamId } ?: throw ApiError(404, "施工队已解散")
        if (u.id != a.userId) throw ApiError(403, "无权处理该邀请")
        if (a.status != 0) throw ApiError(400, "该邀请已处理")
        val status = req.intParam("status") ?: 0
        if (status != 1 && status != 2) throw ApiError(400, "状态错误")
        a.status = status
        if (status == 1) {
            team.teamMembers.add(TeamMemberRecord(state.newId(), t.id, a.mixType, a.mixId, a.userId, a.managerType))
            if (a.mixType == 2 && a.mixId !in t.groupIds) t.groupIds.add(a.mixId)
            if (a.userId !in t.memberIds) t.memberIds.add(a.userId)
        }
        state.chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, a.byId.toString(), "LM:TeamApplyText",
            linkedMapOf("apply_id" to a.id, "user_id" to u.id.toString(), "team_id" to t.id.toString(), "team_name" to t.name,
                "result" to status, "mix_id" to a.mixId))
        null
    }

    /** Drops a member record and what the shared team record keeps of it. */
    fun dropMember(t: TeamRecord, m: TeamMemberRecord) {
        team.teamMembers.remove(m)
        if (m.mixType == 2) t.groupIds.remove(m.mixId)
        if (team.teamMembers.none { it.teamId == t.id && it.userId == m.userId }) t.memberIds.remove(m.userId)
    }

    // The leader removes groups or managers by their member ids.
    router.post("team/kick_out") { req ->
        val u = session(req)
        require(req, "team_id")
        val t = ledTeam(u, req.intParam("team_id"))
        val ids = req.list("member_ids").mapNotNull { it.trim().toIntOrNull() }
        if (ids.isEmpty()) throw ApiError(400, "请选择要移除的成员")
        val members = ids.map { id -> team.teamMembers.firstOrNull { it.id == id && it.teamId == t.id } ?: throw ApiError(404, "成员不存在") }
        members.forEach { dropMember(t, it) }
        null
    }

    router.delete("team/experience") { req ->
        val u = session(req)
        val (teamId, e) = experienceOf(req.intParam("experience_id"))
        ledTeam(u, teamId)
        team.teamExperience[teamId]?.remove(e)
        null
    }
}

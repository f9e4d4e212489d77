// Stand-in for the app's backend (the hosts of RemoteApi): groups and work teams: members, codes, applications, experience; state and routes written from the app's calls.
package lumen.backend

/** The records of this area (the groups and teams themselves are the shared BackendState.groups / teams). */
class TeamState : AreaState {
    /** A work team's experience (its past projects), by team id, in the order added. */
    val teamExperience = HashMap<Int, ArrayList<ExperienceRecord>>()
}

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

    workTeamRoutes()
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

    router.delete("team/experience") { req ->
        val u = session(req)
        val (teamId, e) = experienceOf(req.intParam("experience_id"))
        ledTeam(u, teamId)
        team.teamExperience[teamId]?.remove(e)
        null
    }
}

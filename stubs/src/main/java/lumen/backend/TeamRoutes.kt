// Stand-in for the app's backend (the hosts of RemoteApi): groups and work teams: members, codes, applications, experience; state and routes written from the app's calls.
package lumen.backend

/** The records of this area (the groups and teams themselves are the shared BackendState.groups / teams). */
class TeamState : AreaState {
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
}

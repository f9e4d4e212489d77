// Stand-in for the app's backend (the hosts of RemoteApi): the first page: lists, search, filters; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class HomeState : AreaState {

    /** The weather of each city by name: the weather in words and the temperature. */
    val weather = LinkedHashMap<String, Pair<String, String>>()

    fun weatherOf(city: String): Map<String, String> {
        val (text, temp) = weather[city] ?: throw ApiError(404, "暂无${city}的天气")
        return linkedMapOf("weather" to text, "temp" to temp)
    }

    /**
     * Publishers of the first page's lists (mobiles 1393...): recruiters with recruitments and
     * projects, workers with resumes who lead groups and teams, across work types, areas and pages.
     */
    override fun seed(s: BackendState) {
        weather["上海市"] = "晴" to "26℃"
        weather["北京市"] = "多云" to "18℃"
        weather["深圳市"] = "小雨" to "28℃"
        val t = s.now() - 3 * 86400
        val areas = listOf(310115, 110105, 440305)
        val bosses = (1..3).map { i ->
            s.newUser("1393000000$i").apply {
                nickName = listOf("周老板", "吴经理", "郑工头")[i - 1]; sex = 1; birthday = "1978-01-0$i"
                areaCode = areas[i - 1]; location = s.pcaText(areaCode).replace(" ", ""); currentIdentify = "1"; recruiterInfo = true
            }
        }
        val workers = (1..12).map { i ->
            s.newUser("139300001" + i.toString().padStart(2, '0')).apply {
                nickName = "工友" + "甲乙丙丁戊己庚辛壬癸子丑"[i - 1]; sex = 1; birthday = "19${80 + i}-06-01"
                areaCode = areas[i % 3]; location = s.pcaText(areaCode).replace(" ", ""); currentIdentify = "2"; workStatus = i % 2
            }
        }
        for (i in 0 until 12) {
            val type = i % 6 + 1
            val area = areas[i % 3]
            val boss = bosses[i % 3]
            s.recruits.add(RecruitRecord(s.newId(), boss.id, t + i * 60).apply {
                this.type = 1; workType = type; employType = if (i % 4 == 3) 2 else 1; recruitNum = i % 5 + 1
                title = "招${s.workTypes[type]}${recruitNum}名"; projectDesc = "${s.pcaText(area)}工地，第${i + 1}期"
                salaryType = 2; salaryMin = 200 + i * 10; salaryMax = 300 + i * 10; areaCode = area
                address = s.pcaText(area).replace(" ", ""); clickCount = (i * 7) % 12
            })
            s.resumes.add(ResumeRecord(s.newId(), workers[i].id, t + i * 60).apply {
                workTypes = listOf(type); workYears = i % 9 + 1; proficiency = i % 3 + 1; expectCity = s.cityOf(area)
                desc = "${s.workTypes[type]}，干过${workYears}年"; workStatus = i % 2; salaryType = 2; salaryMin = 250; salaryMax = 350
            })
            s.groups.add(GroupRecord(s.newId(), workers[i].id, t + i * 60).apply {
                name = "${workers[i].nickName}${s.workTypes[type]}班组"; workTypes = listOf(type); areaCode = area
                desc = "${s.workTypes[type]}班组"; workStatus = i % 2
                memberIds.add(workers[i].id); memberIds.addAll(workers.filter { it != workers[i] }.take(i % 4).map { it.id })
            })
            s.teams.add(TeamRecord(s.newId(), workers[i].id, t + i * 60).apply {
                name = "${workers[i].nickName}工程队"; areaCode = area; desc = "承接${s.projectTypes[i % 4 + 1]}工程"
                constructionExperience = i % 5; projectTypes = listOf(i % 4 + 1)
                memberIds.add(workers[i].id); memberIds.addAll(workers.filter { it != workers[i] }.take(i % 5).map { it.id })
            })
            s.projects.add(ProjectRecord(s.newId(), boss.id, t + i * 60).apply {
                title = "${s.pcaText(area).split(" ").last()}${s.projectClasses[i % 3 + 1]}${i + 1}号"; classId = i % 3 + 1
                step = i % 3 + 1; areaCode = area; minPrice = 100 + i; maxPrice = 200 + i; endTime = t + (30 + i) * 86400
                desc = "${s.projectClasses[classId]}，${s.pcaText(area)}"
            })
        }
    }
}

/** Posts newest first: times are in seconds, so of two in the same second the later made (higher id) comes first. */
internal val newestFirst = compareByDescending<PostRecord> { it.createTime }.thenByDescending { it.id }

/** Lists in the order a list call asks for: "newest" by time, "recommend" by weight, then time. */
internal fun <T> ordered(req: Request, list: List<T>, time: (T) -> Long, weight: (T) -> Int): List<T> =
    if (req.param("sort") == "recommend") list.sortedWith(compareByDescending<T> { weight(it) }.thenByDescending { time(it) })
    else list.sortedByDescending { time(it) }

internal fun BackendServer.homeRoutes() {
    fun has(key: String, vararg texts: String) = texts.any { it.contains(key) }
    fun recruits(key: String) = state.recruits.filter { r ->
        r.status == 1 && has(key, r.title, r.projectDesc, r.projectName, state.workTypes[r.workType] ?: "-")
    }.sortedByDescending { it.createTime }
    fun resumes(key: String) = state.resumes.filter { r ->
        has(key, r.desc, state.user(r.userId)?.nickName ?: "", *r.workTypes.map { state.workTypes[it] ?: "-" }.toTypedArray())
    }.sortedByDescending { it.createTime }
    fun groups(key: String) = state.groups.filter { g ->
        has(key, g.name, g.desc, *g.workTypes.map { state.workTypes[it] ?: "-" }.toTypedArray())
    }.sortedByDescending { it.createTime }
    fun teams(key: String) = state.teams.filter { has(key, it.name, it.companyName, it.desc) }.sortedByDescending { it.createTime }
    fun projects(key: String) = state.projects.filter { has(key, it.title, it.desc) }.sortedByDescending { it.createTime }
    fun posts(key: String) = state.posts.filter { has(key, it.content, *it.subjects.toTypedArray()) }.sortedByDescending { it.createTime }
    fun users(key: String) = state.users.filter { it.mobile.isNotEmpty() && (it.mobile == key || it.id.toString() == key || it.nickName.contains(key)) }
    fun companies(key: String) = state.users.mapNotNull { it.company }.filter { it.name.contains(key) }
    fun company(c: CompanyRecord) = linkedMapOf(
        "company_id" to c.id.toString(), "user_id" to c.userId.toString(), "type" to 1, "scale" to 0,
        "company_name" to c.name, "logo" to "", "tag" to emptyList<String>(), "pca_text" to c.address,
        "project_count" to state.projects.count { it.userId == c.userId },
        "recruit_count" to state.recruits.count { it.userId == c.userId }, "create_time" to c.createTime.toString()
    )
    fun key(req: Request) = req.param("key_word").trim().ifEmpty { throw ApiError(400, "请输入搜索内容") }

    // The all-kinds search: the first few of each kind.
    router.get("search/all/{key_word}") { req ->
        val viewerUser = viewer(req)
        val k = key(req)
        linkedMapOf(
            "recruit" to recruits(k).take(3).map { views.recruit(it) },
            "resume" to resumes(k).take(3).map { views.resume(it) },
            "group" to groups(k).take(3).map { views.group(it, viewerUser) },
            "team" to teams(k).take(3).map { views.team(it, viewerUser) },
            "project" to projects(k).take(3).map { views.project(it) },
            "company" to companies(k).take(3).map { company(it) },
            "post" to posts(k).take(3).map { views.post(it, viewerUser) },
            "user" to users(k).take(3).map { views.loginUser(it, viewerUser) }
        )
    }
    router.get("recruit/search/{key_word}/{page}") { req -> page(recruits(key(req)), req).map { views.recruit(it) } }
    router.get("resume/search/{key_word}/{page}") { req -> page(resumes(key(req)), req).map { views.resume(it) } }
    router.get("group/search/{key_word}/{page}") { req -> page(groups(key(req)), req).map { views.group(it, viewer(req)) } }
    router.get("team/search/{key_word}/{page}") { req -> page(teams(key(req)), req).map { views.team(it, viewer(req)) } }
    router.get("project/search/{key_word}/{page}") { req -> page(projects(key(req)), req).map { views.project(it) } }
    // post/search_post/{key_word} stands in CircleRoutes.
    // user/search/{key_word} stands in ChatRoutes: the user search and the friend search share it.
    router.get("company/search/{key_word}") { req -> session(req); companies(key(req)).map { company(it) } }
}

/** The end-time filter of the project list: levels [from, to] (1 week, 2 month, 3 three months, 4 half a year, 0 open). */
internal fun endsIn(range: List<Int>, secondsLeft: Long): Boolean {
    if (range.size != 2) return true
    val days = mapOf(1 to 7L, 2 to 30L, 3 to 90L, 4 to 182L)
    val left = secondsLeft / 86400
    return (days[range[0]]?.let { left > it } ?: true) && (days[range[1]]?.let { left <= it } ?: true)
}

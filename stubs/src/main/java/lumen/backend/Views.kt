// Stand-in for the app's backend (the hosts of RemoteApi): the JSON payloads, built from state with
// the field names of the app's beans (LoginUser, JobItemBean, WorkTeamBean, ...), read from the app.
package lumen.backend

import java.util.Calendar

class Views(private val s: BackendState) {

    internal fun companyOf(company: CompanyRecord?, userId: Int): Map<String, Any> = linkedMapOf(
        "company_id" to (company?.id ?: 0),
        "user_id" to (company?.userId ?: userId),
        "company_name" to (company?.name ?: ""),
        "address" to (company?.address ?: ""),
        "status" to (company?.status ?: 0),
        "create_time" to (company?.createTime ?: 0L)
    )

    /** CompanyColumnBean (company/column, a collected company). */
    fun companyColumn(c: CompanyRecord): Map<String, Any> {
        val info = s.cert.infoOf(c)
        return linkedMapOf(
            "company_id" to c.id.toString(), "user_id" to c.userId.toString(), "type" to info.type, "scale" to info.scale,
            "company_name" to c.name, "logo" to "", "tag" to info.tags, "pca_text" to s.pcaText(info.areaCode),
            "project_count" to s.projects.count { it.userId == c.userId },
            "recruit_count" to s.recruits.count { it.userId == c.userId }, "create_time" to c.createTime.toString()
        )
    }

    fun age(birthday: String): Int {
        val year = birthday.take(4).toIntOrNull() ?: return 0
        return (Calendar.getInstance().get(Calendar.YEAR) - year).coerceAtLeast(0)
    }

    internal fun resumeOf(u: UserRecord) = s.resumes.firstOrNull { it.userId == u.id }

    /** LoginUser (GET user), every field filled. */
    fun loginUser(u: UserRecord, viewer: UserRecord? = null): Map<String, Any> {
        val resume = resumeOf(u)
        return linkedMapOf(
            "user_id" to u.id,
            "company" to companyOf(u.company, u.id),
            "user_icon" to u.userIcon,
            "name" to u.realName,
            "nick_name" to u.nickName,
            "sex" to u.sex,
            "age" to age(u.birthday),
            "birthday" to u.birthday,
            "personal_auth" to u.personalAuth,
            "mobile" to u.mobile,
            "oauth" to (if (u.openid.isNotEmpty()) 1 else 0),
            "amount" to s.wallet.amountText(u.id),
            "lmb" to "0",
            "profile" to u.profile,
            "pca_text" to s.pcaText(u.areaCode),
            "province_code" to s.provinceOf(u.areaCode),
            "city_code" to s.cityOf(u.areaCode),
            "area_code" to u.areaCode,
            // the app asks for the form once: a worker's resume or the recruiter's filled form
            "resume" to (if (resume != null || u.recruiterInfo) 1 else 0),
            "resume_id" to (resume?.id ?: 0),
            "group" to u.groupLeader,
            "project_manager" to u.projectManager,
            "construction_manager" to u.constructionManager,
            "company_id" to (u.company?.id ?: 0),
            "user_icon_key" to u.userIconKey,
            "is_pay_password" to (if (s.wallet.payPasswords.containsKey(u.id)) 1 else 0),
            "work_status" to u.workStatus,
            "current_identify" to u.currentIdentify,
            "worker" to (if (resume != null) "1" else "0"),
            "manager" to (if (u.projectManager == 1 || u.constructionManager == 1) 1 else 0),
            "contact_name" to "",
            "friend_status" to (viewer?.let { s.chat.friendStatus(it.id, u.id) } ?: 2),
            "is_staff" to (if (viewer != null && viewer.company != null && viewer.company == u.company) 1 else 0),
            // Also read by RecommendFriendBean and by the nested user of list items.
            "job" to "",
            "background" to u.background,
            "location" to u.location,
            "active_time" to u.activeTime,
            "user_detail" to linkedMapOf("sex" to u.sex, "age" to age(u.birthday))
        )
    }

    /** ContactUser (GET user/base/{user_id}): another user's page as the viewer sees it. */
    fun contactUser(u: UserRecord, viewer: UserRecord? = null): Map<String, Any> = linkedMapOf(
        "user_id" to u.id,
        "resume_id" to (resumeOf(u)?.id ?: 0),
        "user_icon" to u.userIcon,
        "nick_name" to u.nickName,
        "contact_name" to "",
        "note_name" to (viewer?.let { s.chat.link(it.id, u.id)?.noteName } ?: ""),
        "name" to u.realName,
        "mobile" to u.mobile,
        "profile" to u.profile,
        "location" to u.location,
        "is_publish" to (if (s.recruits.any { it.userId == u.id } || s.projects.any { it.userId == u.id }) 1 else 0),
        "show_post" to (viewer?.let { s.chat.link(it.id, u.id)?.showPost } ?: 1),
        "is_friend" to (if (viewer != null && s.chat.areFriends(viewer.id, u.id)) 1 else 0),
        "sex" to u.sex,
        "background" to u.background,
        "company" to companyOf(u.company, u.id),
        "company_name" to (u.company?.name ?: ""),
        "group" to u.groupLeader,
        "project_manager" to u.projectManager,
        "construction_manager" to u.constructionManager,
        "manager" to (if (u.projectManager == 1 || u.constructionManager == 1) 1 else 0),
        "auth_info" to listOfNotNull(
            "班组长".takeIf { u.groupLeader == 1 },
            "项目经理".takeIf { u.projectManager == 1 },
            "施工员".takeIf { u.constructionManager == 1 }
        ),
        "friend_status" to (viewer?.let { s.chat.friendStatus(it.id, u.id) } ?: 2)
    )

    /** The short user nested in list items (publisher, leader, author). */
    fun shortUser(id: Int): Map<String, Any> {
        val u = s.user(id) ?: return linkedMapOf("user_id" to id, "nick_name" to "", "user_icon" to "", "mobile" to "")
        return linkedMapOf(
            "user_id" to u.id,
            "nick_name" to u.nickName,
            "user_icon" to u.userIcon,
            "mobile" to u.mobile,
            "personal_auth" to u.personalAuth,
            "group" to u.groupLeader,
            "project_manager" to u.projectManager,
            "construction_manager" to u.constructionManager,
            "location" to u.location,
            "active_time" to u.activeTime,
            "company" to companyOf(u.company, u.id),
            "user_detail" to linkedMapOf("sex" to u.sex, "age" to age(u.birthday))
        )
    }

    fun appVersion(): Map<String, Any> = s.currentVersion.let {
        linkedMapOf("id" to it.id, "version" to it.version, "desc" to it.desc, "type" to it.type, "download_url" to it.downloadUrl)
    }

    fun banner(b: BannerRecord): Map<String, Any> = linkedMapOf(
        "id" to b.id, "image" to b.image, "target_type" to b.targetType, "target_id" to b.targetId,
        "web_url" to b.webUrl, "target_url" to b.targetUrl
    )

    internal fun named(id: Int, table: Map<Int, String>) = linkedMapOf("id" to id, "name" to (table[id] ?: ""))

    /** Distance in km between two "lat"/"lng" pairs, 0.0 when either is missing. */
    internal fun distance(lat1: String, lng1: String, lat2: String, lng2: String): Double {
        val a1 = lat1.toDoubleOrNull() ?: return 0.0
        val o1 = lng1.toDoubleOrNull() ?: return 0.0
        val a2 = lat2.toDoubleOrNull() ?: return 0.0
        val o2 = lng2.toDoubleOrNull() ?: return 0.0
        val r = Math.PI / 180
        val h = Math.pow(Math.sin((a2 - a1) * r / 2), 2.0) +
            Math.cos(a1 * r) * Math.cos(a2 * r) * Math.pow(Math.sin((o2 - o1) * r / 2), 2.0)
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 10) / 10.0
    }

    /** JobItemBean (recruit/column). */
    fun recruit(r: RecruitRecord, lat: String = "", lng: String = ""): Map<String, Any> {
        val u = s.user(r.userId)
        return linkedMapOf(
            "recruit_id" to r.id, "id" to r.id, "user_id" to r.userId, "type" to r.type, "title" to r.title,
            "project_desc" to r.projectDesc, "status" to r.status, "employ_type" to r.employType,
            "recruit_num" to r.recruitNum, "salary_type" to r.salaryType, "salary_min" to r.salaryMin,
            "salary_max" to r.salaryMax, "total_amount" to r.totalAmount,
            "province_code" to s.provinceOf(r.areaCode), "city_code" to s.cityOf(r.areaCode), "area_code" to r.areaCode,
            "click_count" to r.clickCount, "work_type" to r.workType, "address" to r.address,
            "company_name" to (u?.company?.name ?: ""), "mobile" to (u?.mobile ?: ""),
            "project" to linkedMapOf("id" to r.projectType, "name" to r.projectName.ifEmpty { s.projectTypes[r.projectType] ?: "" }),
            "images" to r.images.map(s::fileUrl), "treatment" to r.treatment, "company_id" to (u?.company?.id ?: 0),
            "create_time" to r.createTime, "pca_text" to s.pcaText(r.areaCode),
            "distance" to distance(lat, lng, r.lat, r.lng),
            "work" to named(r.workType, s.workTypes), "user" to shortUser(r.userId),
            "lng" to r.lng, "lat" to r.lat, "project_name" to r.projectName,
            "contractor" to r.contractor, "subcontractor" to r.subcontractor
        )
    }

    /** WorkerItemBean (resume/column). */
    fun resume(r: ResumeRecord): Map<String, Any> {
        val u = s.user(r.userId)
        return linkedMapOf(
            "resume_id" to r.id, "id" to r.id, "user_id" to r.userId,
            "work_type" to r.workTypes.map { it.toString() },
            "work_type_text" to r.workTypes.map { s.workTypes[it] ?: "" },
            "work_years" to r.workYears, "proficiency" to r.proficiency, "desc" to r.desc,
            "expect_city" to r.expectCity, "expect_city_text" to s.pcaText(r.expectCity),
            "work_status" to r.workStatus, "salary_type" to r.salaryType,
            "salary_min" to r.salaryMin, "salary_max" to r.salaryMax,
            "city_code" to s.cityOf(u?.areaCode ?: 0), "pca_text" to s.pcaText(u?.areaCode ?: 0),
            "is_collection" to 0, "create_time" to r.createTime, "user" to shortUser(r.userId)
        )
    }

    internal fun member(groupOrTeamLeader: Int, userId: Int, memberId: Int): Map<String, Any> = linkedMapOf(
        "member_id" to memberId, "user_id" to userId, "is_leader" to (if (userId == groupOrTeamLeader) 1 else 0),
        "mix_type" to 1, "extra" to 0, "is_set_salary" to 0, "is_note" to 0, "user" to shortUser(userId)
    )

    /** GroupBean (group/column). */
    fun group(g: GroupRecord, viewer: UserRecord?): Map<String, Any> {
        val leader = s.user(g.leaderId)
        return linkedMapOf(
            "group_id" to g.id, "id" to g.id, "user_id" to g.leaderId, "group_name" to g.name, "name" to g.name,
            "work_type" to g.workTypes.map { it.toString() },
            "work_type_text" to g.workTypes.map { s.workTypes[it] ?: "" },
            "pca_text" to s.pcaText(g.areaCode), "area_code" to g.areaCode.toString(),
            "people_num" to g.memberIds.size, "desc" to g.desc, "experience" to s.team.groupExperienceViews(s, g.id),
            "images" to g.images.map(s::fileUrl), "images_key" to g.images, "work_status" to g.workStatus,
            "perfection" to (if (g.desc.isNotEmpty() && g.experience.isNotEmpty()) 100 else 50),
            "avatar" to (leader?.userIcon ?: ""),
            "is_member" to (if (viewer != null && viewer.id in g.memberIds) 1 else 0),
            "is_collection" to 0, "status" to 1,
            "team_id" to (s.teams.firstOrNull { g.id in it.groupIds }?.id ?: 0),
            "member" to g.memberIds.mapIndexed { i, id -> member(g.leaderId, id, g.id * 1000 + i + 1) },
            "user" to shortUser(g.leaderId), "create_time" to g.createTime
        )
    }

    /** WorkTeamBean (team/column). */
    fun team(t: TeamRecord, viewer: UserRecord?): Map<String, Any> {
        val leader = s.user(t.leaderId)
        val isMember = viewer != null && viewer.id in t.memberIds
        return linkedMapOf(
            "team_id" to t.id, "user_id" to t.leaderId, "team_name" to t.name, "company_name" to t.companyName,
            "area_code" to t.areaCode.toString(), "desc" to t.desc, "construction_experience" to t.constructionExperience,
            "people_num" to t.memberIds.size, "perfection" to (if (t.desc.isNotEmpty()) 100 else 50),
            "status" to 1,
            "my_role" to (if (viewer?.id == t.leaderId) 1 else if (isMember) 2 else 0),
            "role_name" to (if (viewer?.id == t.leaderId) "队长" else if (isMember) "成员" else ""),
            "group_count" to t.groupIds.size, "manager_count" to 1 + s.team.teamMembers.count { it.teamId == t.id && it.mixType == 3 }, "is_collection" to 0,
            "project_type" to t.projectTypes.map { it.toString() },
            "project_type_text" to t.projectTypes.map { s.projectTypes[it] ?: "" },
            "images" to t.images.map(s::fileUrl), "images_key" to t.images, "pca_text" to s.pcaText(t.areaCode),
            "user" to shortUser(t.leaderId),
            "member" to t.memberIds.mapIndexed { i, id -> member(t.leaderId, id, t.id * 1000 + i + 1) },
            "manager" to listOf(member(t.leaderId, t.leaderId, t.id * 1000)) +
                s.team.teamMembers.filter { it.teamId == t.id && it.mixType == 3 }.map { member(t.leaderId, it.userId, it.id) },
            "group" to t.groupIds.mapNotNull { id -> s.groups.firstOrNull { it.id == id } }.map { group(it, viewer) },
            "project" to s.projects.filter { it.userId == t.leaderId }.map { project(it) },
            "apply_status" to 0,
            "recruit" to s.recruits.filter { it.userId == t.leaderId }.map { recruit(it) },
            "experience" to s.teamExperienceViews(t.id),
            "is_del" to 0, "mix_type" to 0, "mix_id" to 0, "extra" to 0, "is_hide" to 0,
            "is_member" to (if (isMember) 1 else 0), "avatar" to (leader?.userIcon ?: "")
        )
    }

    /** ObjectItemBean (project/column). */
    fun project(p: ProjectRecord): Map<String, Any> = linkedMapOf(
        "id" to p.id, "user_id" to p.userId, "title" to p.title, "min_price" to p.minPrice, "max_price" to p.maxPrice,
        "price" to p.price, "class_info" to named(p.classId, s.projectClasses), "area_text" to s.pcaText(p.areaCode),
        "area_code" to p.areaCode, "project_step" to p.step, "end_time" to p.endTime, "desc" to p.desc,
        "create_time" to p.createTime, "status" to p.status, "user" to shortUser(p.userId)
    )

    /** PostBean (post/column). */
    fun post(p: PostRecord, viewer: UserRecord?): Map<String, Any> = linkedMapOf(
        "post_id" to p.id, "id" to p.id, "user_id" to p.userId, "content" to p.content, "desc" to p.content,
        "subject" to p.subjects.map { linkedMapOf("subject_id" to s.subjectId(it), "subject_content" to it) },
        "images" to p.images.map(s::fileUrl), "images_key" to p.images, "location" to p.location, "lat" to p.lat, "lng" to p.lng,
        "like_count" to p.likes.size, "comment_count" to p.commentCount,
        "is_like" to (if (viewer != null && viewer.id in p.likes) 1 else 0), "is_collect" to s.detail.collectedFlag(viewer, 3, p.id),
        "create_time" to p.createTime, "comment" to emptyList<Any>(), "user" to shortUser(p.userId)
    )

    /** LoginToken / WechatLoginResponse payload for a new session. */
    fun token(u: UserRecord, accessToken: String, firstLogin: Boolean, bindStatus: Int? = null): Map<String, Any> {
        val m = linkedMapOf<String, Any>(
            "user_id" to u.id, "rong_im_token" to u.imToken, "first_login" to (if (firstLogin) 1 else 0),
            "access_token" to accessToken, "token_type" to "Bearer", "expires_in" to "604800"
        )
        if (bindStatus != null) m["bind_stauts"] = bindStatus
        return m
    }
}

// Stand-in for the app's backend (the hosts of RemoteApi): chat and friends: friendships, requests, remarks, contacts, pushes; state and routes written from the app's calls.
package lumen.backend

import com.google.gson.JsonParser
import io.rong.imlib.MessageTag
import io.rong.imlib.model.Conversation
import io.rong.stub.ImServer

/** A friend request from one user to another: status 0 waiting, 1 agreed. */
class FriendApplyRecord(val id: Int, val fromId: Int, val toId: Int, val createTime: Long) {
    var note = ""
    var showPost = 1
    var status = 0
    /** The receiver deleted it from the new-friends list. */
    var deleted = false
}

/** One side of a friendship: what the owner calls the friend and whether the friend's posts show. */
class FriendLink(val ownerId: Int, val friendId: Int, val since: Long) {
    var noteName = ""
    var showPost = 1
}

/**
 * An application to join a group (mode 2, by the user) or an invitation into it (mode 1, by the
 * leader to the user): status 0 waiting, 1 agreed, 2 refused.
 */
class GroupApplyRecord(val id: Int, val groupId: Int, val userId: Int, val mode: Int, val byId: Int, val createTime: Long) {
    var note = ""
    var status = 0
}

/** A project pushed to a user by the system account (a SYSTEM conversation message). */
class ProjectPushRecord(val id: Int, val userId: Int, val projectId: Int, val content: String, val createTime: Long)

/** The records of this area. */
class ChatState : AreaState {
    val applies = ArrayList<FriendApplyRecord>()
    val links = ArrayList<FriendLink>()
    /** owner id -> users the owner blocked. */
    val shields = HashMap<Int, MutableSet<Int>>()
    /** owner id -> the phone book uploaded from the owner's device (name, mobile). */
    val contacts = HashMap<Int, List<Pair<String, String>>>()
    /** (inviter id, mobile) of each SMS invitation sent. */
    val invites = ArrayList<Pair<Int, String>>()
    val pushes = ArrayList<ProjectPushRecord>()
    val groupApplies = ArrayList<GroupApplyRecord>()

    fun link(ownerId: Int, friendId: Int): FriendLink? = links.firstOrNull { it.ownerId == ownerId && it.friendId == friendId }

    fun areFriends(a: Int, b: Int) = link(a, b) != null

    /** As the app reads friend_status: 1 friends, 0 the viewer's request waits, 2 neither. */
    fun friendStatus(viewerId: Int, otherId: Int) = when {
        areFriends(viewerId, otherId) -> 1
        applies.any { it.fromId == viewerId && it.toId == otherId && it.status == 0 && !it.deleted } -> 0
        else -> 2
    }

    fun blocked(ownerId: Int, targetId: Int) = shields[ownerId]?.contains(targetId) == true

    /**
     * The system account pushes a project to a user: kept, and sent as an LM:SystemProjectPush
     * message in the user's "rong_system_project" SYSTEM conversation. Call inside synchronized(state).
     */
    fun pushProject(s: BackendState, userId: Int, projectId: Int, content: String): ProjectPushRecord {
        val push = ProjectPushRecord(s.newId(), userId, projectId, content, s.now())
        pushes.add(push)
        notice("rong_system_project", Conversation.ConversationType.SYSTEM, userId.toString(), "LM:SystemProjectPush",
            linkedMapOf("push_id" to push.id, "content" to content, "project_id" to projectId, "is_read" to 0, "user_id" to userId))
        return push
    }

    /** A notice in the app's message types, from a user (or a system account) to another, through the IM server. */
    internal fun notice(from: String, type: Conversation.ConversationType, to: String, objectName: String, body: Map<String, Any?>) {
        val json = com.google.gson.Gson().toJson(body).toByteArray(Charsets.UTF_8)
        ImServer.getInstance().post(from, type, to, objectName, json, MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
    }
}

internal fun BackendServer.chatRoutes() {
    val chat = state.chat

    // A group's or team's chat is the IM group of its id, its members those the backend keeps.
    ImServer.getInstance().setGroupResolver { id ->
        synchronized(state) {
            val gid = id.toIntOrNull()
            (state.groups.firstOrNull { it.id == gid }?.let { listOf(it.leaderId) + it.memberIds }
                ?: state.teams.firstOrNull { it.id == gid }?.let { listOf(it.leaderId) + it.memberIds })
                ?.distinct()?.map { it.toString() }
        }
    }

    fun groupApplyView(a: GroupApplyRecord) = linkedMapOf(
        "apply_id" to a.id, "group_id" to a.groupId, "user_id" to a.userId, "status" to a.status, "note" to a.note)

    fun other(req: Request, name: String = "user_id"): UserRecord =
        state.user(req.intParam(name) ?: 0) ?: throw ApiError(404, "用户不存在")

    fun applyView(a: FriendApplyRecord, viewer: UserRecord): Map<String, Any> {
        val from = state.user(a.fromId)!!
        return linkedMapOf(
            "apply_id" to a.id, "user_id" to a.fromId, "user_icon" to from.userIcon, "name" to from.nickName,
            "status" to a.status, "user" to views.contactUser(from, viewer), "create_time" to a.createTime,
            "note" to a.note, "company" to views.companyOf(from.company, from.id)
        )
    }

    fun myApply(req: Request, u: UserRecord): FriendApplyRecord =
        chat.applies.firstOrNull { it.id == req.intParam("apply_id") && it.toId == u.id && !it.deleted }
            ?: throw ApiError(404, "好友申请不存在")

    // Search by the LuMen ID, the mobile or a part of the nick name.
    router.get("user/search/{key_word}") { req ->
        val u = session(req)
        val key = req.param("key_word").trim()
        if (key.isEmpty()) throw ApiError(400, "请输入搜索内容")
        state.users.filter {
            it.id != u.id && it.mobile.isNotEmpty() && !chat.blocked(it.id, u.id) &&
                (it.id.toString() == key || it.mobile == key || it.nickName.contains(key))
        }.map { views.loginUser(it, u) + views.contactUser(it, u) } // read as LoginUser and as ContactUser
    }

    // The viewer's friends whose remark or nick name contains the key word (InviteContactUser).
    router.post("friend/search/{key_word}") { req ->
        val u = session(req)
        val key = req.param("key_word").trim()
        chat.links.filter { it.ownerId == u.id }.mapNotNull { l -> state.user(l.friendId)?.let { l to it } }
            .filter { (l, f) -> l.noteName.contains(key) || f.nickName.contains(key) }
            .map { (l, f) ->
                linkedMapOf("user_id" to u.id, "oppo_user_id" to f.id, "note_name" to l.noteName,
                    "oppo_user" to views.loginUser(f, u), "group" to emptyList<Any>(), "manager" to emptyList<Any>())
            }
    }

    router.post("friend") { req ->
        val u = session(req)
        val target = other(req)
        if (target.id == u.id) throw ApiError(400, "不能添加自己为好友")
        if (chat.areFriends(u.id, target.id)) throw ApiError(400, "你们已经是好友了")
        if (chat.blocked(u.id, target.id)) throw ApiError(400, "你已屏蔽对方，无法添加")
        if (chat.blocked(target.id, u.id)) throw ApiError(400, "对方已将你屏蔽，无法添加")
        val apply = chat.applies.firstOrNull { it.fromId == u.id && it.toId == target.id && it.status == 0 && !it.deleted }
            ?: FriendApplyRecord(state.newId(), u.id, target.id, state.now()).also { chat.applies.add(it) }
        apply.note = req.param("note")
        apply.showPost = req.intParam("show_post") ?: 1
        chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, target.id.toString(), "LM:ML:Friend:Text",
            linkedMapOf("nick_name" to u.nickName))
        null
    }

    router.get("friend/apply_list/{page}") { req ->
        val u = session(req)
        page(chat.applies.filter { it.toId == u.id && !it.deleted }.sortedByDescending { it.id }, req)
            .map { applyView(it, u) }
    }

    router.get("friend/apply/{apply_id}") { req ->
        val u = session(req)
        applyView(myApply(req, u), u)
    }

    router.post("friend/agree") { req ->
        val u = session(req)
        val apply = myApply(req, u)
        if (apply.status != 0) throw ApiError(400, "该申请已处理")
        apply.status = 1
        val now = state.now()
        if (!chat.areFriends(u.id, apply.fromId)) chat.links.add(FriendLink(u.id, apply.fromId, now).apply { showPost = req.intParam("show_post") ?: 1 })
        if (!chat.areFriends(apply.fromId, u.id)) chat.links.add(FriendLink(apply.fromId, u.id, now).apply { showPost = apply.showPost })
        chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, apply.fromId.toString(), "LM:ML:AgreeFriend:Text",
            linkedMapOf("nick_name" to u.nickName, "user_id" to u.id.toString()))
        null
    }

    router.post("friend/del_apply") { req ->
        val u = session(req)
        myApply(req, u).deleted = true
        null
    }

    router.get("friend/column") { req ->
        val u = session(req)
        // the list shows and indexes "name": a friend is named by the nick name
        chat.links.filter { it.ownerId == u.id }.mapNotNull { state.user(it.friendId) }
            .map { views.contactUser(it, u) + ("name" to it.nickName) }
    }

    // A remark (note_name) and whether the friend's posts show (show_post 1) or are hidden (0).
    router.put("friend") { req ->
        val u = session(req)
        val link = chat.link(u.id, other(req).id) ?: throw ApiError(400, "对方不是你的好友")
        if (req.params.containsKey("note_name")) link.noteName = req.param("note_name").trim()
        req.intParam("show_post")?.let { link.showPost = it }
        null
    }

    router.delete("friend") { req ->
        val u = session(req)
        val f = other(req)
        if (!chat.areFriends(u.id, f.id)) throw ApiError(400, "对方不是你的好友")
        chat.links.removeAll { (it.ownerId == u.id && it.friendId == f.id) || (it.ownerId == f.id && it.friendId == u.id) }
        null
    }

    router.post("shield") { req ->
        val u = session(req)
        val target = other(req)
        if (target.id == u.id) throw ApiError(400, "不能屏蔽自己")
        chat.shields.getOrPut(u.id) { LinkedHashSet() }.add(target.id)
        null
    }

    // The device's phone book as a JSON list of {name, number|mobile}; the last upload counts.
    router.post("device/mobile") { req ->
        val u = session(req)
        require(req, "mobile")
        val rows = try {
            JsonParser.parseString(req.param("mobile")).asJsonArray.map { it.asJsonObject }
        } catch (e: Exception) {
            throw ApiError(400, "通讯录格式错误")
        }
        chat.contacts[u.id] = rows.mapNotNull { o ->
            val mobile = (o.get("number") ?: o.get("mobile"))?.asString?.replace(" ", "")?.replace("-", "") ?: return@mapNotNull null
            (o.get("name")?.asString ?: mobile) to mobile
        }
        null
    }

    // The users found in the uploaded phone book, with the name the phone book gives them.
    router.get("user/recommend_friends") { req ->
        val u = session(req)
        (chat.contacts[u.id] ?: emptyList()).mapNotNull { (name, mobile) ->
            state.userByMobile(mobile)?.takeIf { it.id != u.id }?.let { views.contactUser(it, u) + ("contact_name" to name) }
        }
    }

    // The app sends no SMS itself: the backend sends the invitation; the stand-in keeps it.
    router.post("friend/invite") { req ->
        val u = session(req)
        require(req, "mobile")
        val mobile = req.param("mobile").trim()
        if (state.userByMobile(mobile) != null) throw ApiError(400, "对方已注册，可直接添加好友")
        chat.invites.add(u.id to mobile)
        null
    }

    router.get("project/push/{push_id}") { req ->
        val u = session(req)
        val push = chat.pushes.firstOrNull { it.id == req.intParam("push_id") && it.userId == u.id }
            ?: throw ApiError(404, "推送不存在")
        linkedMapOf("push_id" to push.id.toString(), "project_id" to push.projectId.toString(),
            "content" to push.content, "create_time" to push.createTime.toString())
    }

    // A group's or team's conversation: its name and head count for the chat title.
    router.get("connect/target/{target_id}") { req ->
        session(req)
        val id = req.intParam("target_id")
        state.groups.firstOrNull { it.id == id }?.let { g ->
            linkedMapOf("target_id" to g.id.toString(), "type" to 1, "name" to g.name,
                "people_num" to (listOf(g.leaderId) + g.memberIds).distinct().size, "avatar" to (state.user(g.leaderId)?.userIcon ?: ""))
        } ?: state.teams.firstOrNull { it.id == id }?.let { t ->
            linkedMapOf("target_id" to t.id.toString(), "type" to 2, "name" to t.name,
                "people_num" to (listOf(t.leaderId) + t.memberIds).distinct().size, "avatar" to (state.user(t.leaderId)?.userIcon ?: ""))
        } ?: throw ApiError(404, "会话不存在")
    }

    // mode 1: the leader invites receive_user_id (the invitation card goes to that user's chat);
    // mode 2: the user asks to join with a note.
    router.post("group/apply") { req ->
        val u = session(req)
        require(req, "group_id", "mode")
        val g = state.groups.firstOrNull { it.id == req.intParam("group_id") } ?: throw ApiError(404, "班组不存在")
        val mode = req.intParam("mode") ?: 2
        val userId = if (mode == 1) other(req, "receive_user_id").id else u.id
        if (mode == 1 && g.leaderId != u.id) throw ApiError(400, "只有班组长可以邀请")
        if (userId == g.leaderId || userId in g.memberIds) throw ApiError(400, "已是班组成员")
        val apply = chat.groupApplies.firstOrNull { it.groupId == g.id && it.userId == userId && it.mode == mode && it.status == 0 }
            ?: GroupApplyRecord(state.newId(), g.id, userId, mode, u.id, state.now()).also { chat.groupApplies.add(it) }
        apply.note = req.param("note")
        if (mode == 1) {
            chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, userId.toString(), "LM:GroupApplyDetail",
                linkedMapOf("apply_id" to apply.id, "user_id" to u.id, "result" to 0))
        }
        groupApplyView(apply)
    }

    router.get("group/apply_info/{apply_id}") { req ->
        val u = session(req)
        val a = chat.groupApplies.firstOrNull { it.id == req.intParam("apply_id") } ?: throw ApiError(404, "申请不存在")
        val g = state.groups.firstOrNull { it.id == a.groupId }
        if (u.id != a.userId && u.id != a.byId && u.id != g?.leaderId) throw ApiError(403, "无权查看该申请")
        groupApplyView(a)
    }

    // The invited user (mode 1) or the leader (mode 2) answers: 1 agree (the user joins), 2 refuse;
    // the answer goes back to the other side as the result card.
    router.put("group/apply") { req ->
        val u = session(req)
        require(req, "apply_id", "status")
        val a = chat.groupApplies.firstOrNull { it.id == req.intParam("apply_id") } ?: throw ApiError(404, "申请不存在")
        val g = state.groups.firstOrNull { it.id == a.groupId } ?: throw ApiError(404, "班组已解散")
        val answerer = if (a.mode == 1) a.userId else g.leaderId
        if (u.id != answerer) throw ApiError(403, "无权处理该申请")
        if (a.status != 0) throw ApiError(400, "该申请已处理")
        val status = req.intParam("status") ?: 0
        if (status != 1 && status != 2) throw ApiError(400, "状态错误")
        a.status = status
        if (status == 1 && a.userId !in g.memberIds) g.memberIds.add(a.userId)
        chat.notice(u.id.toString(), Conversation.ConversationType.PRIVATE, (if (a.mode == 1) a.byId else a.userId).toString(),
            "LM:GroupApplyText", linkedMapOf("apply_id" to a.id, "user_id" to u.id.toString(), "group_id" to g.id.toString(),
                "group_name" to g.name, "result" to status))
        null
    }
}

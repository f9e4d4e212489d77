// Stand-in for the app's backend (the hosts of RemoteApi): account calls: profile, phone, WeChat link, log out, cancel, settings pages; state and routes written from the app's calls.
package lumen.backend

/** A cancelled account: who, the reason's number and text, when. */
class CancelRecord(val userId: Int, val mobile: String, val reasonType: Int, val reason: String, val time: Long)

/** The records of this area. */
class AccountState : AreaState {
    val cancelled = ArrayList<CancelRecord>()

    /** The web pages (service agreement, privacy policy) served under agrt/, by file name. */
    val pages = LinkedHashMap<String, Pair<String, String>>()

    override fun seed(s: BackendState) {
        pages["service.html"] = "用户协议" to "欢迎使用本应用。注册和使用本应用即表示您同意本协议：请如实填写个人信息，" +
            "遵守法律法规，不发布虚假招工和求职信息。"
        pages["privacy.html"] = "隐私政策" to "我们仅为提供招工、找活和聊天服务收集您的手机号、位置和您填写的资料，" +
            "不会向第三方出售您的个人信息。您可以在设置中更换手机号或注销账户。"
        // Users of the account tests that have filled their form once (recruiters), so a login
        // goes straight to the main screen.
        for (n in 2..9) s.newUser("1392000000$n").apply { currentIdentify = "1"; recruiterInfo = true }
    }
}

/** The HTML of an agreement page, or null when there is none of that name. */
internal fun BackendState.agreementPage(name: String): String? = account.pages[name]?.let { (title, text) ->
    "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>"
}

internal fun BackendServer.accountRoutes() {
    // WeChat sign-in is an outside service: the open id is taken as given.
    router.post("login/bind") { req ->
        val user = session(req)
        require(req, "openid")
        val openid = req.param("openid")
        val other = state.userByOpenid(openid)
        if (other != null && other.id != user.id) throw ApiError(400, "该微信已关联其他账号")
        user.openid = openid
        null
    }

    router.delete("login/bind") { req ->
        val user = session(req)
        if (user.openid.isEmpty()) throw ApiError(400, "尚未关联微信")
        user.openid = ""
        null
    }

    // The account's records stay, but nothing reaches it any more: no phone, no WeChat, no session.
    router.delete("delete_account") { req ->
        val user = session(req)
        require(req, "code")
        if (!state.takeSmsCode(user.mobile, req.param("code"))) throw ApiError(400, "验证码错误")
        state.account.cancelled.add(CancelRecord(user.id, user.mobile, req.intParam("reason_type") ?: 0, req.param("reason"), state.now()))
        user.mobile = ""
        user.openid = ""
        state.sessions.values.removeAll { it == user.id }
        null
    }
}

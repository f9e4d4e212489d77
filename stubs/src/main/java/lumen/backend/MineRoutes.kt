// Stand-in for the app's backend (the hosts of RemoteApi): the mine tab: name cards, experience, feedback, legal aid, sharing; state and routes written from the app's calls.
package lumen.backend

class FeedbackRecord(val id: Int, val userId: Int, val desc: String, val images: List<String>, val createTime: Long) {
    var reply = ""
}

class LegalAidRecord(val id: Int, val userId: Int, val title: String, val desc: String, val images: List<String>, val createTime: Long)

/** The records of this area. */
class MineState : AreaState {
    val feedback = ArrayList<FeedbackRecord>()
    val legalAid = ArrayList<LegalAidRecord>()
}

/** An uploaded picture's key as the URL the backend serves it under (a URL stays as it is). */
private fun BackendServer.imageUrl(key: String): String =
    if (key.startsWith("http")) key else state.baseUrl + "files/" + key

internal fun BackendServer.mineRoutes() {
    val mine = state.mine

    // The feedback form sends its pictures as images[0], images[1], ... in upload order.
    router.post("feedback") { req ->
        val u = session(req)
        val images = req.params.keys.filter { it.startsWith("images[") && it != "images[]" }
            .sortedBy { it.removePrefix("images[").removeSuffix("]").toIntOrNull() ?: 0 }
            .mapNotNull { req.params[it]?.firstOrNull() }.filter { it.isNotBlank() }
        if (req.param("desc").isBlank() && images.isEmpty()) throw ApiError(400, "请填写反馈内容")
        mine.feedback.add(FeedbackRecord(state.newId(), u.id, req.param("desc"), images, state.now()))
        null
    }

    router.get("feedback/column/{page}") { req ->
        val u = session(req)
        page(mine.feedback.filter { it.userId == u.id }.sortedByDescending { it.id }, req).map {
            linkedMapOf("create_time" to it.createTime, "desc" to it.desc, "id" to it.id,
                "images" to it.images.map { key -> imageUrl(key) }, "reply" to it.reply, "user_id" to it.userId)
        }
    }

    // The legal-aid form names its fields "title " and "images[] " (with a space).
    router.post("legal_aid") { req ->
        val u = session(req)
        val title = req.param("title ").ifEmpty { req.param("title") }
        if (title.isBlank() || req.param("desc").isBlank()) throw ApiError(400, "请填写标题和内容")
        mine.legalAid.add(LegalAidRecord(state.newId(), u.id, title, req.param("desc"), req.list("images"), state.now()))
        null
    }

    router.get("legal_aid/column/{page}") { req ->
        val u = session(req)
        page(mine.legalAid.filter { it.userId == u.id }.sortedByDescending { it.id }, req).map {
            linkedMapOf("desc" to it.desc, "images" to it.images.map { key -> imageUrl(key) }, "create_time" to it.createTime)
        }
    }
}

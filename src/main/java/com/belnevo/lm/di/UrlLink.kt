package com.belnevo.lm.di

object UrlLink {

    /**
     * Used by the URLs below; most URL_ functions spell the same host out literally, so changing
     * hosts means editing both. The agreement pages and the activity page take the host from the
     * setting lm.web.host when it is given (a machine that serves them).
     */
    private const val LUMEN_HOST = "http://www.app-host.example/"
    private const val DEBUG_SHARE_HOST = "http://test.share.app-host.example/"

    private fun webHost() = System.getProperty("lm.web.host", LUMEN_HOST)

    /** The host of the note pages (lnh5/...), also taken from lm.web.host when it is given. */
    private fun h5Host() = System.getProperty("lm.web.host", "http://h5.app-host.example/")

    fun URL_ACTIVE() = webHost() + "activity/"

    /**
     * These share functions return prefixes ending in the query key; callers append the id.
     */
    fun URL_SHARP_CIRCLE() = "http://www.app-host.example/share/post/?post_id="

    fun URL_SHARP_TEAM() = "http://www.app-host.example/share/teamDetail/?detail_id="

    fun URL_SHARP_USER() = "http://www.app-host.example/share/businesscard/?card_id="

    //用户id;
    fun URL_SHARP_WORK(userID: String, resumeID: String) = "http://www.app-host.example/share/businesscard/?card_id=$resumeID&user_id=$userID"

    fun URL_SHARP_WORKINFO() = "http://www.app-host.example/share/recruitment/?recruit_id="

    fun URL_SHARP_GROUP() = "http://www.app-host.example/share/groupDetail/?detail_id="

    fun URL_SHARP_PROJECT() = "http://www.app-host.example/share/lookproject/?project_id="

    fun URL_NOTE_LINK_LIST(identity: String, date: String) = "${h5Host()}lnh5/water?identity=$identity&date=$date"

    fun URL_LINK_USER_SERVICE() = LUMEN_SERVICE_URL

    fun URL_LINK_PRIVACY() = LUMEN_PRIVACY_URL

    fun URL_NOTE_STATICAL_LIST(identity: String) = "${h5Host()}lnh5/statistical?identity=$identity"

    fun URL_NOTEPAD_LIST() = "${h5Host()}lnh5/notepad/notepadList"


    val LUMEN_SERVICE_URL get() = webHost() + "agrt/service.html"

    val LUMEN_PRIVACY_URL get() = webHost() + "agrt/privacy.html"

    const val ACTIVE_INVITE_URL = LUMEN_HOST + "activity/verifi/?userid="

    const val INTENT_TEAM_INFO = "lumenapp://team_info/"
    const val INTENT_USER_INFO = "lumenapp://user_info/"
    const val INTENT_GROUP_INFO = "lumenapp://group_info/"

}

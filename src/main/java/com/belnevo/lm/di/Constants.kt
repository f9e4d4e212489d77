package com.belnevo.lm.di

/**
 * Keys of intent extras and preferences shared by several screens, and fixed values compared
 * with backend fields.
 */
object Constants {
    /** Extra: the URL a web screen opens. */
    const val PROTOCAL_URL = "protocal_url"
    /** Extra: the title of a web or edit screen's toolbar. */
    const val TOOLBAR_TITLE = "toolbar_title"
    /** Extras of the edit-content screens: the text, its title, its hint and its length limit. */
    const val EDIT_KEY = "edit_key"
    const val EDIT_TITLE = "edit_title"
    const val EDIT_HINT = "edit_hint"
    const val EDIT_LIMIT = "edit_limit"
    const val HIDE_EDIT_LIMIT = "hide_edit_limit"
    /** Preference: true once the guide has been shown. */
    const val IS_OPEN_APP = "is_open_app"
    /** Extras of the WeChat sign-in handed to the bind-phone screen. */
    const val ACCESS_TOKEN = "access_token"
    const val OPEN_ID = "open_id"
    /** LoginUser.is_pay_password when a payment password is set. */
    const val IS_PAY_PASSWORD = 1
    /** The pay scene of a wallet recharge. */
    const val PAY_SCENE_RECHARGE = "recharge"
    /** Extra: the recharge amount. */
    const val RECHARGE_MONEY = "recharge_money"
}

/*
 * Mutable holder for a recommended user's profile, role numbers and company, with every field
 * preset to a default.
 */
package com.belnevo.lm.data.model

class RecommendFriendBean {
    var user_id = ""
    var user_icon = ""
    var nick_name = ""
    var contact_name = ""
    var group = -1
    var project_manager = -1
    var construction_manager = -1
    var manager = -1
    var job = ""
    /**
     * The type allows null, but a new instance starts with an empty company object rather than
     * null.
     */
    var company:CompanyBaseBean? = CompanyBaseBean()
}

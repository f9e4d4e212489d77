package com.belnevo.lm.data.model

import java.util.ArrayList

/**
 * Numbers default to -1 and strings to empty, so no field starts null.
 */
class CompanyColumnBean {

    // 企业id
    var company_id = ""

    // 用户id
    var user_id = ""

    // 类型
    var type = -1

    // 规模
    var scale = -1

    // 企业名称
    var company_name = ""

    // 企业头像
    var logo = ""

    // 企业标签(数组)
    var tag = ArrayList<String>()

    // 企业属地
    var pca_text = ""

    // 项目数量
    var project_count = -1

    // 招聘岗位数量
    var recruit_count = -1

    // 添加日期
    var create_time = ""
}

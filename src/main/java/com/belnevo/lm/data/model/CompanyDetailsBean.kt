package com.belnevo.lm.data.model

import com.belnevo.lm.data.model.`object`.ObjectItemBean

import java.util.ArrayList

/**
 * 公司详情页面(对应公司详情接口)
 */
class CompanyDetailsBean {
    /**
     * Numbers here default to 0, unlike CompanyColumnBean, which uses -1.
     */
    var company_id = 0
    var is_collection = 0

    // 父id
    var parent_id = 0
    var project_count = 0
    var recruit_count = 0

    // 规模
    var scale = 0

    // 公司类型
    var type = 0

    // 公司名称
    var company_name = ""
    var logo = ""
    /**
     * These lists and parent_company_name are nullable despite their empty defaults, so a null can
     * replace them and readers must null-check before use.
     */
    var tag: ArrayList<String>? = ArrayList()

    // 当前城市属地
    var pca_text = ""

    // 地址
    var address = ""

    // 经度
    var lng = ""

    //纬度
    var lat = ""

    // 公司图  多张图片
    var images: ArrayList<String>? = ArrayList()

    // 公司简介
    var desc = ""

    // 法人
    var legal_people = ""

    // 注册资本
    var registered_capital = ""

    // 成立时间
    var establish_date = ""

    // 关联公司
    var sub_company: ArrayList<String>? = ArrayList()

    // 母公司名称
    var parent_company_name: String? = ""

    // 岗位 招聘
    var recruit: ArrayList<JobItemBean>? = ArrayList()

    // 项目
    var project: ArrayList<ObjectItemBean>? = ArrayList()
}

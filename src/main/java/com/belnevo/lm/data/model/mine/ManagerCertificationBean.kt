/*
 * Sorts ManagerBean certificates into three lists by review outcome: passed, not passed and not
 * yet checked, each starting empty.
 */
package com.belnevo.lm.data.model.mine

import java.util.ArrayList

/**
 * ManagerCertificationBean
 * 管理证列表
 * pass通过
 * no_pass未通过
 * no_check未审核
 */
class ManagerCertificationBean {
    var pass: ArrayList<ManagerBean> = arrayListOf()
    var no_pass: ArrayList<ManagerBean> = arrayListOf()
    var no_check: ArrayList<ManagerBean> = arrayListOf()
}

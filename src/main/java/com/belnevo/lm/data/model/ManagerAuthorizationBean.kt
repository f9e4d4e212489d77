/*
 * Groups manager entries into three lists, pass, no_pass and no_check, each starting empty.
 * ManagerBean is an inner class, so each instance needs an outer bean.
 */
package com.belnevo.lm.data.model

class ManagerAuthorizationBean {

    var pass: ArrayList<ManagerBean> = arrayListOf()
    var no_pass: ArrayList<ManagerBean> = arrayListOf()
    var no_check: ArrayList<ManagerBean> = arrayListOf()

    inner class ManagerBean {
        var manager_id: String = ""
        var type: String = ""
        var type_name: String = ""
        var image: String = ""
        // status is -1 until assigned.
        var status: Int = -1
    }
}

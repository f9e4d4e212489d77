/*
 * Holds one management certificate with its type, image lists and a private status that is read
 * and written only through explicit accessors.
 */
package com.belnevo.lm.data.model.mine

import java.util.ArrayList

/**
 * 管理证类
 */
class ManagerBean {
    var manager_id: String = ""
    var type: String = ""
    var type_name:String = ""
    var image: ArrayList<String> = arrayListOf()
    var image_keys: ArrayList<String> = arrayListOf()
    /**
     * Stays -1 until setStatus is called.
     */
    private var status: Int=-1

    fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

}

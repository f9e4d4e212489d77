/*
 * Mutable data class of five string fields; equality compares all five.
 */
package com.belnevo.lm.data.model

data class ItemAddWorkManagerBean(
    var name : String ,//姓名
    var type : String,
    var typeName : String,
    var licence : String,   //执业证书
    var upLoad : String    //是否上传
)

/*
 * App version record with its download URL and a local selection flag.
 */
package com.belnevo.lm.data.model

class AppVersionBean (
    var id:Int,
    var version:String,
    var desc:String,
    var type:Int,
    var download_url:String ){

    var isSelected = false
}

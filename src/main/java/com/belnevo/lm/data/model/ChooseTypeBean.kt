/*
 * Selectable type option that forms a tree through its nested children lists.
 */
package com.belnevo.lm.data.model

import java.util.ArrayList

class ChooseTypeBean(
    var id:Int,
    var name:String,
    var children:ArrayList<ChooseTypeBean>) {

    var isSelected = false
}

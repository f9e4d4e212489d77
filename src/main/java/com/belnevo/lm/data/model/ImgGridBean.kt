/*
 * Grid image entry whose title stays empty unless the two-argument constructor supplies it.
 */
package com.belnevo.lm.data.model

class ImgGridBean {

    var title: String = ""

    var img: String

    constructor(img: String) {
        this.img = img
    }

    constructor(title: String, img: String) : this(img) {
        this.title = title
    }
}

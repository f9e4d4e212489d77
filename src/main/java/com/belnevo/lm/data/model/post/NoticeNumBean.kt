/*
 * Holds a single mutable notice count, which starts at -1 rather than zero.
 */
package com.belnevo.lm.data.model.post

class NoticeNumBean{
    var count:Int = -1
}

/*
 * Functional interface, so callers can pass a lambda that receives an integer gender code.
 */
package com.belnevo.lm.util.impl

fun interface genderCallBack{
    fun getGender(gender:Int)
}

/*
 * Data class that carries one immutable name string and compares instances by value.
 */
package com.belnevo.lm.data.model

data class workMamagersTypeBean(
    val name:String
)

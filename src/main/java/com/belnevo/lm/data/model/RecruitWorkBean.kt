/*
 * Data class that wraps one mutable integer id and compares instances by value.
 */
package com.belnevo.lm.data.model

data class RecruitWorkBean(
    var id:Int
)

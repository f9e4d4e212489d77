/*
 * Immutable id and name pair, where equality compares both fields.
 */
package com.belnevo.lm.data.model

data class MineReleaseBean(
    val id: String,
    val name: String
)

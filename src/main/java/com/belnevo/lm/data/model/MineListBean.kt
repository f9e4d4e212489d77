/*
 * Immutable record of an id, a name and dsc text, with data-class equality.
 */
package com.belnevo.lm.data.model

data class MineListBean(
    val dsc: String,
    val id: String,
    val name: String
)

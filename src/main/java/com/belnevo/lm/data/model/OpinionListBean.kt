/*
 * Holds one opinion entry: its description, image list, reply text, user id and an Int
 * create_time.
 */
package com.belnevo.lm.data.model

data class OpinionListBean(
    val create_time: Int,
    val desc: String,
    val id: Int,
    val images: List<String>,
    val reply: String,
    val user_id: Int
)

/*
 * A project push entry: a data class whose four constructor fields are all required.
 */
package com.belnevo.lm.data.model.`object`

data class ProjectPushBean(
   var push_id: String,
   var project_id: String,
   var content: String,
   val create_time: String,
)

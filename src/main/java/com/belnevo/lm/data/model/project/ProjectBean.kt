/*
 * Holds a project's current step number and step name, both mutable.
 */
package com.belnevo.lm.data.model.project

class ProjectBean{
    var step:Int=0
    var step_name = ""
}

/*
 * Carries one mutable experience_id, which stays -1 until a caller sets it.
 */
package com.belnevo.lm.data.model

class PostWorkBean {
    var experience_id: Int = -1
}

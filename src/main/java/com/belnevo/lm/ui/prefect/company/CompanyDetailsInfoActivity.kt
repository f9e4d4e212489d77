package com.belnevo.lm.ui.prefect.company

/**
 * Key strings; readers match them by value, so keep these values unchanged.
 */
const val IS_MY_COMPANY:String = "is_my_company"
const val ACTION_TO_JOIN:String = "action_to_join"

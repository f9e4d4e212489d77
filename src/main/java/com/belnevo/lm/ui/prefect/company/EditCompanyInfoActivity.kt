package com.belnevo.lm.ui.prefect.company

/**
 * Distinct codes; keep the two values different so they can be told apart.
 */
private const val UPLOGO = 3
private const val UPOTHER = 4

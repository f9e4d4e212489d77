/*
 * Carries one token string; as a data class it compares by that token.
 */
package com.belnevo.lm.data.model.wallet

data class VerifyCodeResponse(val token: String)

package com.belnevo.lm.data.remote

/**
 * The envelope of every backend answer: a code (200 is success, 401 an expired or missing
 * session), a message for the user, and the payload.
 */
class BaseResponse<T>(
    var responseCode: Int = 0,
    var responseMessage: String? = null,
    var responseData: T? = null
)

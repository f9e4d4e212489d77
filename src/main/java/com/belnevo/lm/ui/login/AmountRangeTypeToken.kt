/*
 * Captures ArrayList<AmountRangeBean> as a Gson type token, so lists parse with their element type
 * despite erasure.
 */
package com.belnevo.lm.ui.login

import com.google.gson.reflect.TypeToken
import com.belnevo.lm.data.model.AmountRangeBean

import java.util.ArrayList

class AmountRangeTypeToken : TypeToken<ArrayList<AmountRangeBean>>()

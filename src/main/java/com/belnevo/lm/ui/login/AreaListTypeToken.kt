package com.belnevo.lm.ui.login

import com.google.gson.reflect.TypeToken
import com.belnevo.lm.data.model.AreaBean

/**
 * 行政区划数据类型标记
 *
 */
class AreaListTypeToken : TypeToken<java.util.ArrayList<AreaBean>>()

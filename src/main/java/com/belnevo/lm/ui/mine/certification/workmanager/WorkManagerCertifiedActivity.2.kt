package com.belnevo.lm.ui.mine.certification.workmanager

/**
 * Three request codes that must stay distinct so returned results can be told apart.
 */
const val mRequestCodeDes: Int = 10086
const val mRequestPass: Int = 10087
const val mRequestNow: Int = 10088

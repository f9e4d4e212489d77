/*
 * Turns numeric codes into Chinese display labels for job positions, company type and company
 * scale. Unmatched codes yield an empty string, "劳务" or "未知" depending on the function.
 */
package com.belnevo.lm.util

object PositionUtil {

    /**
     * mixType 1 and 2 ignore extra. mixType 3 needs extra in 1..8, and any other combination falls
     * through to the empty string.
     */
    fun getPosition(mixType: Int, extra: Int): String {
        when (mixType) {
            1 -> return "施工经理"
            2 -> return "班组长"
            3 -> {
                when (extra) {
                    1 -> return "标准员"
                    2 -> return "材料员"
                    3 -> return "质量员"
                    4 -> return "施工员"
                    5 -> return "劳务员"
                    6 -> return "资料员"
                    7 -> return "机械员"
                    8 -> return "安全员"
                }
            }
        }
        return ""
    }

    fun getCompanyType(type: Int): String {

        return when (type) {
            1 -> "建筑"
            else -> "劳务"
        }
    }

    fun getCompanyScale(scale: Int): String {

        return when (scale) {
            1 -> "20人以下"
            2 -> "20-99人"
            3 -> "100-499人"
            4 -> "500-999人"
            5 -> "1000-9999人"
            6 -> "10000人以上"
            else -> "未知"

        }
    }
}

package com.belnevo.lm.util

// Function forms of the properties in KotlinUtils.kt, as the screens call them: both `getDp(4f)`
// and `4f.getDp()`. The receiver forms get their own JVM names so the two don't clash.

fun getDp(value: Float): Float = value.dp

@JvmName("getDpOf")
fun Float.getDp(): Float = this.dp

fun getDp2px(value: Float): Int = value.dp2px

@JvmName("getDp2pxOf")
fun Float.getDp2px(): Int = this.dp2px

/** The number text without a zero fraction ("12.00" gives "12", "0.0" and empty give "0"). */
fun getMatchNumber(value: String?): String = (value ?: "").matchNumber

@JvmName("getMatchNumberOf")
fun String?.getMatchNumber(): String = (this ?: "").matchNumber

/** 1..12 as 一月..十二月. */
fun getNumber2ChineseMonth(month: Int): String = month.number2ChineseMonth

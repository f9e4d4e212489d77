package com.belnevo.lm.ui.customView.table

/**
 * 内容列数据类，需要带出现地区间索引则继承
 */
class BaseColumnBean(val cellList: ArrayList<BaseCellBean>)

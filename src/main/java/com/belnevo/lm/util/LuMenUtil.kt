/*
 * Builds amount-range data for a three-level picker. parseSalary fills an empty list from
 * amount_range.json by decoding each array element with Gson. generatePickerViewList must run
 * after it, because it reads that list to fill the second-level and third-level option lists. Both
 * functions return without work when their target lists already hold data, so repeated calls do
 * not duplicate entries.
 */
package com.belnevo.lm.util

import com.google.gson.Gson
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.data.model.AmountRangeBean
import org.json.JSONArray

fun ArrayList<AmountRangeBean>.parseSalary() {
    if (this.isNotEmpty()) return
    val str = GetJsonDataUtil().getJson(LuMenApp.getInstance(), "amount_range.json")
    val dataList = JSONArray(str)
    val gson = Gson()
    for (i in 0 until dataList.length()) {
        val bean = gson.fromJson(dataList.optJSONObject(i).toString(), AmountRangeBean::class.java)
        this.add(bean)
    }
}

/**
 * Index i of options2Items holds the children of top-level bean i, and options3Items[i][c] holds
 * the grandchildren of child c, so all three levels stay index-aligned.
 */
fun ArrayList<AmountRangeBean>.generatePickerViewList(options2Items: ArrayList<ArrayList<AmountRangeBean>>,
                                          options3Items: ArrayList<ArrayList<ArrayList<AmountRangeBean>>>) {

    if (options2Items.isNotEmpty() || options3Items.isNotEmpty()) return
    val jsonBeanList = this

    for (i in 0 until jsonBeanList.size) {//遍历第一级
        val cityList = ArrayList<AmountRangeBean>()//第二级列表
        val province_AreaList = ArrayList<ArrayList<AmountRangeBean>>()//第三级列表

        for (c in 0 until jsonBeanList[i].amount_list.size) {//遍历第二级
            val cityName = jsonBeanList[i].amount_list[c]
            cityList.add(cityName)
            val city_AreaList = ArrayList<AmountRangeBean>()//该项下的第三级列表

            //如果无第三级数据，添加空对象，防止三个选项长度不匹配造成崩溃
            if (jsonBeanList[i].amount_list[c].amount_list == null
                    || jsonBeanList[i].amount_list[c].amount_list.size == 0) {
                city_AreaList.add(AmountRangeBean())
            } else {
                city_AreaList.addAll(ArrayList(jsonBeanList[i].amount_list[c].amount_list))
            }
            province_AreaList.add(city_AreaList)
        }

        /**
         * 添加第二级数据
         */
        options2Items.add(cityList)

        /**
         * 添加第三级数据
         */
        options3Items.add(province_AreaList)
    }
}

/**
 * Maps 0 to 3 and 2 to 2; every other value, including 1 and negatives, maps to 1.
 */
fun Int.toSalaryType(): Int {
    return when(this){
        0 -> 3
        2 -> 2
        else ->1
    }
}

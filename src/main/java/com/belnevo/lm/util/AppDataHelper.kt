/*
 * Supplies fixed option lists, tag sets and date ranges, plus a formatter for salary text. Each
 * function builds a new list on every call, so a caller may modify its copy freely. years,
 * yearToMonth and monthToDay are index-aligned over the same year range. Selected positions in all
 * three therefore point to the same year and month.
 */
package com.belnevo.lm.util

import com.belnevo.lm.data.model.ProjectBean
import com.belnevo.lm.data.model.TreatmentTag
import com.belnevo.lm.data.model.project.HourData

object AppDataHelper {

    fun createNumList(): ArrayList<String> = arrayListOf(
                "未知",
                "20人以下",
                "20-99人",
                "100-499人",
                "500-999人",
                "1000-9999人",
                "10000人以上")

    /**
     * Builds the list again and indexes it, so scale must be 0 to 6: 0 gives the first label, 3
     * gives "100-499人", and any other value throws IndexOutOfBoundsException.
     */
    fun getScale(scale: Int): String = createNumList()[scale]

    fun createCooperateTypeList(): ArrayList<String> = arrayListOf(
                "多征收退税",
                " 预缴增值税退税",
                "留抵退税",
                "免抵退税",
                "其他业务")

    fun createWorkAgeList(): ArrayList<String> = arrayListOf(
                "无工龄",
                "1年",
                "2年",
                "3年",
                "4年",
                "5年",
                "6年",
                "7年",
                "8年",
                "9年",
                "10年",
                "10年以上")

    fun createWorkStatusList(): ArrayList<String> = arrayListOf(
                "未开工-随时到岗",
                "已开工-暂不考虑",
                "已开工-考虑机会",
                "已开工-月内到岗")

    fun createWorkProficiency(): ArrayList<String> = arrayListOf(
                "学徒工（小工）",
                "中级工（中工）",
                "高级工（大工）")

    fun workExperienceList(): ArrayList<String> = arrayListOf(
                "无施工经验",
                "施工经验0-5年",
                "施工经验5-10年",
                "施工经验10年以上")

    fun projectStepList(): ArrayList<String> = arrayListOf(
                "工程筹备",
                "勘察设计",
                "主体施工",
                "设备安装",
                "装饰装修",
                "园林景观",
                "完工",
                "其他")

    /**
     * Each call creates new TreatmentTag objects, all with false then true as their last two
     * arguments. Changes made to one call's tags do not reach another call's list.
     */
    fun projectTagList(): ArrayList<TreatmentTag> = arrayListOf(
                TreatmentTag("按时发钱",false,true),
                TreatmentTag("包吃", false,true),
                TreatmentTag("包住", false,true),
                TreatmentTag("包路费", false,true),
                TreatmentTag("当天结算", false,true),
                TreatmentTag("按月结算", false,true),
                TreatmentTag("按项目结算", false,true),
                TreatmentTag("包保险", false,true))

    fun companyTagList(): ArrayList<TreatmentTag> = arrayListOf(
                TreatmentTag("门窗构件", false,true),
                TreatmentTag("诚信企业", false,true),
                TreatmentTag("自动化", false,true),
                TreatmentTag("智能管理", false,true),
                TreatmentTag("楼梯", false,true),
                TreatmentTag("PC", false,true),
                TreatmentTag("桥梁构件", false,true),
                TreatmentTag("行业领头", false,true))


    /**
     * Produces 48 entries in half-hour steps from 0.5 to 24, each count n becoming n times 0.5.
     */
    fun getHourList(): ArrayList<HourData> {

        val hourData = arrayListOf<HourData>()

        for (hoursNumber in 1..48) {

            // Even counts give whole values and are passed as Int, e.g. 4 becomes 2; odd counts
            // stay Double, e.g. 3 becomes 1.5.
            if (hoursNumber % 2 == 0) {

                hourData.add(HourData((hoursNumber * 0.5).toInt(), false))
            } else {

                hourData.add(HourData(hoursNumber * 0.5, false))
            }
        }

        return hourData
    }

    /**
     * Same names, in the same order, as companyTagList, but as plain strings.
     */
    fun companyTagStrList(): ArrayList<String> = arrayListOf(
                "门窗构件",
                "诚信企业",
                "自动化",
                "智能管理",
                "楼梯",
                "PC",
                "桥梁构件",
                "行业领头")

    fun getSalaryContent(salaryMin: String, salaryMax: String, salaryType: Int, isLocal: Boolean): String {

        return when {
            // A minimum of "面议" or "0" returns the negotiable label whatever salaryMax and
            // salaryType hold.
            salaryMin == "面议" || salaryMin == "0" -> "面议"
            else -> {

                // Only when isLocal is set is the code passed through toSalaryType before
                // matching. Otherwise it must already be 1 for hourly or 2 for daily, and any
                // other code is treated as monthly.
                val changeSalaryType = if (isLocal) salaryType.toSalaryType() else salaryType

                when (changeSalaryType) {

                    1-> salaryMin + "~" + salaryMax + "元/小时"

                    2-> salaryMin + "~" + salaryMax + "元/日"

                    else -> {

                        // The monthly branch drops the last three characters: "5000" and "8000"
                        // give "5~8k元/月", and "5500" also gives "5" because it truncates. Both
                        // strings need at least three characters, or substring throws.
                        val min = salaryMin.substring(0, salaryMin.length - 3)

                        val max = salaryMax.substring(0, salaryMax.length - 3)

                        min + "~" + max + "k元/月"
                    }
                }
            }
        }
    }

    fun createYearsList(): ArrayList<String> = arrayListOf(
            "2009年",
            "2010年",
            "2011年",
            "2012年",
            "2013年",
            "2014年",
            "2015年",
            "2016年",
            "2017年",
            "2018年",
            "2019年",
            "2020年")

    fun createMonthsList(): ArrayList<String> = arrayListOf(
            "1月",
            "2月",
            "3月",
            "4月",
            "5月",
            "6月",
            "7月",
            "8月",
            "9月",
            "10月",
            "11月",
            "12月")

    /**
     * The same twelve months as createMonthsList, without the unit suffix.
     */
    fun endTimeMonthLong(): ArrayList<String> = arrayListOf(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12")

    //年
    fun years(): ArrayList<String> {

        val yearPickerList = arrayListOf<String>()

        // 61 entries; the range has to match yearToMonth and the 1990 offset used in monthToDay.
        for (year in 1990..2050 ) {

            yearPickerList.add("$year")
        }
        return yearPickerList
    }

    //年-月
    fun yearToMonth():MutableList<List<String>>{

        val yearMonth:MutableList<List<String>> = mutableListOf()

        // every year shares the same month list
        val monthPickerList = arrayListOf<String>()

        for (month in 1..12){

            monthPickerList.add("$month")
        }

        for (year in 1990..2050) {

            // Adds 61 entries in the same order as years(), one per year.
            yearMonth.add(monthPickerList)
        }

        return yearMonth
    }

    //年-月-日
    fun monthToDay(): ArrayList<List<List<String>>> {//年-月-日

        // Nests year, then month index 0 to 11, then day strings. yearToMonth() is rebuilt on each
        // outer pass and only its sizes are used.
        val yearMonthDay: ArrayList<List<List<String>>> = arrayListOf()

        (yearToMonth().indices).forEach { year ->

            val yearList = yearToMonth()[year]//月

            val monthDayList: MutableList<List<String>> = arrayListOf()//日

            yearList.indices.forEach { month ->
                //日
                val dayPickerList = arrayListOf<String>()

                // Turns indices back into calendar values: year index 30 with month index 1 asks
                // for 2020, month 2, so that month's length follows the leap year.
                for (day in 1..TimeU.getDaysByYearMonth(1990 + year,month+1)) {//获得当月天数

                    dayPickerList.add("$day")
                }
                monthDayList.add(dayPickerList)
            }
            yearMonthDay.add(monthDayList)
        }
        return yearMonthDay
    }

    //年(从上到下)
    fun startTimeYear(): ArrayList<String> {

        val yearList = arrayListOf<String>()

        // The same 61 years as years(), but newest first, so position 0 is 2050.
        for (year in 2050 downTo 1990) yearList.add("$year")

        return yearList
    }

    fun getYearList(): ArrayList<String> {

        val yearList = arrayListOf<String>()

        // 121 years, newest first, over a range separate from the 1990 to 2050 lists.
        for (year in 2020 downTo 1900) yearList.add("$year")

        return yearList
    }

    /**
     * Each entry holds an id from 1 to 7, a label prefixed with 元/ and the bare unit; both strings
     * of one entry name the same unit.
     */
    fun priceUnit(): ArrayList<ProjectBean> = arrayListOf(
            ProjectBean(1,"元/\u2f76","米"),
            ProjectBean(2,"元/平\u2f45\u2f76","平\u2f45\u2f76"),
            ProjectBean(3,"元/立方米","立方米"),
            ProjectBean(4,"元/吨","吨"),
            ProjectBean(5,"元/栋楼","栋楼"),
            ProjectBean(6,"元/点位","点位"),
            ProjectBean(7,"元/根","根"))
}

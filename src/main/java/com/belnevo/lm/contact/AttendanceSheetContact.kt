/*
 * Pairs a presenter and a view for the attendance sheet and its project list. Each load ends in
 * either a filled list or a separate empty-state call on the view.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import com.belnevo.lm.data.model.note.AttendanceSheetBean
import java.util.ArrayList
import java.util.HashMap

interface AttendanceSheetContact {
    interface View : IBaseView {
        // 显示考勤表
        fun showAttendanceSheet(list: ArrayList<AttendanceSheetBean>)

        // 显示空考勤表
        fun showEmptySheet()

        // 显示空的项目列表
        fun showEmptyProjectList()

        // 显示项目列表
        fun showProjectList(list: ArrayList<AttendanceProjectBean>)
    }

    interface Presenter : IPresenter<View> {
        // 获取考勤表
        fun getAttendanceSheet(map: HashMap<String, String>)

        // 获取项目列表
        fun getProjectList(page: String)
    }
}

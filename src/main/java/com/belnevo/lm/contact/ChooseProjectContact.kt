/*
 * Pairs a presenter and a view that load a page of attendance projects. The view shows either the
 * list or an empty state.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.note.AttendanceProjectBean
import java.util.ArrayList

interface ChooseProjectContact {
    interface View : IBaseView {
        // 显示项目列表
        fun showProjectList(list: ArrayList<AttendanceProjectBean>)

        // 显示空的项目列表
        fun showEmptyList()
    }

    interface Presenter : IPresenter<View> {
        // 获取项目列表
        fun getProjectList(page: String)
    }
}

/*
 * Pairs a presenter and a view that load two `ChooseTypeBean` lists independently. Each getter has
 * its own view callback, so the two loads can finish in either order.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.ChooseTypeBean
import java.util.ArrayList

interface ChooseProjectTypeContact {
    interface View : IBaseView {
        // 更新工程类别列表
        fun showEngineering(list: ArrayList<ChooseTypeBean>)

        // 更新项目分类列表
        fun showProjectClassification(list: ArrayList<ChooseTypeBean>)
    }

    interface Presenter : IPresenter<View> {
        // 获取工程类别
        fun getEngineering()

        // 获取项目分类
        fun getProjectClassification()
    }
}

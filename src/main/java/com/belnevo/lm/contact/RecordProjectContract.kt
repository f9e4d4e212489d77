/*
 * Declares presenter requests to list, create, delete and rename note projects, plus view
 * callbacks for their results.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.PublishObjectBean

interface RecordProjectContract {

    interface View : IBaseView {

        fun updateRecordList(list: List<PublishObjectBean>)

        /**
         * The new project ID arrives as a String, while deleteNoteProject and updateNoteProject
         * take an Int, so callers must convert between them.
         */
        fun createRecordProjectSuc(projectId: String)

        fun createRecordProjectFail()

        fun deleteRecordProjectSuc()
    }


    interface Presenter : IPresenter<View> {
        fun getRecordProjectList(identifyID: String, mPage: Int)

        fun createNoteProject(identifyID: String, name: String)

        fun deleteNoteProject(projectId: Int)

        fun updateNoteProject(id: Int, name: String)
    }

}

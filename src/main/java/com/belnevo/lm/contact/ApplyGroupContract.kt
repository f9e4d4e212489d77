/*
 * Pairs a presenter and a view for creating, cancelling, editing and loading a group. The
 * presenter sends a name, a list of work types and an area code. The view receives the resulting
 * `GroupBean` or a success call.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.group.GroupBean
import java.util.ArrayList

interface ApplyGroupContract {
    interface View : IBaseView {
        fun createSuc(group: GroupBean)
        /**
         * The deleted group arrives typed as `Any`.
         */
        fun deleteGroupSuc(group: Any)
        fun updateGroupSuc()
        fun updateGroupDetailBean(group: GroupBean)
    }

    interface Presenter : IPresenter<View> {
        fun createGroup(
            name: String,
            mMoreWorkTypeList: ArrayList<String>,
            areacode: String
        )

        fun cancelCreateGroup(mGroupID: String)

        fun updateGroupInfo(
            id: String, name: String,
            mMoreWorkTypeList: ArrayList<String>, mAreaCode: String
        )

        fun getGroupInfoGroupID(mGroupID: String)
    }
}

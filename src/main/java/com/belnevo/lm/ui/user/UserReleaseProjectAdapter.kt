/*
 * Binds each ObjectItemBean to the find_object_item layout through the shared bindProject. It then
 * changes the row for a list of one user's releases: the releaser view is hidden, the divider is
 * dropped on the last row, and the show and hide views follow the item's status.
 */
package com.belnevo.lm.ui.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.ui.adapter.bindProject

class UserReleaseProjectAdapter(data: List<ObjectItemBean>?) : BaseQuickAdapter<ObjectItemBean, BaseViewHolder>(R.layout.find_object_item, data) {

    override fun convert(helper: BaseViewHolder, recruitWorkBean: ObjectItemBean) {

        bindProject(helper, mContext, recruitWorkBean)
        // setGone with false sets the releaser view to GONE, since every row belongs to the same
        // user.
        helper.setGone(R.id.mReleaseUserView, false)

        // The divider is hidden only on the row whose adapter position equals the last data index.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
        // Status 0 shows both views and status 1 sets them to GONE. Any other status leaves
        // whatever visibility the reused holder last had.
        when (recruitWorkBean.status) {
            0 -> {
                helper.setVisible(R.id.mShowView, true)
                helper.setVisible(R.id.mHideView, true)
            }
            1 -> {
                helper.setGone(R.id.mShowView, false)
                helper.setGone(R.id.mHideView, false)
            }
        }

    }

}

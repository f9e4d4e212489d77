/*
 * Binds each Contact to a list row that shows the name and the name's last character as an icon
 * label, and can hide the row's contact icon. Taps on that icon reach the adapter's child-click
 * listener.
 */
package com.belnevo.lm.ui.mine.apply

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

class InviteContactAdapter(layoutResId: Int, list: List<Contact>?,val mHideBtn: Boolean = false) : BaseQuickAdapter<Contact, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, mContent: Contact) {
        // Only the last row drops its divider; the else branch restores it on rows recycled from
        // that position.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }

        // The name must be non-empty. For "abc" the start index is 2, which gives "c".
        helper.setText(R.id.mContactNameIcon, mContent.name.substring(mContent.name.length-1))
        helper.setText(R.id.mContactNameTV, mContent.name)
        if(mHideBtn){
            helper.setVisible(R.id.mContactIcon,false)
        }
        helper.addOnClickListener(R.id.mContactIcon)

    }
}

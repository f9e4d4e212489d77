/*
 * Binds each ContactUser row of the ID search results: avatar, nickname, optional company and
 * phone contact lines, an action view chosen by friend_status, and a role badge. Clicks on the
 * add, icon and message views are registered as child clicks for the adapter's listener.
 */
package com.belnevo.lm.ui.contact

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

class SearchLumenIDAdapter(data: MutableList<ContactUser>?) :
    BaseQuickAdapter<ContactUser, BaseViewHolder>(R.layout.item_recommend_add_contact, data) {

    private var mKeyWord: String = ""
    override fun convert(helper: BaseViewHolder, contact: ContactUser) {

        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }

        GlideUtils.loadImage(mContext, contact.user_icon, helper.getView<ImageView>(R.id.mContactIcon))


        helper.setText(R.id.mContactNameTV, contact.nick_name)


        val compant = contact.company
        // The company line shows only when company_name is non-empty. setGone with false collapses
        // the line entirely, unlike setVisible with false, which keeps its space.
        if (compant != null) {
            val companyName = compant.company_name
            if (!companyName.isNullOrEmpty()) {
                helper.setVisible(R.id.mCompanyNameTV, true)
                helper.setText(R.id.mCompanyNameTV, companyName)
            } else {
                helper.setGone(R.id.mCompanyNameTV, false)
            }
        } else {
            helper.setGone(R.id.mCompanyNameTV, false)
        }

        val phone = contact.contact_name

        // The phone contact line shows only when contact_name is non-empty, after a fixed label.
        if (phone.isNullOrEmpty()) {
            helper.setGone(R.id.mContactInPhoneNameTV, false)
        } else {
            helper.setVisible(R.id.mContactInPhoneNameTV, true)
            helper.setText(R.id.mContactInPhoneNameTV, "手机联系人：${contact.contact_name}")
        }

        // Exactly one of the three action views is shown for status 0, 1 or 2. Any other value
        // changes none of them, so a recycled row keeps its previous state.
        when (contact.friend_status) {
            0 -> {
                helper.setVisible(R.id.mHasApplyIcon, true)
                helper.setVisible(R.id.mAddToConnectionRL, false)
                helper.setVisible(R.id.mSendMessageIcon, false)
            }
            1 -> {
                helper.setVisible(R.id.mHasApplyIcon, false)
                helper.setVisible(R.id.mAddToConnectionRL, false)
                helper.setVisible(R.id.mSendMessageIcon, true)
            }
            2 -> {  //未申请

                helper.setVisible(R.id.mHasApplyIcon, false)
                helper.setVisible(R.id.mAddToConnectionRL, true)
                helper.setVisible(R.id.mSendMessageIcon, false)
            }
        }


        // construction_manager takes precedence. With construction_manager 1 and group 1, only the
        // manager badge appears; group is checked only in the other case.
        if (contact.construction_manager == 1) {
            helper.setVisible(R.id.manager, true)
            helper.setGone(R.id.artisans, false)
        } else {

            if (contact.group == 1) {
                helper.setVisible(R.id.artisans, true)
            } else {
                helper.setGone(R.id.artisans, false)
            }
            helper.setGone(R.id.manager, false)
        }

        // Registers these view ids so that taps on them reach the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.mAddToConnectionRL)
        helper.addOnClickListener(R.id.mContactIcon)
        helper.addOnClickListener(R.id.mSendMessageIcon)

    }

    public fun updateKeyWord(newText: String) {

        mKeyWord = newText

    }


}

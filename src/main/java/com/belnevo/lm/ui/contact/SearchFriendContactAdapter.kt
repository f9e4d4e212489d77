/*
 * Binds each InviteContactUser row of the friend search list: avatar, nickname and a divider line.
 * The fragment stores the typed keyword here, and convert colors the keyword's first match inside
 * the nickname.
 */
package com.belnevo.lm.ui.contact

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.util.imageutils.GlideUtils

class SearchFriendContactAdapter(layoutResId: Int, list: MutableList<InviteContactUser>?) :
    BaseQuickAdapter<InviteContactUser, BaseViewHolder>(layoutResId, list) {

    private var mKeyWord: String = ""
    override fun convert(helper: BaseViewHolder, contact: InviteContactUser) {

        // Hides the divider only on the last row; with three rows, position 2 hides it. setVisible
        // with false keeps the view's space.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mLine, false)
        } else {
            helper.setVisible(R.id.mLine, true)
        }

        // Highlight the first occurrence of the search keyword in the nickname
        if (mKeyWord.isNotEmpty()) {
            // The match is case sensitive. For nickname AnnaAn and keyword An, the index is 0 and
            // characters 0 to 2 get the color span.
            if (contact.oppo_user.nick_name.contains(mKeyWord, false)) {
                val index = contact.oppo_user.nick_name.indexOf(mKeyWord, 0, false)
                val builder = SpannableString(contact.oppo_user.nick_name)
                val colorSpan = ForegroundColorSpan(Color.parseColor("#F5B810"))
                builder.setSpan(colorSpan, index, index + mKeyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.mContactNameTV, builder);
            } else {
                helper.setText(R.id.mContactNameTV, contact.oppo_user.nick_name)
            }
        } else {
            helper.setText(R.id.mContactNameTV, contact.oppo_user.nick_name)
        }


        GlideUtils.loadImage(mContext, contact.oppo_user.user_icon, helper.getView<ImageView>(R.id.mContactIcon))


    }

    public fun updateKeyWord(newText: String) {

        // Does not refresh the list. The new keyword takes effect when rows are next bound, such
        // as after replaceData.
        mKeyWord = newText

    }


}
